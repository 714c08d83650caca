/*
 * Shows the resume preview page in a WebView and handles the special links the page opens.
 * initDatas reads the ids from the arguments and registers this fragment with the hosting activity
 * through IBackInterface, so system back presses can reach onBackPressed. It then sets up the
 * WebView, writes session cookies and loads the preview URL. Both the header back button and
 * onBackPressed step back through WebView history before closing the activity. myWebClient sends
 * tel links to a viewing activity, copies mailto addresses to the clipboard, opens certificate
 * images in the photo viewer, and leaves all other links to the WebView.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeDetailsPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeDetailsV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * 简历详情H5
 */

public class ResumeDetaiFragment_Person extends BaseDetailsFragment<ResumeDetailsPresenter_Person>implements ResumeDetailsV_Person {
    private WebView mWebView;
    private String mSubResumeID;
    private String mEnSubResumeID;
    private int mResumeID;
    private HashMap extraHeaders;
    private IBackInterface backInterface;
    public static ResumeDetaiFragment_Person newInstance(int resumeId, String subResumeId, String enResumeId) {
        Bundle args = new Bundle();
        args.putInt("resumeId", resumeId);
        args.putString("subResumeId", subResumeId);
        args.putString("enResumeId", enResumeId);

        ResumeDetaiFragment_Person fragment = new ResumeDetaiFragment_Person();
        fragment.mResumeID=resumeId;
        fragment.mSubResumeID=subResumeId;
        fragment.mEnSubResumeID=enResumeId;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumedetail_person;
    }

    @Override
    public ResumeDetailsPresenter_Person newPresenter() {
        return new ResumeDetailsPresenter_Person(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        if (args != null) {
            mResumeID = args.getInt("resumeId");
            mSubResumeID = args.getString("subResumeId");
            mEnSubResumeID = args.getString("enResumeId");
        }
        //回接口
        backInterface=(IBackInterface)getActivity();
        backInterface.setSelectedFragment(this);//设置当前的Fragment

        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: go back one history entry first, and close only when
                // there is none.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return;
                }
                finish(getActivity());
            }
        });
        ((TextView) view.findViewById(R.id.tv_person_head_title)).setText("简历预览");
        mWebView = (WebView) view.findViewById(R.id.web_resumedetails_person);
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //通过getSettings()方法返回的WebSettings类在设置android:WebView的属性。
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //默认不缓存
        webSettings.setUserAgentString(webSettings.getUserAgentString()+" jobcnapp");//加入人才网APP标识
        // Single-column layout with a wide viewport and overview mode fits the page width to the
        // screen.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);// 启用Javascript
        webSettings.setBuiltInZoomControls(false); //不使用内置缩放控件
        webSettings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用
        mWebView.setVerticalScrollBarEnabled(false);//不显示滚动条
        extraHeaders=new HashMap();
        extraHeaders.put("device", "Android");
        extraHeaders.put("X-Requested-With", "");
        // Cookies are set before the first load so the preview request is authenticated.
        syncCookie(context,getUrl());
        mWebView.loadUrl(getUrl());
    }

    /**
     * Returns true when the press was used to go back in WebView history, and false after the
     * activity has been finished.
     */
    public boolean onBackPressed(){
            if(mWebView.canGoBack()){
                mWebView.goBack();
                return true;
            }else{
                finish(getActivity());
                return false;
            }
    }

    private String getUrl(){
        StringBuffer sb=new StringBuffer();
        // For resume id 7, sub id 34 and English id 56 the URL ends
        // "resumePreview2.jsp?resumeId=7&subResumeId=34&cnResumeId=34&enResumeId=56&langType=0".
        sb.append(RequestType.ADDRESS_PERSON).append("/touch/person/resume/resumePreview2.jsp?resumeId=");
        sb.append(mResumeID);
        sb.append("&subResumeId=").append(mSubResumeID);
        sb.append("&cnResumeId=").append(mSubResumeID);
        sb.append("&enResumeId=").append(mEnSubResumeID);
        sb.append("&langType=0");
        Logger.e("Url = "+sb.toString());
        return sb.toString();
    }

    private void syncCookie(Context context, String mUrl){
        try{
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            //如果想要接收cookie，设置为true
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            //更新sessionId
            String host=RequestType.ADDRESS_PERSON.substring(RequestType.ADDRESS_PERSON.indexOf(":")).split("//")[1].trim();
            if(host.contains(":")){
                host=host.substring(0,host.indexOf(":")).trim();
            }
            String sessionId = String.format("JCNID=%s",MyApplication.mSessionId)+String.format(";domain=%s", host)+String.format(";path=%s", "/");
            String uuid = String.format("jobcnpid=%s", MyApplication.mSyvariaPid)+String.format(";domain=%s", host)+String.format(";path=%s", "/");

            // Both cookies are set against the preview URL with the derived host as their domain.
            cookieManager.setCookie(mUrl, sessionId);
            cookieManager.setCookie(mUrl, uuid);
            //同步
            CookieSyncManager.getInstance().sync();
            Logger.e("cookie synced, domain = " + host);
            cookieManager.getCookie(mUrl);

        }catch (Exception e){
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
            showProgress(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.e("reusme url = "+url);
            // A null URL is left to the WebView's default handling.
            if(url==null){
                return false;
            }
            try {
                // Any URL starting with "tel" opens through ACTION_VIEW, and returning true stops
                // the WebView from loading it.
                if (url.startsWith("tel")) {//拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else if(url.startsWith("mailto:")){//复制邮箱
                    String[] copyEmail = url.split(":");
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", copyEmail[1]));//赋值给剪贴板
                    ToastUtil.customToastGravity(context, "邮箱已复制", Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
                    return true;
                }else if (url.contains("/PersonPhoto/certificate/")){//大图预览
                    // The sub resume id and the image URL go to the photo viewer, and the WebView
                    // does not navigate.
                    startPhotoViewPerson(mSubResumeID,url);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
    }
}
