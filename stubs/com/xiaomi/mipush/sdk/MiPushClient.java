/* Stand-in for the Xiaomi push SDK (not available here): registering makes a regId on this machine. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public abstract class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = "xiaomi-" + UUID.randomUUID();
        }
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
