/*
 * Shows a web page in a WebView under a title bar with a share button, after writing two session
 * cookies through syncCookie. initDatas reads the URL, configures the WebView and loads the page.
 * When a page finishes, myWebClient shortens its title into the header and injects a script that
 * hands the page's HTML to InJavaScriptLocalObj. That object stores the page's meta description in
 * pageDescription. The share button, rewired after each finished page, passes the title, URL and
 * that description to BaseShareActivity.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.syvaria.mvp.Com_Ver.presenter.My.ADPresenter;
import com.syvaria.mvp.Com_Ver.view.My.AdV;
import com.syvaria.mvp.baseactivity.BaseShareActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class  ADFragment_Person extends BaseDetailsFragment<ADPresenter> implements AdV {

    private WebView mWeb;
    /**
     * Target page address, set directly by newInstance and also kept in the fragment arguments.
     */
    private String url ;
    private TextView mTitle,mShare;
    private String jcnid, jobcnid;
    private Map<String, String> headMap;

    /**
     * Puts the URL both in the field and in the Bundle; initDatas uses the field and falls back to
     * the Bundle only when the field is null, as happens when the system recreates the fragment
     * from its arguments.
     */
    public static ADFragment_Person newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ADFragment_Person fragment = new ADFragment_Person();
        fragment.url = url;
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    public ADPresenter newPresenter() {
        return new ADPresenter(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View view) {
        showDialog("加载中...");
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        mTitle = findViewById(R.id.web_head).findViewById(R.id.tv_title);
        mShare = findViewById(R.id.web_head).findViewById(R.id.tv_jobhead_share);
        mShare.setVisibility(View.VISIBLE);
        mTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        DisplayMetrics dm =getResources().getDisplayMetrics();
        int width =dm.widthPixels;
        mTitle.setWidth(width/70);
        mWeb = view.findViewById(R.id.ad_web);
        // myWebClient is installed before loadUrl so that onPageFinished runs for the first page
        // and closes the loading dialog opened above.
        mWeb.setWebViewClient(new myWebClient());
        mWeb.setOverScrollMode(WebView.OVER_SCROLL_NEVER); // 去掉滑动到顶部时的阴影
        WebSettings webSettings = mWeb.getSettings();
        // JavaScript is needed both by the page and by the script that onPageFinished injects to
        // call local_obj.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        // The name "local_obj" must match window.local_obj in the script injected by
        // onPageFinished; renaming only one side leaves pageDescription unset.
        mWeb.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj"); // 为js添加交互接口

        // 返回按钮监听
        findViewById(R.id.web_head).findViewById(R.id.view_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });

        jcnid = MyApplication.mSessionId;
        jobcnid = MyApplication.mSyvariaPid;
        if ("".equals(MyApplication.getInstance().jcnid) && MyApplication.getInstance().jcnid == null && MyApplication.getInstance().jobcnid == null && "".equals(MyApplication.getInstance().jobcnid)) {
            mWeb.loadUrl(url);
        }else{
            // 获取传递过来的cookie传给前台
            syncCookie(context,url);
            // The cookies are written before loadUrl so that the first request already carries
            // them.
            mWeb.loadUrl(url);
        }
        
    }

    /**
     * Clears all stored cookies, then sets jobcnid from MyApplication.mSyvariaPid and JCNID from
     * MyApplication.mSessionId for url, each with path "/". Any exception is only logged, and
     * initDatas still loads the page afterwards.
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Removing the old cookies first keeps values from an earlier login from being sent
            // alongside the new ones.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            StringBuilder sbCookie = new StringBuilder();
            sbCookie.append(String.format("jobcnid=%s", jobcnid));
            sbCookie.append(String.format(";domain=%s", "recruit.example"));
            sbCookie.append(String.format(";path=%s", "/"));


            StringBuilder sbCookie2 = new StringBuilder();
            sbCookie2.append(String.format("JCNID=%s", jcnid));
            sbCookie2.append(String.format(";domain=%s", "recruit.example"));
            sbCookie2.append(String.format(";path=%s", "/"));

            cookieManager.setCookie(url, sbCookie.toString());
            cookieManager.setCookie(url, sbCookie2.toString());
            CookieSyncManager.getInstance().sync();
            Logger.e("cookie == ", sbCookie.toString());
            cookieManager.getCookie(url);
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }


    @Override
    public int inflateCreateView() {
        return R.layout.adfragment;
    }
    public class myWebClient extends WebViewClient {
        private String title;
        private String webUrl;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the loading dialog, then injects a script that sends the page's html
            // innerHTML, wrapped in a head tag, to local_obj.showSource.
            closeDialog();
            //调用本地接口把网页源码传回来解析
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

            // getTitle can return null, so the title falls back to "" to keep the length check
            // below from failing.
            title = view.getTitle() == null ? "" : view.getTitle();
            webUrl = url;
            //此处取得网页标题
            if (title.length() > 12) {
                // Example: a 20-character title shows its first 12 characters plus "...", so the
                // header holds at most 15 characters.
                mTitle.setText(title.substring(0, 12) + "...");
            } else {
                mTitle.setText(title);
            }
            //网页分享按钮监听
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is replaced after every finished page, so a tap shares the
                    // latest title and URL. pageDescription is read only at tap time, after the
                    // injected script has had a chance to fill it.
                    Intent intent = new Intent();
                    intent.putExtra("s_title", title);
                    if (pageDescription == "" && "".equals(pageDescription)) {
                        intent.putExtra("s_info", " ");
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
    }
    // 与js交互的本地接口，取网页的描述
    final class InJavaScriptLocalObj {

        /**
         * Called from the page through the local_obj bridge with the HTML sent by onPageFinished.
         */
        @JavascriptInterface
        public void showSource(String html) {
            getHtmlContent(html);
        }
        /**
         * Jsoup parses the HTML and keeps the content of the first meta name="description" tag. A
         * page without such a tag leaves pageDescription unchanged, which is null if no page has
         * set it.
         */
        private void getHtmlContent(String html) {
            Log.d("LOGCAT", "网页内容:" + html);
            Document doc = Jsoup.parse(html);
            Elements metaElements = doc.select("meta[name=description]");
            if (!metaElements.isEmpty()) {
                pageDescription = metaElements.get(0).attr("content");
            }
        }
    }
    private String pageDescription;
}
