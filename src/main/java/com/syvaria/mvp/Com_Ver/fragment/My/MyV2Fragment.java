/*
 * Runs the company-side account page: initDatas binds the views, applies a stored server address,
 * wires the banner and buttons, requests init data and uploads the last crash log. The presenter
 * answers through the MyV2V callbacks. InitAPIJson stores session ids, fills the banner, asks for
 * push channels and may auto-login. getChannelDatas registers with the push SDK the server picked,
 * and LoginJson stores the login body, starts the IM SDK and asks for the account summary.
 * getMyDatas renders the status badges, binds the push token and replays a deferred deep link.
 * Fields such as datas, mMyDatas, mToken and the ids on MyApplication carry state between these
 * callbacks, and EventBus events reset the header or deliver the OPPO token.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.syvaria.MyApplication;
import com.syvaria.Receiver.HuaweiPushRevicer;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InitDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyDatas;
import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.MyV2Presenter;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.syvaria.mvp.Com_Ver.view.My.MyV2V;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PushChannelDatas;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.AndroidDeviceInfo;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CrashHandler;
import com.syvaria.utils.DialogUtils;
import com.syvaria.utils.MD5;
import com.syvaria.utils.NetUtils;
import com.syvaria.utils.SaveObjectUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.MyScrollView;
import com.maning.updatelibrary.InstallUtils;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.VUpsManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter built in newPresenter reports back through the MyV2V methods. The same instance is
 * the click listener for the page buttons and for the first image in the switch dialog, and it is
 * registered with HuaweiPushRevicer so that Huawei token broadcasts reach onReceive.
 */
public class MyV2Fragment extends BaseDetailsFragment<MyV2Presenter> implements MyV2V, View.OnClickListener, HuaweiPushRevicer.IPushCallback {

    public static final String OPPO_APP_ID="YOUR_OPPO_APP_ID";
    public static final String OPPO_APP_KEY="YOUR_OPPO_APP_KEY";
    /**
     * Meizu credentials used only by the "meizu" branch of regeisterPushChannels, where they are
     * passed to the Meizu PushManager.register call before the push id is read.
     */
    public static final String  MEIZU_APP_ID="YOUR_MEIZU_APP_ID";
    public static final String  MEIZU_APP_KEY="YOUR_MEIZU_APP_KEY";

    private TextView mAccount;
    /**
     * Server address cached under the preference key "com_addressurl"; initDatas copies a
     * non-empty value into RequestType.ADDRESS before any presenter request is made.
     */
    private String mComUrl;
    private Button mLogin;
    private RoundImageView mHead;
    private TextView mCompanyName, mCompanyClass, mCompanyid, mMessageCount, mTvCompanyrenZheng_yirenzheng,mTvCompanyinfo,mTvYidongStat;
    /**
     * Login body stored under "com_login_user". Most onClick branches treat null as logged out. It
     * is reloaded in onResumeLazy and in the certification click, and replaced in LoginJson.
     */
    private LoginDatas.BodyBean datas;
    /**
     * Crash log file names from CrashHandler, filled by getLastLog and walked again by onUploadLog
     * to delete the files once the upload call returns.
     */
    private Vector<String> files;
    private File mFile;
    /**
     * Set only when InitAPIJson gets code 0; the banner click handler needs it to turn a banner
     * position into the matching ad link.
     */
    private InitDatas initDatas;
    public static SaveObjectUtils mSaveUtil;
    private MyScrollView myScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest account summary, assigned in getMyDatas before its head code is checked, so it may
     * hold a failed response. onClick and jumpPath read its powerId and certification flag.
     */
    private MyDatas mMyDatas;
    /**
     * Deep link deferred by jumpPath for the company-info and certificate targets while no
     * successful summary exists; getMyDatas replays it once with iscom true and then clears it.
     */
    private String mPendingPath;
    private ConstraintLayout mConsSwitch;
    /**
     * Result of splitting a deep link at "?" in jumpPath; element 0 is compared against the route
     * strings and element 1 is only logged.
     */
    private String[] mKeyUrlString;
    private TextView mTvCompanyrenZheng, mTvCompanyinfoStat, mCompanyStat;
    /**
     * Lowercased device brand, sent to getPushChannels so the server can choose a push channel,
     * and sent again to bindPushToken.
     */
    private String manufacturer;/**
     * 返回手机品牌
     */
    private String mPhoneModel;/**
     * 返回手机型号
     */
    private String mSystemVersion;/**
     * 返回手机系统版本
     */
    private String mChannel;
    /**
     * Primary push token. Depending on the channel it is filled synchronously in
     * regeisterPushChannels, later by the vivo callback, or by a Huawei broadcast in onReceive.
     * getMyDatas sends whatever value it holds at that moment.
     */
    private String mToken;
    /**
     * Fallback channel name from the server, recorded in regeisterPushChannels and sent unchanged
     * to bindPushToken; no registration is done for it here.
     */
    private String mBackupChannel;
    /**
     * Token delivered by the EventBus "oppopushtoken" event; the "oppo" branch prefers it over the
     * register id read from the OPPO PushManager.
     */
    private String oppoPushToken;
    private AlertDialog mSwitchAlerDialog;
    /**
     * Login body kept so that the IM connection listener, which runs later, can log in with its
     * identifier and signature.
     */
    private LoginDatas.BodyBean mInitLoginDatas;
    private Banner mBanner;
    /**
     * MiPushClient reg id. For the "xiaomi" channel it doubles as mToken; for other channels it is
     * sent as the backup token.
     */
    private String mXiaoMiRegid;
    /**
     * Kept together with config so that onConnectFailed can call initSDK again with the same app
     * id and log level.
     */
    private int sdkAppId;
    private V2TIMSDKConfig config;
    private View mView_Line;

    /**
     * Called by the base fragment to create the presenter; passing this lets the presenter call
     * the MyV2V methods below.
     */
    @Override
    public MyV2Presenter newPresenter() {
        return new MyV2Presenter(this);
    }

