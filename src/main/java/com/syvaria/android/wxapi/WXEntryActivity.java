/*
 * Handles WeChat SDK callbacks for login and sharing. onCreate hands the launching intent to the
 * WechatApi's IWXAPI, which dispatches the response to onResp. A successful auth response passes
 * its code to WechatApi.reqInfo, with this activity as listener. WeChatAuthOKLinstener stores the
 * openid and uid on MyApplication and requests user info. WeChatUSERINOLinstener then stores the
 * user JSON and finishes the activity.
 */
package com.syvaria.android.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.utils.WechatApi;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录 回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, WechatApi.WeChatAuthOKLinstener {

    /**
     * One instance, built with this activity, serves intent handling and both follow-up requests,
     * so the callbacks return to this same activity.
     */
    WechatApi we=new WechatApi(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call no onReq or onResp callback reaches the activity; the handler passed
        // is the activity itself.
        we.getAPIwxapi().handleIntent(this.getIntent(), this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
                // Only a successful auth response exchanges its code for user info.
                case ConstantsAPI.COMMAND_SENDAUTH://登录回调
                    if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                        // The cast holds because this branch is only reached for COMMAND_SENDAUTH
                        // responses.
                        String code = ((SendAuth.Resp) baseResp).code;
                        we.reqInfo(code,this);

                    } else {
                        finish();
                    }
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享回调
                    if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                        Toast.makeText(WXEntryActivity.this,"微信分享成功",Toast.LENGTH_LONG).show();
                    } else {
                        finish();
                    }
                    break;
                // Unknown types finish at once; login finishes in WeChatUSERINOLinstener, and a
                // successful share leaves the activity open.
                default:
                    finish();
                    break;
        }
    }
    @Override
    public void WeChatAuthOKLinstener(String weChatuid, String weChatOpenid) {

        // If no application instance is available, the IDs are not stored, but the user-info
        // request below still runs.
        if (MyApplication.getInstance()!=null){
            MyApplication.getInstance().weChatOpenid=weChatOpenid;
            MyApplication.getInstance().weChatuid=weChatuid;
        }
        we.reqUserInfo(this);
    }
    @Override
    public void WeChatUSERINOLinstener(String weChatjson) {

        if (MyApplication.getInstance()!=null){

            MyApplication.getInstance().weChatjson=weChatjson;

        }
        finish();
    }
}
