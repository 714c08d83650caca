/*
 * Message carrying a tagged map point made of longitude, latitude and address, with an optional
 * description string.
 */
package com.syvaria.mvp.EventBusMsg;

public class LocaltionMapEventMSG {
    public String tag;
    public double mLongtitude;
    public double mLantitude;
    public String mAddress;
    public String desc;

    /**
     * Takes longitude before latitude, so swapping the two doubles compiles without error; desc
     * stays null with this overload.
     */
    public LocaltionMapEventMSG(String tag, double mLongtitude, double mLantitude, String mAddress) {
        this.tag = tag;
        this.mLongtitude = mLongtitude;
        this.mLantitude = mLantitude;
        this.mAddress = mAddress;
    }

    public LocaltionMapEventMSG(String tag, double mLongtitude, double mLantitude, String mAddress, String desc) {
        this.tag = tag;
        this.mLongtitude = mLongtitude;
        this.mLantitude = mLantitude;
        this.mAddress = mAddress;
        this.desc = desc;
    }
}
