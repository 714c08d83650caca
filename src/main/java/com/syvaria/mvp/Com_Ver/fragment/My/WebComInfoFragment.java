/*
 * Shows the company's profile as HTML that the server supplies, inside a WebView. initDatas sets
 * up the header and the WebView, opens a loading dialog and asks ComInfoPresenter for the data.
 * The presenter answers through getWebComInfo, which stores the response in mData and loads its
 * HTML. myWebClient later reads mData when a "map" or "reason" link is tapped, and closes the
 * dialog once the page finishes. An EventBus message from the company-edit screen triggers the
 * same request again, so edits show up on return.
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
import com.syvaria.mvp.Com_Ver.Datas.WebComInfoDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.ComInfoPresenter;
import com.syvaria.mvp.Com_Ver.view.My.ComInfoV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebComInfoFragment extends BaseDetailsFragment<ComInfoPresenter> implements ComInfoV {
    private TextView mTvTitle;
    private TextView mTvEdit;
    private WebView mWebView;
    /**
     * A value of 0 shows the edit button and any other value hides it. It is set by newInstance
     * and read again from the arguments in initDatas.
     */
    private int mPowerId;
    /**
     * Holds the last response whose head code was 0. It is null until then, and myWebClient reads
     * it when map or reason links are tapped.
     */
    private WebComInfoDatas mData;

    @Override
    public int inflateCreateView() {
        return R.layout.com_info_web;
    }

    public static WebComInfoFragment newInstance(int powerId) {
        Bundle args = new Bundle();
        WebComInfoFragment fragment = new WebComInfoFragment();
        // Stored in the argument bundle as well, so it survives recreation.
        args.putInt("powerId", powerId);
        fragment.mPowerId = powerId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ComInfoPresenter newPresenter() {
        return new ComInfoPresenter(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. Only the tag posted by the modify screen re-requests the data,
     * using the same two ids as the first request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        if ("ModifyCompanyMessageFragment".equals(msg.tag)) {
            mPresenter.getComInfo(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid);
        }
    }

    @Override
    public void initDatas(View view) {
        if (getArguments() != null) {
            // The current field value is the fallback, so a bundle without the key keeps whatever
            // newInstance set.
            mPowerId = getArguments().getInt("powerId", mPowerId);
        }
        // The dialog stays open until onPageFinished runs, or until the non-zero, non -2 branch of
        // getWebComInfo closes it.
        showDialog("加载中...");
        mTvTitle = view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvEdit = view.findViewById(R.id.com_head_my).findViewById(R.id.tv_edit);
        mTvTitle.setText("企业信息");
        mWebView = view.findViewById(R.id.web_cominfo);
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        view.findViewById(R.id.com_head_my).findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        if (mPowerId == 0) {
            mTvEdit.setVisibility(View.VISIBLE);
            mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On devices that report this one manufacturer string, the WebView cache and
                    // history are cleared and this activity is finished after the editor starts.
                    // On other devices this screen stays underneath and is refreshed through
                    // onEventMsg.
                    if ("samsung".equals(ComUtil.getMobileFacturer())) {
                        mWebView.clearCache(true);
                        mWebView.clearHistory();
                        startModifyCompanyMessage();
                        finish(getActivity());
                    } else {
                        startModifyCompanyMessage();
                    }
                }
            });
        } else {
            mTvEdit.setVisibility(View.GONE);
        }
        mPresenter.getComInfo(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        WebSettings webSettings = mWebView.getSettings();

        //设置webview的缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);

        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(false);

        //隐藏滑动条
        mWebView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void getWebComInfo(WebComInfoDatas data) {
        // A code of 0 loads the page. A code of -2 closes the screen and broadcasts
        // "sessionid_error". Any other code closes the dialog and only shows the server message.
        if (data.getHead().getCode() == 0) {
            mData = data;
            // The base URL and history URL are both null, so the WebView has no real page address
            // to resolve links against. myWebClient therefore matches links only by how their text
            // ends.
            mWebView.loadDataWithBaseURL(null, data.getBody().getHtml(), "text/html", "utf-8", null);
            mWebView.reload();
        } else if (data.getHead().getCode() == -2) {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view,url,favicon);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url != null) {
                    // A link ending in "map", such as ".../map", opens MapActivity with the stored
                    // coordinates. Returning true stops the WebView from loading it. Any exception
                    // here, for example mData still null, makes the method return false, so the
                    // WebView loads the URL itself.
                    if (url.endsWith("map")) {
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        intent.putExtra("latitude", mData.getBody().getDefaultMap().getLatitude());
                        intent.putExtra("longitude", mData.getBody().getDefaultMap().getLongitude());
                        // The map data's city value is sent under the "companyname" extra.
                        intent.putExtra("companyname", mData.getBody().getDefaultMap().getCity());
                        intent.putExtra("companyaddress", mData.getBody().getDefaultMap().getAddress());
                        startActivity(intent);
                        return true;
                    }
                    // A link ending in "reason" passes the stored reason text and the
                    // "companyInfo" tag to startReason.
                    if (url.endsWith("reason")) {
                        startReason(mData.getBody().getReason(),"companyInfo");
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
            // This closes the dialog opened in initDatas and runs after each finished page load,
            // including the one after reload.
            closeDialog();
        }

    }
}
