package com.syvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Com_Ver.fragment.My.MyV2Fragment;
import com.syvaria.mvp.GuideActivity;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.Per_Ver.activity.UserPotocolAct_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.Person_LoginFragment;
import com.syvaria.mvp.SplashActivity;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash routing, the agreement, choosing a side, the two main screens and their tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @Test
    public void firstRunAgreesAndChoosesJobSeeker() {
        app.launch();
        app.settle(2500);
        assertTrue(app.current() instanceof SplashActivity);
        app.tap("同意");
        assertTrue(app.current() instanceof GuideActivity);
        app.tap("求职者");
        assertTrue(app.current() instanceof MainPersonActivity);
        assertEquals("person_job", SharedPreferencesUtils.get(app.app, "ExitFrom", ""));
        String screen = app.describe();
        for (String tab : new String[]{"职位", "消息", "简历", "我的"}) {
            assertTrue(screen, screen.contains(tab));
        }
        // the 消息 and 简历 tabs need a job seeker login
        app.tap("简历");
        assertTrue(app.current() instanceof Person_LoginFragment);
    }

    @Test
    public void choosingEmployerOpensItsMainScreenOnMyTab() {
        app.launch();
        app.settle(2500);
        app.tap("同意");
        app.tap("企业");
        assertTrue(app.current() instanceof MainActivityV2);
        assertEquals("com_job", SharedPreferencesUtils.get(app.app, "ExitFrom", ""));
        assertTrue(app.describe(), app.describe().contains(MyV2Fragment.class.getSimpleName()));
        // 简历, 职位 and 消息 need an employer login: CA 1
        app.tap("职位");
        assertTrue(app.current() instanceof ContentActivity);
        assertEquals(1, app.current().getIntent().getIntExtra("key_fragment", 0));
    }

    @Test
    public void laterRunsGoStraightToTheSavedSide() {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle(2500);
        assertTrue(app.current() instanceof MainPersonActivity);

        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        app.launch();
        app.settle(2500);
        assertTrue(app.current() instanceof MainActivityV2);
    }

    @Test
    public void agreementTitleOpensTheTermsAndDeclineEndsTheApp() {
        app.launch();
        app.settle(2500);
        app.tap("《个人用户服务协议》");
        assertTrue(app.current() instanceof UserPotocolAct_Person);
        app.current().onBackPressed();
        app.settle();
        assertTrue(app.current() instanceof SplashActivity);
        app.tap("不同意");
        assertNull(app.current());
    }
}
