/*
 * Share-sheet activity that reads a title, description and link from its launching Intent. It
 * offers to share them to a WeChat chat, WeChat Moments, QQ, Weibo, the clipboard or the system
 * chooser. init() reads the extras and wires every button to onClick, which dispatches by view id
 * to the matching SDK or Android API; every branch then finishes the activity, as does tapping the
 * background. Weibo results return through onActivityResult into the share handler, which calls
 * the WbShareCallback methods, while QQ results go to MyQQIUiListener.
 */
package com.syvaria.mvp.baseactivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.WechatApi;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class BaseShareActivity extends BaseDetailsActivity<BaseSharePresenter> implements BaseShareV, WbShareCallback, View.OnClickListener {
    /**
     * Stays null until the first WeChat or Moments tap, when it is created, registered and then
     * reused; wechatShare relies on it being set.
     */
    private IWXAPI wxApi = null;
    /**
     * Set only by shareToWeibo; onActivityResult checks it for null before forwarding a result.
     */
    private WbShareHandler shareHandler;
    /**
     * Intent extra keys a caller uses to pass the share content. init reads each with
     * getStringExtra, so a missing extra becomes null and prints as "null" in the composed share
     * text.
     */
    public static final String KEY_URL = "s_url";
    public static final String KEY_IMG = "s_img";
    public static final String KEY_INFO = "s_info";
    public static final String KEY_TITLE = "s_title";
    public static final String KEY_POSID = "s_posid";
    private Tencent mTencent;
    /**
     * One Bundle of QQ share parameters, reused; shareToQQ overwrites the same keys on each call.
     */
    private Bundle mQQparms;
    private MyQQIUiListener myQQIUiListener;
    private String mShareUrl;//详情网址
    private String mImgUrl;//图片
    private String mInfo;//详情
    private String mPosId;
    private String mTitle;//标题
    private String mTag;
    public static final String KEY_TAG = "s_tag";
    public static final int RESULT = 1000;
    private SsoHandler mSsoHandler;
    public static final String IMG_SHARE_URL = "http://www.recruit.example/touch/commImage/logo_120.png";
    @Override
    public BaseSharePresenter newPresenter() {
        return new BaseSharePresenter(this);
    }
    @Override
    public void getDatas(String s, String s1) {

    }
    @Override
    public void init() {
        Intent intent = getIntent();
        mShareUrl = intent.getStringExtra(KEY_URL);
        mImgUrl = intent.getStringExtra(KEY_IMG);
        mInfo = intent.getStringExtra(KEY_INFO);
        mTitle = intent.getStringExtra(KEY_TITLE);
        mPosId = intent.getStringExtra(KEY_POSID);
        mTag = intent.getStringExtra(KEY_TAG);
        mQQparms = new Bundle();
        // QQ SDK entry point, created with an app id and this activity as context.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseShareActivity.this);
        myQQIUiListener = new MyQQIUiListener();

        findViewById(R.id.rl_share_bg).setOnClickListener(this);
        findViewById(R.id.btn_share_copy).setOnClickListener(this);
        findViewById(R.id.btn_share_other).setOnClickListener(this);
        findViewById(R.id.btn_share_pyq).setOnClickListener(this);
        findViewById(R.id.btn_share_qq).setOnClickListener(this);
        findViewById(R.id.btn_share_wb).setOnClickListener(this);
        findViewById(R.id.btn_share_wx).setOnClickListener(this);
        Animation anima = AnimationUtils.loadAnimation(this, R.anim.share_act_apla);
        findViewById(R.id.rl_share_bg).startAnimation(anima);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.base_share_activity);
    }


    @Override
    public void onClick(View v) {
        // Each case ends the activity, either directly or inside its share helper, so the sheet
        // closes after one choice; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.btn_share_qq:
                shareToQQ();
                break;
            case R.id.btn_share_wx:
                // Lazy setup shared with the Moments case: registering with WechatApi.APP_ID once
                // lets later taps skip it.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(BaseShareActivity.this, WechatApi.APP_ID);
                    wxApi.registerApp(WechatApi.APP_ID);
                }
                // 0 selects a chat-session share and 1 a Moments timeline share, as mapped in
                // wechatShare.
                wechatShare(0);
                break;
            case R.id.btn_share_pyq:
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(BaseShareActivity.this, WechatApi.APP_ID);
                    wxApi.registerApp(WechatApi.APP_ID);
                }
                wechatShare(1);
                break;
            case R.id.btn_share_wb:
                shareToWeibo();
                break;
            case R.id.btn_share_copy://复制链接
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copied text is the title, CRLF, the link, a space, CRLF and a fixed tag line;
                // for example, title "Job" and link "u" give "Job\r\nu \r\n(@示例招聘)".
                ClipData mClipData = ClipData.newPlainText("text",
                        mTitle + "\r\n" + mShareUrl + " \r\n(@示例招聘)");
                //将 ClipData 内容放到系统剪贴板里。
                cmb.setPrimaryClip(mClipData);
                ToastUtil.customToastGravity(this, "复制成功", Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
                finish();
                break;
            case R.id.btn_share_other://其他
                // Same text as the copy branch, offered to any app that accepts plain text through
                // a chooser titled with this activity's title.
                String shareText = mTitle + "\r\n" + mShareUrl + " \r\n(@示例招聘)";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");//分享类型
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");//主题
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);//文本内容
                startActivity(Intent.createChooser(shareIntent, getTitle()));
                finish();
                break;
            case R.id.rl_share_bg:
                finish();
                break;
        }
    }

    private void wechatShare(int flag) {
        // Builds a web-page message from mShareUrl, mTitle and mInfo, using a bundled icon as the
        // thumbnail, and sends it through wxApi, which onClick sets first. A flag of 0 targets a
        // chat session and any other value the Moments timeline.
        closeDialog();
        IWXAPI api = wxApi;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mInfo;
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.syvaria_share_icon));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        finish();
    }

    /**
     * Shows a centred toast for each QQ share outcome, using the application context, which
     * outlives this activity once shareToQQ finishes it.
     */
    class MyQQIUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.customToastGravity(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onError(UiError uiError) {
            // Joins message, detail and code; for example, message "x", detail "y" and code 1 show
            // "x message = ycode == 1".
            ToastUtil.customToastGravity(getApplicationContext(), uiError.errorMessage + " message = " + uiError.errorDetail + "code == " + uiError.errorCode, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onCancel() {
            ToastUtil.customToastGravity(getApplicationContext(), "取消分享", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    private void shareToQQ() {
        // Uses the default QQ share type with title and summary. The target link is a fixed app
        // page rather than mShareUrl, and the image URL is empty.
        mQQparms.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        mQQparms.putString(QQShare.SHARE_TO_QQ_TITLE, mTitle);
        mQQparms.putString(QQShare.SHARE_TO_QQ_SUMMARY, mInfo);
        mQQparms.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
                "https://m.recruit.example/touch/app.jsp?from=singlemessage&isappinstalled=0");
        mQQparms.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        mQQparms.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
        mTencent.shareToQQ(BaseShareActivity.this, mQQparms, myQQIUiListener);
        finish();
    }

    private void shareToWeibo() {
        // Installs the SDK with its app key, redirect address and permission scopes before the
        // share handler is created; this runs on every Weibo tap.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.recruit.example", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write"));
        mSsoHandler = new SsoHandler(this);
        mSsoHandler = new SsoHandler(this);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        // Text-only message built by getTextObj: title, description and link.
        weiboMessage.textObject = getTextObj();
        shareHandler.shareMessage(weiboMessage, false);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Weibo results arrive here. Passing the data to shareHandler with this activity as
        // callback leads to onWbShareSuccess, onWbShareCancel or onWbShareFail, and the null check
        // skips results when no Weibo share was started.
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHandler != null) {
            shareHandler.doResultIntent(data, this);
        }
    }

    /**
     * 创建单媒体类型消息时使用。
     */
    private TextObject getTextObj() {
        // For example, title "T", info "I" and link "L" give "T\r\nI\r\nL"; a null field appears
        // as "null".
        TextObject textObject = new TextObject();
        textObject.text = mTitle + "\r\n" + mInfo + "\r\n" + mShareUrl;
        return textObject;
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.customToastGravity(this, "分享成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.customToastGravity(this, "分享取消", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.customToastGravity(this, "分享失败", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }
}
