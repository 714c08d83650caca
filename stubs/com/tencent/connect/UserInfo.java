/* Stand-in for the QQ open SDK (not available here): asks for the QQ profile of the signed-in user. The
   service can't be reached here: the listener gets onError on the main looper (saying nobody is signed in when
   the token has no valid session). */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final String message = token == null || !token.isSessionValid()
                ? "QQ user info failed: nobody is signed in to QQ"
                : "QQ user info failed: the QQ service can't be reached";
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, message, null));
            }
        });
    }
}
