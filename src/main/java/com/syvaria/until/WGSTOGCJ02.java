package com.syvaria.until;

/**
 * WGS-84 与 GCJ-02（国测局）坐标：只在中国境内需要偏移
 */
public class WGSTOGCJ02 {

    /**
     * 坐标是否在中国境外（粗略的经纬度矩形）
     */
    public boolean outofChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