    /**
     * Only type -2 gets extra handling here, after the base class has run. For every request id
     * the dialog is closed, and a failed "login" also drops the stored login and offers a retry.
     */
    @Override
    public void showNetworkError(int type, String errorMsg, String requestID) {
        super.showNetworkError(type, errorMsg, requestID);
        if (type == -2) {
            closeDialog();
            switch (requestID) {
                case "login":
                    SharedPreferencesUtils.remove(context, "com_login_user");
                    ComUtil.showConfigDialog(context, "登录超时", "登录超时，请重新登录", "取消", "再次登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.closDialog();
                            showDialog("登录中...");
                            // The retry reuses username and pwdMd5 from the last auto-login in
                            // InitAPIJson and the session ids current on MyApplication, so the
                            // hash still matches that session's jcnid.
                            mPresenter.doLogin(username, pwdMd5, MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, APKVersionCodeUtils.getVerName(context), APKVersionCodeUtils.getVersionCode(context), ComUtil.getMobileFacturer(), ComUtil.getMobileInfo());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Setup order matters: EventBus is registered first so that events raised during setup arrive,
     * the server address is applied before the first request, and getInit starts the callback
     * chain that runs through InitAPIJson. onDestroy unregisters the bus.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initDatas(View view) {
        EventBus.getDefault().register(this);
        /**初始化百度地图**/
        SDKInitializer.initialize(getApplicationContext());

        mComUrl = (String) SharedPreferencesUtils.get(context, "com_addressurl", "");
        // A non-empty cached address overrides RequestType.ADDRESS; with the default "" the
        // address already set elsewhere is kept.
        if (!"".equals(mComUrl) || mComUrl != "") {
            RequestType.ADDRESS = mComUrl;
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_my);
        mLogin = view.findViewById(R.id.btn_myselfv2_login);
        mHead = view.findViewById(R.id.iv_myselfv2_head);
        mBanner = view.findViewById(R.id.banner_my);
        mCompanyName = view.findViewById(R.id.tv_myselfv2_companyname);
        myScrollView = view.findViewById(R.id.scrollview_my_com);
        mCompanyid = view.findViewById(R.id.tv_myselfv2_companyid);
        mCompanyClass = view.findViewById(R.id.tv_myselfv2_userclass);
        mMessageCount = view.findViewById(R.id.tv_myselfv2_mymessage_count);
        view.findViewById(R.id.tv_myselfv2_mymessage).setOnClickListener(this);
        mCompanyStat = view.findViewById(R.id.tv_myselfv2_companyrenzheng_stat);
        mTvCompanyrenZheng = view.findViewById(R.id.tv_myselfv2_companyrenzheng);
        mTvCompanyinfoStat = view.findViewById(R.id.tv_myselfv2_companyinfo_stat);
        mTvCompanyinfo = view.findViewById(R.id.tv_myselfv2_companymssage);
        mTvYidongStat = view.findViewById(R.id.tv_myselfv2_yidong_stat);
        mView_Line = view.findViewById(R.id.view_myselfv2_tv_myselfv2_companyrenzheng);

        mTvCompanyrenZheng_yirenzheng = view.findViewById(R.id.tv_myselfv2_companyrenzheng_stat_yirenzheng);
        mConsSwitch =view.findViewById(R.id.cons_switch);
        mAccount = view.findViewById(R.id.tv_myselfv2_myaccount);
        view.findViewById(R.id.tv_myselfv2_switch).setOnClickListener(this);
        view.findViewById(R.id.tv_myselfv2_yidong).setOnClickListener(this);
        view.findViewById(R.id.tv_myselfv2_setting).setOnClickListener(this);
        mTvCompanyinfo.setOnClickListener(this);
        mTvCompanyrenZheng.setOnClickListener(this);
        initScollView();
        // Brand, model and system version are captured once here and reused by getPushChannels and
        // bindPushToken; the brand and model are lowercased first.
        manufacturer = AndroidDeviceInfo.getPhoneProducer().toLowerCase(); //返回手机品牌
        mPhoneModel = AndroidDeviceInfo.getPhoneModel().toLowerCase(); //返回手机型号
        mSystemVersion = AndroidDeviceInfo.getSystemVersion();  //返回手机系统版本
        /**Banner的点击事件**/
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is used as an index into AdHtmlUrl, so that list has to be in the
                // same order as the AdPhotoPath images given to the banner.
                if (initDatas != null && 0 != initDatas.getBody().getAdHtmlUrl().size()) {
                    String[] ss = (initDatas.getBody().getAdHtmlUrl().get(position)).split("\\|");
                    String type = ss[0];
                    if ("web".equals(type)) {
                        String url = ss[1];
                        if (initDatas != null && (initDatas.getBody().getAdHtmlUrl().get(position) != "" || !"".equals(initDatas.getBody().getAdHtmlUrl().get(position)))) {
                            startAD(url);
                        }
                    } else if ("wxApp".equals(type)) {
                        if (ComUtil.isWxAppInstalledAndSupported(context)) {
                            String url = ss[1];
                            String path = ss[2];
                            // 通过appid得到IWXAPI这个对象
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            // Opens the release build of the mini program: ss[1] becomes the
                            // program's user name and ss[2] the page path.
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = url; // 填小程序原始id
                            req.path = path;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        } else {
                            DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.showPerBottomDialog(getActivity(), context, "应用未安装", "该操作需打开微信应用，检测到您未安装微信，请安装后重新操作");
                        }
                    } else if ("app".equals(type)) {
                        String url = ss[1];
                        Uri xurl = Uri.parse(url);
                        // Boolean.parseBoolean returns false for a missing parameter, so a link
                        // without needLogin is opened without a login check.
                        boolean needLogin = Boolean.parseBoolean(xurl.getQueryParameter("needLogin"));
                        if (needLogin) {
                            // The check reads the stored login rather than the datas field, so a
                            // login made since the last resume is counted.
                            if ((LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(getApplicationContext(), "com_login_user") != null) {
                                jumpPath(url, true);
                            } else {
                                startLogin();
                            }
                        } else {
                            jumpPath(url, true);
                        }
                    }
                }
            }
        });
        /**初始化个人页初始化接口**/
        mPresenter.getInit(APKVersionCodeUtils.getVerName(context), APKVersionCodeUtils.getVersionCode(context));
        /**登录**/
        mLogin.setOnClickListener(this);
        /**个人账号**/
        mAccount.setOnClickListener(this);
        /**下拉刷新**/
        swipeRefreshLayout.setColorSchemeColors(R.color.v2_main_color);
        // Pull-to-refresh re-requests only the account summary with the current session ids; a
        // successful getMyDatas closes the dialog and stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialog("正在初始化，请稍后");
                mPresenter.getMyDatas(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
            }
        });
        /**错误日志**/
        String mLog = getLastLog();
        if (mLog != null && !"".equals(mLog)) {
            mPresenter.UploadLog(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mLog, ComUtil.getMobileModel(), String.valueOf(ComUtil.getDisplayHeight(getActivity())), String.valueOf(ComUtil.getDisplayWidth(getActivity())), ComUtil.getMNCName(context, getActivity()), ComUtil.getNetTypeName(getActivity()));
        }
    }

