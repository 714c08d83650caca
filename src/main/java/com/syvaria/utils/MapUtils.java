package com.syvaria.utils;

import android.content.Context;

/**
 * 地图工具（单例，持有应用 Context）
 */
public class MapUtils {

    private static MapUtils instance;
    private final Context mContext;

    private MapUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized MapUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MapUtils(context);
        }
        return instance;
    }
}
