package com.syvaria.person.my;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.syvaria.testing.OtherClient;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab, the switch from the job seeker side to the employer side, and the lost session. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void myTabShowsTheAccountItsCountersAndOpensItsRows() throws Exception {
        AppDriver app = My.start();
        assertTrue(My.visible(app, "tv_login_regist"));
        // rows that need an account ask to log in first
        app.tapId("view_person_my_jobfavorite");
        assertEquals("Person_LoginFragment", app.screen());
        app.current().onBackPressed();
        app.settle();

        OtherClient.employerViewsAndInvites();
        My.logIn(app, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        assertEquals("HI, 张伟", app.text("tv_person_my_name"));
        assertEquals("13800000001  /  zhangwei@mail.example", app.text("tv_person_my_tel"));
        assertEquals("1", app.text("tv_person_my_resumelooked"));
        assertEquals("1", app.text("tv_red_person_my_resumelooked"));
        assertEquals("1", app.text("tv_person_my_interview"));
        assertEquals("0", app.text("tv_person_my_jobfavorite"));
        // the seed system message and the invitation's letter are unread
        assertEquals("2", app.text("tv_person_my_messagecount"));
        assertTrue(My.visible(app, "iv_redpoint_invited"));

        String[][] rows = {{"账户设置", "AccountFragment_Person"}, {"谁看过我", "ResumeLookedFragment_Person"},
                {"面试邀请", "InterviewInvationFragment_Person"}, {"职位收藏", "FavoriteFragment_Person"},
                {"浏览记录", "JobViewHistoryFragment_Person"}, {"邀面试", "ApplicationPagerFragment_Person"},
                {"我的消息", "MessageFragment_Person"}, {"意见反馈", "FeedBackFragment_Person"}, {"更多设置", "MoreSettingFragmentPerson"}};
        for (String[] row : rows) {
            app.tap(row[0]);
            assertTrue(row[0] + " -> " + app.screen(), app.screen().startsWith("ContentActivity [" + row[1]));
            app.current().onBackPressed();
            app.settle();
        }
        // seen now: the viewer's red point is gone
        assertFalse(My.visible(app, "tv_red_person_my_resumelooked"));
    }

    @Test
    public void switchSignsOutOfImAndOpensTheEmployerSide() {
        AppDriver app = My.loggedIn();
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        app.tap("切换版本");
        app.tapId("iv_switch1");
        assertEquals("当前即是个人版本，无需更换", toast());
        app.tapId("iv_switch2");
        assertEquals("MainActivityV2 [MyV2Fragment]", app.screen());
        assertNotEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertEquals("com_job", SharedPreferencesUtils.get(app.app, "ExitFrom", ""));
    }

    @Test
    public void lostSessionClearsTheUserAndAsksToLogIn() throws Exception {
        AppDriver app = My.loggedIn();
        My.endSessionOnServer();
        // a list reports the lost session (-2)
        app.tap("职位收藏");
        assertEquals("登录已失效，请重新登录", toast());
        // back on 我的, userCenter answers -222: the stored user is cleared
        app.current().onBackPressed();
        app.settle();
        assertTrue(My.visible(app, "tv_login_regist"));
        assertEquals(null, UserInfo.getPersonUserInfo(app.app));
        assertEquals("0", app.text("tv_person_my_resumelooked"));
        app.tap("我的消息");
        assertEquals("Person_LoginFragment", app.screen());
        // logging in again gives the account back
        app.type("et_person_login_usename", Accounts.JOB_SEEKER);
        app.type("et_person_login_password", Accounts.JOB_SEEKER_PASSWORD);
        app.tapId("tv_person_login");
        assertEquals("HI, 张伟", app.text("tv_person_my_name"));
    }
}
