/* Stand-in for the vivo push SDK (not available here): registration hands the caller a token made on this machine. */
package com.vivo.push.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class VUpsManager {
    private static final VUpsManager INSTANCE = new VUpsManager();
    private String token;

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, final UPSRegisterCallback callback) {
        if (token == null) {
            token = "vivo-" + UUID.randomUUID();
        }
        final String result = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new TokenResult(0, result));
            }
        });
    }
}
