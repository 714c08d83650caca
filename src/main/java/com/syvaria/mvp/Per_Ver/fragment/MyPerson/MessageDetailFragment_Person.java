/*
 * Shows one personal message as HTML in a WebView and lets the user open a reply screen for it.
 * newInstance stores the message id and initial message id; initDatas configures the WebView,
 * reads those ids back from the arguments and asks the presenter for the message. getMessageDetail
 * loads the returned HTML, keeps the response body and only then reveals the reply button. A
 * progress indicator is shown before the request and hidden when the response arrives or the page
 * finishes rendering.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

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
import com.syvaria.mvp.Per_Ver.Datas.MessageDetailPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.MessageDetailPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MessageDetailV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;

public class MessageDetailFragment_Person extends BaseDetailsFragment<MessageDetailPresenter_Person> implements MessageDetailV_Person{

    private WebView mWebView;
    private int mRefId;//消息id
    private int mInitRefId;
    private TextView mTvReply;
    /**
     * Body of the last successful response; handed to the reply screen so it has the message data.
     */
    private MessageDetailPersonDatas.BodyBean messageDetailPersonDatas;

    /**
     *
     * @param refId 消息id
     * @param initRefId 初始消息id
     */
    public static MessageDetailFragment_Person newInstance(int refId,int initRefId) {

        Bundle args = new Bundle();

        MessageDetailFragment_Person fragment = new MessageDetailFragment_Person();
        // Both ids are stored in fields and in the Bundle, and initDatas reads them to request
        // the message.
        fragment.mInitRefId = initRefId;
        fragment.mRefId = refId;
        args.putInt("refId", refId);
        args.putInt("initRefId", initRefId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MessageDetailPresenter_Person newPresenter() {
        return new MessageDetailPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_person_head_title);
        mTvReply = (TextView) view.findViewById(R.id.tv_reply_head_person);
        tvTitle.setText("我的消息");
        mWebView = (WebView) view.findViewById(R.id.web_mymessage_person);
        // Custom client keeps link navigation inside this WebView and hides progress when a page
        // finishes.
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存：
        String userAgentString = webSettings.getUserAgentString();
        // Appends an app marker to the default user agent so the loaded page can tell it is shown
        // inside the app.
        webSettings.setUserAgentString(userAgentString + " jobcnapp");
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish(getActivity());
            }
        });

        // Arguments are restored when Android recreates the fragment, while the fields set in
        // newInstance are not; the field values are only defaults when a key is absent.
        Bundle args = getArguments();
        if (args != null) {
            mRefId = args.getInt("refId", mRefId);
            mInitRefId = args.getInt("initRefId", mInitRefId);
        }
        // Hidden again in getMessageDetail on success and on error, and in onPageFinished.
        showProgress(true);
        mPresenter.getMessageDetailData(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,
                MyApplication.mSyvariaPid,
                mRefId, mInitRefId);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_messagedetail_person;
    }

    @Override
    public void getMessageDetail(MessageDetailPersonDatas messageDetailDatas) {
        if (messageDetailDatas.getHead().getCode() >= 0) {//请求成功
            showProgress(false);
            messageDetailPersonDatas = messageDetailDatas.getBody();
            // A null base URL means the HTML has no origin to resolve relative links against.
            mWebView.loadDataWithBaseURL(null, messageDetailDatas.getBody()
                            .getHtml()
                    , "text/html", "utf-8", null);

            // The reply button stays hidden until a message has loaded, so replies always have a
            // body to pass along.
            mTvReply.setVisibility(View.VISIBLE);
            mTvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到回复界面
                    startMessageReplyPerson(mRefId,messageDetailPersonDatas);
                }
            });


        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, messageDetailDatas.getHead()
                    .getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Covers the time the WebView spends rendering after the data response has already
            // hidden the progress.
            showProgress(false);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView itself load any link the user taps.
            return false;
        }
    }
}
