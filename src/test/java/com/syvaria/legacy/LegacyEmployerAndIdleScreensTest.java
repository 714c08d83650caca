package com.syvaria.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvaria.mvp.MainActivityV2;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old employer UI and the older screens reached from the others. */
@RunWith(RobolectricTestRunner.class)
public class LegacyEmployerAndIdleScreensTest {

    /** ActInit opens the old employer main screen for the employer side; sign in, then its job posts. */
    @Test
    public void oldEmployerMainSignsInAndListsJobPosts() {
        AppDriver app = Legacy.app();
        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        Legacy.start(app);
        assertTrue(app.current() instanceof MainActivityV2);
        app.tap("登录");
        app.type("et_username", "hr_lingxi");
        app.type("et_password", "hire2024");
        app.tapId("btn_login_com");
        app.settle(1500);
        assertTrue(app.current() instanceof MainActivityV2);
        assertTrue(app.texts(), app.texts().contains("灵犀软件有限公司"));
        app.tap("职位");
        assertTrue(app.texts(), app.texts().contains("Java开发工程师"));
        assertTrue(app.texts().contains("招聘中职位"));
    }

    /** The 地图 link of the older job details opens the map screen with the job's company and address. */
    @Test
    public void jobDetailsMapLinkShowsCompanyAndAddress() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        app.tap("Java开发工程师");
        Legacy.link(app, "map");
        assertTrue(app.describe(), app.current() instanceof com.syvaria.mvp.fragment.MapFragment);
        assertEquals("灵犀软件有限公司", app.text("tv_mp_cpy"));
        assertEquals("广州市天河区软件路8号", app.text("tv_mp_adr"));
    }

    /** The older resume list sets a resume secret (the resume's open status). */
    @Test
    public void olderResumeListSetsTheOpenStatus() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.start(new Intent(app.app, com.syvaria.activity.ActResumeList.class), -1);
        app.settle(1000);
        app.tap("管理");
        Legacy.tapIn(app, "Java开发简历", "公开设置");
        assertTrue(app.current() instanceof com.syvaria.activity.ActResumeOpen);
        app.tapId("act_resumeopen_checked");
        app.tap("保存");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
