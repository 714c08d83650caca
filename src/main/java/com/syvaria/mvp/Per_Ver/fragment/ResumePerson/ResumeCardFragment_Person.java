/*
 * Shows the user's resume card page in a WebView and shares it to WeChat. initDatas reads the ids
 * from the arguments, builds the card URL with getUrl, writes session cookies with syncCookie, and
 * then loads the page; onPageFinished hides the progress indicator shown before loading. Tapping
 * share creates and registers the WeChat API on first use. With no avatar URL it shares the mini
 * program card directly. Otherwise a worker thread downloads the avatar into mLogoImage and posts
 * to mHander, which chooses a mini program share (what 0) or a web page share to the timeline
 * (what 1). getNetBitmap supplies the thumbnail, falling back to the bundled share icon.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeCardPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeCardV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.WechatApi;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;

public class ResumeCardFragment_Person extends BaseDetailsFragment<ResumeCardPresenter_Person>implements ResumeCardV_Person{

    private WebView mWebView;
    private TextView mTvShare;
    private String mCardId;
    private int mResumeId;
    private String mSubResumeId;
    private String mEnResumeId;
    private String mHeadUrl;
    /**
     * Written by the download thread and read on the handler's thread through getNetBitmap; a null
     * value means the default icon is used.
     */
    private Bitmap mLogoImage=null;
    /**
     * Created on the first share tap and reused for later taps.
     */
    private IWXAPI wxApi = null;
    /**
     * Host name taken from ADDRESS_PERSON in syncCookie and used as the cookie domain.
     */
    private String mHtmlHost;
    private String mPerName;
    /**
     * The values are kept in fields and in the argument bundle, which is read back in initDatas.
     */
    public static ResumeCardFragment_Person newInstance(String cardId, int resumeId, String subResumeId, String enResumeId,String headUrl,String perName) {
        Bundle args = new Bundle();
        args.putString("cardId", cardId);
        args.putInt("resumeId", resumeId);
        args.putString("subResumeId", subResumeId);
        args.putString("enResumeId", enResumeId);
        args.putString("headUrl", headUrl);
        args.putString("perName", perName);

        ResumeCardFragment_Person fragment = new ResumeCardFragment_Person();
        fragment.mCardId=cardId;
        fragment.mResumeId=resumeId;
        fragment.mSubResumeId=subResumeId;
        fragment.mEnResumeId=enResumeId;
        fragment.mHeadUrl=headUrl;
        fragment.mPerName=perName;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumecard_person;
    }

    @Override
    public ResumeCardPresenter_Person newPresenter() {
        return new ResumeCardPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        // The arguments overwrite the fields set in newInstance; a fragment recreated by the
        // system keeps only its arguments.
        if (args != null) {
            mCardId = args.getString("cardId");
            mResumeId = args.getInt("resumeId");
            mSubResumeId = args.getString("subResumeId");
            mEnResumeId = args.getString("enResumeId");
            mHeadUrl = args.getString("headUrl");
            mPerName = args.getString("perName");
        }
        mWebView = (WebView) view.findViewById(R.id.web_resumecard);
        mTvShare = (TextView) view.findViewById(R.id.tv_share_head_person);
        mTvShare.setVisibility(View.VISIBLE);
        // The indicator stays up until myWebClient.onPageFinished hides it.
        showProgress(true);
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //通过getSettings()方法返回的WebSettings类在设置android:WebView的属性。
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //默认不缓存
        webSettings.setUserAgentString(webSettings.getUserAgentString()+" jobcnapp");//加入人才网APP标识
        webSettings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用
        webSettings.setSupportZoom(true);//支持放大缩小
        webSettings.setJavaScriptEnabled(true);//启用Javascript
        webSettings.setBuiltInZoomControls(false); //不使用内置缩放控件
        mWebView.setVerticalScrollBarEnabled(false);//不显示滚动条
        // Cookies are written before loadUrl so the first page request already carries the session
        // id and pid.
        syncCookie(context,getUrl());
        mWebView.loadUrl(getUrl());

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wxApi == null) {
                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    wxApi = WXAPIFactory.createWXAPI(context,WechatApi.APP_ID);
                    // 将应用的appId注册到微信
                    wxApi.registerApp(WechatApi.APP_ID);
                }
                // Without an avatar URL nothing is downloaded, so mLogoImage stays null and the
                // share uses the default icon.
                if(mHeadUrl==null){
                    wechatShare();
                }else {
                    // Type 0 is handed to the handler as the message code, which routes it to the
                    // mini program share once the download ends.
                    downloadLogoUrl(mHeadUrl,0);
                }
            }
        });
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * download thread posts here to run the share on that thread; msg.what picks the share kind.
     */
    private Handler mHander=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){//分享网页到朋友圈
                wechatShare(1);
            }else if(msg.what==0){//分享小程序
                wechatShare();
            }
        }
    };

    /**
     * type is passed through unchanged as the message code that mHander switches on.
     */
    private void downloadLogoUrl(final String urlstr,final int type){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Reset first so a failed download leaves no earlier avatar behind and the
                    // default icon is used.
                    mLogoImage=null;
                    try{
                        URL url=new URL(urlstr);
                        Bitmap bitmap= BitmapFactory.decodeStream(url.openStream());
                        // Scaled to 150x150 for the message thumbnail, then the full-size source
                        // is recycled. If decoding yields null, the scale call throws, the catch
                        // below takes it, and mLogoImage stays null.
                        mLogoImage=Bitmap.createScaledBitmap(bitmap,150,150,true);
                        bitmap.recycle();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Sent whether or not the download worked, so sharing always goes ahead.
                mHander.sendEmptyMessage(type);
            }
        }).start();
    }

    private void wechatShare(){
        //初始化一个WXMiniProgramObject，填写xcx原始id
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = getUrl();//兼容低版本的网页链接
        miniProgramObj.miniprogramType=0;//正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "MINIPROGRAM_ID_PLACEHOLDER";// 小程序原始id
        // Name and card id are appended as query values; for example name Li and card id 12 give
        // "...resume-card?nickName=Li&resumeCardId=12".
        miniProgramObj.path="/package/share-module/resume-card/resume-card?nickName="+mPerName+"&resumeCardId="+mCardId;//小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "【"+mPerName+"】+正在展示个人【职场名片】";       // 小程序消息title
        msg.description = "";               // 小程序消息desc
        // Uses the downloaded avatar when there is one, otherwise the bundled share icon.
        msg.setThumbImage(getNetBitmap(mHeadUrl));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";//分享类型小程序
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        wxApi.sendReq(req);
    }

    /**
     * Flag 0 sends to a chat session and any other value to the timeline; mHander passes only 1.
     */
    private void wechatShare(final int flag){// 0-分享会话;其他-分享朋友圈
        closeDialog();
        WechatApi.isShare=true;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "我正在展示个人【职场名片】";
        msg.description = "";

        msg.setThumbImage(getNetBitmap(mHeadUrl));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of each request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag==0? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /***
     * 返回已下载的头像，没有时使用默认分享图标
     * @param url
     * @return
     */
    private Bitmap getNetBitmap(String url) {
        Bitmap bm = null;
        if(this.mLogoImage== null){
            bm= BitmapFactory.decodeResource(getResources(), R.drawable.syvaria_share_icon);
        }else {
            bm = this.mLogoImage;
        }
        return bm;
    }

    private String getUrl(){
        StringBuffer sb=new StringBuffer();
        // For card id 12, sub resume id 34 and English id 56 the URL ends
        // "resumeCard.uhtml?m.id=12&m.subResumeId=34&m.cnResumeId=34&m.enResumeId=56"; the Chinese
        // id is filled from the sub resume id, and mResumeId is not used.
        sb.append(RequestType.ADDRESS_PERSON).append("/touch/person/resume/resumeCard.uhtml?m.id=").append(mCardId);
        sb.append("&m.subResumeId=").append(mSubResumeId);
        sb.append("&m.cnResumeId=").append(mSubResumeId);
        sb.append("&m.enResumeId=").append(mEnResumeId);
        Logger.e("Url = "+sb.toString());
        return sb.toString();
    }

    private void syncCookie(Context context, String mUrl){
        try{
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            //如果想要接收cookie，设置为true
            cookieManager.setAcceptCookie(true);
            // Existing cookies are cleared so only the fresh session cookies below are sent.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            //更新sessionId
            mHtmlHost=RequestType.ADDRESS_PERSON.substring(RequestType.ADDRESS_PERSON.indexOf(":")).split("//")[1].trim();
            if(mHtmlHost.contains(":")){
                mHtmlHost=mHtmlHost.substring(0,mHtmlHost.indexOf(":")).trim();
            }
            // Each cookie string has the form "JCNID=<session>;domain=<host>;path=/", and the pid
            // cookie follows the same pattern.
            String sessionId = String.format("JCNID=%s",MyApplication.mSessionId)+String.format(";domain=%s", mHtmlHost)+String.format(";path=%s", "/");
            String uuid = String.format("jobcnpid=%s", MyApplication.mSyvariaPid)+String.format(";domain=%s", mHtmlHost)+String.format(";path=%s", "/");

            cookieManager.setCookie(mUrl, sessionId);
            cookieManager.setCookie(mUrl, uuid);
            //同步
            CookieSyncManager.getInstance().sync();
            Logger.e("cookie synced, domain = " + mHtmlHost);
            cookieManager.getCookie(mUrl);

        }catch (Exception e){
            // Any failure is only logged, and the page then loads without these cookies.
            Log.e("TAG", e.toString());
        }
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress indicator shown in initDatas.
            showProgress(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning false lets the WebView load every link itself.
            return false;
        }
    }
}
