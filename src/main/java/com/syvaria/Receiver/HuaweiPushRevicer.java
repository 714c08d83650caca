package com.syvaria.Receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为 HMS 推送的广播接收器：收到 token 后，以 Intent（extra "action.updateToken"）转给已注册的回调。
 */

public class HuaweiPushRevicer extends PushReceiver {

    public static final String ACTION_TOKEN = "action.updateToken";

    private static List<IPushCallback> mPushCallbacks = new ArrayList<>();

    public interface IPushCallback {
        void onReceive(Intent intent);
    }

    public static void registerPushCallback(IPushCallback callback) {
        if (!mPushCallbacks.contains(callback)) {
            mPushCallbacks.add(callback);
        }
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Logger.e("华为 token = " + token);
        Intent intent = new Intent();
        intent.putExtra(ACTION_TOKEN, token);
        for (IPushCallback callback : mPushCallbacks) {
            callback.onReceive(intent);
        }
    }
}
