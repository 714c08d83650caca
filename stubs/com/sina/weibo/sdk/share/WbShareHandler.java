/* Stand-in for the Weibo SDK (not available here). Weibo is not installed here and its service can't be
   reached, so a share can't be sent: shareMessage records it as failed, and the next doResultIntent (where the
   app hands on the share's activity result) answers the callback with onWbShareFail. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private boolean failedShare;

    public WbShareHandler(Activity activity) {
    }

    /** Registering is local to the app and always succeeds. */
    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        failedShare = true;
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (failedShare) {
            failedShare = false;
            callback.onWbShareFail();
        }
    }
}
