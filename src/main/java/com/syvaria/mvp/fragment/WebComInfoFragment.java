/*
 * Loads company details through ComInfoPresenter and renders the returned HTML in a WebView with
 * JavaScript and DOM storage on and caching off. initDatas shows a loading dialog, sets up the
 * view and sends the request. getWebComInfo keeps the response in mData and loads its HTML, and
 * myWebClient closes the dialog when the page finishes. A link ending in "map" is checked with
 * WGSTOGCJ02 and, for a point it accepts, useMap builds an Intent from the default map fields in
 * mData.
 */
package com.syvaria.mvp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.WebComInfoDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.ComInfoPresenter;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.ComInfoV;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.WGSTOGCJ02;

import org.greenrobot.eventbus.EventBus;


/**
 * Shows company info as server-supplied HTML in a WebView. A link ending in "map" opens MapFragment
 * instead of loading.
 */
public class WebComInfoFragment extends BaseDetailsFragment<ComInfoPresenter> implements ComInfoV {

    private TextView mTvTitle;
    private WebView mWebView;
    /**
     * Set only on a code 0 response, then read by shouldOverrideUrlLoading.
     */
    private WebComInfoDatas mData;
    /**
     * Created at the end of initDatas.
     */
    WGSTOGCJ02 wgs;

    public static WebComInfoFragment newInstance() {
        Bundle args = new Bundle();
        WebComInfoFragment fragment = new WebComInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ComInfoPresenter newPresenter() {
        return new ComInfoPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.com_info_web;
    }


    @Override
    public void initDatas(View view) {
        // Closed by onPageFinished after the HTML loads, or by the error branch of getWebComInfo.
        showDialog("加载中...", "");
        mTvTitle = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitle.setText("企业信息");
        mWebView = (WebView) view.findViewById(R.id.web_cominfo);
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mPresenter.getComInfo(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid);
        WebSettings webSettings = mWebView.getSettings();
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false);
        wgs = new WGSTOGCJ02();
    }

    @Override
    public void getWebComInfo(WebComInfoDatas datas) {
        if (datas.getHead().getCode() == 0) {
            mData = datas;
            // With a null base URL the HTML text is loaded as UTF-8; the finished load triggers
            // onPageFinished, which closes the dialog.
            mWebView.loadDataWithBaseURL(null, datas.getBody().getHtml(), "text/html", "utf-8", null);
        } else if (datas.getHead().getCode() == -2) {
            // Code -2 finishes the host activity and broadcasts the session error.
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.showShort(getContext(), datas.getHead().getMsg());
        }
    }


    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Returns true only when MapFragment was started. Any exception, such as a null mData or a
         * non-numeric coordinate, is swallowed, and so are points that outofChina reports, and the
         * WebView handles the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url != null) {
                    if (url.endsWith("map")) {
                        if (!wgs.outofChina(Double.valueOf(mData.getBody().getDefaultMap().getLatitude()), Double.valueOf(mData.getBody().getDefaultMap().getLongitude()))) {

                            // The DefaultMap city is passed in useMap's cpyName parameter.
                            useMap(Double.valueOf(mData.getBody().getDefaultMap().getLatitude()), Double.valueOf(mData.getBody().getDefaultMap().getLongitude()), mData.getBody().getDefaultMap().getAddress(), mData.getBody().getDefaultMap().getCity());
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeDialog();
        }
    }


    /**
     * Builds an Intent for MapFragment in one of two modes, chosen by the -1 marker, and starts
     * it; in the address mode a null address returns without starting anything.
     */
    private void useMap(double latitude, double logitude, String address, String cpyName) {
        Intent nIntent = new Intent(getActivity(), MapFragment.class);
        // -1 marks a missing position: locate by address instead
        if (latitude == -1 && latitude == -1) {
            if (address == null) {
                return;
            }
            // Type 1 carries the address text under both key and city.
            nIntent.putExtra("locateCmyType", 1);
            nIntent.putExtra("key", address);
            nIntent.putExtra("city", address);
        } else {
            // Type 0 carries coordinates.
            nIntent.putExtra("locateCmyType", 0);
            nIntent.putExtra("longitude", latitude);
            nIntent.putExtra("latitude", logitude);
        }
        // Both modes also carry the address and the value passed as cpyName.
        nIntent.putExtra("adr", address);
        nIntent.putExtra("cpy", cpyName);
        startActivity(nIntent);
    }
}
