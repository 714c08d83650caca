package com.syvaria.utils;

import android.content.Context;

/**
 * 地图工具（单例）
 */
public class MapUtils {

    private static MapUtils instance;

    public static synchronized MapUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MapUtils();
        }
        return instance;
    }
}
