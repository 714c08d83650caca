/*
 * Shows a company's home page as server-supplied HTML inside a WebView. initDatas configures the
 * WebView and asks the presenter for the page using the app version, session, pid and company id.
 * The presenter answers through getCompanyHomeDatas, which either toasts the server message or
 * keeps the response body and loads its HTML. Link taps pass through myWebClient: position links
 * open a job detail, login links open the login screen, and openMap opens MapActivity using the
 * stored body. The progress indicator shown before the request is hidden when a page finishes
 * loading.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.syvaria.mvp.Per_Ver.Datas.CompanyHomePersonDatas;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.CompanyHomePresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.CompanyHomeV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

public class CompanyHomeFragment_Person extends BaseDetailsFragment<CompanyHomePresenter_Person> implements CompanyHomeV_Person {

    /**
     * Company id as text; initDatas parses it with Integer.valueOf, so it must be decimal integer
     * text or that call throws NumberFormatException.
     */
    private String mComId = "0";
    private WebView mWebView;
    /**
     * Base URL for the loaded HTML, so relative links in the page resolve against it.
     */
    private String mHtmlHost;
    /**
     * Body of the last successful response; stays null until one arrives, and the openMap link
     * reads its coordinates, name and address.
     */
    private CompanyHomePersonDatas.BodyBean mWebDatas;

    /**
     * The id is written straight to the field; the Bundle passed as arguments stays empty.
     */
    public static CompanyHomeFragment_Person newInstance(String comId) {

        Bundle args = new Bundle();

        CompanyHomeFragment_Person fragment = new CompanyHomeFragment_Person();
        fragment.mComId = comId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_companyhome;
    }

    @Override
    public CompanyHomePresenter_Person newPresenter() {
        return new CompanyHomePresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {

        mWebView = (WebView) view.findViewById(R.id.web_companyhome);
        TextView title = (TextView) view.findViewById(R.id.tv_person_head_title);
        title.setText("企业主页");

        View back = view.findViewById(R.id.view_back_per);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        mWebView.setWebViewClient(new myWebClient());

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除滑动到尽头的水波效果
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除滑动到尽头的水波效果
        /**
         * WebView页面基本设置
         */
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 禁止缓存
        String verName = APKVersionCodeUtils.getVerName(context);
        settings.setUserAgentString( settings.getUserAgentString() + " jobcnapp");//换ua
        settings.setSupportZoom(true);// 支持缩放
        settings.setJavaScriptEnabled(true);//支持JS
        settings.setBuiltInZoomControls(false); //不使用内置缩放控件
        settings.setDomStorageEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);

        // Must be set before the response arrives, because getCompanyHomeDatas uses it as the base
        // URL.
        mHtmlHost =RequestType.ADDRESS_PERSON;

        // Cleared in myWebClient.onPageFinished once the returned HTML has loaded.
        showProgress(true);
        mPresenter.getCompanyHomeDatas(verName, MyApplication.mSessionId, MyApplication.mSyvariaPid, Integer.valueOf(mComId));
    }

    @Override
    public void getCompanyHomeDatas(CompanyHomePersonDatas datas) {

        // A negative head code is treated as failure; zero or above counts as success.
        if (datas.getHead().getCode() < 0) {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {

            mWebDatas = datas.getBody();
            // HTML is loaded as data rather than fetched, so any tapped link in it goes through
            // shouldOverrideUrlLoading.
            mWebView.loadDataWithBaseURL(mHtmlHost, datas.getBody().getHtml(), "text/html", "utf-8", null);
        }

    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true keeps the WebView from loading the URL because the app handled it; false
         * lets the WebView navigate normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /**
             *  单个职位详情页 companyhome/position?id=236175287   sharetype单个职位为固定值 single
             */
            try {
                if (null!=url) {
                    Logger.e("onClick URL= " );
                    // For "companyhome/position?id=236175287", the part before "?" is
                    // "companyhome/position", which ends with "position", so a job detail opens
                    // for id "236175287" with share type "single".
                    if (url.contains("?")) {
                        String[] split = url.split("[?]");
                        String id = Uri.parse(url).getQueryParameter("id");
                        Uri.parse(url).getQueryParameter("index");
                        if (split[0].endsWith("position")) {
                            startJobDetailsSinglePerson(id, "single");
                            return true;
                        }
                    }
                    // Tested against the full URL, so a login link matches only when nothing
                    // follows "login".
                    if(url.endsWith("login")){
                        startPersonLogin(context);
                        return true;
                    }
                    // Depends on mWebDatas, which holds data only after a successful response.
                    if(url.endsWith("openMap")){
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        intent.putExtra("latitude", mWebDatas.getLatitude());
                        intent.putExtra("longitude", mWebDatas.getLongitude());
                        intent.putExtra("companyname", mWebDatas.getComName());
                        intent.putExtra("companyaddress", mWebDatas.getAddress());
                        startActivity(intent);
                        return true;
                    }

                }
            }catch (Exception e){};
            // URLs matching none of the cases fall through here and load in the WebView.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showProgress(false);
        }
    }
}
