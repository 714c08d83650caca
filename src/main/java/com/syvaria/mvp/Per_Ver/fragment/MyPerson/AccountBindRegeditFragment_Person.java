/*
 * Shows a sign-up form for a user who is already signed in through a third-party account, and
 * registers and binds that account through the presenter. newInstance stores the account type,
 * nickname, avatar URL and JSON, and initDatas reads them back, wires the views and shows the
 * nickname, the avatar and a label chosen by account type. onClick checks the email, phone,
 * password and agreement box, then shows progress and calls doRegeditBind. The presenter answers
 * through doBindAccountRegedit, which on success posts the returned user name and password on
 * EventBus and closes the activity; otherwise it shows the server message.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.textfield.TextInputLayout;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AccountBindRegeditPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.AccountBindRegeditPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.AccountBindRegeditV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定信息页面 针对微信/qq/微博登录以后没有绑定第三方账号的用户
 */

public class AccountBindRegeditFragment_Person extends BaseDetailsFragment<AccountBindRegeditPresenter_Person>
        implements View.OnClickListener, AccountBindRegeditV_Person {

    private TextView mTvNickName;//用户昵称
    private TextView mTvTag;
    private RoundedImageView mRoundImage;//用户头像
    private Button mBtnVisible;//显示密码
    private TextInputLayout mTilEmail;
    private TextInputLayout mTilTel;
    private TextInputLayout mTilPassword;
    private EditText mEtPassword;
    private EditText mEtTel;
    private EditText mEtEmail;
    private CheckBox mCbAgree;//同意用户服务协议




    /**
     * 微信，QQ或者微博
     * 1：qq
     * 8：微信
     * 0：微博
     */
    private int mAccountType;
    /**
     * Passed unchanged to doRegeditBind together with mAccountType; this class never parses it.
     */
    private String mJson;
    /**
     * True while the password is shown as plain text. It starts false to match the masked field,
     * and each press of the visibility button flips it.
     */
    private boolean canSee;
    private String mNickName;
    private String mHeaduUrl;


    /**
     * The values are stored in fields and also in the fragment's arguments, so they are
     * restored when the fragment is recreated.
     */
    public static AccountBindRegeditFragment_Person newInstance(
            int accountType, String nickName,String headUrl, String json) {

        Bundle args = new Bundle();
        args.putInt("accountType", accountType);
        args.putString("nickName", nickName);
        args.putString("headUrl", headUrl);
        args.putString("json", json);

        AccountBindRegeditFragment_Person fragment = new AccountBindRegeditFragment_Person();

        fragment.mAccountType = accountType;
        fragment.mNickName = nickName;
        fragment.mHeaduUrl = headUrl;
        fragment.mJson = json;
        fragment.setArguments(args);



        return fragment;
    }


    @Override
    public AccountBindRegeditPresenter_Person newPresenter() {
        return new AccountBindRegeditPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_accountbind_regedit_person;
    }

    @Override
    public void initDatas(View mRootView) {
        Bundle args = getArguments();
        if (args != null) {
            // The argument values take priority, and each field is only the default for a missing
            // key. A fragment recreated with reset fields still gets the values given to
            // newInstance.
            mAccountType = args.getInt("accountType", mAccountType);
            mNickName = args.getString("nickName", mNickName);
            mHeaduUrl = args.getString("headUrl", mHeaduUrl);
            mJson = args.getString("json", mJson);
        }
        View backprevious = mRootView.findViewById(R.id.view_back_per);
        backprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });
        TextView headTitle = (TextView) mRootView.findViewById(R.id.tv_person_head_title);
        headTitle.setText("个人账号注册");
        mRoundImage = (RoundedImageView) mRootView.findViewById(R.id.iv_accountbind_regedit_head);
        mTvNickName = (TextView) mRootView.findViewById(R.id.tv_accountbind_regedit_nickname);
        mTvTag = (TextView) mRootView.findViewById(R.id.tv_accountbind_regedit_tag1);
        mBtnVisible = (Button) mRootView.findViewById(R.id.btn_person_login_visible);
        mBtnVisible.setOnClickListener(this);
        mTilEmail = (TextInputLayout) mRootView.findViewById(R.id.til_accountbind_regedit_tel_email);
        mTilTel = (TextInputLayout) mRootView.findViewById(R.id.til_accountbind_regedit_tel);
        mTilPassword = (TextInputLayout) mRootView.findViewById(R.id.til_password_accountbind_regedit);
        mEtPassword = (EditText) mRootView.findViewById(R.id.et_person_accountbind_regedit_password);
        mEtTel = (EditText) mRootView.findViewById(R.id.et_person_accountbind_tel_regedit);
        mEtEmail = (EditText) mRootView.findViewById(R.id.et_person_accountbind_regedit_email);
        mCbAgree = (CheckBox) mRootView.findViewById(R.id.cb_regedit);
        mCbAgree.setChecked(false);//初始化的时候，默认为没有同意协议
        mRootView.findViewById(R.id.tv_bindAccount_bind).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_person_accountbind_regedit).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_person_regedit_register1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUserProtocol();
            }
        });

        // Each type (1, 0, 8) maps to its own label. Any other value matches no case and leaves
        // the tag text unchanged.
        switch (mAccountType) {//对应三种第三方账号

            case 1:
                mTvTag.setText("您已登录QQ账号");
                break;

            case 0:
                mTvTag.setText("您已登录微博账号");
                break;

            case 8:
                mTvTag.setText("您已登录微信账号");
                break;

        }

        //加载下面需要用到数据（昵称）
        mTvNickName.setText(mNickName);
        //加载用户头像
        Glide.with(getApplicationContext())
                .load(mHeaduUrl)
                .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                .into(mRoundImage);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_person_login_visible:
                // Switches between HideReturnsTransformationMethod (plain text) and
                // PasswordTransformationMethod (masked) and swaps the icon to match. Each press
                // reverses the previous one.
                if (!canSee) {//初始化状态
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    mBtnVisible.setBackgroundResource(R.drawable.icon_login_visible);//修改图标
                    canSee = true;
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    mBtnVisible.setBackgroundResource(R.drawable.icon_login_invisible);
                    canSee = false;
                }
                break;

            case R.id.tv_person_accountbind_regedit://绑定账号并注册

                // The checks run in this order: email, phone, password, then agreement. The first
                // failure sets that field's hint, shows a centred short toast and returns, so one
                // press shows at most one message and sends no request. For example, if both email
                // and phone are empty, only the email is reported. A value of only spaces counts
                // as non-empty for TextUtils.isEmpty.
                String email = mEtEmail.getText().toString();
                String tel = mEtTel.getText().toString();
                String password = mEtPassword.getText().toString();


                //判断是否为空
                if (TextUtils.isEmpty(email)) {
                    mTilEmail.setHint("邮箱不能为空");
                    ToastUtil.customToastGravity(context,"邮箱不能为空",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }

                if (TextUtils.isEmpty(tel)) {
                    mTilTel.setHint("电话不能为空");
                    ToastUtil.customToastGravity(context,"电话不能为空",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    mTilPassword.setHint("密码不能为空");
                    ToastUtil.customToastGravity(context,"密码不能为空",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }

                if(!mCbAgree.isChecked()){//判断否阅读并同意《卓博网用户服务协议》
                    ToastUtil.customToastGravity(context,"请阅读并同意《卓博网用户服务协议》",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }

                // Progress is turned off again in doBindAccountRegedit on both the success and
                // error branches.
                showProgress(true);

                // Sends the app version name plus the session id and pid held on MyApplication,
                // followed by the form values, the account type and the JSON from newInstance.
                mPresenter.doRegeditBind(
                        APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid,
                        email,tel,password,mAccountType,mJson
                );
                break;
            // This button closes the activity without sending anything.
            case R.id.tv_bindAccount_bind:
                finish(getActivity());
                break;

        }
    }

    @Override
    public void doBindAccountRegedit(AccountBindRegeditPersonDatas datas) {




        // Only code 0 counts as success. Any other code, positive or negative, takes the else
        // branch and shows the head message from the response.
        if(datas.getHead().getCode()==0){
            showProgress(false);
            // Subscribers recognise this event by the "AccountBindRegedit_Fragment" tag and
            // receive the new user name and password. It is posted before the activity is
            // finished.
            EventBus.getDefault().post(
                    new EventBusMSG(
                            "AccountBindRegedit_Fragment",
                            datas.getBody().getUserName(),
                            datas.getBody().getPassword()
                    ));
            finish(getActivity());

        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context,datas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }









}
