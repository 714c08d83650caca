/* Stand-in for the QQ open SDK (not available here). QQ is not installed here and its service can't be
   reached, so nobody can sign in: login, reAuth and shareToQQ answer the listener, on the main looper, with
   onError(UiError); no activity result ever belongs to QQ (handleResultData and onActivityResultData return false).
   The open id and access token set by the app are kept in its QQToken. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

public class Tencent {
    /** Error code of every failed request: QQ is not installed and its service is not reachable. */
    static final int ERROR_UNREACHABLE = -1;
    private static final String LOGIN_FAILED = "QQ login failed: QQ is not installed and the QQ service can't be reached";

    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return fail(listener, LOGIN_FAILED);
    }

    public int login(Fragment fragment, String scope, IUiListener listener) {
        return fail(listener, LOGIN_FAILED);
    }

    public int reAuth(Activity activity, String scope, IUiListener listener) {
        return fail(listener, LOGIN_FAILED);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "QQ share failed: QQ is not installed and the QQ service can't be reached");
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    static int fail(final IUiListener listener, final String message) {
        if (listener != null) {
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_UNREACHABLE, message, null));
                }
            });
        }
        return ERROR_UNREACHABLE;
    }
}
