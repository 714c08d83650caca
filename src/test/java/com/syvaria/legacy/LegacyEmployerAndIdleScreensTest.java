package com.syvaria.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syvaria.mvp.MainActivityV2;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old employer UI (#76) and the older screens nothing starts (#77). */
@RunWith(RobolectricTestRunner.class)
public class LegacyEmployerAndIdleScreensTest {

    /** #76: ActInit opens the old employer main screen for the employer side; sign in, then its job posts. */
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

    /** #77: each screen nothing starts opens, signed in, with the extras it reads, without failing (no route added to them). */
    @Test
    public void screensNothingStartsOpen() throws Exception {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        String[] screens = {"activity.ActAladdin", "activity.ActAladdingHes", "activity.ActAtlas", "activity.ActAtlasII",
                "activity.ActCalling", "activity.ActPerSearcher", "activity.ActPostDetail",
                "activity.ActPostsOfCpyV3", "activity.ActResumes", "activity.ActSearch", "activity.ActAccount",
                "activity.ActAcountSet", "mvp.actvity.ContentActivity", "mvp.fragment.MapFragment", "view.MapActivity",
                "mvp.Com_Ver.actvity.LoginActivity"};
        StringBuilder failed = new StringBuilder();
        for (String s : screens) {
            Intent i = new Intent(app.app, Class.forName("com.syvaria." + s)).putExtra("latitude", "23.13").putExtra("longitude", "113.33").putExtra("companyname", "灵犀软件有限公司");
            try {
                Activity a = app.start(i, -1);
                app.settle(800);
                a.finish();
                app.settle(200);
            } catch (Throwable t) {
                failed.append(s).append(": ").append(t).append('\n');
            }
        }
        assertTrue(failed.toString(), failed.length() == 0);
    }

    /** #77 (and the resume's open status of #73): the older resume list sets a resume secret. */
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
