/*
 * Plain message holding a tag and a text; note the constructor takes the tag first.
 */
package com.syvaria.mvp.EventBusMsg;

public class IMResumeFinishMsg  {
    public String text;
    public String tag;

    public IMResumeFinishMsg(String tag, String text) {
        this.tag = tag;
        this.text = text;
    }
}
