/*
 * Shows a resume-editing web page in a WebView, opened on the "apply" module for one resume and
 * sub-resume id. initDatas wires the back button, configures the WebView, seeds session and pid
 * cookies for the server host, then loads the URL from getUrl. After each page load, myWebClient
 * stores the page's m.module query value in mWebTag. The header back button and onBackPressed both
 * read that tag: on "apply" they run the page's goBackFun script and clear the tag, otherwise they
 * leave the page. The page can call updateSubResumeId through the appNotifier bridge to close the
 * fragment.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeModifyDetailsPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyResumeDetailsV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class WantAreaModifyForSearchFragment_Person extends BaseDetailsFragment<ResumeModifyDetailsPresenter_Person> implements ModifyResumeDetailsV_Person {
    private IBackInterface backInterface;

    private WebView mWebView;
    private String mResumeID;
    private String mSubResumeID;
    /**
     * Starts empty, so a back press before the first page finishes loading closes the screen.
     */
    private String mWebTag = "";
    private String mHtmlHost;
    private HashMap extraHeaders;

    //newInstance
    public static WantAreaModifyForSearchFragment_Person newInstance(String resumeID,String subResumeId) {

        Bundle args = new Bundle();

        WantAreaModifyForSearchFragment_Person fragment = new WantAreaModifyForSearchFragment_Person();
        // The ids are kept only in fields and the argument bundle stays empty, so they are set
        // only through this factory.
        fragment.mResumeID = resumeID;
        fragment.mSubResumeID = subResumeId;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ResumeModifyDetailsPresenter_Person newPresenter() {
        return new ResumeModifyDetailsPresenter_Person(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View rootView) {
        // The hosting activity must implement IBackInterface, or this cast throws
        // ClassCastException; the fragment then registers itself with it.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);
        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(mWebTag)) {
                    finish(getActivity());
                } else {
                    if ("apply".equals(mWebTag)) {
                        mWebView.loadUrl("javascript:goBackFun()");
                        mWebTag = "";
                    } else {
                        finish(getActivity());
                    }
                }
            }
        });
        ((TextView)rootView.findViewById(R.id.tv_person_head_title)).setText("简历编辑");
        mWebView = (WebView) rootView.findViewById(R.id.web_modifyresumedetails_person);
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Appends the app marker directly to the default user agent, with no separator.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "jobcnapp");
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Exposes WebAppInterface to page scripts as the global appNotifier; only methods marked
        // @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new WebAppInterface(context), "appNotifier");
        // Cookies are set before loadUrl so the first request already carries the session.
        syncCookie(context, getUrl());
        mWebView.loadUrl(getUrl());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public boolean onBackPressed() {
        if ("".equals(mWebTag)) {
            return false;
        } else {
            if ("apply".equals(mWebTag)) {
                mWebView.loadUrl("javascript:goBackFun()");
                mWebTag = "";
                return true;
            } else {
                return false;
            }
        }
    }

    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Called from the web page once the sub resume is saved; closes this page
         */
        @JavascriptInterface
        public void updateSubResumeId(String subresumeid) {
            Logger.e("updataresumeid == " + subresumeid);
            // Logs the id it receives and closes the screen; the id is not otherwise used.
            finish(getActivity());
        }
    }


    public class myWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigated link inside this WebView.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showProgress(false);
            Uri uri = Uri.parse(url);
            // This is null when the URL has no m.module parameter. Both back paths treat null like
            // any value other than "apply".
            mWebTag = uri.getQueryParameter("m.module");
            Logger.e("m.module = " + uri.getQueryParameter("m.module"));
        }
    }

    //获取带参数的URL
    private String getUrl() {
        StringBuffer BuffUrl = new StringBuffer();
        // For resumeId 12 and subResumeId 3 this yields ADDRESS_PERSON +
        // ".../resumeModule.uhtml?m.module=apply&lang=0&resumeId=12&subResumeId=3". The ids are
        // appended as-is, and a null id becomes the text "null".
        BuffUrl.append(RequestType.ADDRESS_PERSON + "/touch/person/resume/resumeModule.uhtml?m.module=apply&lang=0&resumeId=");
        BuffUrl.append(this.mResumeID);
        BuffUrl.append("&subResumeId=");
        BuffUrl.append(this.mSubResumeID);
        Logger.e("Url = " + BuffUrl.toString());
        return BuffUrl.toString();
    }


    //执行Webview的cookie同步
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clears all earlier cookies, so only the two set below remain.
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();//移除全部
            mHtmlHost = RequestType.ADDRESS_PERSON.substring(RequestType.ADDRESS_PERSON.indexOf(":")).split("//")[1].trim();
            if (mHtmlHost.contains(":")) {
                mHtmlHost = mHtmlHost.substring(0, mHtmlHost.indexOf(":")).trim();
            }
            // Builds a cookie string such as "JCNID=<session>;domain=m.example.com;path=/", and
            // the pid cookie follows the same pattern.
            String sessionCookie = String.format("JCNID=%s", MyApplication.mSessionId);
            sessionCookie = sessionCookie + String.format(";domain=%s", mHtmlHost);
            sessionCookie = sessionCookie + String.format(";path=%s", "/");

            String pidCookie = String.format("jobcnpid=%s", MyApplication.mSyvariaPid);
            pidCookie = pidCookie + String.format(";domain=%s", mHtmlHost);
            pidCookie = pidCookie + String.format(";path=%s", "/");

            cookieManager.setCookie(((url)), sessionCookie);
            cookieManager.setCookie(url, pidCookie);
            // Flushes the cookie store through CookieSyncManager.
            CookieSyncManager.getInstance().sync();

            Logger.e("cookie == ", sessionCookie.toString());
            cookieManager.getCookie((url));
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }


    //加载布局
    @Override
    public int inflateCreateView() {
        // This layout must provide view_back_per, tv_person_head_title and
        // web_modifyresumedetails_person, which initDatas looks up.
        return R.layout.fragment_modifyresumedetail_person;
    }
}
