package com.syvaria.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.MyFragment;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.Person_LoginFragment;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Log in, log in with QQ / WeChat / Weibo and bind, register and recover the password; and their errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The 消息 tab needs a job seeker: it opens the login screen. */
    private static AppDriver loginScreen() {
        AppDriver d = Seeker.start();
        d.tap("消息");
        assertTrue(d.current() instanceof Person_LoginFragment);
        return d;
    }

    @Test
    public void logIn() {
        AppDriver d = loginScreen();
        Accounts.logInAsJobSeeker(d, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        assertTrue(d.current() instanceof MainPersonActivity);
        d.tap("我的");
        Seeker.has(Seeker.shown(d, MyFragment.class), "HI, 张伟", "13800000001  /  zhangwei@mail.example");
    }

    /** QQ hands the login screen a signed-in account, as its SDK does after the QQ button (QQ can't sign in here). */
    private static void qqSignedIn(AppDriver d, String openId) throws Exception {
        d.tapId("iv_person_login_qq");
        IUiListener qq = ReflectionHelpers.callConstructor(
                (Class<IUiListener>) Class.forName(Person_LoginFragment.class.getName() + "$QQLoginListener"),
                ReflectionHelpers.ClassParameter.from(Person_LoginFragment.class, d.current()));
        qq.onComplete(new JSONObject().put("openid", openId).put("access_token", "qq-token").put("expires_in", "7776000"));
        d.settle(2500);
    }

    @Test
    public void thirdPartyLogInAndBinding() throws Exception {
        AppDriver d = loginScreen();
        // nobody can sign in to QQ, WeChat or Weibo here: the login screen stays
        d.tapId("iv_person_login_qq");
        d.tapId("iv_person_login_wechat");
        assertEquals("微信登录失败，请确定是否安装微信客户端", AppDriver.toast());
        d.tapId("iv_person_login_weibo");
        assertEquals("微博认证失败 : Weibo is not installed and the Weibo service can't be reached", AppDriver.toast());
        assertTrue(d.current() instanceof Person_LoginFragment);

        // a signed-in WeChat account that is not bound yet goes to the binding screen (CA 145), as the login screen starts it
        String weChat = "{\"openid\":\"wx-open-1\",\"unionid\":\"wx-union-1\",\"nickname\":\"微信用户小李\",\"headimgurl\":\"\"}";
        d.start(new Intent(d.current(), ContentActivity.class).putExtra("key_fragment", 145)
                .putExtra("person_accountbind_type", 8).putExtra("person_accountbind_wechatjson", weChat), -1);
        d.settle();
        Seeker.has(d.texts(), "个人账号绑定", "您已登录微信账号", "微信用户小李");
        d.type("et_person_accountbind_usename", Accounts.JOB_SEEKER);
        d.type("et_person_accountbind_password", "wrong");
        d.tapId("tv_person_accountbind");
        assertEquals("用户名或密码错误", AppDriver.toast());
        d.current().onBackPressed();
        d.settle();

        // a signed-in QQ account that is not bound yet (the login screen asks isBinding) registers a new account bound
        // to it (CA 145, then CA 146), and is logged in
        qqSignedIn(d, "QQ-OPENID-9");
        Seeker.has(d.texts(), "您已登录QQ账号");
        d.tap("注册并绑定");
        d.type("et_person_accountbind_regedit_email", "xiaoli@mail.example");
        d.type("et_person_accountbind_tel_regedit", "13911113333");
        d.type("et_person_accountbind_regedit_password", "pass123");
        d.tapId("cb_regedit");
        d.tapId("tv_person_accountbind_regedit");
        d.settle(2000);
        assertTrue(d.current() instanceof MainPersonActivity);
        d.tap("我的");
        Seeker.has(Seeker.shown(d, MyFragment.class), "13911113333  /  xiaoli@mail.example");

        // logged out, the next QQ sign-in with the same id logs straight in
        d.tap("账户设置");
        d.tap("退出登录");
        d.tapId("tv_myloginout_ok");
        d.tap("登录/注册");
        qqSignedIn(d, "QQ-OPENID-9");
        assertTrue(d.current() instanceof MainPersonActivity);
        Seeker.has(Seeker.shown(d, MyFragment.class), "13911113333  /  xiaoli@mail.example");
    }

    @Test
    public void bindingAnExistingAccountLogsIn() {
        AppDriver d = loginScreen();
        // a signed-in QQ account that is not bound yet
        d.start(new Intent(d.current(), ContentActivity.class).putExtra("key_fragment", 145).putExtra("person_accountbind_type", 1)
                .putExtra("person_accountbind_qquid", "QQ-OPENID-1").putExtra("person_accountbind_qqtag", "QQ"), -1);
        d.settle();
        Seeker.has(d.texts(), "您已登录QQ账号");
        d.type("et_person_accountbind_usename", Accounts.JOB_SEEKER);
        d.type("et_person_accountbind_password", Accounts.JOB_SEEKER_PASSWORD);
        d.tapId("tv_person_accountbind");
        d.settle(2000);
        assertTrue(d.current() instanceof MainPersonActivity);
        d.tap("我的");
        Seeker.has(Seeker.shown(d, MyFragment.class), "HI, 张伟");
    }

    @Test
    public void registerAndRecoverPassword() {
        AppDriver d = loginScreen();
        d.tap("找回密码");
        WebView page = AppDriver.find(d.current().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/touch/about/getBackPassword.jsp"));
        d.current().onBackPressed();
        d.settle();

        d.tap("注册");
        d.type("et_person_regidit_usename", "lisi@mail.example");
        d.type("et_person_regedit_password", "pass123");
        d.type("et_person_regedit_password_again", "pass123");
        d.type("et_person_regedit_tel", "13911112222");
        d.tapId("cb_regedit");
        d.tapId("tv_person_regedit");
        d.settle(2000);
        assertEquals("注册成功", AppDriver.toast());
        // the new account is logged in
        assertTrue(d.current() instanceof MainPersonActivity);
        d.tap("我的");
        Seeker.has(Seeker.shown(d, MyFragment.class), "13911112222  /  lisi@mail.example");
    }

    @Test
    public void wrongOrMissingLogInDetails() {
        AppDriver d = loginScreen();
        d.tapId("tv_person_login");
        assertEquals("账号不能为空", AppDriver.toast());
        d.type("et_person_login_usename", Accounts.JOB_SEEKER);
        d.tapId("tv_person_login");
        assertEquals("密码不能为空", AppDriver.toast());
        Accounts.logInAsJobSeeker(d, Accounts.JOB_SEEKER, "wrong");
        assertEquals("用户名或密码错误", AppDriver.toast());
        assertTrue(d.current() instanceof Person_LoginFragment);
    }

    @Test
    public void registrationChecks() {
        AppDriver d = loginScreen();
        d.tap("注册");
        d.type("et_person_regidit_usename", "zhangwei@mail.example");
        d.type("et_person_regedit_password", "pass123");
        d.type("et_person_regedit_password_again", "pass124");
        d.type("et_person_regedit_tel", "13800000009");
        d.tapId("tv_person_regedit");
        assertEquals("两次输入密码不一致", AppDriver.toast());
        d.type("et_person_regedit_password_again", "pass123");
        d.tapId("tv_person_regedit");
        assertEquals("请阅读并同意《卓博用户服务协议》", AppDriver.toast());
        d.tapId("cb_regedit");
        d.tapId("tv_person_regedit");
        assertEquals("该账号已注册", AppDriver.toast());
    }
}
