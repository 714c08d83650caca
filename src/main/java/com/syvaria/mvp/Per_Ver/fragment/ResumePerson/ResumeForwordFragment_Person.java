/*
 * Lets the user email a resume to a company and shows a captcha for that. The resume id comes from
 * newInstance. Before the captcha page loads in an embedded WebView, the session id and pid are
 * written as cookies for the server host. On send, the typed fields are checked and passed to the
 * presenter together with the chosen email language type. The presenter's reply arrives in
 * outSendResume, which hides the progress and shows the server message; the history link opens the
 * forward history screen.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeForwordPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeForwordV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;

public class ResumeForwordFragment_Person extends BaseDetailsFragment<ResumeForwordPresenter_Person>implements View.OnClickListener, ResumeForwordV_Person {
    /**
     * Set both here and in the arguments Bundle by newInstance; initDatas reads the Bundle back
     * and uses this field only as the fallback, so the id survives a re-created fragment whose
     * fields start at 0.
     */
    private int mResumeId;
    private ImageView mIvCheckCode;
    private WebView mCheckCodeWebView;
    private EditText mEtEmail;
    private EditText mEtJob;
    private EditText mEtCompany;
    private EditText mEtOther;
    private EditText mEtCheckCode;
    private TextView mTvEmailType1;
    /**
     * 0 or 1 as picked in the language dialog; stays 0 if the user never opens the dialog.
     */
    private int emailType;

    /**
     * The resume id is kept in the field and in the arguments Bundle.
     */
    public static ResumeForwordFragment_Person newInstance(int mResumeId) {
        Bundle args = new Bundle();
        args.putInt("mResumeId", mResumeId);
        ResumeForwordFragment_Person fragment = new ResumeForwordFragment_Person();
        fragment.mResumeId = mResumeId;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ResumeForwordPresenter_Person newPresenter() {
        return new ResumeForwordPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumeforword_person;
    }

    @Override
    public void initDatas(View v) {
        if (getArguments() != null) {
            mResumeId = getArguments().getInt("mResumeId", mResumeId);
        }
        ((TextView) v.findViewById(R.id.tv_person_head_title)).setText("外发简历");
        v.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        mIvCheckCode = v.findViewById(R.id.iv_forword_checkcode);
        mCheckCodeWebView = v.findViewById(R.id.web_forword_checkcode);
        mEtEmail = v.findViewById(R.id.et_forword_email);
        mEtJob = v.findViewById(R.id.et_forword_job);
        mEtCompany = v.findViewById(R.id.et_forword_company);
        mEtOther = v.findViewById(R.id.et_forword_other);
        mEtCheckCode = v.findViewById(R.id.et_forword_checkcode);
        View view = v.findViewById(R.id.view_forword_checkcode);
        // Cookies must be written before loadUrl so that the captcha request carries the session;
        // loading first would fetch the page without them.
        syncCookie(context, getUrl());
        mCheckCodeWebView.loadUrl(getUrl());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the captcha area loads the same URL that getUrl builds, then reloads it,
                // so a new captcha is requested.
                mCheckCodeWebView.loadUrl(RequestType.ADDRESS_PERSON + "/public/util/outSendCaptcha.xhtml");
                mCheckCodeWebView.reload();
            }
        });
        // The client's onPageFinished hides the progress indicator, so every captcha load ends
        // with the indicator off.
        mCheckCodeWebView.setWebViewClient(new myWebClient());
        mCheckCodeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSetting = mCheckCodeWebView.getSettings();
        // No cache, so each load or reload asks the server again instead of showing a stored
        // captcha.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        mCheckCodeWebView.setVerticalScrollBarEnabled(false);

        mTvEmailType1 = v.findViewById(R.id.tv_forword_emailtype);
        v.findViewById(R.id.tv_forword_his).setOnClickListener(this);
        v.findViewById(R.id.tv_forword_emailtypetag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog item index maps straight to emailType: item 0 sets 0 and item 1 sets
                // 1, and the label under the tag is updated to match.
                new AlertDialog.Builder(getContext()).setItems(new String[]{"简历中文", "繁体中文"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                emailType = 0;
                                mTvEmailType1.setText("简历中文");
                                break;
                            case 1:
                                emailType = 1;
                                mTvEmailType1.setText("繁体中文");
                                break;
                        }
                    }
                }).create().show();
            }
        });
        v.findViewById(R.id.tv_forword_send).setOnClickListener(this);
    }

    /**
     * Clears every cookie the WebView holds, then sets the JCNID cookie (session id) and the
     * jobcnpid cookie (pid) for the host taken from ADDRESS_PERSON, with path "/". Any exception
     * is only logged, so the page still loads, just without these cookies.
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);  //Create a singleton CookieSyncManager within a context
            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            cookieManager.setAcceptCookie(true); // Whether the WebView should accept cookies.
            cookieManager.removeSessionCookie();// Removes all session cookies, which are cookies without an expiration date.
            cookieManager.removeAllCookie();
            String sub = RequestType.ADDRESS_PERSON.substring(RequestType.ADDRESS.indexOf(":"));
            String domain = sub.split("//")[1].trim();
            if (domain.contains(":")) {
                domain = domain.substring(0, domain.indexOf(":")).trim();
            }
            // Produces "JCNID=<session id>;domain=<host>;path=/"; the nickCookie below follows the
            // same pattern with the pid.
            String ssoclient_uid = String.format("JCNID=%s", MyApplication.mSessionId);
            ssoclient_uid += String.format(";domain=%s", domain);
            ssoclient_uid += String.format(";path=%s", "/");
            String nickCookie = String.format("jobcnpid=%s", MyApplication.mSyvariaPid);
            nickCookie += String.format(";domain=%s", domain);
            nickCookie += String.format(";path=%s", "/");
            cookieManager.setCookie(url, ssoclient_uid);  //Set a cookie for an HTTP url.
            cookieManager.setCookie(url, nickCookie);
            // Pushes the cookies to storage before the WebView request is made.
            CookieSyncManager.getInstance().sync();             //同步 
            cookieManager.getCookie(url);
        } catch (Exception e) {
            String sss = e.toString();
            Log.e("TAG", sss);
        }

    }

    /**
     * Same captcha address as the refresh handler, built from ADDRESS_PERSON.
     */
    private String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append(RequestType.ADDRESS_PERSON + "/public/util/outSendCaptcha.xhtml");
        return url.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forword_his:
                startResumeForwordHisPerson();
                break;
            case R.id.tv_forword_send:
                // Fields are trimmed, so input of only spaces counts as empty. They are checked in
                // order: email, job, company, captcha. The first empty one shows a centered toast
                // and stops the send; "other" is optional.
                String email = mEtEmail.getText().toString().trim();
                String job = mEtJob.getText().toString().trim();
                String company = mEtCompany.getText().toString().trim();
                String other = mEtOther.getText().toString().trim();
                String checkcode = mEtCheckCode.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.customToastGravity(context, "邮箱不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                if (TextUtils.isEmpty(job)) {
                    ToastUtil.customToastGravity(context, "职位不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.customToastGravity(context, "企业名称不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                if (TextUtils.isEmpty(checkcode)) {
                    ToastUtil.customToastGravity(context, "验证码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // The indicator stays on until outSendResume switches it off.
                showProgress(true);
                mPresenter.sendResume(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId, email, job, company, other, emailType, checkcode);
                break;
        }
    }

    @Override
    public void outSendResume(LoginOutPersonData data) {
        // Both branches hide the progress and show the server's head message, so success (code >=
        // 0) and failure look the same to the user.
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Keeps every link inside the captcha WebView, because shouldOverrideUrlLoading returns false,
     * and hides the fragment's progress when a page finishes.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showProgress(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

    }
}
