/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): a location message's
   content: a description and a point. */
package com.tencent.imsdk.v2;

public class V2TIMLocationElem extends V2TIMElem {
    private final String desc;
    private final double longitude;
    private final double latitude;

    V2TIMLocationElem(String desc, double longitude, double latitude) {
        this.desc = desc;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getDesc() {
        return desc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
