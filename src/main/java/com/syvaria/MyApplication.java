/*
 * Sets up process-wide state and third-party services when the app process starts, and keeps
 * shared fields other screens read and write: push tokens, channel, coordinates,
 * province/city/address text and a list of viewed items. onCreate runs the steps in order:
 * multidex, log adapters, the vendor push clients, the vibrator handle, the singleton reference,
 * crash handlers, and finally the OkGo HTTP client. Most state is plain public or static fields
 * with matching getters and setters, so any caller can change it without locking.
 */
package com.syvaria;

import android.app.Application;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.syvaria.Receiver.OppoReceiver;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.utils.CrashHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 项目application
 */

public class MyApplication extends MyCoreApplication{

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    /**
     * Static session values start empty and are shared by every caller through the class, not
     * through the instance.
     */
    public static String mSessionId = "";
    public static String mSyvariaPid = "";

    /**
     * Assigned in onCreate; until then getInstance has nothing to return but a newly constructed
     * object.
     */
    private static MyApplication instance;
    public static boolean isLoginOut;
    private int sdkAppId;
    public double mLongitude;//经度
    public double mlatitude;//纬度

    public TextView mLocationResult;
    public String weChatuid_Person = null;
    public String weChatOpenid_Person = null;
    public String weChatjson_Person = null;

    /**
     * Token and channel fields default to empty strings, so readers get "" rather than null before
     * a setter runs.
     */
    private String deviceToken = "";
    private String backupDeviceToken = "";
    private String channel = "";//渠道
    public Vibrator mVibrator;
    /**省列表数据*/
    public static List<ProvinceCityDatas.BodyBean.ResultBean> mProvinceCityHistroyList = new ArrayList<>();
    /**省*/
    public String mProvinceStr = "";//省
    /**城市*/
    public String mCityStr;//城市
    /**地址*/
    public String mAddressStr = "";

    public String getDeviceToken() {
        return deviceToken;
    }
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
    public String getBackupDeviceToken() {
        return backupDeviceToken;
    }
    public void setBackupDeviceToken(String backupDeviceToken) {
        this.backupDeviceToken = backupDeviceToken;
    }
    public String getChannel() {
        return channel;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public double getmLongitude() {
        return mLongitude;
    }
    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }
    public double getMlatitude() {
        return mlatitude;
    }
    public void setMlatitude(double mlatitude) {
        this.mlatitude = mlatitude;
    }
    public String getmAddressStr() {
        return mAddressStr;
    }
    public void setmAddressStr(String mAddressStr) {
        this.mAddressStr = mAddressStr;
    }

    public String getmProvinceStr() {
        return mProvinceStr;
    }

    public void setmProvinceStr(String mProvinceStr) {
        this.mProvinceStr = mProvinceStr;
    }

    public String getmCityStr() {
        return mCityStr;
    }

    public void setmCityStr(String mCityStr) {
        this.mCityStr = mCityStr;
    }

    public MyApplication(){

    }
    /**
     * Lazy getter: once onCreate has stored this object, every call returns it; a call before that
     * constructs a separate MyApplication that the system never initialises.
     */
    public static MyApplication getInstance(){
        if(instance == null){
            instance = new MyApplication();
        }
        return instance;
    }

    public ArrayList<String> getmLookedList() {
        return mLookedList;
    }

    public void setmLookedList(ArrayList<String> mLookedList) {
        this.mLookedList = mLookedList;
    }

    /**
     * Null until onCreate creates an empty list; the setter swaps the reference, so callers
     * holding the old list no longer see updates.
     */
    private ArrayList<String> mLookedList;

    @Override
    public void onCreate() {
        // Installed before super.onCreate so classes in secondary dex files can be loaded by
        // everything that runs afterwards.
        MultiDex.install(this);
        super.onCreate();

        //省列表数据
        mProvinceCityHistroyList = new ArrayList<>();
        mLookedList = new ArrayList<>();

        // isLoggable returns false for every priority, so this adapter prints nothing; output
        // comes from the default adapter added next.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });


        Logger.addLogAdapter(new AndroidLogAdapter());


        //vivo
        PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int code) {
                Logger.e("vivo code = " + code);
                // A state code of 0 counts as success; any other value, negative or positive, is
                // logged as failure.
                if (code == 0) {
                    Logger.e("vivo打开成功");
                } else {
                    Logger.e("vivo打开失败");
                }
            }
        });

        //huawei
        HMSAgent.init(this);

        //mi
        MiPushClient.registerPush(this, XIAOMI_APP_ID, XIAOMI_APP_KEY);

        //oppo
        HeytapPushManager.init(this,false);
        // OppoReceiver receives the results of this registration.
        HeytapPushManager.register(this, OPPO_APP_KEY,
                OPPO_APP_SECRET,new OppoReceiver());
        PushClient.getInstance(getApplicationContext()).initialize();

        //振动
        this.mVibrator =(Vibrator)getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        // From here on getInstance returns this object.
        instance = this;

        /**
         * 获取全局错误捕获的实例
         */
        CrashHandler crashHandler = CrashHandler.getInstance();
        /**
         *  注册为应用的默认错误处理
         */
        crashHandler.init(getApplicationContext());

        /**
         * 初始化bugly
         */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //超时时间设置
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        // 30000 ms is 30 seconds; read, write and connect each get their own 30-second limit.
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // Responses are never cached, cache time -1 is passed through to OkGo, and a retry count
        // of 0 means a failed request fails at once without another attempt.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE).setCacheTime(- 1).setRetryCount(0);
    }
}
