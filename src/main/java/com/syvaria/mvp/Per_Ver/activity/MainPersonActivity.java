package com.syvaria.mvp.Per_Ver.activity;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.EventBusMsg.CancellationMSG;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.MyRedPointEvent;
import com.syvaria.mvp.Per_Ver.Datas.Base64JsonDataPerson;
import com.syvaria.mvp.Per_Ver.Datas.EventBusImMSG;
import com.syvaria.mvp.Per_Ver.adapter.TabFragmentAdapter;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImForOslow;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobFragmentPerson;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.MessageFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.MyFragment;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.Person_LoginFragment;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumePersonFragment;
import com.syvaria.mvp.Per_Ver.presenter.MainPersonPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.MainPersonV;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.utils.AndroidDeviceInfo;
import com.syvaria.utils.DnsServersDetector;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;
import com.syvaria.utils.WebviewUtil;
import com.syvaria.view.NoScrolViewPager;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.orhanobut.logger.Logger;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

public class MainPersonActivity extends BaseDetailsActivity<MainPersonPresenter> implements MainPersonV, OnTabSelectListener {
    private Lookup mlookup;
    private SimpleResolver mSimpleResolver;


    private static String state = "";
    /**
     * Viewpager
     */
    private NoScrolViewPager vp;
    /**
     * 底部导航栏 JPTabBar
     */
    private JPTabBar mTabbar;
    /**
     * Fragment数据源
     */
    private List<Fragment> mFragmentList;
    /**
     * ViewPager的适配器
     */
    private TabFragmentAdapter mAdapter;
    private boolean isFirst;
    private List<String> list = new ArrayList<>();

    /**
     * 获取Presenter
     */
    @Override
    public MainPersonPresenter newPresenter() {
        return new MainPersonPresenter(this);
    }

    private WebView mWebView;
    private TextView mTvExit;
    private String dnsServer;
    private String mHtmlHost;
    private String mDnsResult;

    private int tempInt;

    @RequiresApi(api = Build.VERSION_CODES.N) // 指定的方法需要的URL的MinSdk版本要求
    public String showDnsIp(String tempHost, String tempDns) throws TextParseException {
        mlookup = new Lookup(tempHost, Type.TXT); // 查询指定域名的TXT记录
        try {
            mSimpleResolver = new SimpleResolver(tempDns);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            mSimpleResolver = null;
        }
        mSimpleResolver.setTimeout(1); // 设置超时秒
        mlookup.setResolver(mSimpleResolver);
        mlookup.run();
        Logger.e("dnsServer = " + tempDns);
        if (mlookup.getResult() != Lookup.SUCCESSFUL) {
            System.out.println("ERROR: " + mlookup.getErrorString());
            String errorTxt = "Error："
                    + mlookup.getErrorString();
            Logger.e("ErrorIp = " + errorTxt);
            String hintText = "400&" + mlookup.getErrorString();
            return hintText;
        }
        answers = mlookup.getAnswers();
        String ipTxt = "null";
        for (Record r : answers) {

            System.out.println(r.toString());
            ipTxt = r.toString();

        }
        Logger.e("IPTxt - " + ipTxt);
        String hintText = "200&" + ipTxt;
        return hintText;
    }

    private Record[] answers;

    /**
     * 初始化相关操作
     */
    @Override
    public void init() {
        isFirst = ((Boolean) SharedPreferencesUtils.get(getApplicationContext(), "isFirstCheckPremiss", true));
        Logger.e("isFirst = " + isFirst);
        if (isFirst) {
            //请求相机、电话状态、定位和储存权限
            checkPermission();
        }
        String mPref_Persionurl = ((String) SharedPreferencesUtils.get(getApplicationContext(), "per_addressurl", ""));
        if (!"".equals(mPref_Persionurl) || mPref_Persionurl != "") {
            RequestType.ADDRESS_PERSON = mPref_Persionurl;

        }
        // 绑定控件
        mTabbar = (JPTabBar) findViewById(R.id.tabbar_mainperson);
        vp = (NoScrolViewPager) findViewById(R.id.vp_mainperson);
        mWebView = (WebView) findViewById(R.id.web_Main);
        mTvExit = (TextView) findViewById(R.id.tv_exit_Main);
        mWebView.setWebViewClient(new myWebClient());
        WebviewUtil.SetWebview(mWebView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                checkForDns();
            } catch (java.lang.NoSuchMethodError ex) {

            }
        }
        initPagerBottomTabStrip();// 初始化Pager TabStrip
        initViewPage();// 初始化ViewPage
        AndroidDeviceInfo.init(getApplicationContext());