    /**
     * Pull-to-refresh is enabled only while the scroll view sits at the top (scrollY == 0), so
     * pulling down in scrolled content scrolls instead of refreshing. Both branches give the same
     * result.
     */
    private void initScollView() {
        myScrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 0) {
                    if (null != swipeRefreshLayout)
                        swipeRefreshLayout.setEnabled(scrollY == 0);
                } else {
                    if (null != swipeRefreshLayout)
                        swipeRefreshLayout.setEnabled(scrollY == 0);

                }
            }
        });
    }

    /**
     * Only head code 0 leads to push registration. On any other code the token fields keep their
     * previous values, which getMyDatas still sends to bindPushToken.
     */
    @Override
    public void getChannelDatas(PushChannelDatas mChannelDatas) {
        if (mChannelDatas.getHead().getCode() == 0) {
            regeisterPushChannels(mChannelDatas.getBody());
        }
    }

    /**
     * The response body is not read. Once the bind call returns, the values just sent become the
     * app-wide device token, backup token and channel on MyApplication.
     */
    @Override
    public void bindChannelDatas(LoginOutPersonData mBindChannelDatas) {
        MyApplication.getInstance().setDeviceToken(mToken);
        MyApplication.getInstance().setBackupDeviceToken(mXiaoMiRegid);
        MyApplication.getInstance().setChannel(mChannel);
    }

    /**
     * Records both channel names and fetches a token for the primary channel. Huawei and honor
     * connect HMSAgent and wait for onReceive, with the MiPush reg id as backup. xiaomi uses the
     * reg id as the token. oppo reads the register id, and meizu registers and then reads its push
     * id. vivo fills mToken in a callback. Any other channel only fetches the reg id, leaving
     * mToken as it was.
     */
    private void regeisterPushChannels(PushChannelDatas.BodyBean bean) {
        mChannel = bean.getChannel();
        mBackupChannel = bean.getBackupChannel();
        switch (bean.getChannel()) {
            case "huawei":
                //华为
                // HMSAgent: 连接华为移动服务
                HMSAgent.connect(getActivity(), new ConnectHandler() {
                    @Override
                    public void onConnect(int rst) {
                        Logger.e("Hms connect end :" + rst);
                    }
                });
                //token 回调
                getHuaWeiToken();
                // The token itself arrives through this registered callback, in onReceive; the
                // GetTokenHandler in getHuaWeiToken receives only a result code.
                HuaweiPushRevicer.registerPushCallback(this);
                //获取小米regId
                mXiaoMiRegid = MiPushClient.getRegId(getApplicationContext());
                Logger.e("小米regid --  " + mXiaoMiRegid);
                break;
            case "xiaomi":
                mXiaoMiRegid = MiPushClient.getRegId(getApplicationContext());
                mToken = mXiaoMiRegid;
                Logger.e("小米regid --  " + mXiaoMiRegid);
                break;
            case "honor":
                //华为
                // HMSAgent: 连接华为移动服务
                HMSAgent.connect(getActivity(), new ConnectHandler() {
                    @Override
                    public void onConnect(int rst) {
                        Logger.e("Hms connect end :" + rst);
                    }
                });
                //token 回调
                getHuaWeiToken();
                HuaweiPushRevicer.registerPushCallback(this);
                //获取小米regId
                mXiaoMiRegid = MiPushClient.getRegId(getApplicationContext());
                Logger.e("小米regid --  " + mXiaoMiRegid);
                break;
            case "oppo":
                // The OPPO register id is read first, and a token already delivered by the
                // "oppopushtoken" event takes its place.
                mToken = com.coloros.mcssdk.PushManager.getInstance().getRegisterID();
                if (oppoPushToken != null) {
                    mToken = oppoPushToken;
                }
                Logger.e("oppoToken --  " + mToken);
                break;
            case "meizu":
                com.meizu.cloud.pushsdk.PushManager.register(getActivity(), MEIZU_APP_ID, MEIZU_APP_KEY);
                mToken = com.meizu.cloud.pushsdk.PushManager.getPushId(context);
                mXiaoMiRegid = MiPushClient.getRegId(getApplicationContext());
                Logger.e("小米regid --  " + mXiaoMiRegid);
                Logger.e("meizutoken --  " + mToken);
                break;
            case "vivo":
                getVivoToken();
                break;
            default:
                mXiaoMiRegid = MiPushClient.getRegId(getApplicationContext());
                Logger.e("小米regid --  " + mXiaoMiRegid);
                break;
        }
    }

    /**
     * *********************************************************************************************
     * *****************************************Vivo******************************************
     * *********************************************************************************************
     */
    private void getVivoToken() {
        // Registers with VUpsManager. A return code of 0 stores the token in mToken, and any other
        // code is only logged, so mToken keeps its previous value.
        String appId = "YOUR_VIVO_APP_ID"; //appId
        String appKey = "YOUR_VIVO_APP_KEY";//appKey
        String appIs = "YOUR_VIVO_APP_SECRET"; //appSecret
        VUpsManager.getInstance().registerToken(context, appId, appKey, appIs, new UPSRegisterCallback() {
            @Override
            public void onResult(TokenResult tokenResult) {
                int ret = tokenResult.getReturnCode(); //状态码
                if (ret == 0) {
                    // 注册成功
                    mToken = tokenResult.getToken();
                    Logger.e("注册成功 regID = " + tokenResult.getToken());
                } else {
                    // 注册失败
                    Logger.e("注册失败");
                }
            }
        });
    }

    /**
     * *********************************************************************************************
     * *****************************************华为 honor******************************************
     * *********************************************************************************************
     */
    private void getHuaWeiToken() {
        // Starts an asynchronous token request; the handler sees only the result code, and the
        // token reaches this fragment later through onReceive.
        Logger.e("get token: begin");
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                Logger.e("get token: end" + rtnCode);
            }
        });
    }

    @Override
    public void onReceive(Intent intent) {
        // The Huawei token comes in the "action.updateToken" extra and replaces mToken. It reaches
        // the server only on the next getMyDatas, when bindPushToken runs again.
        Logger.e("intent ACTION_TOKEN = " + intent.getStringExtra("action.updateToken"));
        mToken = intent.getStringExtra("action.updateToken");
        Logger.e("huawei  token = " + mToken);
    }

    /**
     * Only the "oppopushtoken" tag is handled. The token is stored for the next run of the "oppo"
     * branch and does not change mToken by itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        switch ((msg.tag)) {
            /**oppo token回传**/
            case "oppopushtoken":
                oppoPushToken = msg.text;
                break;
        }
    }

    /**
     * Each resume restyles the system bars and reloads the auto-login flag, the stored login and
     * the cached init data. The summary is requested in both branches; the banner is rebuilt from
     * the cached init data only when a login exists and both session ids are non-null and
     * non-empty.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        // The flag defaults to -1 when unset, and InitAPIJson auto-logs in only when the value is
        // 0.
        mIsAutoLogoin = (int) SharedPreferencesUtils.get(context, "COM_AUTOLOGIN", -1);
        Logger.e("mIsAutoLogoin   =  " + mIsAutoLogoin);
        datas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
        datas1 = (InitDatas) SharedPreferencesUtils.getObjectFromShare(context, "initData");
        if (datas != null && MyApplication.getInstance().jobcnid != null && MyApplication.getInstance().jcnid != null && !"".equals(MyApplication.getInstance().jcnid) && !"".equals(MyApplication.getInstance().jobcnid)) {
            if (datas1.getBody() != null) {
                /**获取个人中心页数据**/
                mPresenter.getMyDatas(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
                /**初始化BANNER**/
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(datas1.getBody().getAdPhotoPath());
                mBanner.start();
                if (datas1.getBody().isHasAd()) {
                    mBanner.setVisibility(View.VISIBLE);
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        } else {
            /**获取个人中心页数据**/
            mPresenter.getMyDatas(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        }
    }

    /**
     * Banner image loader that hands each element of AdPhotoPath to Glide for display in the
     * banner's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Cached init response from the "initData" key, starting as an empty instance until
     * onResumeLazy replaces it with the stored object.
     */
    private InitDatas datas1 = new InitDatas();

    /**********************************************************
     * 个人中心页切换
     **********************************************************/
    public void showSwitchDialogView() {
        // Bottom-aligned, screen-wide dialog offering the two app editions. The second image only
        // shows a toast saying this is already the company edition, while the first is handled by
        // the iv_switch1 case in onClick. The width is applied after show(), once the window
        // exists.
        Dialog dialog = new Dialog(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.com_my_switch, null);
        dialog.setContentView(view);
        dialog.show();
        Display display = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = display.getWidth(); // 宽度设置为屏幕
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p);
        dialog.setCanceledOnTouchOutside(true);
        ImageView mImageV2 = view.findViewById(R.id.iv_switch1);
        ImageView mImageV3 = view.findViewById(R.id.iv_switch2);

        mImageV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.customToastGravity(context, "当前即是企业版本，无需更换", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
        });

        mImageV2.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. Every target except login, switch and settings first needs a non-null
     * datas; without it a toast is shown and the login screen opens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_myselfv2_login://去登录
                startLogin();
                break;
            case R.id.iv_switch1://切换人才版
                // When IM is logged in, the person edition starts only after logout succeeds and
                // the SDK is uninitialised; if logout fails a toast appears and the page stays.
                // Both paths store "ExitFrom" as "person_job" before switching and finish the host
                // activity.
                if(V2TIMManager.getInstance().getLoginStatus()==V2TIMManager.V2TIM_STATUS_LOGINED){
                    V2TIMManager.getInstance().logout(new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Logger.e("IM退出onError"+code+" - "+desc);
                            ToastUtil.customToastGravity(context,desc,Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }

                        @Override
                        public void onSuccess() {
                            V2TIMManager.getInstance().unInitSDK();
                            Logger.e("IM退出成功");
                            Intent intent = new Intent(getApplicationContext(), MainPersonActivity.class);
                            SharedPreferencesUtils.put(getApplicationContext(),"ExitFrom","person_job");
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                }else {
                    Intent intent = new Intent(getApplicationContext(), MainPersonActivity.class);
                    SharedPreferencesUtils.put(getApplicationContext(),"ExitFrom","person_job");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.tv_myselfv2_companymssage://企业信息
                if (datas == null){
                    ToastUtil.customToastGravity(context,"企业未登录，请登录",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    startLogin();
                }else {
                    // Flag 3 in the stored login opens the edit page. Other values need the
                    // summary for its powerId, so nothing happens if it has not loaded yet.
                    if (datas.getCompanyInfoCompletedFlag() == 3){
                        startModifyCompanyMessage();
                    }else if (mMyDatas != null) {
                        startComInfo(mMyDatas.getBody().getPowerId());
                    }
                }
                break;
            case R.id.tv_myselfv2_companyrenzheng://企业认证
                // The login is reloaded here before the check, unlike the other branches, which
                // use the datas field as last set.
                datas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
                if (datas == null){
                    ToastUtil.customToastGravity(context,"企业未登录，请登录",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    startLogin();
                }else if (mMyDatas != null) {
                    // Flags 0 and 1 open the licence page and flags 2 and 3 open the edit-licence
                    // page; any other value does nothing.
                    switch (mMyDatas.getBody().getComCertCheckFlag()){
                        case 0:
                            startCompanyLicence();
                            break;
                        case 1:
                            startCompanyLicence();
                            break;
                        case 2:
                            startModifyCompanyLicence();
                            break;
                        case 3:
                            startModifyCompanyLicence();
                            break;
                    }

                }

                break;
            case R.id.tv_myselfv2_mymessage://消息中心
                if (datas == null){
                    ToastUtil.customToastGravity(context,"企业未登录，请登录",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    startLogin();
                }else {
                    /**消息中心**/
                    startMessage();
                }
                break;
            case R.id.tv_myselfv2_switch:
                /**切换页面**/
                showSwitchDialogView();
                break;
            case R.id.tv_myselfv2_myaccount:
                if (datas == null){
                    ToastUtil.customToastGravity(context,"企业未登录，请登录",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    startLogin();
                }else {
                    startMyInfo(String.valueOf(datas.getPowerId()));
                }
                break;
            case R.id.tv_myselfv2_setting:
                // The settings page is opened for both states and told whether a login is present.
                if (datas == null || "".equals(datas)) {
                    startMoreSetting(false);
                } else {
                    startMoreSetting(true);
                }
                break;
            case R.id.tv_myselfv2_yidong:
               if (datas == null) {
                    ToastUtil.customToastGravity(context, "企业未登录，请登录", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    startLogin();
                }else if (mMyDatas != null) {
                   // The mobile page opens only when the summary reports it finished; otherwise a
                   // dialog lists the three conditions to meet first.
                   if (mMyDatas.getBody().isIsMobileHomePageFinished()) {
                       startMobilePage();
                   }else {
                       ComUtil.showDialog(context, "移动专页暂无法使用", "请先完成以下任务，再使用移动专页：\n1. 企业证照审核通过；\n2. 企业简介审核通过；\n3. 至少有1个审核通过职位。");
                   }
               }

                break;
            default:
                break;
        }
    }

    /**
     * Resets the header to its logged-out look. The "sessionid_error" variants also set "isfirst"
     * and remove the stored login, while "logout" shows a toast and keeps the stored login. The
     * datas field is not touched, and names this class posts itself, such as "red_show", are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorMsage msage) {
        switch (msage.name) {
            case "sessionid_error":
                SharedPreferencesUtils.put(getContext(), "isfirst", true);
                SharedPreferencesUtils.remove(getContext(), "com_login_user");
                mCompanyName.setVisibility(View.GONE);
                mCompanyClass.setVisibility(View.GONE);
                mCompanyid.setVisibility(View.GONE);
                mHead.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
                mMessageCount.setVisibility(View.GONE);
                mCompanyStat.setVisibility(View.GONE);
                mTvYidongStat.setVisibility(View.GONE);
                mTvCompanyinfoStat.setVisibility(View.GONE);
                mTvCompanyrenZheng.setVisibility(View.VISIBLE);
                mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                break;
            case "sessionid_error_job":
                SharedPreferencesUtils.put(getContext(), "isfirst", true);
                SharedPreferencesUtils.remove(getContext(), "com_login_user");
                mCompanyName.setVisibility(View.GONE);
                mCompanyClass.setVisibility(View.GONE);
                mCompanyid.setVisibility(View.GONE);
                mHead.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
                mMessageCount.setVisibility(View.GONE);
                mCompanyStat.setVisibility(View.GONE);
                mTvCompanyinfoStat.setVisibility(View.GONE);
                mTvYidongStat.setVisibility(View.GONE);
                mTvCompanyrenZheng.setVisibility(View.VISIBLE);
                mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                break;
            case "logout":
                ToastUtil.customToastGravity(context, "退出成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                SharedPreferencesUtils.put(getContext(), "isfirst", true);
                mCompanyName.setVisibility(View.GONE);
                mCompanyClass.setVisibility(View.GONE);
                mCompanyid.setVisibility(View.GONE);
                mHead.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
                mMessageCount.setVisibility(View.GONE);
                mCompanyStat.setVisibility(View.GONE);
                mTvCompanyinfoStat.setVisibility(View.GONE);
                mTvYidongStat.setVisibility(View.GONE);
                mTvCompanyrenZheng.setVisibility(View.VISIBLE);
                mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Releases the presenter and unregisters from EventBus, pairing the register call in
     * initDatas.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.dealloc();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only head code 0 is handled. The session ids are stored on MyApplication, the response is
     * persisted under "initData" for onResumeLazy, the banner is filled and push channels are
     * requested. The update dialog and the auto-login step follow. Other codes leave the dialog
     * open and change nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void InitAPIJson(InitDatas mInintdatas) {

        if (mInintdatas.getHead().getCode() == 0) {
            initDatas = mInintdatas;
            /**关闭DIG**/
            closeDialog();
            /**记录当前初始化获取的sessionID**/
            MyApplication.getInstance().jobcnid = mInintdatas.getBody().getJobcncid();
            MyApplication.getInstance().jcnid = mInintdatas.getBody().getSessionId();
            SharedPreferencesUtils.setObjectToShare(context, mInintdatas, "initData");
            /**BANNER**/
            List<String> imgs = mInintdatas.getBody().getAdPhotoPath();
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(imgs);
            mBanner.start();
            if (mInintdatas.getBody().isHasAd()) {
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
            // Passes MyApplication.mSessionId, a static field separate from the jcnid set just
            // above. The reply lands in getChannelDatas.
            mPresenter.getPushChannels(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, manufacturer);
            if (mInintdatas != null) {
                if (mInintdatas.getBody().isNewVersionUpdate()) {
                    /**更新弹框**/
                    DialogUtils.showAppUpdataDialog(context, getActivity(), new View.OnClickListener() {
                        //暂不更新
                        @Override
                        public void onClick(View view) {
                            DialogUtils.closeUpdataDialog();
                        }
                    }, new View.OnClickListener() {
                        //下载更新
                        @Override
                        public void onClick(View view) {
                            DialogUtils.closeUpdataDialog();
                            // The download choice hands the reported size and URL to downloadAPK,
                            // which checks storage permission before downloading.
                            downloadAPK(mInintdatas.getBody().getApkSize(), mInintdatas.getBody().getDownloadPath());
                        }
                    }, false, mInintdatas.getBody().getUpdateLog(), "V" + mInintdatas.getBody().getVer());
                }
            }

            // Auto-login runs only when the stored flag is 0. The password is hashed together with
            // the fresh jcnid, so the hash changes with every session: password "p" and jcnid "S"
            // hash the string "pS".
            if (mIsAutoLogoin == 0) {
                /**自动登录**/

                username = (String) SharedPreferencesUtils.get(context, "login_username", "");
                String password = (String) SharedPreferencesUtils.get(context, "login_password", "");
                pwdMd5 = MD5.getMd5Value(password + MyApplication.getInstance().jcnid);
                // "".endsWith(x) is true only for an empty x, so the negated test passes just for
                // non-empty values: an empty username or password skips the login.
                if (!"".endsWith(username) && !"".endsWith(password)) {
                    showDialog("登录中...");
                    mPresenter.doLogin(username, pwdMd5, MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, APKVersionCodeUtils.getVerName(context), APKVersionCodeUtils.getVersionCode(context), ComUtil.getMobileFacturer(), ComUtil.getMobileInfo());
                }
            }
        }
    }

    /**
     * Kept after auto-login so that the timeout retry in showNetworkError can send the same
     * credentials again.
     */
    private String username, pwdMd5;
    private int mIsAutoLogoin;
    /**
     * Progress dialog shared by downloadAPK and onUpdata; it is created once and reconfigured for
     * each download.
     */
    private ProgressDialog pd;

    /**
     * Without storage permission, a request is made and, when all permissions are granted, the
     * method calls itself again to reach the download branch. A quick denial opens the permission
     * settings screen. Afterwards the APK is downloaded to a fixed path on external storage, and
     * installation starts on completion.
     */
    public void downloadAPK(final int ApkSize, final String ApkUrl) {
        try {
            if (!XXPermissions.hasPermission(context, Permission.Group.STORAGE)) {
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    downloadAPK(ApkSize, ApkUrl);
                                }


                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtil.customToastGravity(context, "请确保应用拥有读写权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

                                if (quick) {
                                    XXPermissions.startPermissionActivity(context);
                                }
                            }
                        });
            } else {
                if (pd == null){
                    pd = new ProgressDialog(getActivity());
                }

                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setMessage("正在下载更新");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                // Progress is set from the downloaded byte count cast to int, so ApkSize has to be
                // in bytes for the bar to fill: with a max of 20,000,000, reaching 10,000,000
                // shows half.
                pd.setMax(ApkSize);

                InstallUtils.with(context)
                        //必须-下载地址
                        .setApkUrl(ApkUrl)
                        //非必须-下载保存的文件的完整路径+文件名
                        .setApkPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/syvariaUpdateAPK/jobcnupdata.apk")
                        //非必须-下载回调
                        .setCallBack(new InstallUtils.DownloadCallBack() {
                            @Override
                            public void onStart() {
                                Logger.e("下载开始啦。。。。。");

                                pd.show();
                            }

                            @Override
                            public void onComplete(final String path) {
                                Logger.e("下载完成。。。。。");
                                pd.dismiss();
                                // Installing needs the install-unknown-apps permission. If it is
                                // granted the system installer opens; otherwise a dialog leads to
                                // the settings screen and installs after a grant there.
                                InstallUtils.checkInstallPermission(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                //onSuccess：表示系统的安装界面被打开
                                                ComUtil.closDialog();
                                                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                Toast.makeText(context, "下载异常，可以通过浏览器下载", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied() {
                                        ComUtil.showConfigDialog(context, "温馨提示", "必须授权才能安装APK，请设置允许安装",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        InstallUtils.openInstallPermissionSetting(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                            @Override
                                                            public void onGranted() {
                                                                InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        //onSuccess：表示系统的安装界面被打开
                                                                        Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                                                                    }

                                                                    @Override
                                                                    public void onFail(Exception e) {
                                                                        Toast.makeText(context, "下载异常，可以通过浏览器下载", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onDenied() {
                                                                Toast.makeText(context, "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                });
                            }

                            @Override
                            public void onLoading(long total, long current) {
                                pd.setProgress((int) current);

                            }

                            @Override
                            public void onFail(Exception e) {
                                // A failed download only closes both dialogs and logs; unlike
                                // onUpdata, no retry is offered.
                                closeDialog();
                                pd.dismiss();
                                Logger.e("下载失败。。。。。");
                            }

                            @Override
                            public void cancle() {
                                Logger.e("下载取消。。。。。");
                            }
                        })
                        .startDownload();
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any exception while setting up the download is shown as a toast with its message
            // instead of propagating.
            ToastUtil.show(context,e.getMessage(),1);
        }
    }

    /**
     * Code 0 closes the dialog, stops the spinner, binds the push token with the current field
     * values and renders the header and badges. It then posts the red-dot event and replays a
     * pending deep link. Code -2 posts "sessionid_error", which this fragment's own onEvent also
     * receives. Other codes change nothing on screen.
     */
    @Override
    public void getMyDatas(MyDatas mData) {
        mMyDatas = mData;
        if (mMyDatas.getHead().getCode() == 0) {
            /**关闭DIG**/
            closeDialog();
            swipeRefreshLayout.setRefreshing(false);
            if (mMyDatas == null) {
                mCompanyName.setVisibility(View.GONE);
                mCompanyClass.setVisibility(View.GONE);
                mCompanyid.setVisibility(View.GONE);
                mHead.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
                mMessageCount.setVisibility(View.GONE);
                mCompanyStat.setVisibility(View.GONE);
                mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
            } else {
                // Tokens that arrive asynchronously after this call are sent only by a later
                // getMyDatas, because the fields are read at this moment.
                mPresenter.bindPushToken(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().jcnid, manufacturer, mPhoneModel, mSystemVersion, mChannel, mToken, mBackupChannel, mXiaoMiRegid);
                mCompanyName.setVisibility(View.VISIBLE);
                mCompanyName.setText(mMyDatas.getBody().getComName());
                mCompanyClass.setVisibility(View.VISIBLE);
                // A positive powerId hides the certification row and its divider here, and again
                // in every certification-flag case below.
                if (mMyDatas.getBody().getPowerId() > 0) {
                    mTvCompanyrenZheng.setVisibility(View.GONE);
                    mCompanyStat.setVisibility(View.GONE);
                    mView_Line.setVisibility(View.GONE);
                } else {
                    mTvCompanyrenZheng.setVisibility(View.VISIBLE);
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mView_Line.setVisibility(View.VISIBLE);
                }

                if (mMyDatas.getBody().isIsPaidMember()) {
                    mCompanyClass.setText("付费用户");
                    mCompanyClass.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2_userclass));
                } else {
                    mCompanyClass.setVisibility(View.GONE);
                }
                mCompanyid.setVisibility(View.VISIBLE);
                mCompanyid.setText("会员编号：" + String.valueOf(mMyDatas.getBody().getComId()));
                mHead.setVisibility(View.VISIBLE);
                mLogin.setVisibility(View.GONE);
                mMessageCount.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, zero hides the badge and other counts are shown as
                // they are: 150 shows "99+", 7 shows "7".
                if (mMyDatas.getBody().getNewMsgCount() > 99) {
                    mMessageCount.setText("99+");
                } else if (mMyDatas.getBody().getNewMsgCount() == 0) {
                    mMessageCount.setVisibility(View.GONE);
                } else {
                    mMessageCount.setText(String.valueOf(mMyDatas.getBody().getNewMsgCount()));
                }

                // Flag 0 shows one of two orange labels depending on whether activeNum is
                // positive, flags 1 and 3 show white-on-red labels, and any other value hides the
                // badge.
                switch (mMyDatas.getBody().getCompanyInfoCompletedFlag()) {
                    case 0:
                        if (mMyDatas.getBody().getActiveNum() > 0) {
                            mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                            mTvCompanyinfoStat.setText("审核中");
                            mTvCompanyinfoStat.setTextColor(Color.parseColor("#ff9f00"));
                            mTvCompanyinfoStat.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2_commpanyinfo_org));
                        } else {
                            mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                            mTvCompanyinfoStat.setText("未送审");
                            mTvCompanyinfoStat.setTextColor(Color.parseColor("#ff9f00"));
                            mTvCompanyinfoStat.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2_commpanyinfo_org));
                        }
                        break;
                    case 1:
                        mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                        mTvCompanyinfoStat.setText("审核不通过");
                        mTvCompanyinfoStat.setTextColor(Color.parseColor("#ffffff"));
                        mTvCompanyinfoStat.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2));
                        break;
                    case 3:
                        mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                        mTvCompanyinfoStat.setText("未完善");
                        mTvCompanyinfoStat.setTextColor(Color.parseColor("#ffffff"));
                        mTvCompanyinfoStat.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2));
                        break;
                    default:
                        mTvCompanyinfoStat.setVisibility(View.GONE);
                        break;
                }

                // Each flag branch first checks powerId: a positive powerId hides every
                // certification view, and otherwise the label text, colour and divider follow the
                // flag. Unknown flags hide them all.
                switch (mMyDatas.getBody().getComCertCheckFlag()) {
                    case 0:
                        /**审核中**/
                        if (mMyDatas.getBody().getPowerId() > 0) {
                            mCompanyStat.setVisibility(View.GONE);
                            mTvCompanyrenZheng.setVisibility(View.GONE);
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                            mView_Line.setVisibility(View.GONE);
                        } else {
                            mCompanyStat.setVisibility(View.VISIBLE);
                            mCompanyStat.setText("审核中");
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                            mCompanyStat.setTextColor(Color.parseColor("#ff9f00"));
                            mCompanyStat.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2_commpanyinfo_org));
                        }
                        break;
                    case 1:
                        /**已认证**/
                        if (mMyDatas.getBody().getPowerId() > 0) {
                            mTvCompanyrenZheng.setVisibility(View.GONE);
                            mCompanyStat.setVisibility(View.GONE);
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                            mView_Line.setVisibility(View.GONE);
                        } else {
                            mCompanyStat.setVisibility(View.GONE);
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.VISIBLE);
                            mView_Line.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 2:
                        /**审核不通过**/
                        if (mMyDatas.getBody().getPowerId() > 0) {
                            mCompanyStat.setVisibility(View.GONE);
                            mTvCompanyrenZheng.setVisibility(View.GONE);
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                            mView_Line.setVisibility(View.GONE);
                        } else {
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                            mCompanyStat.setVisibility(View.VISIBLE);
                            mCompanyStat.setText("审核不通过");
                            mCompanyStat.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2));
                            mCompanyStat.setTextColor(Color.parseColor("#ffffff"));
                        }

                        break;
                    case 3:
                        /**未认证**/
                        if (mMyDatas.getBody().getPowerId() > 0) {
                            mCompanyStat.setVisibility(View.GONE);
                            mTvCompanyrenZheng.setVisibility(View.GONE);
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                            mView_Line.setVisibility(View.GONE);
                        } else {
                            mCompanyStat.setVisibility(View.VISIBLE);
                            mCompanyStat.setText("未认证");
                            mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                            mView_Line.setVisibility(View.GONE);
                            mCompanyStat.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2));
                            mCompanyStat.setTextColor(Color.parseColor("#ffffff"));
                        }
                        break;
                    default:
                        mCompanyStat.setVisibility(View.GONE);
                        mTvCompanyrenZheng.setVisibility(View.GONE);
                        mTvCompanyrenZheng_yirenzheng.setVisibility(View.GONE);
                        mView_Line.setVisibility(View.GONE);
                        break;
                }
            }

            /**移动专页**/
            if (mMyDatas.getBody().isIsMobileHomePageFinished()) {
                mTvYidongStat.setVisibility(View.GONE);
            } else {
                mTvYidongStat.setVisibility(View.VISIBLE);
            }

            // The signature uses the current time, so Glide's cache key differs on every call and
            // the logo is fetched again rather than taken from cache.
            Glide.with(getContext())
                    .load(mMyDatas.getBody().getLogoPath())
                    .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(mHead);

            // The red dot is shown when there are new messages, when certification flag is 2 or 3,
            // or when info flag is 1 or 3. Subscribers elsewhere receive "red_show" or "red_gone";
            // this class's onEvent ignores both.
            if (mMyDatas.getBody().getNewMsgCount() > 0 || mMyDatas.getBody().getComCertCheckFlag() == 2 || mMyDatas.getBody().getComCertCheckFlag() == 3||mMyDatas.getBody().getCompanyInfoCompletedFlag() == 1||mMyDatas.getBody().getCompanyInfoCompletedFlag() == 3) {
                /**显示红点**/
                EventBus.getDefault().post(new ErrorMsage("red_show"));
            } else {
                /**隐藏**/
                EventBus.getDefault().post(new ErrorMsage("red_gone"));
            }
            /**推送的路径在账户概要之前到达时，现在跳转**/
            if (mPendingPath != null) {
                // Replaying here means a cominfo or certificate link deferred by jumpPath finally
                // sees a loaded summary.
                jumpPath(mPendingPath, true);
                mPendingPath = null;
            }

        } else if (mMyDatas.getHead().getCode() == -2) {
            closeDialog();
            swipeRefreshLayout.setRefreshing(false);

            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }
    }

    /**
     * Success persists the login body, sets datas, starts IM and requests the summary, which then
     * binds the push token. Failure shows the server message and removes any stored login.
     */
    @Override
    public void LoginJson(LoginDatas mdatas) {

        if (mdatas.getHead().getCode() == 0) {
            closeDialog();
            SharedPreferencesUtils.setObjectToShare(context, mdatas.getBody(), "com_login_user");
            datas = mdatas.getBody();
            initIMCom(mdatas.getBody());
            mPresenter.getMyDatas(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, mdatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            SharedPreferencesUtils.remove(context, "com_login_user");
        }
    }

    /**********************************************************
     * 建立IM实时通讯
     **********************************************************/
    private void initIMCom(LoginDatas.BodyBean data) {
        // The login body is saved first because the IM login happens later, in onConnectSuccess.
        // Converting the app id through its String form means a non-numeric value throws
        // NumberFormatException here.
        mInitLoginDatas = data;
        V2TIMManager mIMManager = V2TIMManager.getInstance();
        config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        sdkAppId = Integer.parseInt(String.valueOf(data.getSdkAppId()));
        Logger.e("Login_Com sdkAppId = " + sdkAppId);
        mIMManager.initSDK(getApplicationContext(), sdkAppId, config, new myImSdkLisnner());
        V2TIMManager.getConversationManager().setConversationListener(null);
    }

    /**
     * Connection listener for the IM SDK. onConnectSuccess logs in only while the status is logged
     * out, so a reconnect does not log in twice. Each connect failure calls initSDK again with a
     * new listener and the saved app id and config.
     */
    public class myImSdkLisnner extends V2TIMSDKListener {
        @Override
        public void onConnecting() {
            super.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            Logger.e("企业版  连接成功");
            if(V2TIMManager.getInstance().getLoginStatus()==V2TIMManager.V2TIM_STATUS_LOGOUT){
                V2TIMManager.getInstance().login(mInitLoginDatas.getIdentifier(), mInitLoginDatas.getSig(), new myImLoginLisnner());
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            super.onConnectFailed(code, error);
            V2TIMManager.getInstance().initSDK(getApplicationContext(), sdkAppId, config, new myImSdkLisnner());
        }
    }

    /**
     * After an IM login succeeds, any deep link in the launch intent is replayed and a message
     * listener is added. Each new message posts a sticky "IMRECIVERCOM" event, which subscribers
     * that register later still receive; every successful login adds another listener.
     */
    public class myImLoginLisnner implements V2TIMCallback {
        @Override
        public void onSuccess() {
            Logger.e("企业版ININ界面登录IM成功");
            CheckPushMsg(true);
            V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    super.onRecvNewMessage(msg);
                    Logger.e("企业版全局接收到了新消息。");
                    EventBus.getDefault().postSticky(new ErrorMsage("IMRECIVERCOM"));
                }
            });
        }

        @Override
        public void onError(int code, String desc) {
            Logger.e("error Code " + code);
            Logger.e("error msg " + desc);
            Logger.e("企业版init登录失败");
        }
    }


    /**
     * The update prompt appears whenever the local version name differs from the server's,
     * compared as strings: "3.0.9" against "3.1.0" prompts and "3.1.0" against "3.1.0" does not.
     * Unlike downloadAPK, there is no storage permission check before downloading.
     */
    @Override
    public void onUpdata(UpdataDatas mUpdata) {
        if (mUpdata != null) {
            if (!APKVersionCodeUtils.getVerName(context).equals(mUpdata.getBody().getVer())) {
                /**显示更新**/
                ComUtil.showUpDataDialog(context, "更新提示（版本:" + mUpdata.getBody().getVer() + "）",
                        mUpdata.getBody().getUpdateLog(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ComUtil.closDialog();
                                try {
                                    if (pd == null){
                                        pd = new ProgressDialog(getActivity());
                                    }

                                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                    pd.setMessage("正在下载更新");
                                    pd.setCanceledOnTouchOutside(false);
                                    pd.setCancelable(false);
                                    pd.setMax(mUpdata.getBody().getApkSize());

                                    InstallUtils.with(context)
                                            //必须-下载地址
                                            .setApkUrl(mUpdata.getBody().getDownloadPath())
                                            //非必须-下载保存的文件的完整路径+文件名
                                            .setApkPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/syvariaUpdateAPK/jobcnupdata.apk")
                                            //非必须-下载回调
                                            .setCallBack(new InstallUtils.DownloadCallBack() {
                                                @Override
                                                public void onStart() {
                                                    Logger.e("下载开始啦。。。。。");
                                                    pd.show();
                                                }

                                                @Override
                                                public void onComplete(final String path) {
                                                    Logger.e("下载完成。。。。。");
                                                    pd.dismiss();

                                                    InstallUtils.checkInstallPermission(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                        @Override
                                                        public void onGranted() {
                                                            InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    //onSuccess：表示系统的安装界面被打开
                                                                    ComUtil.closDialog();
                                                                    Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                                                                }

                                                                @Override
                                                                public void onFail(Exception e) {
                                                                    Toast.makeText(context, "下载异常，可以通过浏览器下载", Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onDenied() {
                                                            //打开提示
                                                            ComUtil.showConfigDialog(context, "温馨提示", "必须授权才能安装APK，请设置允许安装",
                                                                    new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            InstallUtils.openInstallPermissionSetting(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                                                @Override
                                                                                public void onGranted() {
                                                                                    InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                                                                        @Override
                                                                                        public void onSuccess() {
                                                                                            //onSuccess：表示系统的安装界面被打开
                                                                                            Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                                                                                        }

                                                                                        @Override
                                                                                        public void onFail(Exception e) {
                                                                                            Toast.makeText(context, "下载异常，可以通过浏览器下载", Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    });
                                                                                }

                                                                                @Override
                                                                                public void onDenied() {
                                                                                    Toast.makeText(context, "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            });
                                                                        }
                                                                    });
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onLoading(long total, long current) {
                                                    pd.setProgress((int) current);

                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    closeDialog();
                                                    pd.dismiss();
                                                    Logger.e("下载失败。。。。。");
                                                    // The failure dialog text depends on whether the
                                                    // device is online and on wifi. Each variant's
                                                    // confirm button calls doUpData again, and that
                                                    // response returns to onUpdata to restart the flow.
                                                    boolean netIsConected = NetUtils.isNetConnected(context);
                                                    boolean isWifi = NetUtils.isWifiConnected(context);
                                                    if (netIsConected) {
                                                        if (!isWifi) {
                                                            ComUtil.showConfigDialog(context, "下载提示", "因检测到网络波动，目前是3G/4G在线，是否重新下载", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    ComUtil.closDialog();
                                                                    mPresenter.doUpData("", APKVersionCodeUtils.getVerName(context), "2.0");

                                                                }
                                                            });
                                                        } else {
                                                            ComUtil.showConfigDialog(context, "下载提示", "因检测到网络波动，目前是wifi在线，是否重新下载", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    ComUtil.closDialog();
                                                                    mPresenter.doUpData("", APKVersionCodeUtils.getVerName(context), "2.0");

                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        ComUtil.showConfigDialog(context, "下载提示", "因网络原因下载失败，是否重新下载", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                ComUtil.closDialog();
                                                                mPresenter.doUpData("", APKVersionCodeUtils.getVerName(context), "2.0");

                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void cancle() {
                                                    Logger.e("下载取消。。。。。");
                                                }
                                            })
                                            .startDownload();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.show(context, e.getMessage(), 1);
                                }
                            }
                        });
            }
        }
    }

    private String messageName;

    /**
     * Layout that the base fragment inflates; its view is the one passed to initDatas.
     */
    @Override
    public int inflateCreateView() {
        return R.layout.fragment_com_my;
    }
    /**
     * 以上为个人中心页
     */


    /**
     * 日志上传成功后删除本地日志文件
     */
    @Override
    public void onUploadLog(FavoriteSusseccData mData) {
        // Runs when the upload call returns, without reading the response. If the last listed log
        // is an existing regular file, every file in files is deleted, including any older ones
        // whose contents were not uploaded.
        mFile = new File(files.lastElement());
        if (mFile.isFile() && mFile.exists()) {
            for (int i = 0; i < files.size(); i++) {
                mFile = new File(files.get(i));
                mFile.delete();
            }
        }
    }

    /**
     * 获取日志
     */
    private String getLastLog() {
        // Returns the contents of the last file CrashHandler lists, or null when there are none;
        // initDatas skips the upload for null or empty text.
        String text = null;
        files = CrashHandler.getInstance().GetLogFileName();
        if (files != null && files.size() > 0) {
            text = readFileData(files.lastElement());
        }
        return text;
    }

    /**
     * Reads the whole file into one buffer sized by available() and decodes it as UTF-8; any
     * exception is printed and an empty string is returned.
     */
    public String readFileData(String fileName) {
        String res = "";
        try {
            File file = new File(fileName);
            FileInputStream fin = new FileInputStream(file);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public void CheckPushMsg(boolean iscom) {
        // The deep link comes from the host activity's launch intent under "msgJumpPath"; when the
        // extra is missing, nothing happens.
        Intent intent = getActivity().getIntent();
        Logger.e("intent -= " + intent.toString());
        if (intent != null) {
            String mKey = intent.getStringExtra("msgJumpPath");
            if (mKey != null) {
                Logger.e("mKey =  " + mKey);
                jumpPath(mKey, iscom);
            }
        }
    }

    /**
     * Links with a query pick a detail screen by the part before "?" and take their arguments from
     * query parameters. Plain links are matched exactly against string resources, and links that
     * match nothing are ignored. Company info and certificate need the summary and are deferred
     * when it is missing or failed.
     */
    public void jumpPath(String mKey, boolean iscom) {
        Logger.e("mKey =  " + mKey);
        if (mKey.contains("?")) {
            mKeyUrlString = mKey.split("[?]");
            Logger.e("mKey[0] =  " + mKeyUrlString[0]);
            Logger.e("mKey[1] =  " + mKeyUrlString[1]);
            if (mKeyUrlString[0].equals(getResources().getString(R.string.resumedetail_com))) {//简历详情
                //参数获取(refId=xxx&dirFlag=xxx&source=xxx&dbType=xxx)
                Uri mUri = Uri.parse(mKey);
                String refId = mUri.getQueryParameter("refId");
                String dirFlag = mUri.getQueryParameter("dirFlag");
                String source = mUri.getQueryParameter("source");
                String mDbtype = mUri.getQueryParameter("dbType");
                String perResumeId = mUri.getQueryParameter("perResumeId");
                String groupsRefId = mUri.getQueryParameter("groupsRefId");
                // For example "R?refId=5&dirFlag=a&source=1&dbType=2", with R equal to
                // resumedetail_com, opens the resume with dbType 2, source 1, position 0, dirFlag
                // "a" and refId "5". Missing source or dbType throws in Integer.valueOf.
                String arrangePosition = mUri.getQueryParameter("arrangePositionId") != null ? mUri.getQueryParameter("arrangePositionId") : "0";//不带职位时为0
                BaseResumeListData mResumeData = new BaseResumeListData();
                mResumeData.setReferenceId(refId);
                mResumeData.setDirFlag(dirFlag);
                mResumeData.setSource(Integer.valueOf(source));
                mResumeData.setDbType(Integer.valueOf(mDbtype));
                mResumeData.setPerResumeId(perResumeId);
                mResumeData.setGroupsRefId(groupsRefId);
                mResumeData.setArrangePositionId(Integer.valueOf(arrangePosition));
                startResumeDetails(Integer.valueOf(mDbtype), Integer.valueOf(source), Integer.valueOf(arrangePosition), dirFlag, refId, perResumeId, "简历详情", mResumeData);
            } else if (mKeyUrlString[0].equals(getResources().getString(R.string.jobdetail_com))) {//职位详情
                Uri mUri = Uri.parse(mKey);
                String posid = mUri.getQueryParameter("posId");
                startJobDetails(Integer.valueOf(posid), "", "", "");
            } else if (mKeyUrlString[0].equals(getResources().getString(R.string.msg_com))) {//消息详情
                Uri mUri = Uri.parse(mKey);
                String refId = mUri.getQueryParameter("refId");
                // Uri.getBooleanQueryParameter treats "false" or "0" (case-insensitive) as false
                // and any other present value as true; a missing parameter gives the default
                // false.
                Boolean msgTitle = mUri.getBooleanQueryParameter("systemFlag", false);
                startMessageDet(Integer.valueOf(refId),msgTitle);
            }
        } else {
            if (mKey.equals(getResources().getString(R.string.applyresume_com))) {//申请简历
                startApplicationResume(1);
            } else if (mKey.equals(getResources().getString(R.string.recommendresume_com))) {//选人名单
                startApplicationResume(2);
            } else if (mKey.equals(getResources().getString(R.string.downloaddresume_com))) {//下载简历
                startApplicationDownload();
            } else if (mKey.equals(getResources().getString(R.string.favoriteresume_com))) {//收藏简历
                startFavorite();
            } else if (mKey.equals(getResources().getString(R.string.interview_com))) {//面试安排
                startInterviewSchedule();
            } else if (mKey.equals(getResources().getString(R.string.jobrefresh_com))) {//职位刷新
                startRefreshJob();
            } else if (mKey.equals(getResources().getString(R.string.message_com))) {//消息中心
                startMessage();
            } else if ((mMyDatas == null || mMyDatas.getHead().getCode() != 0) && (mKey.equals(getResources().getString(R.string.cominfo_com)) || mKey.equals(getResources().getString(R.string.certificate_com)))) {
                mPendingPath = mKey;//企业信息、企业认证：等账户概要（getMyDatas）到了再跳
            } else if (mKey.equals(getResources().getString(R.string.cominfo_com))) {//企业信息
                // This branch is reached only when the summary has code 0. The edit-page choice
                // uses the flag in the stored login, while powerId comes from the summary.
                if (datas.getCompanyInfoCompletedFlag() == 3){
                    startModifyCompanyMessage();
                }else {
                    startComInfo(mMyDatas.getBody().getPowerId());
                }
            } else if (mKey.equals(getResources().getString(R.string.certificate_com))) {//企业认证
                // Same mapping as the click handler: flags 0 and 1 open the licence page, flags 2
                // and 3 open the edit page, and other values do nothing.
                switch (mMyDatas.getBody().getComCertCheckFlag()){
                    case 0:
                        startCompanyLicence();
                        break;
                    case 1:
                        startCompanyLicence();
                        break;
                    case 2:
                        startModifyCompanyLicence();
                        break;
                    case 3:
                        startModifyCompanyLicence();
                        break;
                }
            } else if (mKey.equals(getResources().getString(R.string.feedback_com))) {//意见反馈
                startFeedBack();
            }
        }
    }
}
