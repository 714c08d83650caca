/* Stand-in for the OPPO (Heytap) push SDK (not available here): register makes a register id on this machine and hands
   it to the callback on the main thread. */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(0, registerId);
            }
        });
    }

    public static String getRegisterID() {
        return registerId;
    }
}
