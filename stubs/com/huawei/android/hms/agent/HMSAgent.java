/* Stand-in for the Huawei HMS agent (not available here): the connection succeeds and getToken hands a token made on
   this machine to the app's push receiver, as a REGISTRATION broadcast with the extra "device_token". */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public class HMSAgent {
    private static Context appContext;
    private static String token;

    public static boolean init(Application application) {
        appContext = application.getApplicationContext();
        return true;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onConnect(0);
            }
        });
    }

    public static class Push {
        public static void getToken(final GetTokenHandler handler) {
            if (token == null) {
                token = "huawei-" + UUID.randomUUID();
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(0);
                    if (appContext != null) {
                        Intent intent = new Intent("com.huawei.android.push.intent.REGISTRATION");
                        intent.setPackage(appContext.getPackageName());
                        intent.putExtra("device_token", token);
                        appContext.sendBroadcast(intent);
                    }
                }
            });
        }
    }
}
