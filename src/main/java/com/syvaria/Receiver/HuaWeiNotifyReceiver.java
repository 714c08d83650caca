/*
 * Extends the HMS push receiver so that each onEvent callback runs the base handling first, then
 * logs the extras bundle and the event name at error level.
 */
package com.syvaria.Receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.orhanobut.logger.Logger;

/**
 * 华为 HMS 推送的广播接收器，记录 onEvent 回调的消息。
 */

public class HuaWeiNotifyReceiver extends PushReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        Logger.e("我进入了回调消息"+extras.toString());
        Logger.e("我进入了回调消息 OnEvent = "+event.name());
    }

}
