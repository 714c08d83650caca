package com.syvaria.until;

import android.util.Log;

/**
 * 调试日志，默认 tag 为 Constants.LOG_FILTER
 */
public class JcnLog {

    public static void jLog(String msg) {
        Log.d(Constants.LOG_FILTER, String.valueOf(msg));
    }

    public static void jLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
