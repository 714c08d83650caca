/*
 * Generic in-app web page that loads a given URL in a WebView and lets the user share it. When a
 * page finishes loading, the client closes the loading dialog, sets a shortened title, and injects
 * JavaScript that sends the page HTML back through the "local_obj" bridge. There Jsoup pulls out
 * the meta description. The share button is rewired on each page finish and passes the title,
 * description, current URL and app icon to BaseShareActivity.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.ADPresenter;
import com.syvaria.mvp.Com_Ver.view.My.AdV;
import com.syvaria.mvp.baseactivity.BaseShareActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * @Description :通用网页界面
 */
public class CommonWebFragment_Person extends BaseDetailsFragment<ADPresenter> implements
        AdV {
    private TextView mTitle;
    private WebView mWeb;
    /**
     * url is the page to open, set by newInstance; pageDescription stays null until a page with a
     * meta description reports its HTML.
     */
    private String url, pageDescription;
    private Map<String, String> headMap;
    private String jcnid;
    private String jobcnid;
    private TextView mShare;

    public static CommonWebFragment_Person newInstance(String adUrl) {
        Bundle args = new Bundle();
        CommonWebFragment_Person fragment = new CommonWebFragment_Person();
        fragment.url = adUrl;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ADPresenter newPresenter() {
        return new ADPresenter(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View mRootView) {
        // The dialog is dismissed in onPageFinished.
        showDialog("加载中...");
        mTitle = (TextView) findViewById(R.id.web_head).findViewById(R.id.tv_title);//标题
        mShare = (TextView) findViewById(R.id.web_head).findViewById(R.id.tv_jobhead_share);//分享
        mShare.setVisibility(View.VISIBLE);
        mTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // setWidth takes pixels; example: a 1080 px wide screen gives 1080 / 70 = 15.
        mTitle.setWidth(width / 70);
        mWeb = (WebView) mRootView.findViewById(R.id.ad_web);
        mWeb.setWebViewClient(new myWebClient());
        mWeb.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        // Registered under "local_obj", the name the script injected in onPageFinished calls.
        mWeb.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        findViewById(R.id.web_head).findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束
                getActivity().finish();
            }
        });
        //设置身份
        jcnid = MyApplication.mSessionId;
        jobcnid = MyApplication.mSyvariaPid;
        mWeb.loadUrl(url);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.adfragment;
    }

    /**
     * @Description :加载关闭对话框
     */
    public class myWebClient extends WebViewClient {
        private String title;
        private String webUrl;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeDialog();
            // Wraps the html element's inner HTML in head tags and passes it to showSource; the
            // result arrives later on the bridge's own thread, not the UI thread.
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            title = view.getTitle() == null ? "" : view.getTitle();
            webUrl = url;
            // Example: a 15-character title shows its first 12 characters followed by "...".
            if (title.length() > 12) {
                mTitle.setText(title.substring(0, 12) + "...");
            } else {
                mTitle.setText(title);
            }

            // The listener is replaced on every page finish, so a share uses the latest title and
            // URL.
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("s_title", title);
                    if (pageDescription == "") {
                        if ("".equals(pageDescription)) {
                            intent.putExtra("s_info", " ");
                        }
                    } else {
                        intent.putExtra("s_info", pageDescription);
                    }
                    intent.putExtra("s_url", webUrl);
                    intent.putExtra("s_img", R.drawable.com_icon_app);
                    intent.setClass(context, BaseShareActivity.class);
                    startActivityForResult(intent, 1000);
                }
            });

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigation inside this WebView instead of handing it to
            // another app.
            return false;
        }
    }

    /**
     * @Description :分享数据,获取webView元素.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            getHtmlContent(html);
        }

        private void getHtmlContent(String html) {
            Log.d("LOGCAT", "网页内容:" + html);
            Document doc = Jsoup.parse(html);
            // Only the first meta tag named description is used.
            Elements ele = doc.select("meta[name=description]");
            // 页面没有description时不取值
            if (!ele.isEmpty()) {
                pageDescription = ele.get(0).attr("content");
            }
        }
    }
}
