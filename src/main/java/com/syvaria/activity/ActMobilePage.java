/*
 * Shows a company page in a WebView. The URL, company name and logo URL arrive as intent extras,
 * and the page loads without cache. A share button passes those values to ActShare. The waiting
 * view is hidden when a page finishes loading, and tapping it reloads the URL.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.syvaria.android.R;
import com.syvaria.until.JcnLog;

/**
 * 企业移动专页
 */
public class ActMobilePage extends ActBase {

    private WebView mWebView;

    private String mUrl = null;

    private String mLogoUrl = null;

    private String mCpyName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.act_mobile_page);

        mWebView = (WebView) findViewById(R.id.wb_cpy_page);
        mWebView.setWebViewClient(new myWebClient());
        WebSettings webSettings = mWebView.getSettings();
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // 设置UA
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed marker to the default user agent, so page requests carry it alongside
        // the usual user agent string.
        userAgent += " jobcnapp";
        webSettings.setUserAgentString(userAgent);

        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setJavaScriptEnabled(true);// 启用JS脚本
        webSettings.setBuiltInZoomControls(false);
        findViewById(R.id.pb_waiting).setVisibility(View.VISIBLE);
        // All three values come from the launching intent; the URL is loaded and shared as given.
        mUrl = this.getIntent().getStringExtra("mobile_url");
        mCpyName = this.getIntent().getStringExtra("cpy_name");
        mLogoUrl = this.getIntent().getStringExtra("logo_url");
        JcnLog.jLog(mUrl);
        this.initLeftTvFinish("企业移动专页");
        Button btn = (Button) findViewById(R.id.btn_main_right_menu_1);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // For cpy_name X the title becomes 【X】 followed by the fixed hiring slogan.
                intent.putExtra("s_title", "【" + mCpyName + "】" + "最新职位火热招聘中，我们期待你的加入！");
                intent.putExtra("s_url", mUrl);
                intent.putExtra("s_img", mLogoUrl);
                intent.setClass(ActMobilePage.this, ActShare.class);
                // Opens the share screen with request code 1000.
                ActMobilePage.this.startActivityForResult(intent, 1000);
            }
        });
        Drawable drawableTop = this.getResources().getDrawable(
                R.drawable.ico_share);
        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop,
                null);

        mWebView.loadUrl(mUrl);
        // Tapping the waiting view retries loading the same URL.
        findViewById(R.id.waiting_cpy_page).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mWebView.loadUrl(mUrl);
            }
        });
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so links open inside this WebView rather than in another
            // app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the waiting view after each finished page load.
            findViewById(R.id.waiting_cpy_page).setVisibility(View.GONE);
        }
    }
}
