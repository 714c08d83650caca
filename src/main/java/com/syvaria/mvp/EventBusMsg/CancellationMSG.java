/*
 * Holder pairing a public tag string with a public text string.
 */
package com.syvaria.mvp.EventBusMsg;

public class CancellationMSG {
    public String tag;
    public String text;

    public CancellationMSG(String mTag, String text) {
        this.tag = mTag;
        this.text = text;
    }
}
