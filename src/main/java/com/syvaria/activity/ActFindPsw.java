/*
 * Shows the password-recovery web page in a WebView, with a progress bar that tracks page loading.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syvaria.android.R;
import com.syvaria.until.Constants;
import com.orhanobut.logger.Logger;

public class ActFindPsw extends ActBase {
    private WebView mWebView;
    private ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_psw);
        initLeftTvFinish("找回密码");
        mWebView = (WebView) findViewById(R.id.wv_get_psw);
        WebSettings webSettings = mWebView.getSettings();
        // Appends a marker token to the default user agent so the served page can recognise
        // requests from the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " jobcnapp");
        mPb = (ProgressBar) findViewById(R.id.pb_webview_psw);
        // Returning true after loadUrl keeps every link inside this WebView instead of handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用当前WebView处理连接
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置支持javascript脚本
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Shown on every progress update, including after a completed load, then hidden
                // once progress reaches 100.
                mPb.setVisibility(View.VISIBLE);
                mPb.setProgress(progress);
                if (progress >= 100) {
                    mPb.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The page path is appended to the base URL returned by Constants, so the host follows
        // that setting.
        mWebView.loadUrl(Constants.MainConstants.getMainUrl() + "/touch/about/getBackPassword.jsp");
        Logger.e("url === " + Constants.MainConstants.getMainUrl());
    }
}
