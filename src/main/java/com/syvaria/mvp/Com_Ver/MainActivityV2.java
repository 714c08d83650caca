package com.syvaria.mvp.Com_Ver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Com_Ver.fragment.IMFragment.ImFragment_Com;
import com.syvaria.mvp.Com_Ver.fragment.Job.JobFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.MyV2Fragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragment;
import com.syvaria.mvp.Com_Ver.presenter.My.MainV2Presenter;
import com.syvaria.mvp.Com_Ver.view.My.MainV2V;
import com.syvaria.mvp.EventBusMsg.MyRedPointEvent;
import com.syvaria.mvp.Per_Ver.Datas.Base64JsonDataPerson;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImForOslow;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.utils.DnsServersDetector;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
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

public class MainActivityV2 extends BaseDetailsActivity<MainV2Presenter> implements MainV2V, OnTabSelectListener {
    private JPTabBar mTabbar;
    private List<String> list = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragmentList;
    long lastBackPressTime;
    private NoScrolViewPager vp;

    private TextView mTvExit;

    private String nContent;
    private Lookup mlookup;
    private String dnsServer;
    private WebView mWebView;
    private String mHtmlHost;
    private String mDnsResult;
    private Record[] answers;
    private SimpleResolver mSimpleResolver;
    private int tempInt;
    @Override
    public MainV2Presenter newPresenter() {
        return new MainV2Presenter(this);
    }

    private boolean isFirst;

