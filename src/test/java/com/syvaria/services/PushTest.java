package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.heytap.msp.push.HeytapPushManager;
import com.lzy.okgo.OkGo;
import com.syvaria.MyApplication;
import com.syvaria.Receiver.HuaweiPushRevicer;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.Per_Ver.activity.PushImPersonActivity;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImFragment_Person;
import com.syvaria.mvp.SplashActivity;
import com.syvaria.net.NetDownFile;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

/** The APK download receiver, vendor push registration, and a push notification opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String[] BRANDS = {"huawei", "honor", "xiaomi", "oppo", "vivo", "meizu", "other"};

    private AppDriver app = new AppDriver();

    /** The token each brand's push SDK stand-in handed out; the server's getChannels names "xiaomi" for other brands. */
    private String expectedToken(String brand) {
        switch (brand) {
            case "oppo":
                return HeytapPushManager.getRegisterID();
            case "meizu":
                return com.meizu.cloud.pushsdk.PushManager.getPushId(app.app);
            case "xiaomi":
            case "other":
                return MiPushClient.getRegId(app.app);
            default:
                return null;
        }
    }

    /** Starts the app again (a new process) on a phone of that brand and waits for the bound push channel and its token. */
    private void launchOn(String brand) {
        app = new AppDriver();
        // a new process: the screens of the previous launch no longer receive the Huawei token
        ((List<?>) ReflectionHelpers.getStaticField(HuaweiPushRevicer.class, "mPushCallbacks")).clear();
        ShadowBuild.setBrand(brand);
        String channel = "other".equals(brand) ? "xiaomi" : brand;
        app.launch();
        // the token may come after the first bind (Huawei's broadcast, vivo's callback): the bind that sets it, and
        // this launch's last reply (which would otherwise land in the next launch), are waited for
        for (int i = 0; i < 40 && (!channel.equals(MyApplication.getInstance().getChannel())
                || MyApplication.getInstance().getDeviceToken() == null
                || OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0); i++) {
            app.settle(200);
            if (i == 20) {
                // the employer's 我的 tab binds after its notice info, which may come back before the channel: coming
                // back to the tab binds again, with the token it has by then
                app.resumeTop();
            }
        }
        assertEquals(channel, MyApplication.getInstance().getChannel());
        String token = MyApplication.getInstance().getDeviceToken();
        if (expectedToken(brand) != null) {
            assertEquals(expectedToken(brand), token);
        } else {
            assertTrue(brand + ": " + token, token.startsWith(("honor".equals(brand) ? "huawei" : brand) + "-"));
        }
    }

    @Test
    public void jobSeekerBindsThePushTokenOfEachChannel() {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        for (String brand : BRANDS) {
            launchOn(brand);
        }
    }

    @Test
    public void employerBindsThePushTokenOfEachChannel() {
        Steps.employer(app);
        for (String brand : BRANDS) {
            launchOn(brand);
        }
    }

    /** A notification's intent: the launcher screen with the path the push names, in a new process. */
    private void openNotification(String path, int screen) {
        app = new AppDriver();
        NoticeAfterIm notice = new NoticeAfterIm();
        try {
            app.start(new Intent(app.app, SplashActivity.class).putExtra("msgJumpPath", path), -1);
            for (int t = 0; t < 4000; t += 100) {
                app.settle(100);
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    notice.release();
                }
            }
        } finally {
            notice.restore();
        }
        assertTrue(path, app.current() instanceof ContentActivity);
        assertEquals(path, screen, app.current().getIntent().getIntExtra("key_fragment", 0));
    }

    /**
     * A slow network for the employer's account summary (getNoticeInfo): the reply to the one asked before the login
     * is slower than the run, the later ones reach the main thread only once IM has logged in (the order in which the
     * 我的 tab lost a pushed company path).
     */
    private static final class NoticeAfterIm extends Handler implements Interceptor {
        private final Handler delivery = OkGo.getInstance().getDelivery();
        private final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        private final ThreadLocal<Integer> asked = new ThreadLocal<>();
        private final List<Runnable> held = new ArrayList<>();
        private int count;
        private boolean holding = true;

        NoticeAfterIm() {
            super(Looper.getMainLooper());
            ReflectionHelpers.setField(OkGo.getInstance(), "mDelivery", this);
            OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(this).build());
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            synchronized (held) {
                asked.set("getNoticeInfo".equals(chain.request().tag()) ? count++ : null);
            }
            return chain.proceed(chain.request());
        }

        /** OkGo hands each reply to the main thread here, from the thread that asked for it. */
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            synchronized (held) {
                Integer n = asked.get();
                if (n != null && (n == 0 || holding)) {
                    return n == 0 || held.add(msg.getCallback());
                }
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        /** On the main thread, once IM has logged in: the held replies, and every later one, are delivered. */
        void release() {
            synchronized (held) {
                holding = false;
            }
            for (Runnable r : held) {
                post(r);
            }
            held.clear();
        }

        void restore() {
            ReflectionHelpers.setField(OkGo.getInstance(), "mDelivery", delivery);
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    @Test
    public void employerNotificationOpensTheDetailItNames() {
        Steps.employer(app);
        openNotification("wxapp://employer/com/resume/detail?refId=4001&dirFlag=1&source=1&dbType=1&perResumeId=8001"
                + "&groupsRefId=0&arrangePositionId=3002", 40);
        assertTrue(Steps.screen(app).contains("张伟"));
        openNotification("wxapp://employer/com/position/detail?posId=3001", 18);
        openNotification("wxapp://employer/com/message/detail?refId=6001&systemFlag=true", 8);
        assertTrue(Steps.screen(app).contains("欢迎使用招聘服务"));
        openNotification("wxapp://employer/com/company/info", 6);
        openNotification("wxapp://employer/com/company/certificate", 70);
        openNotification("wxapp://employer/com/feedback", 22);
    }

    /** A resume push that names no position (nor group) opens the resume as one outside any position. */
    @Test
    public void employerResumeNotificationWithoutItsPositionOpensTheResume() {
        Steps.employer(app);
        openNotification("wxapp://employer/com/resume/detail?refId=4001&dirFlag=1&source=1&dbType=1&perResumeId=8001", 40);
        assertTrue(Steps.screen(app).contains("张伟"));
    }

    /** A late -2 reply removed the saved login; the automatic login saves it again before the push is followed. */
    @Test
    public void employerCompanyInfoNotificationOpensAfterTheSavedLoginWasLost() {
        Steps.employer(app);
        SharedPreferencesUtils.remove(app.app, "com_login_user");
        openNotification("wxapp://employer/com/company/info", 6);
    }

    @Test
    public void employerNotificationOpensTheListItNames() {
        Steps.employer(app);
        openNotification("wxapp://employer/com/resume/apply", 32);
        assertTrue(Steps.screen(app).contains("应聘简历"));
        openNotification("wxapp://employer/com/resume/recommend", 32);
        assertTrue(Steps.screen(app).contains("推荐简历"));
        openNotification("wxapp://employer/com/resume/download", 34);
        openNotification("wxapp://employer/com/resume/favorite", 38);
        openNotification("wxapp://employer/com/interview/schedule", 33);
        openNotification("wxapp://employer/com/position/refresh", 19);
    }

    @Test
    public void jobSeekerImNotificationOpensTheMessagesTab() {
        Steps.jobSeeker(app);
        // the push opens the app when it is not running: the tab waits for the IM login of the automatic login
        app = new AppDriver();
        app.start(new Intent(app.app, PushImPersonActivity.class), -1);
        app.settle(3000);
        assertTrue(app.current() instanceof MainPersonActivity);
        assertEquals("wxapp://jobseeker/per/msg/chatList", app.current().getIntent().getStringExtra("msgJumpPath"));
        assertTrue(app.describe(), app.describe().contains(ImFragment_Person.class.getSimpleName()));
        assertTrue(app.describe(), !app.describe().contains("消息服务登录失败"));

        // when the employer side was used last, the landing opens nothing
        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        app.start(new Intent(app.app, PushImPersonActivity.class), -1);
        app.settle();
        assertTrue(app.current() instanceof PushImPersonActivity);
    }

    /** The system's DOWNLOAD_COMPLETE broadcast for an APK the app downloaded opens the installer. */
    @Test
    public void finishedApkDownloadStartsTheInstaller() throws Exception {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle();
        // the older app's update comes from its own server, a host with a port
        String url = AppDriver.server().url() + "/files/update.apk";
        long apk = download(url, true);
        long page = download(AppDriver.server().url() + "/files/readme.txt", false);

        app.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, apk));
        app.settle(200);
        Intent installer = shadowOf(app.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Uri.fromFile(new File(app.app.getExternalFilesDir(null), "update.apk")), installer.getData());
        // the record is dropped once handled; a download that is no APK, or one the app never asked for, opens nothing
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(app.app).contains(url));
        app.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, page));
        app.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, page + 100));
        app.settle(200);
        assertNull(shadowOf(app.app).getNextStartedActivity());
    }

    /** Enqueues a download as the older screens do (NetDownFile), and lets the system's download finish. */
    private long download(String url, boolean isApk) throws Exception {
        NetDownFile file = new NetDownFile();
        file.init(app.current(), url, app.app.getExternalFilesDir(null).getAbsolutePath(), url.substring(url.lastIndexOf('/') + 1), 0);
        file.setIsApk(isApk);
        file.download(app.current());
        DownloadManager dm = (DownloadManager) app.app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        long id = shadow.getRequestCount() - 1;
        shadowOf(shadow.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        return id;
    }
}
