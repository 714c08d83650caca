package com.syvaria.person.my;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvaria.testing.AppDriver;
import com.syvaria.testing.OtherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Application records, interview invitations and who viewed my resume, saved jobs and the view history. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Test
    public void applicationRecordsListEachStateInItsTab() throws Exception {
        AppDriver app = My.loggedIn();
        app.tap("未查看");
        assertEquals("ContentActivity [ApplicationPagerFragment_Person, ApplicationRecordFragment_Person]", app.screen());
        assertTrue(app.texts(), app.texts().startsWith("返回 | 应聘记录 | 筛选 | 全部 | 未查看 | 已查看 | 已邀约 | 不合适"));
        assertTrue(page(app), page(app).startsWith("Android开发工程师 | 灵犀软件有限公司 | 应聘时间：2024-05-21 10:00:00"));
        app.current().onBackPressed();
        app.settle();

        // the employer opens the application and invites: it moves to 已邀约
        OtherClient.employerViewsAndInvites();
        app.tap("邀面试");
        assertTrue(page(app), page(app).startsWith("Android开发工程师 | 灵犀软件有限公司 | 应聘时间：2024-05-21 10:00:00"));
        app.tap("未查看");
        assertFalse(page(app), page(app).contains("Android开发工程师"));
        app.tap("已邀约");
        app.tap("Android开发工程师");
        assertEquals("ContentActivity [JobDetailsWebFragment_Person]", app.screen());
        assertEquals("3002", app.current().getIntent().getStringExtra("jobdetails_posid_single_person"));
    }

    @Test
    public void interviewInvitationsAndResumeViewers() throws Exception {
        AppDriver app = My.loggedIn();
        OtherClient.employerViewsAndInvites();
        app.tap("面试邀请");
        assertTrue(app.texts(), app.texts().contains("即将面试 | 过往面试 | 2030-01-02 | 10 : 00 | Android开发工程师 | 灵犀软件有限公司"));
        app.tap("Android开发工程师");
        assertTrue(app.texts(), app.texts().contains("面试详情（1 / 1）"));
        assertTrue(app.texts(), app.texts().contains("2030-01-02 10:00至2030-01-02 11:00 | 广州市天河区软件路8号 | 李敏   88880001"));
        app.tapId("tv_interview_dialog_posname");
        assertEquals("ContentActivity [JobDetailsWebFragment_Person]", app.screen());
        app.current().onBackPressed();
        app.settle();
        app.tapId("view_close_dialog");
        app.current().onBackPressed();
        app.settle();

        app.tap("谁看过我");
        assertTrue(app.texts(), app.texts().contains("简历被看 | 筛选 | 灵犀软件有限公司 | 查看时间："));
        assertTrue(app.texts(), app.texts().contains("查看简历: Java开发简历"));
        app.tap("灵犀软件有限公司");
        assertEquals("ContentActivity [CompanyHomeFragment_Person]", app.screen());
    }

    @Test
    public void savedJobsAndViewHistory() {
        AppDriver app = My.loggedIn();
        // a job's details, saved with its page's "add" link
        app.tap("职位");
        app.tap("Java开发工程师");
        app.followLink("add");
        assertEquals("收藏成功", toast());
        app.current().onBackPressed();
        app.settle();
        app.tap("我的");
        assertEquals("1", app.text("tv_person_my_jobfavorite"));

        app.tap("浏览记录");
        assertTrue(app.texts(), app.texts().contains("职位浏览记录 | "));
        assertTrue(app.texts(), app.texts().contains("Java开发工程师 | 12000-18000元/月 | 灵犀软件有限公司"));
        app.current().onBackPressed();
        app.settle();

        app.tap("职位收藏");
        assertTrue(app.texts(), app.texts().contains("Java开发工程师 | 灵犀软件有限公司 | 广州-天河区 / 收藏于"));
        app.tap("Java开发工程师");
        assertEquals("ContentActivity [JobDetailsWebFragment_Person]", app.screen());
        app.current().onBackPressed();
        app.settle();
        app.tap("编辑");
        app.tap("全选");
        app.tap("删除（1）");
        assertEquals("删除成功", toast());
        app.current().onBackPressed();
        app.settle();
        assertEquals("0", app.text("tv_person_my_jobfavorite"));
    }

    private static String page(AppDriver app) {
        return My.page(app, "viewpager_application");
    }
}
