package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.syvaria.MyApplication;
import com.syvaria.android.wxapi.WXEntryActivity;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.Person_LoginFragment;
import com.syvaria.mvp.baseactivity.BaseShareActivity;
import com.syvaria.testing.AppDriver;
import com.syvaria.testing.WeChat;
import com.syvaria.until.WechatApi;
import com.syvaria.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's replies reaching WXEntryActivity, and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    private final AppDriver app = new AppDriver();

    /** The job seeker taps WeChat login on the 消息 tab's login screen: sendReq answers that WeChat is not installed. */
    private void tapWeChatLogin() {
        app.launch();
        app.settle(2500);
        app.tap("同意");
        app.tap("求职者");
        app.tap("消息");
        app.tapId("iv_person_login_wechat");
        assertEquals("微信登录失败，请确定是否安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLoginAcceptedGoesOnToBindTheWeChatUser() throws Exception {
        tapWeChatLogin();

        // WeChat's user accepts: the app exchanges the code and reads the user at the WeChat stand-in
        WeChat.authorises(app, "wx-open-2");
        assertTrue(app.describe(), app.current() instanceof Person_LoginFragment);
        assertEquals("wx-union-2", MyApplication.getInstance().weChatuid);
        assertEquals("wx-open-2", MyApplication.getInstance().weChatOpenid);
        JSONObject user = new JSONObject(MyApplication.getInstance().weChatjson);
        assertEquals("wx-open-2", user.getString("openid"));
        assertEquals("wx-union-2", user.getString("unionid"));
        assertEquals("微信用户小王", user.getString("nickname"));
        // no job seeker has bound this WeChat user: the bind screen, with the user's nickname
        app.settle();
        assertTrue(app.describe(), app.screen().endsWith("[AccountBindLoginFragment_Person]"));
        assertEquals("个人账号绑定", app.text("tv_person_head_title"));
        assertEquals("微信用户小王", app.text("tv_accountbind_nickname"));
    }

    @Test
    public void weChatReplyWithACodeItsServiceNeverIssuedStoresNothing() {
        tapWeChatLogin();

        // the WeChat stand-in answers the exchange of this code with an error: the app's has("openid") checks keep nothing
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "0a1b2c";
        WeChat.replies(app, auth);
        assertTrue(app.current() instanceof WXEntryActivity);
        assertNull(MyApplication.getInstance().weChatuid);
        assertNull(MyApplication.getInstance().weChatOpenid);
        assertNull(MyApplication.getInstance().weChatjson);
        app.current().finish();
        app.settle();
        assertTrue(app.describe(), app.current() instanceof Person_LoginFragment);
    }

    @Test
    public void weChatCodeExchangedAgainIsNotReportedAsSignedIn() {
        // the sign-in's exchange, as WXEntryActivity runs it: a code exchanged twice, the second time refused
        List<String> told = new ArrayList<>();
        WechatApi api = new WechatApi(app.app);
        WechatApi.WeChatAuthOKLinstener listener = new WechatApi.WeChatAuthOKLinstener() {
            @Override
            public void WeChatUSERINOLinstener(String userInfo) {
            }

            @Override
            public void WeChatAuthOKLinstener(String unionid, String openid) {
                told.add(unionid + " " + openid);
            }
        };
        String code = AppDriver.server().weChatCode("wx-open-2");
        api.reqInfo(code, listener);
        app.settle();
        api.reqInfo(code, listener);
        app.settle();
        assertEquals(Collections.singletonList("wx-union-2 wx-open-2"), told);
    }

    @Test
    public void weChatShareReplyShowsTheToast() {
        app.launch();
        app.settle(2500);
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK;
        WeChat.replies(app, share);
        assertTrue(app.current() instanceof WXEntryActivity);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatShareCancelledClosesWithoutTheToast() {
        app.launch();
        app.settle(2500);
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChat.replies(app, share);
        assertTrue(app.describe(), !(app.current() instanceof WXEntryActivity));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Employer 我的 → 更多设置 → 推荐给好友: the share sheet. */
    private void openShareSheet() {
        app.tap("推荐给好友");
        assertTrue(app.current() instanceof BaseShareActivity);
    }

    @Test
    public void shareSheetCopiesTheLinkAndHandsOnToOtherApps() {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        app.launch();
        app.settle(2500);
        app.tap("更多设置");
        openShareSheet();
        app.tap("复制链接");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("示例招聘平台应用分享\r\nhttps://m.recruit-portal.example/touch/app.jsp"));
        assertTrue(!(app.current() instanceof BaseShareActivity));

        openShareSheet();
        app.tap("其他");
        Intent chooser = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied, text.getStringExtra(Intent.EXTRA_TEXT));

        // QQ, WeChat and Weibo are not installed and their services can't be reached
        openShareSheet();
        app.tap("QQ");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("QQ share failed"));
        for (String target : new String[]{"微信", "朋友圈", "微博"}) {
            openShareSheet();
            app.tap(target);
            assertTrue(target, !(app.current() instanceof BaseShareActivity));
        }
    }
}
