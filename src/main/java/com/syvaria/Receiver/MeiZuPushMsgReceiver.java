/*
 * Receives Meizu push SDK callbacks. Arrived and clicked notifications are only logged. After
 * registration, a non-null device push ID is posted on the default EventBus as an EventBusMSG
 * tagged "meizupush", for subscribers elsewhere to pick up. The push-switch, unregister, tag and
 * alias status callbacks have empty bodies, so those results are ignored.
 */
package com.syvaria.Receiver;

import android.content.Context;

import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class MeiZuPushMsgReceiver extends MzPushMessageReceiver {

    // 通知点击回调方法
    @Override
    public void onNotificationClicked(Context context, final MzPushMessage mzPushMessage) {
        Logger.e("魅族点击推送 ： "+ mzPushMessage.toString());
    }

    // app 通知提醒消息到达回调方法
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        Logger.e("魅族推送 ： "+ mzPushMessage.toString());
    }

    /**
     * 向魅族云服务器注册成功或者失败之后的回调方法，主要是获取 pushId ，一个设备唯一 id
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        String pushId = registerStatus.getPushId();
        // Registration can come back without an ID, so only a non-null ID is posted; the ID is
        // logged either way, null included.
        if (pushId != null) {
            EventBus.getDefault().post(new EventBusMSG("meizupush",pushId));
        }
        Logger.e("meizuID = "+pushId);
    }

    /**
     * Empty body: push-switch results are accepted and dropped.
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    /**
     * 设备 tags 发生变化之后的回调方法
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

}
