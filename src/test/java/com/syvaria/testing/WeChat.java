package com.syvaria.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.syvaria.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/** WeChat's side of the app's calls to it, played in tests: its replies to the app's WXEntryActivity. */
public final class WeChat {

    private WeChat() {
    }

    /**
     * WeChat answers the app as its SDK does: a serialized reply sent to the app's WXEntryActivity. Returns once
     * WXEntryActivity has finished (the screen below has resumed, its requests not answered yet), or after about
     * 1.5 s while it stays open.
     */
    public static void replies(AppDriver app, BaseResp resp) {
        Context weChat = new ContextWrapper(app.app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.app.getPackageName();
        args.content = "weixin://sendresp?appid=" + com.syvaria.utils.WechatApi.APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(weChat, args));
        assertEquals(WXEntryActivity.class.getName(), shadowOf(app.app).peekNextStartedActivity().getComponent().getClassName());
        for (int t = 0; t < 1500; t += 50) {
            app.settle(50);
            if (!(app.current() instanceof WXEntryActivity)) {
                break;
            }
        }
    }

    /** The seeded WeChat user with this openid accepts the app's authorisation: a code the WeChat stand-in issued for them. */
    public static void authorises(AppDriver app, String openid) {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = AppDriver.server().weChatCode(openid);
        replies(app, auth);
    }
}
