/*
 * Account settings screen: it shows the user's name, email, mobile and head portrait, opens a
 * separate editor for each field, and links the account to Weibo, QQ or WeChat. onCreate fills the
 * rows and calls init, which requests basic info; that response then requests the third-party
 * bindings, and their response marks which services are already bound. Tapping an unbound service
 * starts that SDK's login; the login callback stores uid and sends a third-party state query, and
 * a not-yet-bound reply leads to ActBindAccount with the fetched profile. mAccountType, uid,
 * mAccessToken and mTencent are shared between the login callbacks and these later steps, so every
 * login path sets mAccountType. onActivityResult forwards results to the QQ and Weibo SDKs and
 * reloads the data or the portrait.
 */
package com.syvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptBasicInfo;
import com.syvaria.model.propt.ProptEmailVerified;
import com.syvaria.model.propt.ProptThirdActState;
import com.syvaria.model.propt.ProptThirdPartBind;
import com.syvaria.model.vo.VoBasicInfo;
import com.syvaria.model.vo.VoThirdPartBind;
import com.syvaria.model.vo.VoThirdUserInfo;
import com.syvaria.model.vo.VoThreadLogin;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.AccessTokenKeeper;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.WechatApi;
import com.syvaria.utils.sina.UsersAPI;
import com.syvaria.view.ComfirmDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request goes through doNetWork with this activity as callback, so onPostExecute must tell
 * the responses apart by their protocol id.
 */
public class ActAccountSet extends ActBase implements View.OnClickListener, NetTaskCallBack {

    /**
     * Comma-separated permission list passed to the Tencent login in doQqLogin.
     */
    private final static String SCOPE = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share," +
            "add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info," +
            "get_intimate_friends_weibo,match_nick_tips_weibo";

    // 更改密码
    public static final int PASSWORD_UPDATE = 4140;
    // 修改用户名
    public static final int USERNAME_UPDATE = 4141;
    // 修改邮箱
    public static final int EMAIL_UPDATE = 4142;
    // 修改电话
    public static final int PHONE_UPDATE = 4143;


    /**
     * Intent extra key carrying one of the *_UPDATE codes, which tells ActAccountSet_edable which
     * field to edit; UPDATEEXTRADATA carries that field's current value.
     */
    public static final String UPDATEDATA = "UPDATEDATA";
    public static final String UPDATEEXTRADATA = "UPDATEEXTRADATA";

    /**
     * Used both as the request code for the editor launches and, in onActivityResult, as a result
     * code: an editor that returns it makes init run again.
     */
    public static final int NEEDEDREFRESH = 4144;

    private ImageView mUserHeadProtrait;

    private TextView mLogout;

    private TextView mUserNameTv;

    /**
     * Each of these is the value slot (tv_myself_cnt) of one settings row, filled with the stored
     * value or the bound nickname.
     */
    private TextView mPswTv;
    private TextView mEmail;
    private TextView mMobile;
    private TextView mTvWeibo;
    private TextView mTvQQ;
    private TextView mTvWeixin;

    /**
     * One intent is reused for all four editor launches; because the same two keys are written
     * each time, the previous extras are overwritten.
     */
    Intent mintent;
    /**
     * Non-null only between doSinaLogin and the next onActivityResult, which forwards the result
     * and then clears it.
     */
    SsoHandler mSsoHandler;

    /**
     * These flags stay false until initThirdPartBindView finds a non-empty entry for the service;
     * while false, onResume shows "立即绑定" and onClick starts that service's login.
     */
    private boolean tencentHasbind = false;
    private boolean weiboHasbind = false;
    private boolean wechatHasbind = false;

    /**
     * Cached basic-info response; init shows it before it requests a fresh copy.
     */
    private VoBasicInfo mBasicInfoVo = null;

    private AuthInfo mWeibo;
    private Tencent mTencent;

