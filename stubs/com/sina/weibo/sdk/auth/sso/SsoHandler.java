/* Stand-in for the Weibo SDK (not available here). Weibo is not installed here and its service can't be
   reached, so nobody can sign in: every authorization answers, on the main looper, with a failure
   (onFailure for WbAuthListener, onWeiboException for WeiboAuthListener); no activity result belongs to it. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private static final String UNREACHABLE = "Weibo is not installed and the Weibo service can't be reached";

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity) {
    }

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        fail(listener);
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        fail(listener);
    }

    public void authorizeClientSso(WbAuthListener listener) {
        fail(listener);
    }

    public void authorizeWeb(WbAuthListener listener) {
        fail(listener);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private void fail(final WeiboAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException(UNREACHABLE));
            }
        });
    }

    private void fail(final WbAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("-1", UNREACHABLE));
            }
        });
    }
}
