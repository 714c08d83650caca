/*
 * Message with one constructor that sets a tag, a response text, a radius, and the strings
 * mJobstr, mExstr, mEdustr and mAddress.
 */
package com.syvaria.mvp.EventBusMsg;

public class NearByEventBus {
    public String text;
    public String tag;
    public String mJobstr;
    public String mExstr;
    public String mEdustr;
    public String mAddress;
    public int mRadius;

    /**
     * The response argument is stored in text, and the radius in mRadius.
     */
    public NearByEventBus(String mTag, String mResponse, int mMyRadius, String mJobstr, String exstr, String edustr, String address) {

        this.tag = mTag;
        this.text = mResponse;
        this.mRadius = mMyRadius;
        this.mJobstr = mJobstr;
        this.mExstr = exstr;
        this.mEdustr = edustr;
        this.mAddress = address;
    }

}
