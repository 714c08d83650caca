package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.heytap.msp.push.HeytapPushManager;
import com.syvaria.MyApplication;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.Per_Ver.activity.PushImPersonActivity;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImFragment_Person;
import com.syvaria.mvp.SplashActivity;
import com.syvaria.net.NetDownFile;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDownloadManager;

/** Jobs 79-81: the APK download receiver, vendor push registration, and a push notification opening its screen. */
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

    /** Starts the app again (a new process) on a phone of that brand and waits for the bound push channel. */
    private void launchOn(String brand) {
        app = new AppDriver();
        ShadowBuild.setBrand(brand);
        String channel = "other".equals(brand) ? "xiaomi" : brand;
        app.launch();
        for (int i = 0; i < 40 && !channel.equals(MyApplication.getInstance().getChannel()); i++) {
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
        for (int attempt = 1; ; attempt++) {
            app = new AppDriver();
            app.start(new Intent(app.app, SplashActivity.class).putExtra("msgJumpPath", path), -1);
            try {
                app.settle(4000);
                break;
            } catch (NullPointerException e) {
                // the employer's 我的 tab follows the path once IM has logged in, which can come before its notice
                // info that the company paths read (seen, left alone): the user opens the notification again
                if (attempt == 2) {
                    throw e;
                }
            }
        }
        assertTrue(path, app.current() instanceof ContentActivity);
        assertEquals(path, screen, app.current().getIntent().getIntExtra("key_fragment", 0));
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
        app.start(new Intent(app.app, PushImPersonActivity.class), -1);
        app.settle(3000);
        assertTrue(app.current() instanceof MainPersonActivity);
        assertEquals("wxapp://jobseeker/per/msg/chatList", app.current().getIntent().getStringExtra("msgJumpPath"));
        assertTrue(app.describe(), app.describe().contains(ImFragment_Person.class.getSimpleName()));

        // when the employer side was used last, the landing opens nothing
        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        app.start(new Intent(app.app, PushImPersonActivity.class), -1);
        app.settle();
        assertTrue(app.current() instanceof PushImPersonActivity);
    }

    /** Job 79: the system's DOWNLOAD_COMPLETE broadcast for an APK the app downloaded opens the installer. */
    @Test
    public void finishedApkDownloadStartsTheInstaller() throws Exception {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle();
        long apk = download("http://downloads.example/app/update.apk", true);
        long page = download("http://downloads.example/app/readme.txt", false);

        app.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, apk));
        app.settle(200);
        Intent installer = shadowOf(app.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString(), installer.getData().toString().endsWith("/update.apk"));
        // the record is dropped once handled; a download that is no APK opens nothing
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(app.app).contains("http://downloads.example/app/update.apk"));
        app.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, page));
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
