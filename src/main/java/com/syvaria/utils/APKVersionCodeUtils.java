package com.syvaria.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前应用的版本号与版本名（来自清单）
 */
public class APKVersionCodeUtils {

    /**
     * 版本号 versionCode，读取失败时为 0
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 版本名 versionName，读取失败时为 ""
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
