/*
 * Shows a legal-information page in a WebView, loaded from the person server base address plus a
 * fixed path. A header back button closes the screen. The nested client keeps the WebView on that
 * page and dismisses the base activity's dialog when loading ends.
 */
package com.syvaria.mvp.Per_Ver.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.UserPotocolActPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.UserPotocolActV_Person;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.syvaria.mvp.constant.RequestType;
import com.orhanobut.logger.Logger;

public class UserPotocolAct_Person extends BaseDetailsActivity<UserPotocolActPresenter_Person> implements UserPotocolActV_Person {
    private WebView mWeb;
    private TextView mTitle;

    @Override
    public UserPotocolActPresenter_Person newPresenter() {
        return new UserPotocolActPresenter_Person(this);
    }

    @Override
    public void init() {

        // Both header views are looked up inside the per_head include, so the title and back view
        // come from that header.
        mTitle = (TextView) findViewById(R.id.per_head).findViewById(R.id.tv_person_head_title);
        mTitle.setText("相关法律");
        findViewById(R.id.per_head).findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWeb = (WebView) findViewById(R.id.web_potocol);
        mWeb.setWebViewClient(new myWebClient());
        mWeb.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWeb.getSettings();
        // JavaScript, zoom controls and the app cache are enabled on the settings before the first
        // loadUrl.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        mWeb.setWebChromeClient(new WebChromeClient());
        // The client set last is the one in effect; both calls install a myWebClient instance.
        mWeb.setWebViewClient(new myWebClient());
        mWeb.loadUrl(RequestType.ADDRESS_PERSON + "/touch/about/law.jsp");

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.userpotocol_person);
    }

    @Override
    public void getDatas(String s, String json) {

    }

    public class myWebClient extends WebViewClient {
        // 拦截页面内跳转，只记录地址
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e("url === " + url);
            // Returning true tells the WebView the app handled the link, so in-page links never
            // navigate away from the loaded page.
            return true;
        }

        // 打开网页时调用此方法
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 结束时加载该方法
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // closeDialog comes from the base activity and runs after every finished page load,
            // including the first.
            closeDialog();
        }
    }
}
