/*
 * Shows the company's mobile page in a WebView and lets the user share its link. initDatas reads
 * the stored login body, sets up the header and the WebView, and asks the presenter for the page
 * data. getMobilePage loads the returned URL only when the body says the page is finished;
 * otherwise it shows the server message. The share button passes the page URL to
 * BaseShareActivity, adding the company name and logo when a login body was stored.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.MobileDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.MobilePagePresenter;
import com.syvaria.mvp.Com_Ver.view.My.MobilePageV;
import com.syvaria.mvp.baseactivity.BaseShareActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 移动专页
 */
public class MobilePageFragment extends BaseDetailsFragment<MobilePagePresenter> implements MobilePageV, View.OnClickListener {

    private WebView mWebView;
    /**
     * Read from shared preferences under "com_login_user"; when it is null, sharing sends only the
     * URL and the tag.
     */
    private LoginDatas.BodyBean mLoginDatas;
    private TextView mShare;
    /**
     * Set only by a successful response; the share button does nothing while it is null.
     */
    private MobileDatas mData;

    public static MobilePageFragment newInstance() {

        Bundle args = new Bundle();

        MobilePageFragment fragment = new MobilePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MobilePagePresenter newPresenter() {

        return new MobilePagePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.com_info_web;
    }

    @Override
    public void initDatas(View v) {


        mLoginDatas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");

        showDialog("加载中...");
        ((TextView) v.findViewById(R.id.com_head_my).findViewById(R.id.tv_title)).setText("移动专页");
        mWebView = v.findViewById(R.id.web_cominfo);
        v.findViewById(R.id.com_head_my).findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mShare = v.findViewById(R.id.com_head_my).findViewById(R.id.tv_jobhead_share);
        mShare.setVisibility(View.VISIBLE);
        mShare.setOnClickListener(this);
        // The loading dialog opened above is closed in onPageFinished, or in getMobilePage when no
        // page is loaded.
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER); //去掉越界滚动的阴影
        // The request goes out before the settings below are applied; the URL is loaded later, in
        // getMobilePage.
        mPresenter.getMobilePage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        WebSettings settings = mWebView.getSettings();
        // With no cache, each load fetches the page again; JavaScript and DOM storage are switched
        // on for the page's own scripts.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false); //隐藏垂直滚动条

    }

    @Override
    public void getMobilePage(MobileDatas data) {
        // A successful response with a finished page loads its URL; an unfinished page, or any
        // code other than 0 and -2, shows the server message instead.
        if (data.getHead().getCode() == 0) {
            mData = data;
            if (data.getBody().isIsMobileHomePageFinished()){
                mWebView.loadUrl(data.getBody().getMobilePageUrl());
            }else {
                closeDialog();
                ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }


        } else if (data.getHead().getCode() == -2) {
            // A -2 code closes the activity and posts the session error event.
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Closes the loading dialog when a page has finished loading and keeps link clicks inside this
     * WebView.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load the link itself instead of passing it to
            // another app.
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jobhead_share:
                // Nothing can be shared until getMobilePage has stored a successful response.
                if (mData == null) {
                    break;
                }
                Intent intent = new Intent();
                if (mLoginDatas != null) {
                    intent.putExtra("s_title", "【" + mLoginDatas.getComName() + "】最新职位火热招聘中，我们期待你的加入！");
                    intent.putExtra("s_info", "【" + mLoginDatas.getComName() + "】最新职位火热招聘中，我们期待你的加入！");
                    intent.putExtra("s_img", mLoginDatas.getLogoPath());
                }
                intent.putExtra("s_url", mData.getBody().getMobilePageUrl());
                intent.putExtra("s_tag", "com_mobliepage");
                intent.setClass(context, BaseShareActivity.class);
                // Opens the share screen with request code 1000.
                startActivityForResult(intent, 1000);
                break;
        }
    }
}
