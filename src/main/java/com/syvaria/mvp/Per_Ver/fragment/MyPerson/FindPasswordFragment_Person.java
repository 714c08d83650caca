/*
 * Shows the person-side password recovery page from the server in a WebView, with a back button
 * that closes the activity. The WebView is set to skip the cache, run JavaScript and allow zoom
 * without the on-screen controls. Its client watches navigation and closes the screen when the
 * page moves to a URL ending in "login_again", and hides progress each time a page finishes
 * loading.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.FindPasswordPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.FindPasswordV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;

/**
 * description: 找回密码
 */

public class FindPasswordFragment_Person extends BaseDetailsFragment<FindPasswordPresenter_Person> implements FindPasswordV_Person {
    private WebView mWebView;

    public static FindPasswordFragment_Person newInstance() {
        Bundle args = new Bundle();
        FindPasswordFragment_Person fragment = new FindPasswordFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FindPasswordPresenter_Person newPresenter() {
        return new FindPasswordPresenter_Person(this);
    }

    @Override
    public void initDatas(View rootView) {
        mWebView = rootView.findViewById(R.id.web_findpassword_person);
        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        TextView tv_title = rootView.findViewById(R.id.tv_person_head_title);
        tv_title.setText("找回密码");
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings mWebSettings = mWebView.getSettings();
        // LOAD_NO_CACHE makes every load come from the network, so the page is never served from
        // an old cached copy.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setLoadsImagesAutomatically(true);
        // Keeps the default user agent and appends a token, so requests from this screen carry
        // both.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + " jobcnapp");
        mWebSettings.setSupportZoom(true);
        mWebSettings.setJavaScriptEnabled(true);
        // Zoom stays enabled through gestures while the built-in zoom buttons are kept off.
        mWebSettings.setBuiltInZoomControls(false);
        mWebView.loadUrl(RequestType.ADDRESS_PERSON + "/touch/about/getBackPassword.jsp");
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_findpassword_person;
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Returning true stops the WebView from loading the URL and closes the activity
                // instead; false lets the WebView load the URL itself.
                if (url != null && url.endsWith("login_again")) {
                    finish(getActivity());
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs at the end of every page load, including pages reached by redirects, and hides
            // the progress indicator each time.
            showProgress(false);
        }
    }
}
