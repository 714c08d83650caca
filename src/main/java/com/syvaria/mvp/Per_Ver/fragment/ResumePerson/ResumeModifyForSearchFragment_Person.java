/*
 * Edits a resume inside a WebView that loads the server's resume module page for the given resume
 * and sub-resume ids. Before loading, syncCookie empties the WebView cookie store. It then sets
 * session and person-id cookies from MyApplication on the host taken from
 * RequestType.ADDRESS_PERSON. Each finished page load stores its m.module query value in mWebTag.
 * While that value is base, back presses, from either the header back view or onBackPressed, run
 * the page's goBackFun script instead of leaving. The page can call updateSubResumeId through the
 * appNotifier JavaScript bridge, which closes the activity.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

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

/**
 * 编辑 “搜索” 简历
 */

public class ResumeModifyForSearchFragment_Person extends BaseDetailsFragment<ResumeModifyDetailsPresenter_Person> implements ModifyResumeDetailsV_Person {

    private WebView mWebView;

    private String mResumeID;
    private String mSubResumeID;
    private String mHtmlHost;
    /**
     * Holds the m.module query value of the last finished page, or null when the URL had none. The
     * value base makes the next back press go to the page script.
     */
    private String mWebTag = "";
    private HashMap extraHeaders;
    private IBackInterface backInterface;

    public ResumeModifyForSearchFragment_Person() {
    }

    public static ResumeModifyForSearchFragment_Person newInstance(String resumeID, String subResumeID) {
        Bundle args = new Bundle();
        ResumeModifyForSearchFragment_Person fragment = new ResumeModifyForSearchFragment_Person();
        fragment.mResumeID = resumeID;
        fragment.mSubResumeID = subResumeID;
        args.putString("resumeID", resumeID);
        args.putString("subResumeID", subResumeID);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ResumeModifyDetailsPresenter_Person newPresenter() {
        return new ResumeModifyDetailsPresenter_Person(this);
    }

    /**
     * Returns true when the back press was handled by calling goBackFun, and false to let the
     * caller handle it. The tag is cleared after one call, so a second press falls through unless
     * a new page load sets base again. Comparing against literals also copes with a null tag.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public boolean onBackPressed() {
        if (!"".equals(mWebTag) && "base".equals(mWebTag)) {
            mWebView.loadUrl("javascript:goBackFun()");
            mWebTag = "";
            return true;
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        // The arguments carry the same two ids that newInstance set on the fields, so a recreated
        // instance gets them back here.
        if (args != null) {
            mResumeID = args.getString("resumeID");
            mSubResumeID = args.getString("subResumeID");
        }

        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(mWebTag) && "base".equals(mWebTag)) {
                    mWebView.loadUrl("javascript:goBackFun()");
                    mWebTag = "";
                } else {
                    finish(getActivity());
                }
            }
        });

        TextView title = (TextView) view.findViewById(R.id.tv_person_head_title);
        title.setText("简历编辑");

        mWebView = (WebView) view.findViewById(R.id.web_modifyresumedetails_person);
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        String ua = webSettings.getUserAgentString();
        // A fixed marker is appended to the default user agent string with no separator in
        // between.
        webSettings.setUserAgentString(ua + "jobcnapp");
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Exposes WebAppInterface to page scripts as the global appNotifier; this relies on
        // JavaScript being enabled just above.
        mWebView.addJavascriptInterface(new WebAppInterface(context), "appNotifier");

        // Cookies are set before loadUrl so that the first request already carries them.
        syncCookie(context, getUrl());
        mWebView.loadUrl(getUrl());
    }

    private String getUrl() {
        StringBuffer url = new StringBuffer();
        // Example: resumeID "0" and subResumeID "12" give
        // resumeModule.uhtml?m.module=base&lang=0&resumeId=&subResumeId=12, since a value of "0"
        // is sent as empty. Because this URL has m.module=base, the first finished load sets
        // mWebTag to base.
        url.append(RequestType.ADDRESS_PERSON + "/touch/person/resume/resumeModule.uhtml?m.module=base&lang=0&resumeId=");
        if ("0".equals(mResumeID)) {
            url.append("");
        } else {
            url.append(mResumeID);
        }
        url.append("&subResumeId=");
        if ("0".equals(mSubResumeID)) {
            url.append("");
        } else {
            url.append(mSubResumeID);
        }
        return url.toString();
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view,url,favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigation inside this WebView.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showProgress(false);
            Uri uri = Uri.parse(url);
            // getQueryParameter returns null when the finished URL has no m.module, and back
            // handling treats that like any value other than base.
            mWebTag = uri.getQueryParameter("m.module");
            Logger.e("m.module = " + uri.getQueryParameter("m.module"));
        }
    }

    public class WebAppInterface {

        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void updateSubResumeId(String resumeId) {
            Logger.e("updataresumeid == "+ resumeId);
            finish(getActivity());
        }
    }

    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The store is emptied before the two session cookies below are added.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            // host part of the base address, without scheme and port
            mHtmlHost = RequestType.ADDRESS_PERSON.substring(RequestType.ADDRESS_PERSON.indexOf(":")).split("//")[1].trim();
            if (mHtmlHost.contains(":")) {
                mHtmlHost = mHtmlHost.substring(0, mHtmlHost.indexOf(":")).trim();
            }

            // Both cookies are scoped to that host with path /, so they apply to every page on it;
            // their values come from MyApplication.
            String JCNID = String.format("JCNID=%s", MyApplication.mSessionId);
            JCNID += String.format(";domain=%s", mHtmlHost);
            JCNID += String.format(";path=%s", "/");

            String jobcnpid = String.format("jobcnpid=%s", MyApplication.mSyvariaPid);
            jobcnpid += String.format(";domain=%s", mHtmlHost);
            jobcnpid += String.format(";path=%s", "/");

            cookieManager.setCookie(url, JCNID);
            cookieManager.setCookie(url, jobcnpid);
            CookieSyncManager.getInstance().sync();

            Logger.e("cookie == ", JCNID.toString());
            cookieManager.getCookie(url);

        }catch (Exception e){
            // Any failure here is only logged, and initDatas still goes on to load the URL without
            // these cookies.
            Log.e("TAG",e.toString());
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_modifyresumedetail_person;
    }

}
