package com.syvaria.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录（opensdk）。授权码换 token 及取用户信息的 HTTP 请求与旧版相同，交给
 * com.syvaria.until.WechatApi 完成（它保存 openid / access_token）。
 */
public class WechatApi {
    public static boolean isShare = false;
    /**
     * 企业版发起的微信登录 / 绑定
     */
    public static boolean isCom = false;

    public static final String APP_ID = com.syvaria.until.WechatApi.APP_ID;

    private IWXAPI api;
    private final Context context;
    private final com.syvaria.until.WechatApi request;

    public WechatApi(Context context) {
        this.context = context;
        this.request = new com.syvaria.until.WechatApi(context);
    }

    /**
     * 注册应用到微信
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * 登录：拉起微信授权，结果回到 WXEntryActivity
     */
    public void doWeChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (api == null) {
            regToWx();
        }
        if (!api.sendReq(req)) {
            Toast.makeText(context, "微信登录失败，请确定是否安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    public IWXAPI getAPIwxapi() {
        if (api == null) {
            regToWx();
        }
        return api;
    }

    /**
     * 用授权码换取 token，完成后回调 WeChatAuthOKLinstener(unionid, openid)
     */
    public void reqInfo(String code, WeChatAuthOKLinstener listener) {
        request.reqInfo(code, listener);
    }

    /**
     * 获取微信用户信息（须先 reqInfo），完成后回调 WeChatUSERINOLinstener(json)
     */
    public void reqUserInfo(WeChatAuthOKLinstener listener) {
        request.reqUserInfo(listener);
    }

    public interface WeChatAuthOKLinstener extends com.syvaria.until.WechatApi.WeChatAuthOKLinstener {
    }
}
