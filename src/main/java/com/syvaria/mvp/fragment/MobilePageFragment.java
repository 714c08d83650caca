/*
 * Shows the user's mobile page in a WebView. initDatas opens a loading dialog, sets up the web
 * view and asks MobilePagePresenter for the page using the application's two ids. getMobilePage
 * then either loads the returned URL or shows why it cannot. When a URL is loaded, the dialog
 * stays open until myWebClient sees the page finish, so the dialog and the WebView client work as
 * a pair.
 */
package com.syvaria.mvp.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.MobileDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.MobilePagePresenter;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.MobilePageV;
import com.syvaria.until.MyCoreApplication;

import org.greenrobot.eventbus.EventBus;

public class MobilePageFragment extends BaseDetailsFragment<MobilePagePresenter> implements MobilePageV {
    private WebView mWebView;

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
    public void initDatas(View view) {
        showDialog("加载中...", "");
        TextView mTvPos = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvPos.setText("移动专页");

        mWebView = (WebView) view.findViewById(R.id.web_cominfo);

        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The answer comes back through getMobilePage.
        mPresenter.getMobilePage(MyCoreApplication.getInstance().jobcnid,
                MyCoreApplication.getInstance().jcnid);
        WebSettings webSettings = mWebView.getSettings();

        // Pages are always fetched from the network, with JavaScript and DOM storage enabled for
        // the page's scripts. Pinch zoom is allowed, but the on-screen zoom buttons are turned
        // off.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void getMobilePage(MobileDatas mobileDatas) {
        if (mobileDatas.getHead().getCode() == 0) {
            // A success code alone is not enough: the URL is loaded only when the body reports the
            // page as finished. Otherwise the head message is shown and nothing loads.
            if (mobileDatas.getBody().isIsMobileHomePageFinished()) {
                mWebView.loadUrl(mobileDatas.getBody().getMobilePageUrl());
            } else {
                closeDialog();
                ToastUtil.showShort(getContext(), mobileDatas.getHead().getMsg());
            }
        } else if (mobileDatas.getHead().getCode() == -2) {
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.showShort(getContext(), mobileDatas.getHead().getMsg());
        }
    }

    /**
     * WebView client whose only real job is to close the loading dialog when a page finishes.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including later link navigations inside the view.
            closeDialog();
        }
    }
}
