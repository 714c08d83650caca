/*
 * Collects an account name and password, checks that neither is empty, and sends LoginPresenter an
 * MD5 of the password's MD5 joined with the application's jcnid, together with the two
 * application-wide ids. The presenter answers through LoginJson. On success LoginJson saves the
 * returned login data, the username, an auto-login flag and both ids to shared preferences, then
 * closes the activity. The saved username is read back in initDatas on the next visit to prefill
 * the account field, and canSee carries the password visibility state between taps on the eye
 * button.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.LoginPresenter;
import com.syvaria.utils.MD5;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.LoginV;
import com.syvaria.until.MyCoreApplication;

/**
 * Serves as the presenter's view through LoginV and as the single click handler for the back,
 * login and visibility buttons.
 */
public class LoginFragment extends BaseDetailsFragment<LoginPresenter> implements LoginV, View.OnClickListener {
    private EditText nEtUn, nEtPw;
    private Button mLoginVisible;
    private String userName, passWord, tempUserName;
    private boolean canSee;
    private LoginDatas datas;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoginPresenter newPresenter() {
        return new LoginPresenter(this);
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
        // The key matches the one written after a successful login in LoginJson, so a returning
        // user sees their last account name already filled in.
        tempUserName = (String) SharedPreferencesUtils.getObjectFromShare(context, "login_username");
        TextView mTvPos = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvPos.setText("登录");
        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(this);
        view.findViewById(R.id.btn_login_com).setOnClickListener(this);
        mLoginVisible.setOnClickListener(this);
        if (tempUserName != null || !"".equals(tempUserName)) {
            nEtUn.setText(tempUserName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_com:
                // Only the account name is trimmed; the password is taken exactly as typed, so
                // leading or trailing spaces count as password characters.
                userName = nEtUn.getText().toString().trim();
                passWord = nEtPw.getText().toString();
                if (userName == null || userName.equals("")) {
                    ToastUtil.showShort(getContext(), "账号不能为空");
                } else if (passWord == null || passWord.equals("")) {
                    ToastUtil.showShort(getContext(), "密码不能为空");
                } else {
                    showDialog("正在登陆", "");
                    if (MyCoreApplication.getInstance().jobcnid != "" || !"".equals(MyCoreApplication.getInstance().jcnid)) {
                        // The plain password is hashed once, jcnid is appended to that hash, and
                        // the combined string is hashed again, so the presenter only ever receives
                        // the second hash.
                        String pwd = MD5.getMd5Value(passWord) + MyCoreApplication.getInstance().jcnid;
                        String pwdMd5 = MD5.getMd5Value(pwd);
                        String id = MyCoreApplication.getInstance().jobcnid;
                        String jcid = MyCoreApplication.getInstance().jcnid;
                        mPresenter.doLogin(userName, pwdMd5, id, jcid);
                    }
                }
                break;
            case R.id.btn_visible:
                // canSee starts false, so the first tap shows the password as plain text and
                // switches to the visible icon, and the next tap masks it again.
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
            case R.id.tv_back_com:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void LoginJson(LoginDatas datas) {
        // Code 0 means success. -2 only dismisses the progress dialog. -1 shows the server message
        // and leaves the screen. Any other code shows the message and keeps the form open for
        // another attempt.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            // Stores the whole response object under com_login_user and the trimmed name captured
            // in onClick under login_username.
            SharedPreferencesUtils.setObjectToShare(context, datas, "com_login_user");
            SharedPreferencesUtils.setObjectToShare(context, userName, "login_username");
            // The auto-login flag is reset to 0 on every successful manual login.
            SharedPreferencesUtils.put(context, "COM_AUTOLOGIN", 0);
            if (MyCoreApplication.getInstance().jcnid != null || MyCoreApplication.getInstance().jobcnid != null) {
                SharedPreferencesUtils.put(context, "jcnid", MyCoreApplication.getInstance().jcnid);
                SharedPreferencesUtils.put(context, "jobcid", MyCoreApplication.getInstance().jobcnid);
            }
            getActivity().finish();
        } else if (-2 == datas.getHead().getCode()) {
            closeDialog();
        } else if (-1 == datas.getHead().getCode()) {
            closeDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
            getActivity().finish();
        } else {
            closeDialog();
            ToastUtil.showShort(getContext(), datas.getHead().getMsg());
        }
    }
}
