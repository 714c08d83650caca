package com.syvaria.employer;

import static com.syvaria.employer.Employer.COMPANY;
import static com.syvaria.testing.Accounts.EMPLOYER;
import static com.syvaria.testing.Accounts.EMPLOYER_PASSWORD;
import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.testing.AppDriver;
import com.syvaria.testing.WeChat;
import com.syvaria.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The employer's 我的 tab (its start, auto-login, push links), log in, WeChat log in and bind, the account,
 * the switch to the job seeker side, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class EmployerAccountTest {

    @Test
    public void myTabStartsThenLogsInByItselfOnALaterRun() throws Exception {
        AppDriver app = Employer.start();
        assertTrue(app.current() instanceof MainActivityV2);
        assertTrue(app.view("btn_myselfv2_login").isShown());
        Employer.logIn(app, EMPLOYER, EMPLOYER_PASSWORD);
        // a crash log left from the run before is sent with mailToUs on the next start, then removed
        File log = new File(app.app.getFilesDir(), "crash/crash-20240501-090000.log");
        log.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("java.lang.IllegalStateException: test".getBytes("UTF-8"));
        }

        Employer.restart(app);
        assertTrue(app.current() instanceof MainActivityV2);
        assertEquals(COMPANY, app.text("tv_myselfv2_companyname"));
        assertEquals("会员编号：1001", app.text("tv_myselfv2_companyid"));
        assertEquals("1", app.text("tv_myselfv2_mymessage_count"));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertFalse(log.exists());
    }

    @Test
    public void logInSavesTheUserAndSignsIntoIm() {
        AppDriver app = Employer.start();
        app.tap("登录");
        assertEquals("企业登录", app.text("tv_title"));
        app.type("et_username", EMPLOYER);
        app.type("et_password", EMPLOYER_PASSWORD);
        app.tapId("btn_login_com");
        assertTrue(app.current() instanceof MainActivityV2);
        assertEquals(EMPLOYER, SharedPreferencesUtils.get(app.app, "login_username", ""));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        app.resumeTop();
        assertEquals(COMPANY, app.text("tv_myselfv2_companyname"));
    }

    @Test
    public void switchDialogOpensTheJobSeekerSide() {
        AppDriver app = Employer.loggedIn();
        app.tap("切换版本");
        app.tapId("iv_switch2");
        assertEquals("当前即是企业版本，无需更换", toast());
        app.tapId("iv_switch1");
        assertEquals("MainPersonActivity", app.current().getClass().getSimpleName());
        assertEquals("person_job", SharedPreferencesUtils.get(app.app, "ExitFrom", ""));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }

    @Test
    public void loginChecksItsFieldsAndThePassword() {
        AppDriver app = Employer.start();
        app.tap("登录");
        app.type("et_username", "");
        app.tapId("btn_login_com");
        assertEquals("账号不能为空", toast());
        app.type("et_username", EMPLOYER);
        app.tapId("btn_login_com");
        assertEquals("密码不能为空", toast());
        app.type("et_password", "wrong-password");
        app.tapId("btn_login_com");
        assertEquals("用户名或密码错误", toast());
        assertEquals("ContentActivity [LoginFragment]", app.screen());
        assertEquals(null, SharedPreferencesUtils.getObjectFromShare(app.app, "com_login_user"));
    }

    @Test
    public void onlyTheSaltedDoubleMd5OfThePasswordLogsIn() {
        AppDriver app = Employer.start();
        Employer.logIn(app, EMPLOYER, EMPLOYER_PASSWORD);
        // the app keeps MD5(password) and salts it with each new session id: the auto-login of a later run works
        assertEquals(com.syvaria.utils.MD5.getMd5Value(EMPLOYER_PASSWORD), SharedPreferencesUtils.get(app.app, "login_password", ""));
        Employer.restart(app);
        assertEquals(COMPANY, app.text("tv_myselfv2_companyname"));
        // a stored plain password is sent as MD5(password + session id): the server refuses it
        SharedPreferencesUtils.put(app.app, "login_password", EMPLOYER_PASSWORD);
        Employer.restart(app);
        assertEquals("用户名或密码错误", toast());
        assertTrue(app.view("btn_myselfv2_login").isShown());
    }

    @Test
    public void aLostSessionSendsTheUserToLogIn() {
        AppDriver app = Employer.loggedIn();
        app.restartServer();
        app.tap("我的账号");
        assertEquals("登录已失效，请重新登录", toast());
        assertTrue(app.current() instanceof MainActivityV2);
        assertTrue(app.view("btn_myselfv2_login").isShown());
        app.tap("职位");
        assertEquals("ContentActivity [LoginFragment]", app.screen());
    }

    /** WeChat's user 小李 (wx-open-1 at the WeChat stand-in) accepts the app's authorisation: WXEntryActivity gets the
     * user and finishes, and the screen that asked comes back. */
    private static void weChatAuthorised(AppDriver app) {
        WeChat.authorises(app, "wx-open-1");
        app.settle();
    }

    @Test
    public void weChatLoginBindsTheAccountThenLogsInWithIt() {
        AppDriver app = Employer.start();
        app.tap("登录");
        app.tap("微信登录");
        assertEquals("微信登录失败，请确定是否安装微信客户端", toast());
        // back from WeChat with an account no employer has bound yet: the bind screen (CA 72)
        weChatAuthorised(app);
        assertEquals("企业账号绑定", app.text("tv_title"));
        assertEquals("小李", app.text("tv_wxname"));
        app.type("et_username_bindaccount", EMPLOYER);
        app.type("et_password_bindaccount", EMPLOYER_PASSWORD);
        app.tapId("btn_loginbind_com");
        assertTrue(app.current() instanceof MainActivityV2);
        assertTrue(SharedPreferencesUtils.getObjectFromShare(app.app, "com_login_user") != null);

        // a later run: the bound WeChat account logs in at once
        Employer.restart(app);
        app.tap("登录");
        weChatAuthorised(app);
        assertTrue(app.current() instanceof MainActivityV2);
        assertEquals(EMPLOYER, SharedPreferencesUtils.get(app.app, "login_username", ""));
        app.resumeTop();
        assertEquals(COMPANY, app.text("tv_myselfv2_companyname"));
    }

    @Test
    public void accountScreenBindsWeChatEditsFieldsAndLogsOut() {
        AppDriver app = Employer.loggedIn();
        app.tap("我的账号");
        assertEquals(EMPLOYER, app.text("tv_com_myinfo_admin_username"));
        assertEquals("管理员", app.text("tv_com_myinfo_admin_accounttype"));
        app.tap("立即绑定微信");
        weChatAuthorised(app);
        assertEquals("绑定成功", toast());
        assertEquals("小李 | 解除绑定", app.text("tv_com_myinfo_admin_wechat"));
        app.tapId("tv_com_myinfo_wechat_tag");
        app.tapId("tv_dialog_config");
        assertEquals("已解除绑定", toast());
        assertEquals("立即绑定微信", app.text("tv_com_myinfo_admin_wechat"));

        app.tapId("tv_com_myinfo_username_tag");
        app.type("et_modify", "hr_lingxi_new");
        app.tapId("tv_com_modify_save");
        assertEquals("修改成功", toast());
        assertEquals("hr_lingxi_new", app.text("tv_com_myinfo_admin_username"));
        app.tapId("tv_com_myinfo_admin_password");
        app.type("et_modify", EMPLOYER_PASSWORD);
        app.type("et_modify_new", "newpass2024");
        app.type("et_modify_new_again", "newpass2024");
        app.tapId("tv_com_modify_save");
        assertEquals("修改成功", toast());
        assertEquals("我的账户", app.text("tv_title"));

        app.tap("退出登录");
        app.tap("确认");
        assertTrue(app.current() instanceof MainActivityV2);
        assertTrue(app.view("btn_myselfv2_login").isShown());
        Employer.logIn(app, "hr_lingxi_new", "newpass2024");
        app.resumeTop();
        assertEquals(COMPANY, app.text("tv_myselfv2_companyname"));
    }

    @Test
    public void pushLinksOpenTheirScreensOnceLoggedIn() {
        AppDriver app = Employer.start();
        Employer.logIn(app, EMPLOYER, EMPLOYER_PASSWORD);
        Intent push = app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName());
        push.putExtra("msgJumpPath", app.app.getString(R.string.message_com));
        Employer.restart(app, push);
        assertEquals("ContentActivity [MessageFragmentCom]", app.screen());
        assertTrue(app.describe().contains("欢迎使用招聘服务"));

        push.putExtra("msgJumpPath", app.app.getString(R.string.msg_com) + "?refId=6001&systemFlag=true");
        Employer.restart(app, push);
        assertEquals("ContentActivity [MessageDetFragment]", app.screen());
        assertEquals("您的企业账号已开通，可以发布职位了。", app.text("tv_msgdet_content"));
    }

    @Test
    public void anOrdinaryUserEditsTheContactFields() {
        AppDriver app = Employer.start();
        Employer.logIn(app, "zt_greenfield", EMPLOYER_PASSWORD);
        app.resumeTop();
        app.tap("我的账号");
        assertEquals("普通用户", app.text("tv_com_myinfo_person_type"));
        assertEquals("021 - 55550004 转 ", app.text("tv_com_myinfo_person_tel"));
        app.tap("联系人");
        app.type("et_modify", "张涛涛");
        app.tapId("tv_com_modify_save");
        assertEquals("张涛涛", app.text("tv_com_myinfo_person_linkman"));
        app.tap("联系电话");
        app.type("et_modify_new", "55550009");
        app.type("et_modify_new_again", "12");
        app.tapId("tv_com_modify_save");
        assertEquals("021 - 55550009 转 12", app.text("tv_com_myinfo_person_tel"));
        app.tap("邮箱");
        app.type("et_modify", "");
        app.tapId("tv_com_modify_save");
        assertEquals("内容不能为空", toast());
        app.type("et_modify", "zhangtao@greenfield.example");
        app.tapId("tv_com_modify_save");
        assertEquals("zhangtao@greenfield.example", app.text("tv_com_myinfo_person_email"));
        app.tap("手机");
        app.type("et_modify", "13900000006");
        app.tapId("tv_com_modify_save");
        assertEquals("13900000006", app.text("tv_com_myinfo_person_phone"));
        // what the server now holds, seen on the screen opened again
        app.tap("返回");
        app.resumeTop();
        app.tap("我的账号");
        assertEquals("张涛涛", app.text("tv_com_myinfo_person_linkman"));
        assertEquals("13900000006", app.text("tv_com_myinfo_person_phone"));
    }
}
