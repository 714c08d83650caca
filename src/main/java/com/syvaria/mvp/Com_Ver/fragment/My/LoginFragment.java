/*
 * Runs company-account login, either with username and password or through WeChat, and after a
 * password login starts the IM SDK session. A login click hashes the password, keeps the request
 * values in fields and sends them through LoginPresenter; the result comes back in LoginJson,
 * which saves the account to shared preferences. A timeout reported to showNetworkError offers a
 * retry that resends those same fields. On resume, a WeChat uid held by MyApplication triggers a
 * WeChat login whose reply either saves the account or opens account binding. After a successful
 * password login, initIMCom stores the login body, because the SDK connect callback reads it to
 * log in to IM.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.WeChatDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.LoginPresenter;
import com.syvaria.mvp.Com_Ver.view.My.LoginV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.MD5;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.WechatApi;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */

public class LoginFragment extends BaseDetailsFragment<LoginPresenter> implements LoginV, View.OnClickListener {
    private EditText nEtUn, nEtPw;
    /**
     * loginPwdMd5, loginJobcnid and loginJcnid are filled on each login click and reused unchanged
     * by the timeout retry; mSavePassword holds the single-hash password that LoginJson saves.
     */
    private String userName, passWord, loginPwdMd5, loginJobcnid, loginJcnid, mSavePassword;
    private String tempUserName;
    /**
     * Tracks whether the password is shown in plain text; the visibility button flips it on each
     * press.
     */
    private boolean canSee;
    private Button mLoginVisible;
    //微信登录
    private TextView mTvWxLogin;
    private String weChatUid, weChatOpenid;
    //腾讯IM
    private V2TIMSDKConfig config;
    private int sdkAppId;
    /**
     * Set by initIMCom before initSDK is called, because onConnectSuccess reads its identifier and
     * sig to log in to IM.
     */
    private com.syvaria.mvp.Com_Ver.Datas.LoginDatas.BodyBean mInitLoginDatas;
    private LoginDatas datas;
    private final int WECHATACCOUNTTYPE = 8;

