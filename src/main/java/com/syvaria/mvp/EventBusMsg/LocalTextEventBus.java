/*
 * Message holding a tag plus either a location or a text; each constructor sets one of the two and
 * leaves the other null.
 */
package com.syvaria.mvp.EventBusMsg;

import com.baidu.location.BDLocation;

public class LocalTextEventBus {
    public String tag;
    public String text;
    public BDLocation location;

    public LocalTextEventBus(String mTag, BDLocation location) {
        this.tag = mTag;
        this.location = location;
    }

    public LocalTextEventBus(String mTag, String text) {
        this.tag = mTag;
        this.text = text;
    }
}
