/*
 * Runs the personal-account login screen, which offers username/password login and QQ, WeChat and
 * Weibo third-party login. Each third-party flow gets an account id from its SDK and asks the
 * presenter whether that id is bound; getBindAccountPersonData then either logs in with the
 * credentials the server returns or opens a binding page. Every successful login reaches
 * getLoginDatas, which saves the user info and credentials, may start the Tencent IM SDK, posts a
 * loginSuccess EventBus message and closes the screen. mAccountType is shared state: the pressed
 * third-party button sets it, and the bind callback and onActivityResult read it later. Sticky
 * EventBus messages from other pages can also start a login with the credentials they carry.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.BindAccountPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.EventBusImMSG;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.Person_LoginPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.Person_LoginV;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.utils.WechatApi;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view the presenter reports results to, through getLoginDatas and
 * getBindAccountPersonData, and as the click listener for the login controls.
 */
public class Person_LoginFragment extends BaseDetailsActivity<Person_LoginPresenter> implements Person_LoginV, View.OnClickListener{

    private TextInputLayout mTilAccount;           // 账号框
    private EditText mEtAccount;             // 用户名
    private EditText mEtPassword;            // 密码输入框
    private TextView mTvPersonLogin;         // 登录按钮
    private Button mBtnLoginVisible;         //密码是否可见

    /**
     * Starts false, so the first press of the visibility button shows the password in plain text
     * and the next press hides it again.
     */
    private boolean canSee;

    /**
     * Created in init and handed every activity result in onActivityResult, which lets the Weibo
     * SSO flow finish.
     */
    public SsoHandler mSsoHandler;

    /**
     * Read again when the bind result arrives and sent with the bind check, so it must still hold
     * the type of the flow that started that check.
     */
    private int mAccountType;      //第三方账号类型，0：新浪微博，1：qq，8：微信

    private  String mWeiBotoken;      //微博登录返回的token
    private  String mWeiBoExpresin;      //微博登录返回的有效期相关

    private  String mWeiBoUid;      //微博登录返回的 personID

    private Oauth2AccessToken mAccessToken;

    /**
     * Set from the QQ openid in QQLoginListener and passed to the binding page when the QQ account
     * is not yet bound.
     */
    private  String  mQQuid="";                //QQ 登录返回

    private  String  weChatUid;                //weChat 登录返回   unionid唯一
    private  String  weChatOpenid;                //weChat 登录返回   openid微信公众号唯一
    /**
     * Credentials of the most recent login attempt, whatever its source; getLoginDatas saves them
     * and may start IM only when both are non-null.
     */
    private String userName,passWord;
    /**
     * Stays true unless a sticky MoreSettingFragment message with text "close" arrives; it chooses
     * which auto-login flag is stored after a successful login.
     */
    private boolean isCanAutoLogin=true;
    /**
     * Recreated on each QQ login press; onActivityResult forwards results to it only while it is
     * non-null and mAccountType is 1.
     */
    public static Tencent mTencent;
    private QQLoginListener myListener;
    /**
     * Kept so the IM connection listener can log in with this identifier and sig once the
     * asynchronous connect succeeds.
     */
    private LoginPersonDatas.BodyBean bodyPersonInfo;

    /**
     * Stored as fields so a re-initialization after a failed IM connect reuses the same config and
     * app id.
     */
    private V2TIMSDKConfig config;
    private int sdkAppId;

    @Override
    public Person_LoginPresenter newPresenter() {
        return new Person_LoginPresenter(this);
    }

