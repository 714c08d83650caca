package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app keeps on the phone (SharedPreferences) between starts. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private AppDriver app = new AppDriver();

    @Test
    public void jobSeekerSignInIsKeptAcrossStarts() {
        Steps.jobSeeker(app);
        assertEquals("张伟", UserInfo.getPersonUserInfo(app.app).getPerName());
        assertEquals("zhangwei", SharedPreferencesUtils.get(app.app, "username_person", ""));
        assertEquals(10012, SharedPreferencesUtils.get(app.app, "person_autologin", -1));
        assertEquals("person_job", SharedPreferencesUtils.get(app.app, "ExitFrom", ""));

        // a new start of the app (a new process, a new server session) signs in again from what was kept
        app = new AppDriver();
        app.launch();
        app.settle(3000);
        app.tap("我的");
        assertTrue(Steps.screen(app), Steps.screen(app).contains("HI, 张伟 | 13800000001  /  zhangwei@mail.example"));
    }

    @Test
    public void employerSignInIsKeptAcrossStarts() {
        Steps.employer(app);
        LoginDatas.BodyBean user = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(app.app, "com_login_user");
        assertEquals("灵犀软件有限公司", user.getComName());
        assertEquals("hr_lingxi", SharedPreferencesUtils.get(app.app, "login_username", ""));

        app = new AppDriver();
        app.launch();
        app.settle(3000);
        assertTrue(Steps.screen(app), Steps.screen(app).startsWith("灵犀软件有限公司 | 会员编号：1001"));
    }
}
