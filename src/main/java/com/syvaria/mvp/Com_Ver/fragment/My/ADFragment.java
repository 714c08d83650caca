/*
 * Shows a web page inside a fragment with a title bar and a share button, and sends the app's
 * session ids to the site as cookies. initDatas reads the url from the field or the arguments
 * bundle and sets up the WebView with JavaScript and a bridge named local_obj. It then reads the
 * cached init data and, when that data exists, writes the ids as cookies before loading the page.
 * When a page finishes, myWebClient sets the title, wires the share button and injects script that
 * hands the page HTML to InJavaScriptLocalObj. The bridge parses the meta description into
 * pageDescription, which the share click later reads.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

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
import com.syvaria.mvp.Com_Ver.Datas.InitDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.ADPresenter;
import com.syvaria.mvp.Com_Ver.view.My.AdV;
import com.syvaria.mvp.baseactivity.BaseShareActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ADFragment extends BaseDetailsFragment<ADPresenter> implements AdV {
    private WebView mWeb;
    private String url;
    private Map<String, String> headMap;
    /**
     * Session id and jobcncid from the cached init data; syncCookie writes them as the JCNID and
     * jobcnid cookie values.
     */
    private String jcnid;
    private String jobcnid;
    private InitDatas datas;
    private TextView mTitle;
    private TextView mShare;
    /**
     * Written by the JavaScript bridge after each page load and read by the share click, so it
     * holds whatever the last parse stored.
     */
    private String pageDescription;

    /**
     * The url is kept in a field and in the arguments bundle, so it survives recreation.
     */
    public static ADFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ADFragment fragment = new ADFragment();
        fragment.url = url;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ADPresenter newPresenter() {
        return new ADPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.adfragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View view) {
        showDialog("加载中...");
        // After the fragment is recreated the url field is back to null, so it is read again from
        // the arguments bundle set in newInstance.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        mTitle = findViewById(R.id.web_head).findViewById(R.id.tv_title);
        mShare = findViewById(R.id.web_head).findViewById(R.id.tv_jobhead_share);
        mShare.setVisibility(View.VISIBLE);
        mTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        mTitle.setWidth(width/70);
        mWeb = (WebView) view.findViewById(R.id.ad_web);
        // Loading stays inside this WebView, and each finished page updates the title bar and the
        // share target.
        mWeb.setWebViewClient(new myWebClient());
        mWeb.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);  //启用JS
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        // The name "local_obj" must match the object the script injected in onPageFinished calls
        // (window.local_obj.showSource).
        mWeb.addJavascriptInterface(new InJavaScriptLocalObj(),"local_obj");
        //返回
        findViewById(R.id.web_head).findViewById(R.id.view_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        // The cached "initData" object supplies the ids; when it is missing, no path below calls
        // loadUrl, so no page is loaded.
        datas = (InitDatas) SharedPreferencesUtils.getObjectFromShare(context,"initData");
        if (datas != null) {
            jcnid = datas.getBody().getSessionId();
            jobcnid = datas.getBody().getJobcncid();
        }
        //获取到jobcnid，JCNID
        if ("".equals(MyApplication.getInstance().jcnid) && MyApplication.getInstance().jcnid == null) {
            if (MyApplication.getInstance().jobcnid == null && "".equals(MyApplication.getInstance().jobcnid)) {
                if (datas != null) {
                    mWeb.loadUrl(url);
                }
                return;
            }
        }
        if(datas != null){
            // Cookies are written before loadUrl so that the first request for the page already
            // carries them.
            syncCookie(context,url);
            mWeb.loadUrl(url);
        }
    }

    /**
     * Clears every stored cookie, then sets jobcnid and JCNID for domain syvaria.com with path "/".
     * They are then sent to syvaria.com and its subdomains on any path, e.g.
     * "JCNID=<sessionId>;domain=syvaria.com;path=/".
     */
    private void syncCookie(Context context, String url) {
        try {
            // createInstance has to run before the CookieSyncManager.getInstance().sync() call
            // below, which needs an existing instance.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();   //remove 之前可能遗留的 session cookie
            // This wipes cookies for every domain in the app's WebView store, not only for
            // syvaria.com.
            cookieManager.removeAllCookie();  //最好先把之前的Cookie 给remove 掉

            // Example: jobcnid "abc" gives "jobcnid=abc;domain=syvaria.com;path=/". A null id is
            // formatted as the text "null".
            String strCookie_SyvaRia = String.format("jobcnid=%s",jobcnid);
            strCookie_SyvaRia +=String.format(";domain=%s","syvaria.com");
            strCookie_SyvaRia +=String.format(";path=%s","/");

            String strCookie_JCN = String.format("JCNID=%s",jcnid);
            strCookie_JCN +=String.format(";domain=%s","syvaria.com");
            strCookie_JCN +=String.format(";path=%s","/");

            // Both cookies are keyed on the page url; the domain attribute widens them to
            // syvaria.com.
            cookieManager.setCookie(url,strCookie_SyvaRia);
            cookieManager.setCookie(url,strCookie_JCN);

            CookieSyncManager.getInstance().sync();
            Logger.e("cookie == ",strCookie_SyvaRia.toString());
            cookieManager.getCookie(url);

        } catch (Exception e) {
            // Any failure while writing cookies is only logged, and initDatas still loads the
            // page, without the cookies.
            Log.e("TAG", e.toString());
        }
    }

    public class myWebClient extends WebViewClient{
        private String title;
        private String webUrl;

        //复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeDialog();//关闭对话框
            // The script wraps the html element's innerHTML in "<head>...</head>" and passes it to
            // showSource. The bridge method runs off the UI thread, so pageDescription is filled
            // some time after this call.
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            // getTitle can return null before a title is known, so null becomes "" to keep the
            // length check below from failing.
            title = view.getTitle() == null ? "" : view.getTitle();
            // Kept in fields so that the share listener set below uses the latest finished page's
            // title and url.
            webUrl = url;

            // Titles over 12 characters are cut. Example: a 15-character title shows its first 12
            // characters followed by "...".
            if (title.length() > 12) {
                mTitle.setText(title.substring(0,12)+"...");
            }else {
                mTitle.setText(title);
            }

            // The listener is replaced on every finished page, so sharing always uses the current
            // title, url and description.
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("s_title",title);
                    if(pageDescription == "" && "".equals(pageDescription)){
                        intent.putExtra("s_info"," ");
                    }else {
                        intent.putExtra("s_info",pageDescription);
                    }
                    intent.putExtra("s_url",webUrl);
                    intent.putExtra("s_img", R.drawable.com_icon_app);
                    intent.setClass(context, BaseShareActivity.class);
                    // The share screen is started with request code 1000.
                    startActivityForResult(intent, 1000);
                }
            });
        }

    }


    //js调用方法
    final class InJavaScriptLocalObj{
        @JavascriptInterface
        public void showSource(String html){
            getHtmlContent(html);
        }

        private void getHtmlContent(String html) {
            Log.d("LOGCAT", "网页内容:" + html);
            Document document = Jsoup.parse(html);
            // Only the first meta tag named description is used; without one, pageDescription
            // becomes "".
            Element desEle = document.select("meta[name=description]").first();
            pageDescription = desEle != null ? desEle.attr("content") : "";
            Logger.e("111"+pageDescription);
        }
    }
}
