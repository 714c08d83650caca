package com.syvaria.person.my;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account settings (CA 112), its edits (CA 113, 262, 132), third-party bindings, logging out, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void editUserNameAndPasswordThenLogOut() {
        AppDriver app = My.loggedIn();
        app.tap("账户设置");
        assertTrue(app.texts(), app.texts().contains("用户名 | zhangwei | 修改密码 | 邮箱 | zhangwei@mail.example | 手机号 | 13800000001"));
        app.tapId("tv_account_modifyusernametag");
        app.tap("保存");
        assertEquals("账号不能为空", toast());
        app.type("et_modifyusename_person", "zhangwei_new");
        app.tap("保存");
        assertEquals("修改成功", toast());
        assertEquals("zhangwei_new", app.text("tv_account_username"));

        app.tap("修改密码");
        app.type("et_modifyoldpassword_person", "wrong-pw");
        app.type("et_modifypassword", "newpass1");
        app.type("et_modifypassword_again", "newpass2");
        app.tap("保存");
        assertEquals("两次输入的密码不一致", toast());
        app.type("et_modifypassword_again", "newpass1");
        app.tap("保存");
        assertEquals("原密码错误", toast());
        app.type("et_modifyoldpassword_person", Accounts.JOB_SEEKER_PASSWORD);
        app.tap("保存");
        assertEquals("修改成功", toast());
        assertEquals("ContentActivity [AccountFragment_Person]", app.screen());

        // the e-mail row opens the e-mail verification (CA 262)
        app.tapId("tv_account_modifyemailtag");
        assertTrue(app.screen(), app.screen().startsWith("ContentActivity [ResumeModifyEmailFragment_Person"));
        app.current().onBackPressed();
        app.settle();

        app.tap("退出登录");
        app.tapId("tv_myloginout_ok");
        assertEquals("MainPersonActivity [MyFragment]", app.screen());
        assertTrue(My.visible(app, "tv_login_regist"));
        assertNotEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        // the new name and password are the account's now
        My.logIn(app, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        assertEquals("用户名或密码错误", toast());
        app.type("et_person_login_usename", "zhangwei_new");
        app.type("et_person_login_password", "newpass1");
        app.tapId("tv_person_login");
        assertEquals("HI, 张伟", app.text("tv_person_my_name"));
    }

    @Test
    public void bindingsGoThroughTheirServicesAndABoundAccountIsUnbound() throws Exception {
        AppDriver app = My.loggedIn();
        My.boundToQq("小张的QQ");
        app.tap("账户设置");
        assertEquals("小张的QQ", app.text("tv_account_qq"));
        assertEquals("立即绑定", app.text("tv_account_weibo"));
        // Weibo and WeChat are not installed here: their sign-in can't start
        app.tapId("tv_account_weibotag");
        assertTrue(toast(), toast().startsWith("微博认证失败"));
        app.tapId("tv_account_wechattag");
        assertEquals("微信登录失败，请确定是否安装微信客户端", toast());
        // the bound QQ account is unbound
        app.tapId("tv_account_qqtag");
        app.tapId("tv_unbind_account_ok");
        assertEquals("立即绑定", app.text("tv_account_qq"));

        // the phone check: by WeChat needs WeChat, else the page on the server
        app.tapId("tv_account_modifyteltag");
        assertEquals("ContentActivity [CheckTelFragment_Person]", app.screen());
        app.tapId("tv_checktel_other");
        assertEquals(AppDriver.server().url() + "/touch/person/validatePhone.jsp",
                shadowOf((WebView) app.view("web_check")).getLastLoadedUrl());
        app.tap("微信验证");
        assertTrue(app.texts(), app.texts().contains("应用未安装"));
    }

    @Test
    public void closingTheAccountNeedsItsPasswordAndReturnsToTheJobsTab() {
        AppDriver app = My.loggedIn();
        app.tap("账户设置");
        app.tap("注销账户");
        app.type("et_account_cancellation", "wrong-pw");
        app.tapId("tv_resume_add_ok");
        assertEquals("密码错误", toast());
        app.type("et_account_cancellation", Accounts.JOB_SEEKER_PASSWORD);
        app.tapId("tv_resume_add_ok");
        assertEquals("MainPersonActivity [JobFragmentPerson, RecommendPersonFragment]", app.screen());
        app.tap("我的");
        assertTrue(My.visible(app, "tv_login_regist"));
        My.logIn(app, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        assertEquals("用户名或密码错误", toast());
    }
}