    public static LoginFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginFragment f = new LoginFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.login_fragment;
    }

    @Override
    public void initDatas(View view) {
        nEtUn = (EditText) view.findViewById(R.id.et_username);
        nEtPw = (EditText) view.findViewById(R.id.et_password);
        mLoginVisible = (Button) view.findViewById(R.id.btn_visible);
        // The username saved by the last successful login, or "" when none is stored; it is used
        // below to prefill the field with the cursor at its end.
        tempUserName = (String) SharedPreferencesUtils.get(context, "login_username", "");
        mTvWxLogin = (TextView) view.findViewById(R.id.tv_wxlogin);
        mTvWxLogin.setOnClickListener(this);
        TextView mTvTitle = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitle.setText("企业登录");

        view.findViewById(R.id.com_head_my).findViewById(R.id.view_back).setOnClickListener(this);
        view.findViewById(R.id.btn_login_com).setOnClickListener(this);
        mLoginVisible.setOnClickListener(this);

        if (tempUserName != null || !"".equals(tempUserName)) {
            nEtUn.setText(tempUserName);
            nEtUn.setSelection(tempUserName.length());
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMSG eventBusMSG) {
        // Another screen can post this tag with text "success" to close this activity; any other
        // tag or text is ignored.
        switch (eventBusMSG.tag) {
            case "weChatBindAccountFragment":
                if ("success".equals(eventBusMSG.text)) {
                    finish(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showNetworkError(int code, final String msg, String url) {
        super.showNetworkError(code, msg, url);

        // Code -2 is treated as a timeout and only the "login" request offers a retry; any other
        // code closes the dialog and shows the message as a toast.
        if (code == -2) {
            closeDialog();
            switch (url) {
                case "login":
                    ComUtil.showConfigDialog(context, "登录超时", "登录超时，请重新登录", "取消", "再次登录", new Button.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                            showDialog("登录中...");
                            // Sends the values kept from the last login click, so the password is
                            // not read or hashed again.
                            mPresenter.doLogin(userName, loginPwdMd5,
                                    loginJobcnid, loginJcnid,
                                    APKVersionCodeUtils.getVerName(context),
                                    APKVersionCodeUtils.getVersionCode(context),
                                    ComUtil.getMobileFacturer(), ComUtil.getMobileInfo());
                        }
                    });
                    break;
            }
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                getActivity().finish();
                break;
            case R.id.btn_visible:
                // Flips between plain and masked text and swaps the button icon to match.
                if (!canSee) {
                    nEtPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mLoginVisible.setBackgroundResource(R.drawable.com_icon_visible);
                    canSee = true;
                } else {
                    nEtPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mLoginVisible.setBackgroundResource(R.drawable.com_icon_invisible);
                    canSee = false;
                }
                break;
            case R.id.btn_login_com:
                userName = nEtUn.getText().toString().trim();
                // The password is lowercased before hashing, so "Abc" and "abc" give the same
                // hash.
                passWord = nEtPw.getText().toString().toLowerCase();// 登录密码
                if (userName != null && !userName.equals("")) {
                    if (passWord != null && !passWord.equals("")) {
                        // Both ids from MyApplication feed the hash and the request; if this check
                        // fails, the click shows nothing and sends nothing.
                        if (MyApplication.getInstance().jobcnid != "" && !"".equals(MyApplication.getInstance().jcnid)) {
                            showDialog("正在登录中");
                            // The password is hashed twice: for "abc", MD5("abc") has jcnid
                            // appended and that string is hashed again to give loginPwdMd5, while
                            // the first hash alone is kept as mSavePassword.
                            String pwdWithJcnid = MD5.getMd5Value(passWord) + MyApplication.getInstance().jcnid;
                            //这里保存原始的MD5密码
                            mSavePassword = MD5.getMd5Value(passWord);
                            loginPwdMd5 = MD5.getMd5Value(pwdWithJcnid);
                            loginJobcnid = MyApplication.getInstance().jobcnid;
                            loginJcnid = MyApplication.getInstance().jcnid;
                            mPresenter.doLogin(userName, loginPwdMd5,
                                    loginJobcnid, loginJcnid,
                                    APKVersionCodeUtils.getVerName(context),
                                    APKVersionCodeUtils.getVersionCode(context),
                                    ComUtil.getMobileFacturer(), ComUtil.getMobileInfo());
                        }

                    } else {
                        ToastUtil.customToastGravity(context, "密码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                } else {
                    ToastUtil.customToastGravity(context, "账号不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.tv_wxlogin:
                // These static flags mark the coming WeChat auth as a company login rather than a
                // share, before the auth request starts.
                WechatApi.isShare = false;
                WechatApi.isCom = true;
                WechatApi weChatLogin = new WechatApi(context);
                weChatLogin.doWeChatLogin();
                break;
        }

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // A non-null uid in MyApplication means a WeChat auth has finished; getWeChatLogin clears
        // it on success so a later resume does not send the request again.
        if (MyApplication.getInstance().weChatuid != null) {
            weChatUid = MyApplication.getInstance().weChatuid;
            weChatOpenid = MyApplication.getInstance().weChatOpenid;
            mPresenter.doWeChatLogin(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, weChatOpenid, weChatUid
                    , APKVersionCodeUtils.getVerName(context), APKVersionCodeUtils.getVersionCode(context)
                    , ComUtil.getMobileFacturer(), ComUtil.getMobileInfo());

        }

    }

    @Override
    public void LoginJson(final LoginDatas loginDatas) {

        // Code 0 saves the login body, username, single-hash password and an auto-login flag of 0,
        // then starts the IM SDK before closing the screen; -2 only closes the dialog, and other
        // codes show the server message.
        if (loginDatas.getHead().getCode() == 0) {
            closeDialog();
            SharedPreferencesUtils.setObjectToShare(context, loginDatas.getBody(), "com_login_user");
            SharedPreferencesUtils.put(context, "login_username", userName);
            SharedPreferencesUtils.put(context, "login_password", mSavePassword);
            SharedPreferencesUtils.put(context, "COM_AUTOLOGIN", 0);
            //=============IM登录==================
            initIMCom(loginDatas.getBody());

            getActivity().finish();

        } else if (-2 == loginDatas.getHead().getCode()) {

            closeDialog();

        } else if (-1 == loginDatas.getHead().getCode()) {
            closeDialog();
            ToastUtil.customToastGravity(context, loginDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, loginDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

        }

    }

    private void initIMCom(LoginDatas.BodyBean initLoginDatas) {
        mInitLoginDatas = initLoginDatas;

        V2TIMManager v2TIMManager = V2TIMManager.getInstance();
        config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);

        // The app id is passed through its string form; parseInt throws NumberFormatException if
        // that text is not a decimal int.
        sdkAppId = Integer.parseInt(String.valueOf(initLoginDatas.getSdkAppId()));
        Logger.e("Login_Com sdkAppId = " + sdkAppId);

        // A new myImSdkLisnner receives the connect result; IM login happens only in its
        // onConnectSuccess.
        v2TIMManager.initSDK(getApplicationContext(),
                sdkAppId,
                config,
                new myImSdkLisnner());
    }

    /*惰性加载_微信登录回调*/
    @Override
    public void getWeChatLogin(WeChatDatas weChatDatas) {

        // Any code of zero or more counts as success: the pending WeChat ids are cleared and the
        // login body, username and cPassword are saved under the same keys as a password login.
        if (weChatDatas.getHead().getCode() >= 0) {
            closeDialog();
            MyApplication.getInstance().weChatuid = null;
            MyApplication.getInstance().weChatOpenid = null;
            SharedPreferencesUtils.setObjectToShare(context, weChatDatas.getBody().getLogin(),
                    "com_login_user");
            SharedPreferencesUtils.put(context, "login_username", weChatDatas.getBody().getUsername());
            SharedPreferencesUtils.put(context, "login_password", weChatDatas.getBody().getcPassword());
            SharedPreferencesUtils.put(context, "COM_AUTOLOGIN", 0);

            finish(getActivity());
        } else {
            // A negative code opens account binding with the raw WeChat JSON kept in
            // MyApplication.
            startBindAccount(MyApplication.getInstance().weChatjson);
        }
    }

    /**
     * Reacts to the SDK's connection state; only a successful connect leads to the IM login call.
     */
    public class myImSdkLisnner extends V2TIMSDKListener {
        @Override
        public void onConnecting() {
            super.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            Logger.e("连接成功");
            V2TIMManager tifManager = V2TIMManager.getInstance();
            // 3: 当前未登录IM
            if (tifManager.getLoginStatus() == 3) {
                // Uses the identifier and sig from the login body saved by initIMCom.
                tifManager.login(mInitLoginDatas.getIdentifier(),
                        mInitLoginDatas.getSig(),
                        new myImLoginLisnner());
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            super.onConnectFailed(code, error);
            // A failed connect re-runs initSDK with the same app id and config and a new listener.
            V2TIMManager.getInstance().initSDK(getApplicationContext(),
                    sdkAppId,
                    config,
                    new myImSdkLisnner());
        }
    }

    /**
     * Receives the IM login result and only writes it to the log.
     */
    public class myImLoginLisnner implements V2TIMCallback {

        @Override
        public void onError(int code, String desc) {
            Logger.e("error Code " + code);
            Logger.e("error msg " + desc);
            Logger.e("企业版init登录失败");
        }

        @Override
        public void onSuccess() {
            Logger.e("企业版ININ界面登录IM成功");
        }
    }
}
