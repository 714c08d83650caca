package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syvaria.android.R;
import com.syvaria.until.Constants;

/**
 * 相关法律：用户协议、隐私保护。extra "url" 为空时打开服务器的 law.jsp。
 */
public class ActLaw extends ActBase {
    private WebView mWebView;
    private ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_psw);
        initLeftTvFinish("相关法律");
        mWebView = (WebView) findViewById(R.id.wv_get_psw);
        mPb = (ProgressBar) findViewById(R.id.pb_webview_psw);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mPb.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
                mPb.setProgress(progress);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url == null || "".equals(url)) {
            url = Constants.MainConstants.getMainUrl() + "/touch/about/law.jsp";
        }
        mWebView.loadUrl(url);
    }
}
