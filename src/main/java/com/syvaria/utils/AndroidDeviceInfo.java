package com.syvaria.utils;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息：品牌、型号、系统版本
 */
public class AndroidDeviceInfo {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 手机品牌，如 HUAWEI、Xiaomi
     */
    public static String getPhoneProducer() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本，如 "10"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