        Intent intent = new Intent(this, MainPersonActivity.class);
        intent.toUri(Intent.URI_INTENT_SCHEME);
        Logger.e("mKeyMainPersonActiviy =  " + getIntent().getStringExtra("msgJumpPath_im"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "syvaria01ch01";    // 渠道ID
            String name = "示例招聘推送消息通道"; // 渠道名称
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //通道级别
            createNotificationChannel(id, name, importance);
        }

    }

    private void checkForDns() {
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {
                try {
                    List<String> list = Arrays.stream(new DnsServersDetector(MainPersonActivity.this).getServers()).distinct().collect(Collectors.toList());
                    Logger.e("list = " + list.size());
                    Collections.sort(list, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            String rep = ":";
                            boolean b1 = o1.contains(rep);
                            boolean b2 = o2.contains(rep);
                            if (b1 && b2) {
                                // 都包含
                                return 0;
                            } else if (b1) {
                                // o1 包含，o2 不包含，所以 o2 在前面
                                return 1;
                            } else {
                                // o1 不包含，所以 o1 在前面
                                return -1;
                            }
                        }
                    });
                    Logger.e("tempInt = " + tempInt);
                    String[] mHtmlTxt = RequestType.ADDRESS_PERSON.substring(RequestType.ADDRESS_PERSON.indexOf(":")).split("//");
                    mHtmlHost = mHtmlTxt[1].trim();
                    if (mHtmlHost.contains(":")) {
                        mHtmlHost = mHtmlHost.substring(0, mHtmlHost.indexOf(":")).trim();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        dnsServer = list.get(tempInt);
                        tempInt++;
                        mDnsResult = showDnsIp(mHtmlHost, dnsServer);
                        String mDnsCode = mDnsResult.split("&")[0];
                        if (mDnsCode.equals("200")) {
                            Logger.e("mDnsResultTrue = " + mDnsResult);
                            String mBase64Code = mDnsResult.substring(mDnsResult.indexOf("\"") + 1, mDnsResult.lastIndexOf("\""));
                            String tempBase64Json = new String(Base64.decode(mBase64Code, Base64.DEFAULT));
                            Base64JsonDataPerson base64JsonDataPerson = GsonUtil.GsonToBean(tempBase64Json, Base64JsonDataPerson.class);
                            if (base64JsonDataPerson.getS() == 1) {
                                runOnUiThread(() -> {
                                    mWebView.setVisibility(View.VISIBLE);
                                    mWebView.loadUrl(base64JsonDataPerson.getUrl());
                                    mTvExit.setVisibility(View.VISIBLE);
                                    mTvExit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ActivityCollector.finishAll();
                                        }
                                    });
                                });
                            } else {
                                mWebView.setVisibility(View.GONE);
                            }

