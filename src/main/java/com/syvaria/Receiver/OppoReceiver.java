/*
 * Acts as the OPPO/HeyTap push callback. On registration it logs the response code and
 * registration ID, then posts the ID on the default EventBus tagged "oppopushtoken". The other
 * result callbacks do nothing.
 */
package com.syvaria.Receiver;

import com.coloros.mcssdk.PushService;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class OppoReceiver extends PushService implements ICallBackResultService {

    @Override
    public void onRegister(int i, String s) {
        // 注册反馈：i 为响应码，s 为注册ID
        Logger.e("oppo id = "+s);
        Logger.e("oppo code = "+i);
        // Posted for every response code, with no check on i, so subscribers receive whatever s
        // holds.
        EventBus.getDefault().post(new EventBusMSG("oppopushtoken",s));
    }

    @Override
    public void onUnRegister(int i) {

    }

    @Override
    public void onSetPushTime(int i, String s) {

    }

    @Override
    public void onGetPushStatus(int i, int i1) {

    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {

    }

}
