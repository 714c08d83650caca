/*
 * Lets a user who signed in through Weibo (type 0), QQ (type 1) or WeChat (type 8) link that
 * identity to an account, either by logging in here or by moving on to registration. A newInstance
 * overload stores the type and that provider's token, uid or JSON in fields. initDatas then shows
 * the third-party nickname and avatar, fetching them through the Weibo or QQ SDK or parsing the
 * given WeChat JSON. The login tap sends the entered credentials, the raw profile JSON and the uid
 * to the presenter, whose answer arrives in doLoginBind. On success the credentials are posted on
 * EventBus and the activity closes.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.textfield.TextInputLayout;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.WeChatInfoData;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.WeiBoAccountDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.AccountBindLoginPersenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.AccountBindLoginV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.sina.UsersAPI;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountBindLoginFragment_Person extends BaseDetailsFragment<AccountBindLoginPersenter_Person> implements View.OnClickListener, AccountBindLoginV_Person {

    private IBackInterface backInterface;
    /**
     * Selects the provider branch in initDatas and onClick. Only 0, 1 and 8 are handled; any other
     * value shows no profile and starts neither a bind request nor registration.
     */
    private int mAccountType;
    private TextInputLayout mTilAccount, mTilPassword;
    private EditText mEtAccount, mEtPassword;
    private TextView mTag1, mTvNickName;
    private RoundedImageView mRoundImageView;
    private String mAccountToken;
    private String mWeiBoExpires_in;
    private UsersAPI mWeiBoUersInfo;
    private Oauth2AccessToken mAccessToken;
    /**
     * Each provider's raw profile JSON is kept as received, because it is sent unchanged to the
     * bind request or to registration.
     */
    private String mWeiBoNickName, mWeiBoHeadUrl, mWeiboJson;
    private String mQQUid, mAppKey, mQQNickName, mQQHeadImg, mQQJson;
    private String mWeChatNickName, mWeChatHeadImg;
    private String password,username;
    private String uid,wechatjson;
    /**
     * False means the password is masked; the visibility button flips it.
     */
    private boolean canSee;
    private Button mBtnVisible;

    /**
     * 微博用户绑定新建Fragment
     */
    public static AccountBindLoginFragment_Person newInstance(int mAccountType, String mAccountToken, String mWeiBoExpires_in, String uid) {
        Bundle args = new Bundle();
        AccountBindLoginFragment_Person fragment = new AccountBindLoginFragment_Person();
        // uid must parse as a long, because initDatas hands it to Long.valueOf for the Weibo user
        // lookup. The token and expiry are used there to build the Oauth2AccessToken.
        fragment.mAccountType = mAccountType;
        fragment.mAccountToken = mAccountToken;
        fragment.mWeiBoExpires_in = mWeiBoExpires_in;
        fragment.uid = uid;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 微信用户绑定新建Fragment
     * @param mAccountType  绑定类型
     * @param wechatjson    微信用户信息json
     */
    public static AccountBindLoginFragment_Person newInstance(int mAccountType,String wechatjson) {
        Bundle args = new Bundle();
        AccountBindLoginFragment_Person fragment = new AccountBindLoginFragment_Person();
        fragment.mAccountType = mAccountType;
        fragment.wechatjson = wechatjson;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * QQ用户绑定新建Fragment
     * @param mAccountType  绑定类型
     * @param mQQUid  用户uid
     */
    public static AccountBindLoginFragment_Person newInstance(int mAccountType, String mQQUid, String qqTag) {
        Bundle args = new Bundle();
        AccountBindLoginFragment_Person fragment = new AccountBindLoginFragment_Person();
        fragment.mAccountType = mAccountType;
        // For QQ only the uid is kept; the profile itself is fetched in initDatas through the
        // Tencent SDK.
        fragment.mQQUid = mQQUid;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AccountBindLoginPersenter_Person newPresenter() {
        return new AccountBindLoginPersenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        Logger.e("qquid= " + mQQUid);
        // The host activity must implement IBackInterface, or this cast throws.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);

        mTag1 = view.findViewById(R.id.tv_accountbind_tag1);
        mTvNickName = view.findViewById(R.id.tv_accountbind_nickname);
        mRoundImageView = view.findViewById(R.id.iv_accountbind_head);
        mTilAccount = view.findViewById(R.id.til_accountbindlogin);
        mTilPassword = view.findViewById(R.id.til_password_accountbind);
        mEtAccount = view.findViewById(R.id.et_person_accountbind_usename);
        mEtPassword = view.findViewById(R.id.et_person_accountbind_password);
        view.findViewById(R.id.tv_person_accountbind).setOnClickListener(this);
        view.findViewById(R.id.tv_person_regedit_register1).setOnClickListener(this);
        mBtnVisible = view.findViewById(R.id.btn_person_accountbindlogin_visible);
        mBtnVisible.setOnClickListener(this);

        // 返回按钮监听
        view.findViewById(R.id.view_back_per)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish(getActivity());
                    }
                });

        ((TextView) view.findViewById(R.id.tv_person_head_title)).setText("个人账号绑定");

        switch (mAccountType) {
            case 0: // 微博
                mTag1.setText("您已登录微博账号");
                // The token and expiry form the access token that UsersAPI uses to request the
                // profile of uid. The result arrives later in onComplete.
                mAccessToken = new Oauth2AccessToken(mAccountToken, mWeiBoExpires_in);
                mWeiBoUersInfo = new UsersAPI(mAccessToken, context);
                // Long.valueOf throws NumberFormatException if uid is null or not numeric.
                mWeiBoUersInfo.show(Long.valueOf(uid), new RequestListener() {
                    @Override
                    public void onComplete(String s) {
                        // An empty response leaves the nickname, avatar URL and mWeiboJson null,
                        // and those nulls are what a later bind or registration sends.
                        if (!TextUtils.isEmpty(s)) {
                            mWeiboJson = s;
                            WeiBoAccountDatas weiBoAccountDatas = GsonUtil.GsonToBean(s, WeiBoAccountDatas.class);
                            mWeiBoNickName = weiBoAccountDatas.getName();
                            mWeiBoHeadUrl = weiBoAccountDatas.getProfile_image_url();
                            mTvNickName.setText(mWeiBoNickName);
                            // The signature built from the current time gives each load a new
                            // cache key, so Glide fetches the avatar again instead of reusing a
                            // cached copy. The QQ and WeChat branches do the same.
                            Glide.with(context)
                                    .load(mWeiBoHeadUrl)
                                    .apply(new RequestOptions().placeholder(R.drawable.home_default_head).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                                    .into(mRoundImageView);
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {

                    }
                });
                break;
            case 1: // QQ
                mTag1.setText("您已登录QQ账号");
                // UserInfo requests the profile with the QQ token held by this Tencent instance.
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                IUiListener listener = new IUiListener() {
                    @Override
                    public void onError(UiError error) {

                    }

                    @Override
                    public void onComplete(Object response) {
                        if (response == null) {
                            return;
                        }
                        // mQQJson is set before the keys are read, so it is kept even when a
                        // missing "nickname" or "figureurl_qq_2" throws and the error is
                        // swallowed.
                        try {
                            mQQJson = response.toString();
                            JSONObject jsonObject = (JSONObject) response;
                            mQQNickName = jsonObject.getString("nickname");
                            mQQHeadImg = jsonObject.getString("figureurl_qq_2");
                            mTvNickName.setText(mQQNickName);
                            Glide.with(context)
                                    .load(mQQHeadImg)
                                    .apply(new RequestOptions().placeholder(R.drawable.home_default_head).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                                    .into(mRoundImageView);

                        }catch (Exception e){}
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                UserInfo info = new UserInfo(context, mTencent.getQQToken());
                info.getUserInfo(listener);
                break;
            case 8: // 微信
                mTag1.setText("您已登录微信账号");
                // Unlike the other branches, no request is made here: the nickname and avatar come
                // straight from the JSON given to newInstance.
                WeChatInfoData data = GsonUtil.GsonToBean(wechatjson, WeChatInfoData.class);
                mWeChatNickName = data.getNickname();
                mWeChatHeadImg = data.getHeadimgurl();
                mTvNickName.setText(mWeChatNickName);
                Glide.with(getApplicationContext())
                        .load(mWeChatHeadImg)
                        .apply(new RequestOptions().placeholder(R.drawable.home_default_head).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                        .into(mRoundImageView);
                break;
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_accountbind_login_person;
    }

    /**
     * 处理返回键
     * @return 微信uid和openid都不为空时返回true，拦截返回键
     */
    @Override
    public boolean onBackPressed() {
        // Reads application-wide WeChat ids rather than mAccountType, so back is also intercepted
        // during a Weibo or QQ bind whenever both ids are set.
        if (MyApplication.getInstance().weChatuid != null && MyApplication.getInstance().weChatOpenid != null){
            return true;
        }else {
            return false;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_person_accountbind://点击了登录绑定账号
                username = mEtAccount.getText().toString();
                password = mEtPassword.getText().toString();
                // Empty fields put the error into the TextInputLayout hint and return before
                // showProgress, so no request is sent.
                if (TextUtils.isEmpty(username)) {
                    mTilAccount.setHint("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    mTilPassword.setHint("密码不能为空");
                    return;
                }
                // The progress indicator stays visible until doLoginBind hides it.
                showProgress(true);
                switch (mAccountType) {// 判断哪种登录
                    case 0:
                        // Each provider sends its own JSON and uid: Weibo sends the uid from the
                        // access token, QQ sends the uid given to newInstance, and WeChat sends an
                        // empty uid together with the full WeChat JSON.
                        mPresenter.doLoginBind(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, username, password, mAccountType, mWeiboJson, mAccessToken.getUid());
                        break;
                    case 1:
                        mPresenter.doLoginBind(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, username, password, mAccountType, mQQJson, mQQUid);
                        break;
                    case 8:
                        mPresenter.doLoginBind(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, username, password, mAccountType, wechatjson, "");
                        break;
                }
                break;
            case R.id.tv_person_regedit_register1://注册并绑定账号
                switch (mAccountType) {
                    case 0:
                        // Registration receives the nickname, avatar URL and JSON gathered in
                        // initDatas, which are still null if the profile request has not returned
                        // yet.
                        startAccountBindRegedit(mAccountType, mWeiBoNickName, mWeiBoHeadUrl, mWeiboJson);
                        break;
                    case 1:
                        startAccountBindRegedit(mAccountType, mQQNickName, mQQHeadImg, mQQJson);
                        break;
                    case 8:
                        startAccountBindRegedit(mAccountType, mWeChatNickName, mWeChatHeadImg, wechatjson);
                        break;
                }
                // The activity is closed right after the switch, for any account type.
                finish(getActivity());
                break;
            case R.id.btn_person_accountbindlogin_visible:// 切换密码是否可见
                // Example: canSee starts false, so the first tap shows the password in plain text
                // and sets canSee to true; the next tap masks it again.
                if (canSee) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBtnVisible.setBackgroundResource(R.drawable.icon_login_invisible);
                    canSee = false;
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBtnVisible.setBackgroundResource(R.drawable.icon_login_visible);
                    canSee = true;
                }
                break;
        }

    }

    @Override
    public void doLoginBind(LoginOutPersonData data) {
        // Code 0 means success: the entered username and password are posted on EventBus under
        // "AccountBindLogin_Fragment" and the activity closes. Any other code keeps the screen
        // open and shows the server's message centred. The progress indicator is hidden in both
        // branches.
        if (data.getHead().getCode() == 0) {
            showProgress(false);
            EventBus.getDefault().post(new EventBusMSG("AccountBindLogin_Fragment",username,password));
            finish(getActivity());
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
