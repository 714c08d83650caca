/*
 * Shows a review-rejection reason as HTML in a WebView, under a header title and a tag line chosen
 * from a fragment tag. newInstance stores the reason and tag both in fields and in the argument
 * Bundle. initDatas prefers the Bundle values, binds the header, configures the WebView and loads
 * the reason string as page content. The inner WebViewClient closes the base fragment's dialog
 * once the page finishes loading.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.ReasonPresenter;
import com.syvaria.mvp.Com_Ver.view.My.ResonV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

public class ReasonFragment extends BaseDetailsFragment<ReasonPresenter> implements ResonV{


    private TextView mTvTag;
    private WebView mWebContent;
    private String mReason;
    private String mFragmentTag;

    /**
     * Values go into the arguments as well as the fields because a re-created fragment gets its
     * Bundle back, while its fields start out null.
     */
    public static ReasonFragment newInstance(String reason, String FragmentTag) {
        Bundle args = new Bundle();
        ReasonFragment fragment = new ReasonFragment();
        fragment.mReason = reason;
        fragment.mFragmentTag = FragmentTag;
        args.putString("reason", reason);
        args.putString("fragmentTag", FragmentTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ReasonPresenter newPresenter() {
        return new ReasonPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // The field value is the default, so a missing key keeps whatever newInstance set.
            mReason = args.getString("reason", mReason);
            mFragmentTag = args.getString("fragmentTag", mFragmentTag);
        }
        TextView mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        View mViewBack = view.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        // Only the exact tag "companyInfo" selects the company-info title. Any other value,
        // including null, gets the certification wording, and calling equals on the literal keeps
        // a null tag from throwing.
        mTvTitle.setText("companyInfo".equals(mFragmentTag) ? "企业信息" : "企业认证");
        mTvTag = view.findViewById(R.id.tv_reasontag);
        mTvTag.setText("companyInfo".equals(mFragmentTag) ? "企业信息审核不通过" : "企业证照审核不通过");
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        mWebContent = view.findViewById(R.id.web_reason_content);
        mWebContent.setWebViewClient(new myWebClient());
        mWebContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings localWebSettings = mWebContent.getSettings();
        // With caching disabled, each load of the content skips the WebView cache.
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setSupportZoom(true);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setBuiltInZoomControls(false);//不显示webview 的缩放控件
        mWebContent.setVerticalScrollBarEnabled(false);
        // The reason string itself is the document, read as UTF-8 HTML with no base URL, so
        // relative links inside it have nothing to resolve against.
        mWebContent.loadDataWithBaseURL(null,mReason, "text/html", "utf-8", null);

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_reason;
    }

    public class myWebClient extends WebViewClient {
        //webview 页面开始加载事件
        @Override
        public void onPageStarted(WebView view, String url, Bitmap faviocn) {
            super.onPageStarted(view, url, faviocn);
        }

        //webview 页面加载完成事件
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dialog is cleared only here, once the page has finished rendering.
            closeDialog();
        }

        //webView 设置可点击跳转urls
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets the WebView itself open any link clicked inside the reason
            // text.
            return false;
        }
    }

}
