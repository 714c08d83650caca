/*
 * Phone-number verification screen with two routes: a WebView page on the person site and a WeChat
 * mini program launch. On start it prefills the number, writes the session and pid cookies for the
 * site's host into the WebView cookie store, and asks the presenter for a phone token, which
 * arrives in getPhoneToken. The WeChat route builds the mini program path from the number in the
 * field and that token, so it relies on the token response having come back first. A stored
 * preference picks the release or preview mini program.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.PhotoTokenDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.CheckTelPersenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.CheckTelV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.DialogUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * @Description :手机号验证
 */
public class CheckTelFragment_Person extends BaseDetailsFragment<CheckTelPersenter_Person> implements
        CheckTelV_Person {
    /**
     * Number to prefill; it is trimmed before display, and a null value skips prefilling.
     */
    private String mTel = "";
    private int mAccountId;
    private WebView mWeb;
    private HashMap extraHeaders;
    /**
     * Token from getPhoneToken; null until that response succeeds, then sent as the t parameter of
     * the mini program path.
     */
    private String mPhoneToken;
    private EditText mEtTel;

    public static CheckTelFragment_Person newInstance(String tel,int accountId) {
        Bundle args = new Bundle();
        CheckTelFragment_Person fragment = new CheckTelFragment_Person();
        fragment.mTel = tel;
        fragment.mAccountId = accountId;
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public CheckTelPersenter_Person newPresenter() {
        return new CheckTelPersenter_Person(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View mRootView) {
        //返回上一级
        findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        ((TextView) mRootView.findViewById(R.id.tv_person_head_title)).setText("手机验证");
        mEtTel = (EditText) mRootView.findViewById(R.id.et_checktel_tel);
        if (mTel != null) {
            mTel = mTel.trim();//去掉前后空格
            mEtTel.setText(mTel);
        }
        mWeb = (WebView) mRootView.findViewById(R.id.web_check);
        WebSettings webSettings = mWeb.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appended rather than replaced, so the default user agent text is kept in front of the
        // marker.
        webSettings.setUserAgentString(ua+" jobcnapp");
        // LOAD_NO_CACHE makes the verification page come from the network every time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);//是否支持手势缩放
        // 隐藏纵向滑动条

        mWeb.setVerticalScrollBarEnabled(false);

        // The cookies are written before any loadUrl, so the page request carries the session
        // identity.
        syncCookie(context,getUrl());
        showProgress(true);
        //获取photoToken
        mPresenter.getPhotoToken(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,
                MyApplication.mSyvariaPid);
        //其他手机验证
        mRootView.findViewById(R.id.tv_checktel_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WebView is only revealed once this route is chosen.
                mWeb.setVisibility(View.VISIBLE);
                extraHeaders = new HashMap();
                extraHeaders.put("device", "Android");
                extraHeaders.put("X-Requested-With", "");
                mWeb.loadUrl(getUrl());
            }
        });
        // Read once during setup and captured by the listener below. A value of 0, which is also
        // the default when unset, launches the release mini program; any other value launches the
        // preview one.
        int temp = (int) SharedPreferencesUtils.get(context, "per_addressurl_wx", 0);
        //微信验证
        mRootView.findViewById(R.id.tv_checktel_towx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测是否安装微信
                boolean flag = ComUtil.isWxAppInstalledAndSupported(context);
                if (flag){
                    // Example: field text " 123 " with token abc gives the path
                    // pages/phone-validate/phone-validate?p=123&t=abc; before the token arrives
                    // the path ends in t=null.
                    String mPath = "pages/phone-validate/phone-validate?p="+mEtTel.getText().toString().trim()+"&t="+mPhoneToken;

                    //1.生成微信对象
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.path = mPath;
                    if (temp == 0){
                        //拉起正式版
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    }else {
                        //拉起测试版
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                    }
                    api.sendReq(req);
                    // The screen closes as soon as the request has been handed to WeChat.
                    finish(getActivity());
                }else{
                    //未安装
                    new DialogUtils().showPerBottomDialog(getActivity(), context,
                            "应用未安装","该操作需打开微信应用，检测到您未安装微信，请安装后重新操作");
                }
            }
        });
    }

    /**
     * Person-site base address plus a fixed page path; the same string serves as the cookie URL
     * and the page that is loaded.
     */
    private String getUrl() {
        return RequestType.ADDRESS_PERSON+"/touch/person/validatePhone.jsp";
    }

    /**
     * Removes every stored cookie first, then sets the two identity cookies scoped to the base
     * address's host and the root path.
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            String address = RequestType.ADDRESS_PERSON
                    .substring(RequestType.ADDRESS_PERSON.indexOf(":"));
            String domain = address.split("//")[1].trim();
            if (domain.contains(":")) {
                domain = domain.substring(0, domain.indexOf(":")).trim();
            }

            String cookieJcn = String.format("JCNID=%s", MyApplication.mSessionId) +
                    String.format(";domain=%s", domain) +
                    String.format(";path=%s", "/");
            String cookieSyvaria = String.format("jobcnpid=%s", MyApplication.mSyvariaPid) +
                    String.format(";domain=%s", domain) +
                    String.format(";path=%s", "/");

            cookieManager.setCookie(url, cookieJcn);
            cookieManager.setCookie(url, cookieSyvaria);
            CookieSyncManager.getInstance().sync();

            cookieManager.getCookie(url);
        } catch (Exception ex) {
            // Failures are only logged, and the page then loads without these cookies.
            Log.e("TAG", ex.toString());
        }
    }

    @Override
    public void getPhoneToken(PhotoTokenDatas mPhoneTokenData) {
        // Either outcome dismisses the progress shown in initDatas; only success stores the token.
        if (mPhoneTokenData.getHead().getCode() >= 0){
            //获取数据成功,关闭对话框
            showProgress(false);
            mPhoneToken = mPhoneTokenData.getBody().getToken();
        }else {
            //获取数据失败,关闭对话框
            showProgress(false);
            ToastUtil.customToastGravity(context, mPhoneTokenData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_checktel;
    }
}
