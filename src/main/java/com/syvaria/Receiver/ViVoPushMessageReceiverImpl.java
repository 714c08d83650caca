/*
 * Subclasses the vivo push receiver with empty handlers, so notification clicks and received
 * registration IDs are accepted but nothing is done with them.
 */
package com.syvaria.Receiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class ViVoPushMessageReceiverImpl  extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {

    }

    @Override
    public void onReceiveRegId(Context context, String regId) {

    }

}
