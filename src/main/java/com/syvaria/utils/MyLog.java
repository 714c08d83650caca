package com.syvaria.utils;

import android.util.Log;

/**
 * 错误日志输出
 */
public class MyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
