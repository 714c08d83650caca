/*
 * Shows the assessment comments for one resume as server-rendered HTML in a WebView, with
 * pull-to-refresh. initDatas asks the presenter for the data, and the presenter answers through
 * getResumeAssessData. Code 0 loads the HTML, -2 finishes the activity, and any other code shows
 * the server message. The loading dialog closes in onPageFinished or on the error branch. The
 * fragment must be built with newInstance, because both data objects live only in fields and the
 * Bundle stays empty.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.Datas.TestData;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeAssessPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeAssessV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.WebviewUtil;
import com.syvaria.view.ObservableWebView;
import com.yang.flowlayoutlibrary.FlowLayout;

public class ResumeAssessFragmentWeb extends BaseDetailsFragment<ResumeAssessPresenter> implements ResumeAssessV, View.OnClickListener {

    private TextView mTvName;
    private ObservableWebView mWebView;
    private TextView tag;
    private FlowLayout mFlKeyword;
    private TextView mApplicationJob;
    private TextView mJobTime;
    private TextView mJobEx;
    private TextView mRefreshTime;
    private View viewLine;
    /**
     * Must be non-null: initDatas reads the title, ids and request parameters from it without
     * checks.
     */
    private BaseResumeListData data; //传递数据
    private ResumeDetailsWebDatas resumeDetailsDatas; //简历详情传递过来的数据
    private ImageView mIvHead;
    private String jobcnid;
    private String jcnid;
    private TextView mTitle;
    private SwipeRefreshLayout mSwipe;

    public static ResumeAssessFragmentWeb newInstance(BaseResumeListData ResumeListData, ResumeDetailsWebDatas ResumeDetailsDatas) {
        Bundle args = new Bundle();
        ResumeAssessFragmentWeb fragment = new ResumeAssessFragmentWeb();
        fragment.data = ResumeListData;
        fragment.resumeDetailsDatas = ResumeDetailsDatas;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeAssessPresenter newPresenter() {
        return new ResumeAssessPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumeassess_web;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initDatas(View view) {
        // jobcnid comes from the application instance, while jcnid is read from a static field.
        jobcnid = MyApplication.getInstance().jobcnid;
        jcnid = MyApplication.jcnid;
        mTitle = view.findViewById(R.id.tv_resume_title);
        view.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        view.findViewById(R.id.view_back).setOnClickListener(this);
        mWebView = view.findViewById(R.id.web);
        mSwipe = view.findViewById(R.id.swipe_refresh_assessweb);

        mWebView.setWebViewClient(new myWebClient());
        WebviewUtil.SetWebview(mWebView);
        // The title uses the display name when it is non-null and non-empty; otherwise it falls
        // back to the person name.
        if (data.getDisplayName() != null && !"".equals(data.getDisplayName())) {
            mTitle.setText(data.getDisplayName());
        } else {
            mTitle.setText(data.getPerName());
        }
        mWebView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int t) {
                // Pull-to-refresh is enabled only while the page is scrolled to the very top (t ==
                // 0). Otherwise a downward drag inside the page would trigger a reload.
                if (t == 0) {
                    mSwipe.setEnabled(true);
                } else {
                    mSwipe.setEnabled(false);
                }
            }
        });
        mSwipe.setColorSchemeColors(Color.parseColor("#f26b01"));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the initial request with identical arguments.
                mPresenter.getResumeAssessData(jobcnid, jcnid, data.getReferenceId(),
                        data.getPerResumeId(), data.getDirFlag(), data.getSource(), data.getDbType(), 0, 1, 20);
            }
        });
        mPresenter.getResumeAssessData(jobcnid, jcnid, data.getReferenceId(),
                data.getPerResumeId(), data.getDirFlag(), data.getSource(), data.getDbType(), 0, 1, 20);

        view.findViewById(R.id.tv_resumeassess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddResumeAssess(data, resumeDetailsDatas);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void getResumeAssessData(TestData Dt) {
        // On success the spinner stops and the HTML is loaded with a null base URL, so the WebView
        // uses about:blank as its origin.
        if (Dt.getHead().getCode() == 0) {
            mSwipe.setRefreshing(false);
            mWebView.loadDataWithBaseURL(null, Dt.getBody().getCommentHtml(), "text/html", "utf-8", null);
        } else if (Dt.getHead().getCode() == -2) {
            getActivity().finish();
            mSwipe.setRefreshing(false);
        } else {
            // Any other code closes the dialog and shows the server's message as a centered short
            // toast.
            closeDialog();
            mSwipe.setRefreshing(false);
            ToastUtil.customToastGravity(context, Dt.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView itself load links tapped inside the comments.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This is where the dialog closes on the success path, since the code-0 branch never
            // calls closeDialog.
            closeDialog();
            super.onPageFinished(view, url);
        }
    }
}