    @Override   protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        SharedPreferencesUtils.put(getApplicationContext(),"ExitFrom","com_job");
        isFirst = (boolean) SharedPreferencesUtils.get(getApplicationContext(),"isFirstCheckPremiss",true);
        Intent intent = new Intent(MainActivityV2.this,MainActivityV2.class);
        String uriString = intent.toUri(Intent.URI_INTENT_SCHEME);
        Logger.e("uriString = "+uriString);
        if (isFirst){
            checkPermission();
        }
    }

    private void checkPermission() {
        XXPermissions.with(this)
                // 这里设置需要申请的权限 单个申请
                .permission(Permission.CAMERA,Permission.READ_PHONE_STATE)
                // 这里设置需要申请的权限 多个权限
                .permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });
        SharedPreferencesUtils.put(this,"isFirstCheckPremiss",false);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.N) public String showDnsIp(String host, String dnsServer) throws TextParseException {
        mlookup = new Lookup(host, Type.TXT);
        SimpleResolver resolver;
        try {
            resolver = new SimpleResolver(dnsServer);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            resolver = null;
        }
        resolver.setTimeout(1);

        mlookup.setResolver(resolver);
        mlookup.run();
        Logger.e("dnsServer = " + dnsServer);
        if (mlookup.getResult() != Lookup.SUCCESSFUL) {
            System.out.println("ERROR: " + mlookup.getErrorString());
            String ErrorIp = "Error：" + mlookup.getErrorString();
            Logger.e("ErrorIp = "+ErrorIp);
            return   "400&" +mlookup.getErrorString();
        } else {

            Record[] answers = mlookup.getAnswers();
            String IPTxt = null;
            for (Record e : answers) {
                System.out.println(e.toString());
                IPTxt = e.toString();
            }
            Logger.e("IPTxt - " +IPTxt);
            return   "200&" + IPTxt;

        }
    }
    @Override public void init() {

        mTabbar = findViewById(R.id.tabbar_mainv2);
        vp = findViewById(R.id.vp_mainv2);
        mWebView = findViewById(R.id.web_Main);
        mTvExit = findViewById(R.id.tv_exit_Main);
        mWebView.setWebViewClient(new myWebClient());
        WebviewUtil.SetWebview(mWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                /**
                 * com.syvaria.utils.DnsServersDetector可以判断设备中所有的DNS，但使用时，需要Android Api 24以上才可以使用
                 */
                checkForDns();
            } catch (NoSuchMethodError e) {
                // DNS check is skipped when unavailable
            }
        }
        initViewPage();
    }

    private void checkForDns() {
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {
                try {
                    //这样初始化类的时候，需要设备在版本在Api 24以上才可以，所以，需要判断版本
                    List<String> list = Arrays.stream(new DnsServersDetector(MainActivityV2.this).getServers()).distinct().collect(Collectors.toList());
                    Logger.e("list = "+list.size());
                    //排序，把IPV6的DNS放到IPV4的后面
                    Collections.sort(list, new Comparator<String>() {
                        @Override public int compare(String o1, String o2) {
                            boolean isIPV6 = o1.contains(":");
                            if (isIPV6){
                                if (o2.contains(":")){
                                    return 0;
                                }else {
                                    return 1;
                                }
                            }else {
                                return -1;
                            }
                        }
                    });
                    Logger.e("tempInt = "+tempInt);
                    String ls_url = RequestType.ADDRESS.substring(RequestType.ADDRESS.indexOf(":"));
                    String[] ls_urlArray = ls_url.split("//");
                    mHtmlHost = ls_urlArray[1].trim();
                    if (mHtmlHost.contains(":")){
                        mHtmlHost = mHtmlHost.substring(0,mHtmlHost.indexOf(":")).trim();
                    }
                    for (int i = 0; i <list.size() ; i++) {
                        dnsServer = list.get(tempInt);
                        tempInt++;
                        mDnsResult = showDnsIp(mHtmlHost,dnsServer);
                        if (     mDnsResult.split("&")[0].equals("400")){
                            Logger.e("mDnsResultFalse = "+mDnsResult);
                        }else{
                            Logger.e("mDnsResultTrue = "+mDnsResult);
                            String tempBase64 = mDnsResult.substring(mDnsResult.indexOf("\"")+1,mDnsResult.lastIndexOf("\""));
                            byte[] bytes = Base64.decode(tempBase64,Base64.DEFAULT);
                            String tempBase64Json = new String(bytes);
                            Base64JsonDataPerson base64JsonDataPerson = GsonUtil.GsonToBean(tempBase64Json,Base64JsonDataPerson.class);
                            if (base64JsonDataPerson.getS() == 1){

                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        mWebView.setVisibility(View.VISIBLE);
                                        mWebView.loadUrl(base64JsonDataPerson.getUrl());
                                        mTvExit.setVisibility(View.VISIBLE);
                                        mTvExit.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                ActivityCollector.finishAll();
                                            }
                                        });
                                    }
                                });
                            }else{
                                mWebView.setVisibility(View.GONE);
                            }

                            Logger.e("tempBase64  = "+tempBase64);
                            Logger.e("tempBase64Json  = "+tempBase64Json);
                            break;
                        }
                    }

                } catch (TextParseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initViewPage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mFragmentList = new ArrayList<Fragment>();
            mFragmentList.add(new ResumeFragment());
            mFragmentList.add(new JobFragment());
            mFragmentList.add(new ImFragment_Com());
            mFragmentList.add(new MyV2Fragment());
        }else {
            mFragmentList = new ArrayList<Fragment>();
            mFragmentList.add(new ResumeFragment());
            mFragmentList.add(new JobFragment());
            mFragmentList.add(new ImForOslow());
            mFragmentList.add(new MyV2Fragment());
        }
        // fragmentPagerAdapter to manage fragment
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public int getCount() {
                return mFragmentList.size();
            }

            @Override public Fragment getItem(int arg0) {
                return mFragmentList.get(arg0);
            }
        };
        // bind view and viewpager
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(3);
        vp.setCurrentItem(3);// default show fragment

        initPagerBottomTabStrip();
    }


    private void initPagerBottomTabStrip() {
        mTabbar.setTitles("简历", "职位","消息", "我的");
        mTabbar.setNormalIcons(R.drawable.com_tab_resume_0, R.drawable.com_tab_job_0 , R.drawable.com_tab_im_0 ,R.drawable.com_tab_my_0);
        mTabbar.setSelectedIcons(R.drawable.com_tab_resume_1, R.drawable.com_tab_job_1 , R.drawable.com_tab_im_1 ,R.drawable.com_tab_my_1);
        mTabbar.generate();
        mTabbar.setContainer(vp);
        mTabbar.setSelectTab(3);
        mTabbar.setTabListener(this);

    }

    @Override public void getDatas(String code, String msg) {

    }

    @Override public void setContentView() {
        setContentView(R.layout.actvity_com_main);
    }

    @Override public void onTabSelect(int position) {

    }

    @Override public boolean onInterruptSelect(int position) {
        LoginDatas.BodyBean body = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(getApplicationContext(),"com_login_user");
        if ((position == 0 || position ==1 || position == 2) && body == null){
            startLogin();
            return true;
        }else {
            return false;
        }

    }

    public void startLogin(){
        startActivity(getFragmentIntent(1));
    }


    @Override protected Intent getFragmentIntent(int position) {
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", position);
        return intent;
    }

    @Override protected Intent getContentActivityIntent() {
        return new Intent(getApplicationContext(), ContentActivity.class);
    }

    public class myWebClient extends WebViewClient {
        //页面开始加载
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

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if (System.currentTimeMillis()-lastBackPressTime > 2000){
                Toast.makeText(getApplicationContext(),"再按一次返回将关闭App",Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else {
                ActivityCollector.finishAll();
            }
        }
        return false;
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMsg(MyRedPointEvent event){
        switch (event.mTag){
            case "IMRECIVER_READ":
                Message message = handler.obtainMessage();
                message.what = 7;
                handler.sendMessage(message);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onEvent(ErrorMsage errorMessage){
        if ("sessionid_error_job".equals(errorMessage.name)) {
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        }else if ("red_show".equals(errorMessage.name)){
            Message message = Message.obtain();
            message.what = 2;
            handler.sendMessage(message);
        }else if ("red_gone".equals(errorMessage.name)){
            Message message = Message.obtain();
            message.what = 3;
            handler.sendMessage(message);
        }else if ("red_show_resume".equals(errorMessage.name)){
            Message message = Message.obtain();
            message.what = 4;
            handler.sendMessage(message);
        }else if ("red_gone_resume".equals(errorMessage.name)){
            Message message = Message.obtain();
            message.what = 5;
            handler.sendMessage(message);
        }else if ("IMRECIVERCOM".equals(errorMessage.name)){
            Message message = Message.obtain();
            message.what = 6;
            handler.sendMessage(message);
        }


    }
    private Handler handler = new Handler(){
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    vp.setCurrentItem(3);
                    break;
                case 2:
                    mTabbar.showBadge(3,"");
                    mTabbar.setBadgePadding(4);
                    break;
                case 3:
                    mTabbar.hideBadge(3);
                    break;
                case 4:
                    mTabbar.showBadge(0,"");
                    mTabbar.setBadgePadding(4);
                    break;
                case 5:
                    mTabbar.hideBadge(0);
                    break;
                case 6:
                    mTabbar.showBadge(2,"");
                    mTabbar.setBadgePadding(4);
                    break;
                case 7:
                    mTabbar.hideBadge(2);
                    break;
                default:break;
            } 
        }
    };
    public class QuitMssage {
        public String name;
        public QuitMssage(String name) {
            this.name = name;
        } 
    }
}
