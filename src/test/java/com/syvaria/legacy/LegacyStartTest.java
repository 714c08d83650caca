package com.syvaria.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syvaria.activity.ActInit;
import com.syvaria.activity.ActLogin;
import com.syvaria.activity.ActMain;
import com.syvaria.activity.ActRecord;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The older app's start (ActInit) and its new-message poll (LockedBroadcastReceiver), with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStartTest {

    /** Init, shortcut, home feeds; after a login the next start signs in again from the stored user. */
    @Test
    public void initOpensHomeAndAutoLogsInTheStoredUser() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        assertTrue(app.current() instanceof ActMain);
        assertTrue(app.texts(), app.texts().contains("Java开发工程师"));
        assertTrue(app.texts().contains("登录"));
        boolean shortcut = false;
        for (Intent i : shadowOf(app.app).getBroadcastIntents()) {
            shortcut |= "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction());
        }
        assertTrue(shortcut);

        Legacy.signIn(app);
        app.current().finish();
        app.settle(500);
        Legacy.start(app);
        app.tap("我的");
        assertTrue(app.texts(), app.texts().contains("zhangwei"));
    }

    /** Unlocking the phone asks for new messages and notifies; the notification opens ActInit, which opens the messages. */
    @Test
    public void newMessagePollNotifiesAndOpensTheMessages() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.settle(1000);
        NotificationManager nm = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull(n);
        assertEquals("您有1条新消息，请查收", shadowOf(n).getContentText().toString());

        app.start(shadowOf(n.contentIntent).getSavedIntent(), -1);
        app.settle(1500);
        assertTrue(app.current() instanceof ActRecord);
        assertTrue(app.texts(), app.texts().contains("完善简历更容易被企业发现"));
    }

    /** The user a login stores in SQLite is read back by the next start; a wrong or empty password signs nobody in. */
    @Test
    public void storedUserAndFailedLogins() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        app.tap("简历");
        app.type("et_login_name", "zhangwei");
        assertFalse(app.view("btn_login").isEnabled());
        app.tapId("btn_login");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        app.type("et_login_pw", "wrong");
        app.tapId("btn_login");
        assertTrue(app.current() instanceof ActLogin);
        assertEquals("登录失败：用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, VoUserInfo.getLastUserInfo(JcnDatabase.mSyvariaDB));

        app.type("et_login_pw", "seek2024");
        app.tapId("btn_login");
        app.settle(1000);
        VoUserInfo stored = VoUserInfo.getLastUserInfo(JcnDatabase.mSyvariaDB);
        assertEquals("zhangwei", stored.mName);
        assertEquals("seek2024", stored.mPw);
        assertEquals(7001, stored.mPerAccountId);
        assertTrue(stored.mAutoLogin);
    }

    /** A failed login can be sent again as it is: the login button stays enabled. */
    @Test
    public void failedLoginCanBeRetried() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        app.tap("简历");
        app.type("et_login_name", "zhangwei");
        app.type("et_login_pw", "wrong");
        app.tapId("btn_login");
        assertEquals("登录失败：用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(app.view("btn_login").isEnabled());
    }

    /** The poll asks the server at most once every 90 minutes, whatever wakes it. */
    @Test
    public void pollRunsAtMostEvery90Minutes() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.settle(500);
        assertEquals(1, polls());
        app.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.settle(500);
        assertEquals(1, polls());
        // 91 minutes later (the time of the last poll, as the receiver keeps it, set back)
        android.content.SharedPreferences last = app.app.getSharedPreferences("locked_system", Context.MODE_PRIVATE);
        last.edit().putLong("next_time", last.getLong("next_time", 0) - 91 * 60 * 1000L).commit();
        app.app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        app.settle(500);
        assertEquals(2, polls());
    }

    /** The guide extra shows the guide, whose close ends it; an older installed version is offered the update, "later" goes on. */
    @Test
    public void guideAndUpdatePrompt() {
        AppDriver app = Legacy.app();
        app.start(new Intent(app.app, ActInit.class).putExtra("guide", true), -1);
        app.tapId("bt_close");
        assertTrue(app.current() == null || app.current().isFinishing() || !(app.current() instanceof ActInit));

        shadowOf(app.app.getPackageManager()).getInternalMutablePackageInfo(app.app.getPackageName()).versionName = "0.9";
        Legacy.start(app);
        assertTrue(app.describe(), app.describe().contains("更新提示（版本：1.0.0）"));
        app.tap("以后再说");
        app.settle(4500);
        assertTrue(app.current() instanceof ActMain);
    }

    /** Requests for new messages the app has logged. */
    private static int polls() {
        int n = 0;
        for (ShadowLog.LogItem i : ShadowLog.getLogs()) {
            if (i.msg != null && i.msg.contains("\"action\":\"getNewMsgCnt\"")) {
                n++;
            }
        }
        return n;
    }
}
