/* Stand-in for the Tencent IM SDK v2 (not available here): the SDK's entry and its one session. initSDK
   "connects" to the in-process IM cloud (V2TIMStandInServer), which always answers; login checks the user sig
   the backend stand-in issued there (a missing sig or an unknown user fails); logout and unInitSDK end the
   session. Every answer comes on the main thread. */
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        initialized = true;
        if (listener != null) {
            V2TIMStandInServer.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void unInitSDK() {
        initialized = false;
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        if (initialized) {
            loginStatus = V2TIM_STATUS_LOGINING;
        }
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    callback.onError(V2TIMStandInServer.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                } else if (V2TIMStandInServer.checkUserSig(userID, userSig)) {
                    loginUser = userID;
                    loginStatus = V2TIM_STATUS_LOGINED;
                    callback.onSuccess();
                } else {
                    loginUser = null;
                    loginStatus = V2TIM_STATUS_LOGOUT;
                    callback.onError(V2TIMStandInServer.ERR_USER_SIG_INVALID, "userSig invalid for " + userID);
                }
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                loginUser = null;
                loginStatus = V2TIM_STATUS_LOGOUT;
                callback.onSuccess();
            }
        });
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /** The signed-in user, or null. */
    String loginUser() {
        return loginUser;
    }

    /** True when userID is the signed-in user, whose listeners are the ones registered here. */
    boolean isOnline(String userID) {
        return loginUser != null && loginUser.equals(userID);
    }

    /** Back to a fresh SDK: no session, no listeners. */
    void clear() {
        unInitSDK();
        messageManager.clear();
        conversationManager.clear();
    }
}
