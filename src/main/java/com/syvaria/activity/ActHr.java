package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syvaria.android.R;

/**
 * 广告页：在 WebView 中打开启动广告的链接（extra "adv_url"），返回后回到主页。
 */
public class ActHr extends ActBase {
    private WebView mWebView;
    private ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_psw);
        initLeftTvFinish();
        mWebView = (WebView) findViewById(R.id.wv_get_psw);
        mPb = (ProgressBar) findViewById(R.id.pb_webview_psw);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mPb.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
                mPb.setProgress(progress);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("adv_url"));
    }
}
