/* Stand-in for the vivo push SDK (not available here): a registration broadcast carrying "regId" reaches onReceiveRegId. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("regId");
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
