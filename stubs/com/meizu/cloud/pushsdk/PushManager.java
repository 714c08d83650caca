/* Stand-in for the Meizu push SDK (not available here): register makes a push id on this machine and reports it to the
   app's receiver as a REGISTER.FEEDBACK broadcast with the extra "pushId". */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static String pushId;

    public static void register(Context context, String appId, String appKey) {
        if (pushId == null) {
            pushId = "meizu-" + UUID.randomUUID();
        }
        Intent intent = new Intent("com.meizu.flyme.push.intent.REGISTER.FEEDBACK");
        intent.setPackage(context.getPackageName());
        intent.putExtra("pushId", pushId);
        context.sendBroadcast(intent);
    }

    public static String getPushId(Context context) {
        return pushId;
    }
}
