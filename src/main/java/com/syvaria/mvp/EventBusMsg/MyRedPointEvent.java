/*
 * Message pairing a red-point count with a tag; the constructor takes the count first, then the
 * tag.
 */
package com.syvaria.mvp.EventBusMsg;

public class MyRedPointEvent {

    public int mRedPoint;
    public String mTag;

    public MyRedPointEvent(int redPointCount,String tag) {
        mRedPoint = redPointCount;
        mTag = tag;
    }
}