                            Logger.e("tempBase64  = " + mBase64Code);
                            Logger.e("tempBase64Json  = " + tempBase64Json);
                            return;
                        } else {
                            Logger.e("mDnsResultFalse = " + mDnsResult);
                        }
                    }


                } catch (TextParseException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void initViewPage() {
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mFragmentList.add(JobFragmentPerson.newInstance());
            mFragmentList.add(ImFragment_Person.newInstance());
            mFragmentList.add(ResumePersonFragment.newInstance());
            mFragmentList.add(MyFragment.newInstance());
        } else {
            mFragmentList.add(JobFragmentPerson.newInstance());
            mFragmentList.add(ImForOslow.newInstance());
            mFragmentList.add(ResumePersonFragment.newInstance());
            mFragmentList.add(MyFragment.newInstance());
        }

        mAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        mAdapter.setFragments(mFragmentList);
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(3);
        vp.setCurrentItem(0);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    private void initPagerBottomTabStrip() {
        mTabbar.setTitles(new String[]{"职位", "消息", "简历", "我的"});
        mTabbar.setNormalIcons(R.drawable.tab_job_0, R.drawable.tab_msg_0, R.drawable.tab_cv_0, R.drawable.tab_my_0);
        mTabbar.setSelectedIcons(R.drawable.tab_job_1, R.drawable.tab_msg_1, R.drawable.tab_cv_1, R.drawable.tab_my_1);
        mTabbar.generate();
        mTabbar.setContainer(vp);
        mTabbar.setSelectTab(0);
        mTabbar.setTabListener(this);
    }

    long lastBackPressTime;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //消息红点
                case 1:
                    mTabbar.showBadge(3, "");
                    mTabbar.setBadgePadding(4);
                    break;
                case 2:
                    //关闭
                    mTabbar.hideBadge(3);
                    break;
                case 3:
                    //投递红点
                    mTabbar.showBadge(0, "");
                    mTabbar.setBadgePadding(4);
                    break;

                case 4:
                    //关闭
                    mTabbar.hideBadge(0);
                    break;

                case 5:
                    //IM新消息红点
                    mTabbar.showBadge(1, "");
                    mTabbar.setBadgePadding(4);
                    break;
                case 6:
                    //IM新消息红点消失
                    mTabbar.hideBadge(1);
                    break;
            }
        }
    };
    private Message handleMsg;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setContentView() {

        ImmersionBar.with(this).statusBarColor(R.color.white) //状态栏颜色
                .navigationBarColor(R.color.white) //导航栏颜色
                .statusBarDarkFont(true) //状态栏字体是深色
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
        setContentView(R.layout.activity_mainperson);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回将关闭App", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll();
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "JobFragment_toolBarState":
                state = msg.text;
                break;
            case "AccountFragment_LoginOut_Cancellation":
                Logger.e("收到注销消息");
                if (msg.text.equals("LoginOut_Success")) {
                    vp.setCurrentItem(0);
                }

                break;
            case "JobFragment_Im":
                if (msg.text.equals("impush")) {
                    closeDialog();
                    vp.setCurrentItem(1);
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCancellationEventMsg(CancellationMSG msg) {
        if ("AccountFragment_LoginOut_Cancellation".equals(msg.tag)) {
            vp.setCurrentItem(0);
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMsg(MyRedPointEvent event) {
        handleMsg = handler.obtainMessage();
        switch (event.mTag) {
            case "MyFragment_Person_RedPoint":
                handleMsg.what = 1;
                handler.sendMessage(handleMsg);
                break;
            case "LG_RedPoint":
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
                break;
            case "SubscribeFragmentRedShow":
                Message subscribeFragmentRedShow = handler.obtainMessage();
                subscribeFragmentRedShow.what = 3;
                handler.sendMessage(subscribeFragmentRedShow);
                break;
            case "SubscribeFragmentRedhide":
                Message subscribeFragmentRedhide = handler.obtainMessage();
                subscribeFragmentRedhide.what = 4;
                handler.sendMessage(subscribeFragmentRedhide);
                break;
            case "IMRECIVER":
                Message IMRECIVER = handler.obtainMessage();
                IMRECIVER.what = 5;
                handler.sendMessage(IMRECIVER);
                break;
            case "IMRECIVER_READ":
                Message IMRECIVER_read = handler.obtainMessage();
                IMRECIVER_read.what = 6;
                handler.sendMessage(IMRECIVER_read);
                break;
            case "IM_NOOPEN":
                Logger.e("eeeeeee");
                mFragmentList.set(1, MessageFragment_Person.newInstance("noIm"));
                mAdapter.setRefesh(true);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImLoginEventMsg(EventBusImMSG msg) {
        switch (msg.tag) {
            case "login_im":
                Logger.e("aaaaaaa");
                mFragmentList.set(1, MessageFragment_Person.newInstance("noIm"));
                mAdapter.setRefesh(true);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;

        }
    }

    @Override
    public void onTabSelect(int index) {

    }


    @Override
    public boolean onInterruptSelect(int index) {
        if (index == 2) {
            if (UserInfo.getPersonUserInfo(getApplicationContext()) == null) {
                startLogin();
                return true;
            }
        }
        if (index == 1) {
            if (UserInfo.getPersonUserInfo(getApplicationContext()) == null) {
                startLogin();
                return true;
            }
        }
        return false;
    }

    private void checkPermission() {
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Permission.CAMERA, Permission.READ_PHONE_STATE)
                .permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });
        SharedPreferencesUtils.put(this, "isFirstCheckPremiss", false);
    }

    public void startLogin() {
        Intent mIntentLoginPerson = new Intent(this, Person_LoginFragment.class);
        startActivity(mIntentLoginPerson);
    }

    @Override
    public void getDatas(String mVerCodeFromServer, String mAppVer) {

    }


    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            closeDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }


    }

    @Override
    protected Intent getContentActivityIntent() {
        return new Intent(getApplicationContext(), ContentActivity.class);
    }

    @Override
    protected Intent getFragmentIntent(int fragmentName) {
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentName);
        return intent;

    }


}
