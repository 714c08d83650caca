/*
 * Shows a fixed law page from the person-side host in a WebView. initDatas sets the title and back
 * button, sets up the WebView and loads RequestType.ADDRESS_PERSON plus "/touch/about/law.jsp".
 * myWebClient refuses every link navigation after that and only logs the tapped URL.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.userPotocolPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.PoctocolV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.orhanobut.logger.Logger;

public class userPotocolFragment extends BaseDetailsFragment<userPotocolPresenter>implements PoctocolV {
    private TextView mTitle;
    private WebView mWeb;

    @Override
    public int inflateCreateView() {
        return R.layout.potocolfragment;
    }

    public static userPotocolFragment newInstance() {
        Bundle args = new Bundle();
        userPotocolFragment fragment = new userPotocolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public userPotocolPresenter newPresenter() {
        return new userPotocolPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        mTitle = view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTitle.setText("相关法律");
        view.findViewById(R.id.com_head_my).findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mWeb = (WebView) view.findViewById(R.id.web_potocol);
        mWeb.setWebViewClient(new myWebClient());
        mWeb.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebSettings settings=mWeb.getSettings();
        // The " jobcnapp" token is added to the WebView's default user agent, so it goes with
        // every request this WebView makes.
        settings.setUserAgentString(settings.getUserAgentString()+" jobcnapp");
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setAppCacheEnabled(true);
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new myWebClient());
        // The address is read from the static field at this moment, so a later change to
        // ADDRESS_PERSON affects only future opens of this screen.
        mWeb.loadUrl(RequestType.ADDRESS_PERSON+"/touch/about/law.jsp");
    }
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view,url,favicon);
        }
        /**
         * Returning true for every URL keeps tapped links from navigating, and the page stays put.
         * The first loadUrl call does not pass through this method, so the law page itself still
         * loads.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e("url === "+url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
            // closeDialog is inherited from the base fragment and runs after every finished page
            // load.
            closeDialog();
        }
    }
}