    @Override
    public void getDatas(String url, String msg) {

    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy; because EventMsg is sticky, messages
        // posted before this screen opened are delivered as soon as it registers.
        EventBus.getDefault().register(this);
        mTilAccount = findViewById(R.id.til_account);
        mEtAccount = (EditText) findViewById(R.id.et_person_login_usename);
        mEtPassword = (EditText) findViewById(R.id.et_person_login_password);
        mTvPersonLogin = (TextView) findViewById(R.id.tv_person_login);
        mBtnLoginVisible = (Button) findViewById(R.id.btn_person_login_visible);
        findViewById(R.id.tv_person_login_findpassword).setOnClickListener(this);
        findViewById(R.id.tv_person_login_register).setOnClickListener(this);
        findViewById(R.id.iv_person_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_person_login_wechat).setOnClickListener(this);
        findViewById(R.id.iv_person_login_weibo).setOnClickListener(this);
        findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvPersonLogin.setOnClickListener(this);
        mBtnLoginVisible.setOnClickListener(this);
        mSsoHandler = new SsoHandler(this);

        findViewById(R.id.tv_person_head_title).setVisibility(View.GONE);

        myListener = new QQLoginListener();
        // Switches the account field's hint between an empty-field warning and the normal label on
        // each text change.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("char = "+s);
                if ("".equals(s)||s.length()==0){
                    mTilAccount.setHint("账户不能为空");//输入框中显示错误提示
                }else {
                    mTilAccount.setHint("账户");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void setContentView() {
        // Sets white status and navigation bars with dark status-bar icons, then inflates the
        // login layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .fullScreen(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.act_login_person);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A WeChat login comes back by resuming this screen, and a non-null weChatuid on the
        // application object means a result is waiting. getBindAccountPersonData sets it to null
        // on success, so later resumes skip the bind check. WeChat sends openid then unionid,
        // while QQ and Weibo send their id and an empty string.
        if (MyApplication.getInstance().weChatuid!=null){
            weChatUid = MyApplication.getInstance().weChatuid;
            weChatOpenid = MyApplication.getInstance().weChatOpenid;
            // 微信第三方登录接口
            mPresenter.checkBindPerson(APKVersionCodeUtils.getVerName(this),
                    MyApplication.mSessionId,
                    MyApplication.mSyvariaPid,
                    mAccountType,
                    weChatOpenid,
                    weChatUid);
        }

    }

    //处理点击方法
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_person_login_findpassword:       //找回密码
                startFindpasswordPerson();
                break;
            case R.id.tv_person_login_register:     //注册
                startRegeditPerson();
                break;

            case R.id.iv_person_login_qq:         //qq登录
                doQqLogin();
                break;
            case R.id.iv_person_login_wechat:     //微信登录
                // Only the type is stored here. No listener is attached, because the result comes
                // back through onResume.
                mAccountType = 8;
                WechatApi.isShare=false;
                WechatApi api = new WechatApi(this);
                api.doWeChatLogin();
                break;

            case R.id.iv_person_login_weibo:    //微博登录
                doSinaLogin();
                break;

            case R.id.tv_person_login:
                // Both fields are trimmed, so input of only spaces counts as empty and shows a
                // toast. The progress indicator appears only after both checks pass.
                userName = mEtAccount.getText().toString().trim();
                passWord = mEtPassword.getText().toString().trim();
                if (userName==null||"".equals(userName)){
                    ToastUtil.customToastGravity(Person_LoginFragment.this,"账号不能为空",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }
                if (passWord==null||"".equals(passWord)){
                    ToastUtil.customToastGravity(Person_LoginFragment.this,"密码不能为空",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }
                showProgress(true);
                mPresenter.getLoginData(APKVersionCodeUtils.getVerName(this),
                        APKVersionCodeUtils.getVersionCode(this),
                        MyApplication.mSessionId,
                        userName,
                        passWord,
                        ComUtil.getMobileFacturer(),
                        ComUtil.getMobileInfo());
                break;

            case R.id.btn_person_login_visible:
                // Switches between the plain-text and password transformation and swaps the button
                // icon to match the new state.
                if (!canSee){
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBtnLoginVisible.setBackgroundResource(R.drawable.icon_login_visible);
                    canSee=true;
                }else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                    mBtnLoginVisible.setBackgroundResource(R.drawable.icon_login_invisible);
                    canSee=false;
                }

                break;
        }
    }


    protected void startFindpasswordPerson() { //找回密码
        // Opens ContentActivity with the given page number stored under key_fragment. The
        // registration and binding pages use the same route.
        startActivity(getFragmentIntent(137));
    }

    @Override
    protected Intent getFragmentIntent(int ContentPage) {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("key_fragment",ContentPage);
        return intent;
    }
    protected void startRegeditPerson() { //注册
        startActivity(getFragmentIntent(144));
    }

    @Override
    public void getLoginDatas(LoginPersonDatas loginPersonDatas) {
        // Any non-negative head code counts as success. A negative code hides the progress and
        // shows the server's message.
        if (loginPersonDatas.getHead().getCode()>=0){
            UserInfo.savePersonUserInfo(this,loginPersonDatas.getBody());
            bodyPersonInfo = loginPersonDatas.getBody();
            MyApplication.isLoginOut=false;
            // Both values are null only if no login attempt set them. In that case nothing is
            // saved and neither IM login nor the login_im event happens.
            if (userName!=null&&passWord!=null){   //将登录的账号密码保存
                SharedPreferencesUtils.put(this,"username_person",userName);
                SharedPreferencesUtils.put(this,"password_person",passWord);

                // When IM is off, a sticky login_im message is posted instead of connecting here.
                if (loginPersonDatas.getBody().isOpenIM()){
                    // 登录 IM
                    initIM(loginPersonDatas.getBody());
                }else {
                    EventBus.getDefault().postSticky(new EventBusImMSG("login_im"));
                }

            }
            if (isCanAutoLogin){
                SharedPreferencesUtils.put(this,"person_autologin",10012); //自动登录
            }else {
                SharedPreferencesUtils.put(this,"person_autologin",10013);//不自动登录
            }
            // finish follows right away, so the IM connect and login keep running through their
            // listeners after the screen closes.
            EventBus.getDefault().post(new EventBusMSG("PersonLoginFragment","loginSuccess",loginPersonDatas.getBody().isNewSubscribePositions()));
            finish();
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(Person_LoginFragment.this,loginPersonDatas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }

    private void initIM(LoginPersonDatas.BodyBean bodyBean) {
        V2TIMManager manager = V2TIMManager.getInstance();
        config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // Converts getSdkAppId's value to text and parses it as a decimal int, which throws
        // NumberFormatException if the text is not one. The SDK is then initialized with the
        // application context and a new myImSdkLisnner.
        sdkAppId = Integer.parseInt(String.valueOf(bodyBean.getSdkAppId()));
        Logger.e("Login sdkAppId = " + sdkAppId);
        //初始化IM SDK
        manager.initSDK(getApplicationContext(),sdkAppId,config,new myImSdkLisnner());
    }

    /**
     * Logs into IM after the connection succeeds, but only while the SDK reports the not-logged-in
     * status. A failed connect starts initialization again with the stored app id and config.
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
            // 3：未登录状态
            if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                // Uses bodyPersonInfo, which getLoginDatas assigns before initIM runs.
                V2TIMManager.getInstance().login(bodyPersonInfo.getIdentifier(), bodyPersonInfo.getSig(), new myImLoginLisnner());
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            // Each failure calls initSDK again with a fresh listener. There is no retry limit, so
            // repeated failures repeat this cycle.
            super.onConnectFailed(code, error);
            //初始化 IM SDK
            V2TIMManager.getInstance().initSDK(getApplicationContext(), sdkAppId, config, new myImSdkLisnner());
        }
    }

    /**
     * Only success hides the progress indicator. An error is logged and nothing else happens.
     */
    public class myImLoginLisnner implements V2TIMCallback {

        @Override
        public void onError(int code, String msg) {
            Logger.e("error Code "+code);
            Logger.e("error msg "+msg);
            Logger.e("登录失败");
        }

        @Override
        public void onSuccess() {
            showProgress(false);
            Logger.e("登录IM成功");
        }
    }

    @Override
    public void getBindAccountPersonData(BindAccountPersonDatas bindAccountPersonDatas) {
        // A non-null weChatuid would make the next onResume start the WeChat bind check again, so
        // it is set to null before branching.
        if (bindAccountPersonDatas.getHead().getCode()>=0){
            showProgress(false);
            MyApplication.getInstance().weChatuid=null;       //防止多次调用接口
            // A bound account is logged in with the returned username and password through the
            // same getLoginData call as manual login. Otherwise mAccountType picks the binding
            // page, and any other type does nothing.
            if (bindAccountPersonDatas.getBody().getIsBinding()==1){//表示绑定了账号直接登录
                userName = bindAccountPersonDatas.getBody().getUserName();       //本页保存一下数据
                passWord = bindAccountPersonDatas.getBody().getPassword();

                //去登陆
                showProgress(true);
                mPresenter.getLoginData(APKVersionCodeUtils.getVerName(this),
                        APKVersionCodeUtils.getVersionCode(this),
                        MyApplication.mSessionId,
                        userName,
                        passWord,
                        ComUtil.getMobileFacturer(),
                        ComUtil.getMobileInfo());
            }else {
                //表示没有绑定,进去让其绑定
                if (mAccountType==0){
                    // Weibo passes token, expiry and uid, WeChat passes the JSON kept on the
                    // application object, and QQ passes its openid with the literal "QQ".
                    startAccountBindLoginPerson(mAccountType,mWeiBotoken,mWeiBoExpresin,mWeiBoUid);
                }else if (mAccountType==8){
                    startAccountBindLoginPerson(mAccountType,MyApplication.getInstance().weChatjson);
                }else if (mAccountType==1){
                    startAccountBindLoginPerson(mAccountType,mQQuid,"QQ");
                }
            }
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(Person_LoginFragment.this,bindAccountPersonDatas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }

    /**
     * QQ登录
     */
    private void doQqLogin() {
        // Set before login so onActivityResult forwards the QQ result to the Tencent SDK.
        mAccountType = 1;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        QQLoginListener listener = new QQLoginListener();
        showProgress(true);
        // Asks for the listed permission scopes. Progress was shown just before and is hidden in
        // each QQLoginListener callback.
        mTencent.login(this, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", listener);
    }

    /**
     * sina登录
     */
    private void doSinaLogin() {
        // Uses client SSO when the Weibo app is installed and web authorization when it is not.
        // Both report to an AuthDialogListener.
        mAccountType = 0;
        if (ComUtil.isWeiBoInstall(this)){
            mSsoHandler.authorizeClientSso(new AuthDialogListener());
        }else {
            mSsoHandler.authorizeWeb(new AuthDialogListener());
        }
    }

    /*
      QQ登录授权监听接口
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            showProgress(false);
            JSONObject jsonObject = (JSONObject) o;
            try {
                mQQuid = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                mTencent.setOpenId(jsonObject.getString("openid"));
                mTencent.setAccessToken(accessToken, expires);
                Logger.e("QQ登录的uid = "+mQQuid);

                //去请求绑定接口

                mPresenter.checkBindPerson(APKVersionCodeUtils.getVerName(Person_LoginFragment.this),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid,
                        mAccountType,
                        mQQuid,
                        "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            showProgress(false);
            Logger.e(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showProgress(false);
            ToastUtil.customToastGravity(Person_LoginFragment.this,"取消登录",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }

    /**
     * 微博授权监听接口
     */
    class AuthDialogListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {

            // Token fields are stored before the validity check. Only a valid session writes the
            // token through AccessTokenKeeper and starts the bind check, and an invalid one ends
            // the flow here.
            mWeiBotoken =token.getToken();
            mWeiBoExpresin = String.valueOf(token.getExpiresTime());
            mWeiBoUid = token.getUid();
            mAccessToken = token;

            if (mAccessToken.isSessionValid()) {
                // 显示认证信息
                String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(
                        new Date(mAccessToken.getExpiresTime()));
                Logger.e("新浪 认证成功: \r\n"
                        + "mWeiBoExpresin: " + mWeiBoExpresin + "\r\n" + "有效期："
                        + date+"\r\n"+"uid:"+mWeiBoUid);
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(Person_LoginFragment.this, mAccessToken);

                mPresenter.checkBindPerson(APKVersionCodeUtils.getVerName(Person_LoginFragment.this),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid,
                        mAccountType,
                        mWeiBoUid,
                        "");


            }
        }
        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // Prints and shows the SDK's error message. A cancel does nothing.
            System.out.println("Auth exception : " + errorMessage.getErrorMessage());
            ToastUtil.customToastGravity(Person_LoginFragment.this,"微博认证失败 : " + errorMessage.getErrorMessage(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);

        }

        @Override
        public void cancel() {
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult requestCode"+requestCode);

        if (mSsoHandler != null) {
            Logger.e("onActivityResult resultCode"+resultCode);
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (mTencent!=null&&mAccountType==1) {//表示是qq的登录回调
            Logger.e("qq _ requestCode = "+requestCode);
            Logger.e("qq _ resultCode = "+resultCode);
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQLoginListener());
        }
    }

    /**
     * 界面关闭注销
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so EventMsg stops receiving messages once the screen
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. MoreSettingFragment only changes the auto-login flag. The other
     * three tags carry the account in msg.text and the password in msg.areaNo and start a login
     * that ends in getLoginDatas. Other tags are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "MoreSettingFragment": //更多设置页面回调
                if ("close".equals(msg.text)){ //如果传来的值是不自动登录
                    isCanAutoLogin = false;
                }
                break;
            case "AccountBindLogin_Fragment":   //和服绑定账号登陆页面回调
                // Stored in the fields so getLoginDatas can save these credentials once the login
                // succeeds.
                userName = msg.text;
                passWord = msg.areaNo;
                showProgress(true);
                mPresenter.getLoginData(APKVersionCodeUtils.getVerName(Person_LoginFragment.this),
                        APKVersionCodeUtils.getVersionCode(Person_LoginFragment.this),
                        MyApplication.mSessionId,
                        userName,
                        passWord,
                        ComUtil.getMobileFacturer(),
                        ComUtil.getMobileInfo());
                break;
            case "AccountBindRegedit_Fragment":   //和服绑定账号注册完成后立即登陆
                String registeAccount = msg.text;
                String registeAccountpw = msg.areaNo;
                // Fields are set before the request because getLoginDatas reads userName and
                // passWord, not the local copies.
                userName = registeAccount;
                passWord = registeAccountpw;
                showProgress(true);
                mPresenter.getLoginData(APKVersionCodeUtils.getVerName(Person_LoginFragment.this),
                        APKVersionCodeUtils.getVersionCode(Person_LoginFragment.this),
                        MyApplication.mSessionId,
                        registeAccount,
                        registeAccountpw,
                        ComUtil.getMobileFacturer(),
                        ComUtil.getMobileInfo());
                break;
            case "RegeditFragment_success": //注册成功页面
                userName = msg.text;
                passWord = msg.areaNo;
                // Also fills the visible fields with the new account before logging in.
                mEtAccount.setText(userName);
                mEtPassword.setText(passWord);
                showProgress(true);
                mPresenter.getLoginData(APKVersionCodeUtils.getVerName(Person_LoginFragment.this),
                        APKVersionCodeUtils.getVersionCode(Person_LoginFragment.this),
                        MyApplication.mSessionId,
                        userName,
                        passWord,
                        ComUtil.getMobileFacturer(),
                        ComUtil.getMobileInfo());

                break;
        }
    }

    /**
     * Weibo binding: opens page 145 with the account type, token, expiry and uid as extras.
     */
    protected void startAccountBindLoginPerson(int accountType, String token, String weiboExpires, String uid) {
        Intent intent = getFragmentIntent(145);
        intent.putExtra("person_accountbind_type",accountType); //注册类型，用于分别注册是QQ、微博、微信
        intent.putExtra("person_accountbind_token",token); //注册token
        intent.putExtra("person_accountbind_weiboex",weiboExpires);
        intent.putExtra("person_accountbind_uid",uid); //id
        startActivity(intent);
    }

    /**
     * WeChat binding: sends only the type and the raw WeChat JSON.
     */
    protected void startAccountBindLoginPerson(int accountType, String wechatJson) { //微信注册
        Intent intent = getFragmentIntent(145);
        intent.putExtra("person_accountbind_type",accountType); //注册类型，用于分别注册是QQ、微博、微信
        intent.putExtra("person_accountbind_wechatjson",wechatJson);
        startActivity(intent);
    }

    /**
     * QQ binding: sends the type, the QQ openid and a tag string.
     */
    protected void startAccountBindLoginPerson(int accountType, String qquid, String qqtag) {
        Intent intent = getFragmentIntent(145);
        intent.putExtra("person_accountbind_type",accountType); //注册类型，用于分别注册是QQ、微博、微信
        intent.putExtra("person_accountbind_qquid",qquid); //qq uid
        intent.putExtra("person_accountbind_qqtag",qqtag); //qq “QQ”
        startActivity(intent);
    }

}
