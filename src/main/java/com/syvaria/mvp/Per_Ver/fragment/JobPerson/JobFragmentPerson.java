package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.syvaria.MyApplication;
import com.syvaria.Receiver.HuaweiPushRevicer;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.fragment.My.MyV2Fragment;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.BindPushPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.EventBusImMSG;
import com.syvaria.mvp.Per_Ver.Datas.InitDataForLoginPerson;
import com.syvaria.mvp.Per_Ver.Datas.InitDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.PushChannelDatas;
import com.syvaria.mvp.Per_Ver.adapter.ViewPagerAdapter;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.EmergencyFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.NearbyPersonFragment;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.NewestPersonFragment;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.QuickChatFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.RecommendPersonFragment;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.JobPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.JobV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.AndroidDeviceInfo;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.VUpsManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 求职者首页（职位tab）：启动时向服务器 init（有保存的账号且开启了自动登录时 init 同时登录），得到求职者
 * 的 sessionId/jobcnpid；然后按版本更新地区、行业、职能和简历编辑字典，注册推送通道并绑定 token，
 * 再显示推荐、最新、附近、急聘、速聊五个职位列表。
 */
public class JobFragmentPerson extends BaseDetailsFragment<JobPresenter_Person> implements JobV_Person, HuaweiPushRevicer.IPushCallback {

    private Banner mBanner;
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private InitDatas.BodyBean.DicVersBean mDicVers;
    private LoginPersonDatas.BodyBean mLoginBody;
    private List<String> mAdHtmlUrl = new ArrayList<>();

    private String manufacturer, mPhoneModel, mSystemVersion;
    private String mChannel, mBackupChannel, mToken, mXiaoMiRegid;

