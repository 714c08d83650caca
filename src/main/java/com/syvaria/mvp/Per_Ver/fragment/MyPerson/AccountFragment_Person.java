/*
 * Shows a personal account's settings page and lets the user change its details, bind or unbind
 * Weibo, QQ and WeChat, log out, or delete the account. The presenter does the server work, and
 * its results come back through the AccountV_Person callbacks. Binding runs as a chain: a bind
 * listener sets mAccountType and starts that provider's auth. The auth callback stores the uid and
 * profile JSON and calls checkBindPerson, then getBindAccountPersonData calls doLoginBind with the
 * fields that match mAccountType, and doLoginBind reloads the account. WeChat auth returns through
 * MyApplication.weChatuid and weChatOpenid, which onResumeLazy picks up. Logout and account
 * deletion both finish in getLoginOutData, where isCancellation marks the deletion case.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.CancellationMSG;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.MyRedPointEvent;
import com.syvaria.mvp.Per_Ver.Datas.BindAccountPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.CancellationDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.AccountPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.AccountV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.utils.WechatApi;
import com.syvaria.utils.sina.UsersAPI;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that acts as the presenter's view and as the click listener for every tag whose id
 * onClick switches on, including the bind tags once they are bound.
 */
public class AccountFragment_Person extends BaseDetailsFragment<AccountPresenter_Person> implements AccountV_Person, View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvUserName;
    private TextView mTvEmail;
    private TextView mTvTEL;
    private String mUserName;
    /**
     * Provider chosen by the last bind tap: 0 for Weibo, 1 for QQ, 8 for WeChat. It is set before
     * auth starts and read in getBindAccountPersonData to pick which doLoginBind call to make.
     */
    private int mAccountType;
    /**
     * Filled from getPerAccountId only when an account load succeeds, and passed to startCheckTel.
     */
    private int mAccountId;
    /**
     * Re-read from the "password_person" preference on each successful account load, and sent with
     * every doLoginBind call.
     */
    private String mPassword;
    private String spPassword;
    private AlertDialog loginoutDialog;
    /**
     * Email-verified flag from the last account load; onClick turns it into 1 or 0 for
     * startVerifyEmail.
     */
    private boolean isEmailV;
    private String mWeiBoUid;
    /**
     * QQ openid from the QQ login result; it is sent both to checkBindPerson and to doLoginBind.
     */
    private String mQQuid = "";
    private String mWeiboJson;
    private String mQQJson;
    /**
     * Static, so every instance of the fragment shares it. onActivityResult forwards results to QQ
     * only while this is non-null, and doQqLogin sets it.
     */
    public static Tencent mTencent;
    /**
     * Static like mTencent. onActivityResult forwards Weibo SSO results to it only while it is
     * non-null.
     */
    public static SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private AlertDialog mUnBindDialog;
    private TextView mTvWeibo;
    private TextView mTvQQ;
    private TextView mTvWeChat;
    private TextView mTvCancellation;
    /**
     * Reference id chosen by the tag loops in onClick. If no entry matches, the value from an
     * earlier tap, or 0 at first, is what gets passed on.
     */
    private int refId;
    private String mUnionId;
    private UsersAPI mWeiBoUersInfo;
    private String mWeiBotoken;
    private String mWeiBoExpresin;
    private LoginPersonDatas.BodyBean tempLoginData;
    private TextView mTvQQTag;
    private TextView mTvWeiboTag;
    private TextView mTvWeChatTag;
    /**
     * Assigned only when the body's bind list is non-null. The bound-tag branches of onClick
     * iterate it.
     */
    private List<LoginPersonDatas.BodyBean.ThirdBindAccInfo> thirdBindAccInfoList;
    /**
     * QQ listener used by onActivityResult. doQqLogin hands a separate instance to mTencent.login.
     */
    private QQLoginListener myListener;
    private AlertDialog mCancellationDialog;
    private EditText mEtAccountCancellation;
    /**
     * Copy of MyApplication.weChatuid taken in onResumeLazy. getBindAccountPersonData clears the
     * app value before it binds, so the WeChat bind reads this copy instead.
     */
    private String weChatUid;

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_account_person;
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static AccountFragment_Person newInstance() {

        Bundle args = new Bundle();

        AccountFragment_Person fragment = new AccountFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AccountPresenter_Person newPresenter() {
        return new AccountPresenter_Person(this);
    }

    /**
     * Finds the views and wires the fixed tags to this fragment. The three bind tags get their
     * listeners later, in getAccountData, because the right listener depends on what is bound.
     */
    @Override
    public void initDatas(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_person_head_title);
        View mViewBack = view.findViewById(R.id.view_back_per);
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        mTvTitle.setText("账户设置");
        //修改用户名的标签
        TextView tvAccountModifyusernametag = (TextView) view.findViewById(R.id.tv_account_modifyusernametag);
        //用户名
        mTvUserName = (TextView) view.findViewById(R.id.tv_account_username);
        tvAccountModifyusernametag.setOnClickListener(this);
        //修改密码的标签
        TextView tvAccountModifypasswordtag = (TextView) view.findViewById(R.id.tv_account_modifypasswordtag);
        tvAccountModifypasswordtag.setOnClickListener(this);
        //修改邮箱的标签
        TextView tvAccountModifyemailtag = (TextView) view.findViewById(R.id.tv_account_modifyemailtag);
        //邮箱
        mTvEmail = (TextView) view.findViewById(R.id.tv_account_email);
        tvAccountModifyemailtag.setOnClickListener(this);
        //修改电话的文字
        TextView tvAccountModifyteltag = (TextView) view.findViewById(R.id.tv_account_modifyteltag);
        //电话号码
        mTvTEL = (TextView) view.findViewById(R.id.tv_account_tel);
        tvAccountModifyteltag.setOnClickListener(this);
        //注销账户
        mTvCancellation = (TextView) view.findViewById(R.id.tv_account_cancellation);
        mTvCancellation.setOnClickListener(this);
        //微博标签
        mTvWeiboTag = (TextView) view.findViewById(R.id.tv_account_weibotag);
        //微博
        mTvWeibo = (TextView) view.findViewById(R.id.tv_account_weibo);
        mTvQQTag = (TextView) view.findViewById(R.id.tv_account_qqtag);
        mTvQQ = (TextView) view.findViewById(R.id.tv_account_qq);
        mTvWeChatTag = (TextView) view.findViewById(R.id.tv_account_wechattag);
        mTvWeChat = (TextView) view.findViewById(R.id.tv_account_wechat);
        //退出按钮
        TextView tvAccountExit = (TextView) view.findViewById(R.id.tv_account_exit);
        tvAccountExit.setOnClickListener(this);
        // Created here so it already exists before any QQ result reaches onActivityResult.
        myListener = new QQLoginListener();

        //获取账户信息，更新界面
        showProgress(true);
        // First account load; getAccountData hides the progress indicator when the result arrives.
        mPresenter.getAccountData(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid);

    }

    /**
     * If a WeChat auth has left a uid in MyApplication, checks whether that WeChat account can be
     * bound, as type 8, instead of reloading. Otherwise the account data is reloaded each time the
     * page resumes.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (MyApplication.getInstance().weChatuid!=null) {
            weChatUid = MyApplication.getInstance().weChatuid;
            String weChatOpenid = MyApplication.getInstance().weChatOpenid;
            showProgress(true);
            //检测是否可绑定
            mPresenter.checkBindPerson(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, 8, weChatOpenid, weChatUid);
        }else {
            mPresenter.getAccountData(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid);
        }

    }

    //显示注销账户的dialog
    public void showAccountCancellationDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View viewResume = View.inflate(context, R.layout.dialog_account_cancellation, null);
        mCancellationDialog = builder.create();
        mCancellationDialog.setView(viewResume);
        mCancellationDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mCancellationDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        mCancellationDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCancellationDialog.getWindow().setAttributes(p);

        mEtAccountCancellation = (EditText) mCancellationDialog.findViewById(R.id.et_account_cancellation);
        mCancellationDialog.findViewById(R.id.tv_resume_add_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent as is; empty input is sent as an empty string with no
                // local check. The dialog stays open until getCancellationData succeeds.
                String trim = mEtAccountCancellation.getText().toString().trim();
                showProgress(true);
                mPresenter.doCancellation(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid, trim);
            }
        });
        mCancellationDialog.findViewById(R.id.tv_resume_add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancellationDialog.dismiss();
            }
        });
    }

    /**
     * Runs for the edit tags, exit, delete, and for the bind tags once getAccountData has set them
     * to this fragment.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_account_modifyusernametag://修改用户名
                startModifyPerson("username");
                break;
            case R.id.tv_account_modifypasswordtag://修改密码
                startModifyPerson("password");
                break;
            case R.id.tv_account_modifyemailtag://修改邮箱
                String email = mTvEmail.getText().toString();
                startVerifyEmail(email,isEmailV?1:0);
                break;
            case R.id.tv_account_cancellation://注销账户
                // Reads the stored password just before the delete dialog opens.
                spPassword = (String) SharedPreferencesUtils.get(context,"password_person","");
                showAccountCancellationDialog();
                break;
            case R.id.tv_account_modifyteltag://修改电话号码
                String tel = mTvTEL.getText().toString();
                startCheckTel(tel, mAccountId);
                break;
            case R.id.tv_account_weibotag:
                // These bound-tag branches only run after getAccountData found a non-null list, so
                // the list is set here. The last entry of the type whose referenceID has more than
                // two digits wins; for example, 57 is skipped and 1234 is taken.
                for (LoginPersonDatas.BodyBean.ThirdBindAccInfo ba : thirdBindAccInfoList  ) {

                    if (String.valueOf(ba.getReferenceID()).length()>2&&ba.getAccountType()==0){
                        refId = ba.getReferenceID();
                    }
                }
                showUnBindDialog(refId,0,"");
                break;
            case R.id.tv_account_qqtag:
                for (LoginPersonDatas.BodyBean.ThirdBindAccInfo ba : thirdBindAccInfoList  ) {

                    if (String.valueOf(ba.getReferenceID()).length()>2&&ba.getAccountType()==1){
                        refId = ba.getReferenceID();
                    }
                }
                showUnBindDialog(refId, 1,"");
                break;
            case R.id.tv_account_wechattag:
                // Account types 6 through 11 all count as WeChat. The unbind is sent as type 8,
                // with the matching entry's unionId.
                for (LoginPersonDatas.BodyBean.ThirdBindAccInfo ba : thirdBindAccInfoList  ) {

                    if (String.valueOf(ba.getReferenceID()).length()>2&&(ba.getAccountType()>=6&&ba.getAccountType()<=11)){
                        refId = ba.getReferenceID();
                        mUnionId = ba.getUnionId();
                    }
                }
                showUnBindDialog(refId, 8,mUnionId);
                break;

            case R.id.tv_account_exit://退出账户
                showLoginOutDialog();
                break;


            default:
                break;
        }
    }

    /**
     * Logout confirmation; confirming sends the channel and both device tokens, and the dialog
     * closes without waiting for the reply.
     */
    public void showLoginOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View viewResume = View.inflate(context, R.layout.dialog_my_loginout, null);
        loginoutDialog = builder.create();
        loginoutDialog.setView(viewResume);
        loginoutDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = loginoutDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        loginoutDialog.getWindow().setGravity(Gravity.BOTTOM);
        loginoutDialog.getWindow().setAttributes(p);
        loginoutDialog.findViewById(R.id.tv_myloginout_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                mPresenter.getLoginOutData(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,MyApplication.getInstance().getChannel(),
                        MyApplication.getInstance().getDeviceToken(), MyApplication.getInstance().getBackupDeviceToken());
                loginoutDialog.dismiss();
            }
        });
        loginoutDialog.findViewById(R.id.tv_myloginout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginoutDialog.dismiss();
            }
        });
    }

    /**
     * Parameters are final so the confirm listener can capture them. The result arrives in
     * doUnbind.
     */
    public void showUnBindDialog(final int refId,final int type, final String unionid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View viewResume = View.inflate(context, R.layout.dialog_unbind_account, null);
        mUnBindDialog = builder.create();
        mUnBindDialog.setView(viewResume);
        mUnBindDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mUnBindDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        mUnBindDialog.getWindow().setGravity(Gravity.BOTTOM);
        mUnBindDialog.getWindow().setAttributes(p);
        mUnBindDialog.findViewById(R.id.tv_unbind_account_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                mPresenter.doUnbind(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,refId,type,unionid);
                mUnBindDialog.dismiss();
            }
        });
        mUnBindDialog.findViewById(R.id.tv_unbind_account_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnBindDialog.dismiss();
            }
        });
    }

    /**
     * Set true by getCancellationData right before it requests logout. getLoginOutData reads it
     * and then resets it.
     */
    private boolean isCancellation;

    //登出
    @Override
    public void getLoginOutData(LoginOutPersonData loginOutPersonData) {
        // A code of 0 or more counts as success, and -222 just closes the page. Any other code
        // shows the server message.
        int code = loginOutPersonData.getHead().getCode();
        if (code>=0){
            showProgress(false);
            SharedPreferencesUtils.put(context,"person_autologin",10013);
            MyApplication.isLoginOut = true;
            //红点
            EventBus.getDefault().postSticky(new MyRedPointEvent(2, "LG_RedPoint"));
            EventBus.getDefault().post(new EventBusMSG("AccountFragment_LoginOut", "LoginOut_Success"));

            //清除用户信息
            UserInfo.removeUserInfo(context);
            // After an account deletion, isLoginOut is set back to false and a sticky
            // CancellationMSG is posted as well as the logout event.
            if (isCancellation){
                MyApplication.isLoginOut = false;
                EventBus.getDefault().postSticky(new CancellationMSG("AccountFragment_LoginOut_Cancellation","LoginOut_Success"));
            }
            isCancellation = false;

            //退出IM
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    Logger.e("IM退出onError" +code + " - " +desc);
                }

                @Override
                public void onSuccess() {
                    V2TIMManager.getInstance().unInitSDK();
                    Logger.e("IM退出成功");
                }
            });

            finish(getActivity());
        }else if (code ==-222){
            showProgress(false);
            finish(getActivity());
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context,loginOutPersonData.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }

    }

    @Override
    public void getAccountData(LoginPersonDatas loginPersonDatas) {
        int code = loginPersonDatas.getHead().getCode();
        if (code>=0) {
            showProgress(false);
            tempLoginData = loginPersonDatas.getBody();
            // Clears the pending WeChat values so the next onResumeLazy does a normal reload
            // rather than another bind check.
            MyApplication.getInstance().weChatuid = null;
            MyApplication.getInstance().weChatOpenid = null;
            isEmailV = loginPersonDatas.getBody().isEmailVerify();
            mTvUserName.setText(loginPersonDatas.getBody().getUsername());
            mTvEmail.setText(loginPersonDatas.getBody().getEmail());
            mTvTEL.setText(loginPersonDatas.getBody().getMobile());
            mPassword = (String) SharedPreferencesUtils.get(context,"password_person","");
            mUserName = loginPersonDatas.getBody().getUsername();
            // All three bind labels are reset before the loop, so a provider that is no longer
            // bound does not keep its old text.
            mTvWeibo.setText("立即绑定");
            mTvQQ.setText("立即绑定");
            mTvWeChat.setText("立即绑定");
            //是否显示注销按钮
           if (loginPersonDatas.getBody().isOpenDeleteAccount()){
               mTvCancellation.setVisibility(View.VISIBLE);
           }else {
               mTvCancellation.setVisibility(View.GONE);
           }
            if (loginPersonDatas.getBody().getThirdBindAccInfo()!=null){
                thirdBindAccInfoList = loginPersonDatas.getBody().getThirdBindAccInfo();
                for (LoginPersonDatas.BodyBean.ThirdBindAccInfo ba : thirdBindAccInfoList) {

                    // Entries with referenceID 0 are skipped. Type 0 fills Weibo, 1 fills QQ, 6
                    // through 11 fill WeChat, and other types are ignored.
                    if (ba.getReferenceID() != 0) {
                        if (ba.getAccountType() == 0) {
                            mTvWeibo.setText(ba.getInfo());
                        } else if (ba.getAccountType()==1) {

                            mTvQQ.setText(ba.getInfo());
                        }else {
                            if (ba.getAccountType()>=6 &&ba.getAccountType()<=11){
                                mTvWeChat.setText(ba.getInfo());

                            }
                        }
                    }
                }
            }



            // The bind list holds its entries in the fixed order Weibo, QQ, WeChat. Indexes 0, 1
            // and 2 pick the listener for each tag. A missing entry, or a referenceID of 0 there,
            // means that slot is unbound.
            List<LoginPersonDatas.BodyBean.ThirdBindAccInfo> bindSlots = loginPersonDatas.getBody().getThirdBindAccInfo();
            // An unbound slot gets a listener that starts that provider's auth. A bound slot gets
            // this fragment, whose onClick opens the unbind dialog. With a two-entry list, for
            // example, the WeChat tag starts WeChat auth.
            if (bindSlots==null || bindSlots.size()<1 || bindSlots.get(0).getReferenceID()==0){

                mTvWeiboTag.setOnClickListener(new WeiBoBindListenner());
            }else {
                mTvWeiboTag.setOnClickListener(this);
            }
            //QQ
            if (bindSlots==null || bindSlots.size()<2 || bindSlots.get(1).getReferenceID()==0){
                mTvQQTag.setOnClickListener(new QQBindListenner());
            }else {
                mTvQQTag.setOnClickListener(this);
            }
            //微信
            if (bindSlots==null || bindSlots.size()<3 || bindSlots.get(2).getReferenceID()==0){
                mTvWeChatTag.setOnClickListener(new WeChatBindListenner());
            }else {
                mTvWeChatTag.setOnClickListener(this);
            }



            mAccountId = loginPersonDatas.getBody().getPerAccountId();
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context,loginPersonDatas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }
    }

    /**
     * Creates a new Tencent client on each tap and stores it in the static field, so
     * onActivityResult will forward the login result. The progress shown here is hidden in
     * onActivityResult or by the listener.
     */
    private void doQqLogin() {

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        QQLoginListener listener = new QQLoginListener();
        showProgress(true);
        mTencent.login(this, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share," +
                "add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info," +
                "get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", listener);

    }

    /**
     * Installs the Weibo SDK with the app key and scopes on each tap, then starts web
     * authorization. The result reaches AuthDialogListener through mSsoHandler.
     */
    private void doSinaLogin() {
        WbSdk.install(context, new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.portal.example", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write"));
        mSsoHandler = new SsoHandler(getActivity());
        mSsoHandler.authorizeWeb(new AuthDialogListener());
    }

    //解除绑定
    @Override
    public void doUnbind(LoginOutPersonData loginOutPersonData) {
        int code = loginOutPersonData.getHead().getCode();
        if (code==0){
            showProgress(true);
            mPresenter.getAccountData(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid);
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context,loginOutPersonData.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }

    }

    //第三方授权回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        showProgress(false);
        // SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
            Tencent.handleResultData(data, myListener);
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    //绑定成功
    @Override
    public void doLoginBind(LoginOutPersonData bindAccountPersonData) {
        int code = bindAccountPersonData.getHead().getCode();
        if (code>=0){
            showProgress(false);
            MyApplication.getInstance().weChatuid = null;
            MyApplication.getInstance().weChatOpenid = null;
            mPresenter.getAccountData(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid);
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context,bindAccountPersonData.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);

        }
    }

    //检测是否可绑定成功
    @Override
    public void getBindAccountPersonData(BindAccountPersonDatas bindAccountPersonData) {
        int code = bindAccountPersonData.getHead().getCode();
        if (code>=0){
            showProgress(false);
            // Only the uid is cleared here. weChatOpenid stays until doLoginBind or getAccountData
            // clears it.
            MyApplication.getInstance().weChatuid = null;
            if (bindAccountPersonData.getBody().getIsBinding()==1){
                showProgress(false);
                ToastUtil.customToastGravity(context,"绑定失败，您的账号已绑定示例招聘平台账号！",Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
            }else {
                if (mAccountType==0){
                    mPresenter.doLoginBind(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,mUserName,mPassword,0,mWeiboJson,mWeiBoUid);
                }else if (mAccountType==8){
                    //绑定微信
                    mPresenter.doLoginBind(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,mUserName,mPassword,8,MyApplication.getInstance().weChatjson,weChatUid);
                }else if (mAccountType==1){
                    //绑定qq
                    mPresenter.doLoginBind(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,mUserName,mPassword,1,mQQJson,mQQuid);
                }
            }
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context,bindAccountPersonData.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);

        }

    }

    //注销成功
    @Override
    public void getCancellationData(CancellationDatas cancellationDatas) {
        int code = cancellationDatas.getHead().getCode();
        if (code==0){
            showProgress(false);
            ToastUtil.customToastGravity(context,cancellationDatas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
            //关闭弹框并退出
            if (mCancellationDialog!=null && mCancellationDialog.isShowing()){
                mCancellationDialog.dismiss();
            }
            showProgress(true);
            isCancellation = true;
            mPresenter.getLoginOutData(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,MyApplication.getInstance().getChannel(),
                    MyApplication.getInstance().getDeviceToken(), MyApplication.getInstance().getBackupDeviceToken());


        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context,cancellationDatas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }
    }

    /**
     * Handles the Weibo auth result. A valid session stores the token, fetches the user profile by
     * uid, and then checks whether that uid can be bound as type 0.
     */
    class AuthDialogListener implements WbAuthListener {

        @Override
        public void onSuccess(Oauth2AccessToken token) {

            mWeiBotoken = token.getToken();
            mWeiBoExpresin = String.valueOf(token.getExpiresTime());
            // The uid is later parsed with Long.valueOf for the profile request.
            mWeiBoUid = token.getUid();

            mAccessToken = token;

            if (mAccessToken.isSessionValid()) {
                AccessTokenKeeper.writeAccessToken(getActivity(), mAccessToken);
                // The formatted expiry is used only in the log line below.
                String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                        .format(new Date(mAccessToken.getExpiresTime()));

                Logger.e("新浪 认证成功: \r\n" +
                        "mWeiBoExpresin: "+mWeiBoExpresin+"\r\n" +
                        "有效期：" + date
                        + "\r\nuid:" + mWeiBoUid);
                mWeiBoUersInfo = new UsersAPI(mAccessToken,context);
                mWeiBoUersInfo.show(Long.valueOf(mWeiBoUid), new RequestListener() {
                    @Override
                    public void onComplete(String json) {
                        // An empty profile response stops the chain, and a Weibo exception is
                        // ignored, so no bind check follows either one.
                        if (!TextUtils.isEmpty(json)) {
                            mWeiboJson = json;
                            showProgress(true);
                            //检测是否可绑定
                            mPresenter.checkBindPerson(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,0,mWeiBoUid,"");
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                    }
                });
            }
        }

        @Override
        public void cancel() {

        }



        /**
         * Auth failures only show a toast and log the error code; mAccountType keeps its value.
         */
        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            System.out.println("Auth exception : " + errorMessage.getErrorCode());
            ToastUtil.customToastGravity(context, "微博认证失败 : " + errorMessage.getErrorMessage(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Handles the QQ login result. It reads openid, access_token and expires_in, sets them on the
     * static client, then fetches the QQ profile and checks whether the openid can be bound as
     * type 1.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            showProgress(false);
            JSONObject jsonObject = (JSONObject) response;
            try {
                // A missing key throws JSONException, which is caught below and only printed, so
                // no bind check is made.
                mQQuid = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                mTencent.setOpenId(jsonObject.getString("openid"));
                mTencent.setAccessToken(accessToken, expires);
                Logger.e("QQ登录的uid = " + mQQuid);
                // This local variable hides the static field only from here on; the setters above
                // act on the static client.
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                com.tencent.connect.UserInfo userInfo = new com.tencent.connect.UserInfo(context, mTencent.getQQToken());
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onComplete(final Object o) {
                        Object response = o;
                        if (response == null) {
                            return;
                        }
                        try {
                            mQQJson = o.toString();
                            Logger.e("QQJson = " + mQQJson);
                            JSONObject json = (JSONObject) response;

                            // The profile JSON is stored first, so getBindAccountPersonData can
                            // send it with doLoginBind.
                            showProgress(true);
                            //检测是否可绑定
                            mPresenter.checkBindPerson(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,1,mQQuid,"");
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onError(UiError e) {
                    }
                });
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
            ToastUtil.customToastGravity(context, "取消登录", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sets the provider before auth starts, because the bind step reads mAccountType only after
     * the auth and profile callbacks return.
     */
    private class WeiBoBindListenner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mAccountType = 0;
            doSinaLogin();
        }
    }

    private class QQBindListenner implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            mAccountType = 1;
            doQqLogin();
        }
    }

    /**
     * Sets WechatApi's static flags before login. The WeChat result comes back through
     * MyApplication.weChatuid, which onResumeLazy reads when the page resumes.
     */
    private class WeChatBindListenner implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            mAccountType = 8;
            WechatApi.isShare = false;
            WechatApi.isCom = true;
            new WechatApi(context).doWeChatLogin();
        }
    }
}