    /**
     * Weibo token, set by AuthDialogListener and later used by UsersAPI in dealThirdStateLogin.
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * 0 for Weibo, 1 for QQ, WECHATACCOUNTTYPE for WeChat; read by dealThirdStateLogin and
     * onActivityResult, and passed to ActBindAccount.
     */
    private int mAccountType;

    /**
     * Copied into the shared user info when the matching success response (10033, 10043, 10031)
     * arrives.
     */
    private String mNewName;
    private String mNewEmail;
    private String mNewPw;

    /**
     * Reply to the third-party state query: isBinding 0 starts the bind flow, 1 shows an
     * already-bound toast, any other value shows a service error toast.
     */
    private VoThreadLogin mVoThreadLogin;
    /**
     * Third-party user id from the latest login callback: the Weibo uid or the QQ openid. The
     * Weibo path parses it with Long.parseLong.
     */
    private String uid;

    private List<VoThirdPartBind> thbl;

    /**
     * WeChat ids handed over through MyCoreApplication and consumed in onResume.
     */
    String weChatUid, weChatOpenid;

    /**
     * WeChat bindings may also come back with type 9, which initThirdPartBindView treats the same
     * way.
     */
    private final int WECHATACCOUNTTYPE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_acount_set);

        mintent = new Intent();

        mLogout = (TextView) findViewById(R.id.btn_main_right_menu_1);
        mUserHeadProtrait = (ImageView) findViewById(R.id.img_user_headProtrait);

        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.set_item_mail).setOnClickListener(this);
        findViewById(R.id.set_item_name).setOnClickListener(this);
        findViewById(R.id.set_item_phone).setOnClickListener(this);
        findViewById(R.id.set_item_pw).setOnClickListener(this);
        findViewById(R.id.set_item_qq).setOnClickListener(this);
        findViewById(R.id.set_item_weibo).setOnClickListener(this);
        findViewById(R.id.set_item_weixin).setOnClickListener(this);
        findViewById(R.id.rl_set_head).setOnClickListener(this);

        initLeftTvFinish("");
        setTitle("账户设置");

        // Also registers this activity as the portrait's click listener.
        initHeadProtrait(mUserHeadProtrait);

        View nView = (View) findViewById(R.id.set_item_name);
        TextView nTitle = (TextView) nView.findViewById(R.id.tv_myself_title);
        nTitle.setText("修改用户名");
        mUserNameTv = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        ImageView nImg = (ImageView) nView.findViewById(R.id.img_myself_item);
        nImg.setImageResource(R.drawable.set_name);

        nView = (View) findViewById(R.id.set_item_pw);
        nTitle = (TextView) nView.findViewById(R.id.tv_myself_title);
        nTitle.setText("修改密码");
        mPswTv = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        nImg = (ImageView) nView.findViewById(R.id.img_myself_item);
        nImg.setImageResource(R.drawable.set_pw);

        nView = (View) findViewById(R.id.set_item_mail);
        nTitle = (TextView) nView.findViewById(R.id.tv_myself_title);
        nTitle.setText("修改邮箱");
        mEmail = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        nImg = (ImageView) nView.findViewById(R.id.img_myself_item);
        nImg.setImageResource(R.drawable.set_email);

        nView = (View) findViewById(R.id.set_item_phone);
        nTitle = (TextView) nView.findViewById(R.id.tv_myself_title);
        nTitle.setText("修改手机");
        mMobile = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        nImg = (ImageView) nView.findViewById(R.id.img_myself_item);
        nImg.setImageResource(R.drawable.set_mobile);

        nView = (View) findViewById(R.id.set_item_qq);
        nTitle = (TextView) nView.findViewById(R.id.tv_myself_title);
        nTitle.setText("腾讯QQ");
        mTvQQ = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        nImg = (ImageView) nView.findViewById(R.id.img_myself_item);
        nImg.setImageResource(R.drawable.set_qq);

        nView = (View) findViewById(R.id.set_item_weibo);
        nTitle = (TextView) nView.findViewById(R.id.tv_myself_title);
        nTitle.setText("新浪微博");
        mTvWeibo = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        nImg = (ImageView) nView.findViewById(R.id.img_myself_item);
        nImg.setImageResource(R.drawable.set_weibo);
        nView = (View) findViewById(R.id.set_item_weixin);
        nTitle = (TextView) nView.findViewById(R.id.tv_myself_title);
        nTitle.setText("微信");
        mTvWeixin = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        nImg = (ImageView) nView.findViewById(R.id.img_myself_item);
        nImg.setImageResource(R.drawable.set_winxin);
        // Must come after every value TextView is assigned, because init writes into mEmail,
        // mMobile and mUserNameTv.
        init();

    }

    /**
     * The response is handled by the default branch of onPostExecute, which then chains
     * getThirdPart.
     */
    private void getBasicInfo() {

        ProptBasicInfo nPropt = new ProptBasicInfo();
        nPropt.setSessionId(getVoUserInfo().mSessionId);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);

    }

    @Override
    protected void onResume() {
        // The WeChat login result arrives through MyCoreApplication fields rather than
        // onActivityResult. It is used once, then both fields are set to null so a later resume
        // does not send the query again. For example, weChatuid "u1" with openid "o1" sends a
        // state query with ("u1", 8, "o1").
        super.onResume();
        if (MyCoreApplication.getInstance().weChatuid != null) {
            weChatUid = MyCoreApplication.getInstance().weChatuid;
            weChatOpenid = MyCoreApplication.getInstance().weChatOpenid;
            getThirdAccountState(weChatUid, WECHATACCOUNTTYPE, weChatOpenid);
            MyCoreApplication.getInstance().weChatuid = null;
            MyCoreApplication.getInstance().weChatOpenid = null;
        }

        // On the first resume the bind list has not arrived yet, so these labels show "立即绑定" until
        // initThirdPartBindView overwrites the bound ones.
        if(!wechatHasbind){
            mTvWeixin.setText("立即绑定");
        }
        if(!weiboHasbind){
            mTvWeibo.setText("立即绑定");
        }
        if(!tencentHasbind){
            mTvQQ.setText("立即绑定");
        }
    }

    /**
     * Builds an email verification request for the given address with the current session and
     * sends it through the shared callback.
     */
    private void getMailVerfiedInfo(String mail) {
        ProptEmailVerified nPropt = new ProptEmailVerified();
        nPropt.setSessionId(getVoUserInfo().mSessionId);
        nPropt.setMemail(mail);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);

    }

    /**
     * Runs from onCreate and again whenever an editor returns NEEDEDREFRESH; the cached values
     * fill the rows at once, and getBasicInfo then refreshes them.
     */
    private void init() {
        if (mBasicInfoVo != null) {
            mEmail.setText(mBasicInfoVo.mEmail);
            mMobile.setText(mBasicInfoVo.mMobile);
        }
        mUserNameTv.setText(getVoUserInfo().mName);

        getBasicInfo();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_logout:
                // Logout happens only after confirmation in the dialog.
                final ComfirmDialog cotoexit = new ComfirmDialog(ActAccountSet.this,
                        R.style.FullHeightDialog, getWindowManager());
                cotoexit.setInfo("确定要注销当前账号吗?");
                cotoexit.show();
                cotoexit.setOnPositive(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The result is set before finish so the caller receives NEEDEDLOGOUT. The dialog
                        // is dismissed afterwards.
                        setResult(ActMain.NEEDEDLOGOUT);
                        finish();
                        cotoexit.cancel();

                    }
                });
                cotoexit.setDefaultNagtive();

                break;

            // The portrait picker opens only for a logged-in user; a RESULT_OK with request code
            // 1000 reloads the portrait in onActivityResult.
            case R.id.img_user_headProtrait:
            case R.id.rl_set_head:
                if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
                    Intent nIntent = new Intent();
                    nIntent.setClass(ActAccountSet.this, ActPtChoose.class);
                    startActivityForResult(nIntent, 1000);

                }

                break;
            case R.id.set_item_mail:

                // Each edit row passes its field code and current value to the shared editor,
                // using NEEDEDREFRESH as the request code.
                mintent.putExtra(UPDATEDATA, EMAIL_UPDATE);
                mintent.putExtra(UPDATEEXTRADATA, getVoUserInfo().mEmail);
                mintent.setClass(ActAccountSet.this, ActAccountSet_edable.class);
                this.startActivityForResult(mintent, NEEDEDREFRESH);
                break;

            case R.id.set_item_name:

                mintent.putExtra(UPDATEDATA, USERNAME_UPDATE);
                mintent.putExtra(UPDATEEXTRADATA, getVoUserInfo().mName);
                mintent.setClass(ActAccountSet.this, ActAccountSet_edable.class);
                this.startActivityForResult(mintent, NEEDEDREFRESH);

                break;
            case R.id.set_item_phone:
                mintent.putExtra(UPDATEDATA, PHONE_UPDATE);
                mintent.putExtra(UPDATEEXTRADATA, getVoUserInfo().mMobile);
                mintent.setClass(ActAccountSet.this, ActAccountSet_edable.class);
                this.startActivityForResult(mintent, NEEDEDREFRESH);

                break;
            case R.id.set_item_pw:
                mintent.putExtra(UPDATEDATA, PASSWORD_UPDATE);
                mintent.putExtra(UPDATEEXTRADATA, getVoUserInfo().mPw);
                mintent.setClass(ActAccountSet.this, ActAccountSet_edable.class);
                this.startActivityForResult(mintent, NEEDEDREFRESH);

                break;
            // Clicks on an already bound service are ignored.
            case R.id.set_item_qq:
                if (!tencentHasbind) {
                    doQqLogin();
                }

                break;
            case R.id.set_item_weibo:
                if (!weiboHasbind) {
                    doSinaLogin();
                }
                break;
            case R.id.set_item_weixin:
                // mAccountType is set here, but the WeChat result comes back through onResume, not
                // onActivityResult.
                if (!wechatHasbind)
                {
                    new WechatApi(this).doWeChatLogin();
                    mAccountType = WECHATACCOUNTTYPE;
                }
                break;
        }

    }

    /**
     * Requested only after basic info arrives, so the bindings are refreshed every time init runs.
     */
    private void getThirdPart() {
        ProptThirdPartBind nPropt = new ProptThirdPartBind();
        nPropt.setSessionId(getVoUserInfo().mSessionId);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    @Override
    public void onPostExecute(NetDataSet result) {

        closeDialog();
        if (getResponseData()) {
            ProptBase nPropt = (ProptBase) result.mDataObj;
            switch (nPropt.getPROPT_ID()) {
                // Java matches the listed ids first wherever default sits, so only ids not listed
                // here, such as the basic-info reply, reach this branch.
                default:
                    // basic info response
                    ProptBase nmPropt = (ProptBase) result.mDataObj;
                    mBasicInfoVo = (VoBasicInfo) (nmPropt.getVoBase());
                    if (mBasicInfoVo != null) {
                        mEmail.setText(mBasicInfoVo.mEmail);
                        mMobile.setText(mBasicInfoVo.mMobile);
                    }
                    getThirdPart();
                    break;
                // Third-party state reply; it is read through mNetProcess rather than result.
                case 10004:
                    mVoThreadLogin = (VoThreadLogin) mNetProcess.getPropt().getVoBase();
                    dealThirdStateLogin();
                    break;
                // Binding list reply; it updates the three service rows and flags.
                case 10151:
                    ProptThirdPartBind nProptth = (ProptThirdPartBind) mNetProcess
                            .getPropt();
                    thbl = nProptth.getThirdpartbl();
                    initThirdPartBindView(thbl);
                    break;

                // Success replies for name, password and email changes copy the pending value into
                // the shared user info; only the email row is redrawn.
                case 10033:
                    getVoUserInfo().mName = mNewName;
                    showToastShort(this, "修改成功");
                    break;

                case 10031:
                    getVoUserInfo().mPw = mNewPw;
                    showToastShort(this, "修改成功");
                    break;

                case 10043:
                    getVoUserInfo().mEmail = mNewEmail;
                    mEmail.setText(getVoUserInfo().mEmail);
                    showToastShort(this, "修改成功");
                    break;
            }
        } else {
            showToastLong(this, "错误: " + mNetProcess.getPropt().getMsg());
        }
    }

    @Override
    public void onPreUpdateUI() {
        showDialog("获取个人信息中.....", null);
    }

    @Override
    public void onUpdateUI(Object aObj) {

    }

    /**
     * Entries with null or empty info are skipped, so their row keeps "立即绑定". Types 0, 1, and 8 or
     * 9 map to Weibo, QQ and WeChat, and other types are ignored. For example, [{accountType:1,
     * info:"nick"}] sets mTvQQ to "nick" and tencentHasbind to true.
     */
    public void initThirdPartBindView(List<VoThirdPartBind> vtpl) {
        if (vtpl != null) {
            for (int i = 0; i < vtpl.size(); i++) {
                int typec = vtpl.get(i).accountType;
                if (vtpl.get(i).info != null && vtpl.get(i).info.length() > 0) {
                    switch (typec) {
                        case 0:
                            mTvWeibo.setText(vtpl.get(i).info);
                            weiboHasbind = true;
                            break;
                        case 1:
                            mTvQQ.setText(vtpl.get(i).info);
                            tencentHasbind = true;
                            break;
                        case WECHATACCOUNTTYPE:
                        case 9:
                            mTvWeixin.setText(vtpl.get(i).info);
                            wechatHasbind = true;
                            break;
                    }

                }

            }
        }

    }

    /**
     * The photo source is tried in this order: the local photo path, then mPhotoPath + "/" +
     * mPhotoName, then the default drawable when neither is set or decodeFile returns null for a
     * missing or undecodable file. The chosen bitmap is then rounded.
     */
    public void initHeadProtrait(ImageView headprotrait) {
        if (headprotrait != null) {
            Bitmap nImg = null;
            if (ActMain.getVoUserInfo() != null
                    && ActMain.getVoUserInfo().mLocPhotoPath != null) {
                nImg = BitmapFactory.decodeFile(ActMain.getVoUserInfo().mLocPhotoPath);
            } else if (ActMain.getVoUserInfo() != null
                    && ActMain.getVoUserInfo().mPhotoPath != null) {
                nImg = BitmapFactory.decodeFile(ActMain.getVoUserInfo().mPhotoPath
                        + "/" + ActMain.getVoUserInfo().mPhotoName);
            }

            if (nImg == null) {
                nImg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.home_default_head);
            }

            nImg = ComUtil.toRoundBitmap(nImg);

            headprotrait.setImageBitmap(nImg);

            // This listener is what makes the img_user_headProtrait case in onClick fire.
            headprotrait.setOnClickListener(this);
        }
    }


    /**
     * Weibo SSO callback, reached through SsoHandler.authorizeCallBack from onActivityResult.
     */
    class AuthDialogListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // Reads token, expiry and uid from the returned bundle; nothing happens unless the
            // token session is valid.
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            uid = values.getString("uid");
            mAccessToken = new Oauth2AccessToken(token, expires_in);
            if (mAccessToken.isSessionValid()) {
                SimpleDateFormat nFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String nDate = nFormat.format(new Date(mAccessToken
                        .getExpiresTime()));

                // The token is stored before the state query, so UsersAPI and later launches can
                // use it.
                AccessTokenKeeper
                        .keepAccessToken(ActAccountSet.this, mAccessToken);
                // Weibo uses the one-argument overload, which sends only the uid.
                getThirdAccountState(uid);
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWeiboException(WeiboException e) {

            showToast(ActAccountSet.this, "微博认证失败 : " + e.getMessage(), Toast.LENGTH_LONG);

        }

    }


    /**
     * Entered from the 10004 reply; the action depends on which login set mAccountType.
     */
    private void dealThirdStateLogin() {

        if (mVoThreadLogin.isBinding == 0) {
            if (mAccountType == 0) {

                showDialog("获取个人信息中.....", "");
                // Loads the Weibo profile for uid under its own progress dialog; every failure
                // callback closes the dialog and only logs.
                final UsersAPI userApi = new UsersAPI(mAccessToken, this);
                userApi.show(Long.parseLong(uid), new RequestListener() {
                    public void onIOException(IOException e) {
                        closeDialog();
                        System.out.println("UserAPI.onIOException exception="
                                + e.getMessage());
                    }

                    public void onError(WeiboException e) {
                        closeDialog();
                        System.out.println("UserAPI.onError exception="
                                + e.getMessage());
                    }

                    @Override
                    public void onComplete(String response) {
                        // Plain text replace renames every "idstr" occurrence in the response to
                        // "uid" before it is passed on as userInfo.
                        String newStr = response.replace("idstr", "uid");
                        String nickName = ComUtil.getJsonValue(newStr, "screen_name");
                        AccessTokenKeeper.keepNickName(ActAccountSet.this, nickName);
                        Intent intent = new Intent(ActAccountSet.this, ActBindAccount.class);
                        intent.putExtra("accountType", mAccountType);
                        intent.putExtra("userInfo", newStr);
                        intent.putExtra("showInputEmail", true);
                        closeDialog();
                        // Request code 6 is used by all three bind launches.
                        startActivityForResult(intent, 6);
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        closeDialog();
                        System.out.println("UserAPI.onIOException exception="
                                + e.getMessage());
                    }

                });
            } else if (mAccountType == 1) {
                // Uses the token set on mTencent in LoginListener; the profile arrives in
                // getQQinfoListener.
                UserInfo qqInfo = new UserInfo(this, mTencent.getQQToken());
                qqInfo.getUserInfo(getQQinfoListener);
            } else if (mAccountType == WECHATACCOUNTTYPE) {
                // For WeChat, the profile JSON is taken from the application singleton instead of
                // fetched here.
                Intent intent = new Intent(ActAccountSet.this, ActBindAccount.class);
                intent.putExtra("accountType", mAccountType);
                intent.putExtra("userInfo", MyCoreApplication.getInstance().weChatjson);
                startActivityForResult(intent, 6);
            }

        } else if (mVoThreadLogin.isBinding == 1) {
            showToastShort(this, "该账号已绑定了其他帐号");
        } else {
            showToastShort(this, "服务错误，我们会尽快处理");
        }
    }

    /**
     * Sets type 0, builds the auth info with the app key, a redirect address and a scope, and
     * starts SSO. The stored token read here is replaced on success.
     */
    private void doSinaLogin() {
        mAccountType = 0;
        mWeibo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.company.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mAccessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
        mSsoHandler = new SsoHandler(ActAccountSet.this, mWeibo);
        mSsoHandler.authorize(new ActAccountSet.AuthDialogListener());

    }


    /**
     * Scans all installed packages and matches the name case-insensitively.
     */
    private boolean isAppAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * Sets type 1 and creates the Tencent instance that LoginListener and getQQinfoListener use
     * afterwards.
     */
    private void doQqLogin() {

        mAccountType = 1;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        LoginListener listener = new LoginListener();
        // This dialog is closed by LoginListener in each of its callbacks.
        showDialog("正在授权中.....", "");

        mTencent.login(ActAccountSet.this, SCOPE, listener);
    }

    /**
     * Handles QQ login both from the login call and from Tencent.onActivityResultData in
     * onActivityResult.
     */
    private class LoginListener implements IUiListener {

        @Override
        public void onComplete(Object arg0) {
            JSONObject values = (JSONObject) arg0;
            closeDialog();
            try {
                // The openid becomes uid. A JSONException from a missing key is only printed, so
                // no state query is sent.
                uid = values.getString("openid");
                String accesstoken = values.getString("access_token");
                String expires_in = values.getString("expires_in");
                mTencent.setOpenId(values.getString("openid"));
                mTencent.setAccessToken(accesstoken, expires_in);
                getThirdAccountState(uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError arg0) {
            closeDialog();
        }

        @Override
        public void onCancel() {
            closeDialog();
        }

    }

    class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onComplete(Object arg0) {
        }
    }

    /**
     * Builds a VoThirdUserInfo from the QQ profile. Any missing key throws, the exception is
     * caught and printed, and ActBindAccount is not started.
     */
    private IUiListener getQQinfoListener = new IUiListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object rsp) {
            try {
                JSONObject response = (JSONObject) rsp;
                JcnLog.jLog(response.toString());
                VoThirdUserInfo nUser = new VoThirdUserInfo();
                nUser.uid = uid;
                nUser.msg = response.getString("msg");
                nUser.nickname = response.getString("nickname");
                nUser.figureurl = response.getString("figureurl");
                nUser.figureurl_1 = response.getString("figureurl_1");
                nUser.figureurl_2 = response.getString("figureurl_2");
                nUser.figureurl_qq_1 = response.getString("figureurl_qq_1");
                nUser.figureurl_qq_2 = response.getString("figureurl_qq_2");
                nUser.gender = response.getString("gender");
                nUser.is_yellow_vip = response.getString("is_yellow_vip");
                nUser.vip = response.getString("vip");
                nUser.yellow_vip_level = response.getString("yellow_vip_level");
                nUser.level = response.getString("level");
                nUser.is_yellow_year_vip = response.getString("is_yellow_year_vip");
                Intent intent = new Intent(ActAccountSet.this, ActBindAccount.class);
                intent.putExtra("accountType", mAccountType);
                intent.putExtra("userInfo", nUser.toJsonStr());
                intent.putExtra("activityPAGE", ACTIVITYPAGE);
                intent.putExtra("showInputEmail", true);
                startActivityForResult(intent, 6);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
        }
    };

    /**
     * Used by the Weibo and QQ logins; the session id comes from ActBase.mSessionId, unlike the
     * other requests, which read it from getVoUserInfo().
     */
    public void getThirdAccountState(String uid) {
        ProptThirdActState nPropt = new ProptThirdActState(uid);
        nPropt.setSessionId(ActBase.mSessionId);
        nPropt.setAction(ProptThirdActState.ACTION);
        nPropt.setPackage(ProptThirdActState.PACKAGE);
        doNetWork(ClientInfo.isCmwapNet, this,
                nPropt);
    }

    /**
     * WeChat variant that also sends the account type and a third id (the openid from onResume).
     */
    public void getThirdAccountState(String uid, Integer accountType, String unionId) {
        ProptThirdActState nPropt = new ProptThirdActState(uid, accountType, unionId);
        nPropt.setSessionId(ActBase.mSessionId);
        nPropt.setAction(ProptThirdActState.ACTION);
        nPropt.setPackage(ProptThirdActState.PACKAGE);
        doNetWork(ClientInfo.isCmwapNet, this,
                nPropt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null && mAccountType == 1) {
            IUiListener myListener = new LoginListener();
            Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
        }

        if (resultCode == NEEDEDREFRESH) {
            init();
        }


        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            mSsoHandler = null;
        }
        if (resultCode == RESULT_OK && requestCode == 1000) {
            initHeadProtrait(mUserHeadProtrait);
        }
    }

    /**
     * Extra key used in the QQ bind intent.
     */
    public static final String ACTIVITYPAGE = "activityPAGE";


}