    public static JobFragmentPerson newInstance() {
        Bundle args = new Bundle();
        JobFragmentPerson fragment = new JobFragmentPerson();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public JobPresenter_Person newPresenter() {
        return new JobPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_person;
    }

    @Override
    public void initDatas(View view) {
        mBanner = view.findViewById(R.id.banner_jobperson);
        mViewPager = view.findViewById(R.id.viewpager_jobperson);
        mTabLayout = view.findViewById(R.id.tab_jobperson);
        view.findViewById(R.id.tv_jobperson_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchValues_Person();
            }
        });
        /**Banner的点击事件：web|url 打开广告页**/
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String[] ss = mAdHtmlUrl.get(position).split("\\|");
                if ("web".equals(ss[0]) && ss.length > 1) {
                    startAD_Person(ss[1]);
                }
            }
        });
        manufacturer = AndroidDeviceInfo.getPhoneProducer().toLowerCase(); //返回手机品牌
        mPhoneModel = AndroidDeviceInfo.getPhoneModel().toLowerCase();   //返回手机型号
        mSystemVersion = AndroidDeviceInfo.getSystemVersion();          //返回手机系统版本

        String userName = (String) SharedPreferencesUtils.get(context, "username_person", "");
        String passWord = (String) SharedPreferencesUtils.get(context, "password_person", "");
        int autoLogin = (int) SharedPreferencesUtils.get(context, "person_autologin", -1);
        if (autoLogin == 10012 && !"".equals(userName) && !"".equals(passWord) && UserInfo.getPersonUserInfo(context) != null) {
            /**初始化并自动登录**/
            mPresenter.getInitForLoging(APKVersionCodeUtils.getVerName(context), APKVersionCodeUtils.getVersionCode(context),
                    userName, passWord, ComUtil.getMobileFacturer(), ComUtil.getMobileModel());
        } else {
            mPresenter.getInit(APKVersionCodeUtils.getVerName(context), APKVersionCodeUtils.getVersionCode(context));
        }
    }

    @Override
    public void initData(InitDatas data) {
        if (data.getHead().getCode() >= 0) {
            startSession(data.getBody().getSessionId(), data.getBody().getJobcnpid(), data.getBody().getDicVers());
            /**BANNER**/
            if (data.getBody().isHasAd() && data.getBody().getAdPhotoPath() != null && data.getBody().getAdHtmlUrl() != null) {
                mAdHtmlUrl = data.getBody().getAdHtmlUrl();
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(data.getBody().getAdPhotoPath());
                mBanner.start();
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void initDataForLogin(InitDataForLoginPerson data) {
        if (data.getHead().getCode() >= 0) {
            InitDataForLoginPerson.BodyBean body = data.getBody();
            startSession(body.getSessionId(), body.getJobcnpid(), body.getDicVers());
            mLoginBody = ComUtil.modelAtoB(body, LoginPersonDatas.BodyBean.class);
            UserInfo.savePersonUserInfo(context, mLoginBody);
            MyApplication.isLoginOut = false;
            mPresenter.getSig(MyApplication.mSessionId, MyApplication.mSyvariaPid, false);
            if (mLoginBody.isOpenIM()) {
                initIM();
            } else {
                EventBus.getDefault().postSticky(new EventBusImMSG("login_im"));
            }
            EventBus.getDefault().postSticky(new EventBusMSG("JobFragmentPerson_AutoLogin", "loginsuccess_autologin"));
        } else {
            // The saved account no longer logs in: start as a visitor.
            mPresenter.getInit(APKVersionCodeUtils.getVerName(context), APKVersionCodeUtils.getVersionCode(context));
        }
    }

    /**
     * Keeps the person session for every later person request, refreshes the dictionaries whose
     * version changed, asks for the push channels and shows the job lists (they load with this
     * session).
     */
    private void startSession(String sessionId, String jobcnpid, InitDatas.BodyBean.DicVersBean dicVers) {
        MyApplication.mSessionId = sessionId;
        MyApplication.mSyvariaPid = jobcnpid;
        mDicVers = dicVers;
        String ver = APKVersionCodeUtils.getVerName(context);
        if (needDic("area_json_str", dicVers == null ? 0 : dicVers.getArea())) {
            mPresenter.getAreaJsonStr(ver, sessionId, "area", false);
        }
        if (needDic("calling_json_str", dicVers == null ? 0 : dicVers.getCalling())) {
            mPresenter.getCallingJsonStr(ver, sessionId, "calling", false);
        }
        if (needDic("jobfunction_json_str", dicVers == null ? 0 : dicVers.getJobfunction())) {
            mPresenter.getJobFunctionJsonStr(ver, sessionId, "jobfunction", false);
        }
        if (needDic("resume_native_json_str", dicVers == null ? 0 : dicVers.getResumeEditor())) {
            mPresenter.getReusmeNativeCnEnData(ver, sessionId, false);
        }
        mPresenter.getPushChannels(ver, sessionId, manufacturer);
        initViewPager();
        imPush();
    }

    /** A push landing for the chat list switches to the message tab once IM has logged in (now, or when it does). */
    private void imPush() {
        String jumpPath = getActivity().getIntent().getStringExtra("msgJumpPath");
        if (jumpPath != null && jumpPath.contains("/per/msg/chatList") && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            EventBus.getDefault().post(new EventBusMSG("JobFragment_Im", "impush"));
        }
    }

    /**
     * A dictionary is fetched when nothing is cached under key or its cached version differs.
     */
    private boolean needDic(String key, int ver) {
        String json = (String) SharedPreferencesUtils.get(context, key, "");
        int cachedVer = (int) SharedPreferencesUtils.get(context, key + "_ver", -1);
        return "".equals(json) || cachedVer != ver;
    }

    private void saveDic(String key, int ver, String jsonStr) {
        SharedPreferencesUtils.put(context, key, jsonStr);
        SharedPreferencesUtils.put(context, key + "_ver", ver);
    }

    @Override
    public void getAreaJsonStr(String jsonStr) {
        saveDic("area_json_str", mDicVers == null ? 0 : mDicVers.getArea(), jsonStr);
    }

    @Override
    public void getCallingJsonStr(String jsonStr) {
        saveDic("calling_json_str", mDicVers == null ? 0 : mDicVers.getCalling(), jsonStr);
    }

    @Override
    public void getJobFunctionJsonStr(String jsonStr) {
        saveDic("jobfunction_json_str", mDicVers == null ? 0 : mDicVers.getJobfunction(), jsonStr);
    }

    @Override
    public void getResumeNativeJsonStr(String jsonStr) {
        saveDic("resume_native_json_str", mDicVers == null ? 0 : mDicVers.getResumeEditor(), jsonStr);
    }

    private void initViewPager() {
        if (mViewPager.getAdapter() != null) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecommendPersonFragment.newInstance());
        fragments.add(NewestPersonFragment.newInstance());
        fragments.add(NearbyPersonFragment.newInstance());
        fragments.add(EmergencyFragment_Person.newInstance());
        fragments.add(QuickChatFragment_Person.newInstance());
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments,
                Arrays.asList("推荐", "最新", "附近", "急聘", "速聊"), getApplicationContext()));
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * *********************************************************************************************
     * 推送：按服务器给的通道取 token，再绑定到当前会话
     * *********************************************************************************************
     */
    @Override
    public void getChannelDatas(PushChannelDatas data) {
        if (data.getHead().getCode() != 0) {
            return;
        }
        mChannel = data.getBody().getChannel();
        mBackupChannel = data.getBody().getBackupChannel();
        mXiaoMiRegid = MiPushClient.getRegId(getApplicationContext());
        switch (mChannel) {
            case "huawei":
            case "honor":
                HMSAgent.connect(getActivity(), new ConnectHandler() {
                    @Override
                    public void onConnect(int rst) {
                        Logger.e("Hms connect end :" + rst);
                    }
                });
                HuaweiPushRevicer.registerPushCallback(this);
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        Logger.e("get token: end" + rtnCode);
                    }
                });
                break;
            case "xiaomi":
                mToken = mXiaoMiRegid;
                break;
            case "oppo":
                mToken = com.coloros.mcssdk.PushManager.getInstance().getRegisterID();
                break;
            case "meizu":
                com.meizu.cloud.pushsdk.PushManager.register(getActivity(), MyV2Fragment.MEIZU_APP_ID, MyV2Fragment.MEIZU_APP_KEY);
                mToken = com.meizu.cloud.pushsdk.PushManager.getPushId(context);
                break;
            case "vivo":
                VUpsManager.getInstance().registerToken(context, "YOUR_VIVO_APP_ID", "YOUR_VIVO_APP_KEY", "YOUR_VIVO_APP_SECRET", new UPSRegisterCallback() {
                    @Override
                    public void onResult(TokenResult tokenResult) {
                        if (tokenResult.getReturnCode() == 0) {
                            mToken = tokenResult.getToken();
                            bindPushToken();
                        }
                    }
                });
                break;
            default:
                break;
        }
        bindPushToken();
    }

    private void bindPushToken() {
        mPresenter.bindPushToken(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid,
                manufacturer, mPhoneModel, mSystemVersion, mChannel, mToken, mBackupChannel, mXiaoMiRegid);
    }

    /**
     * 华为 token 回调
     */
    @Override
    public void onReceive(Intent intent) {
        mToken = intent.getStringExtra("action.updateToken");
        bindPushToken();
    }

    @Override
    public void bindChannelDatas(BindPushPersonDatas data) {
        MyApplication.getInstance().setDeviceToken(mToken);
        MyApplication.getInstance().setBackupDeviceToken(mXiaoMiRegid);
        MyApplication.getInstance().setChannel(mChannel);
    }

    /**
     * *********************************************************************************************
     * 自动登录后登录 IM（与登录页相同）
     * *********************************************************************************************
     */
    private void initIM() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        V2TIMManager.getInstance().initSDK(getApplicationContext(), (int) mLoginBody.getSdkAppId(), config, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                // 3：未登录状态
                if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                    V2TIMManager.getInstance().login(mLoginBody.getIdentifier(), mLoginBody.getSig(), new V2TIMCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            Logger.e("IM登录失败 " + code + " " + msg);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.e("登录IM成功");
                            imPush();
                        }
                    });
                }
            }
        });
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
