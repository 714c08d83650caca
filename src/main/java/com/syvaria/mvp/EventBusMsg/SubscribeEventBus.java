/*
 * Tagged message holding a text, plus a radius and the strings mJobstr, mExstr and mEdustr when
 * built with the six-argument constructor.
 */
package com.syvaria.mvp.EventBusMsg;

public class SubscribeEventBus {
    public String tag;
    public String text;
    public int mRadius;
    public String mJobstr;
    public String mExstr;
    public String mEdustr;

    /**
     * Leaves mRadius at 0 and the three extra strings null.
     */
    public SubscribeEventBus(String mTag, String text) {
        this.tag = mTag;
        this.text = text;
    }

    public SubscribeEventBus(String subscriptionTag, String mResponse, int radius, String jobstr, String exstr, String edustr) {
        this.tag = subscriptionTag;
        this.text = mResponse;
        this.mRadius = radius;
        this.mJobstr = jobstr;
        this.mExstr = exstr;
        this.mEdustr = edustr;
    }
}
