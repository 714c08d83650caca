package com.syvaria.employer;

import static com.syvaria.employer.Employer.screen;
import static com.syvaria.employer.Employer.toast;
import static com.syvaria.employer.Hiring.shown;
import static com.syvaria.employer.Hiring.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Employer jobs #56 (the 职位 tab), #57 (a post's details and its status), #58 (refreshing posts), #59 (a post's applicants). */
@RunWith(RobolectricTestRunner.class)
public class EmployerJobsTest {

    /** Logged in, on the 职位 tab. */
    private static AppDriver jobsTab() {
        AppDriver app = Employer.loggedIn();
        app.tap("职位");
        return app;
    }

    @Test
    public void jobsTabListsPostsByStatusAndDepartment() {
        AppDriver app = jobsTab();
        String list = shown(app, "easyrecyc_home");
        assertTrue(list, list.startsWith("Java开发工程师 | 急聘 | 研发部") && list.contains("Android开发工程师"));
        assertEquals("3", Employer.text(app, "tv_refresh_count"));

        app.tap("招聘中职位");
        assertEquals("招聘中 | 3 | 待审核 | 0 | 审核不通过 | 0 | 已停止 | 1 | 回收站 | 1", top(app));
        app.tap("已停止");
        list = shown(app, "easyrecyc_home");
        assertTrue(list, list.startsWith("市场专员") && !list.contains("Java开发工程师"));

        app.tap("已停止职位");
        app.tap("招聘中");
        app.tapId("tv_department_com");
        app.tap("市场部");
        list = shown(app, "easyrecyc_home");
        assertTrue(list, list.startsWith("销售代表 | 市场部") && !list.contains("Java开发工程师"));

        // a post the system deleted: its reason, then deleted for good from the recycle bin
        app.tap("招聘中职位");
        app.tap("回收站");
        app.tapId("tv_item_issysdel");
        assertTrue(top(app), top(app).startsWith("系统删除原因 | 职位描述含有违规内容"));
        app.tap("立即删除");
        assertEquals("职位已彻底删除", toast());
        assertFalse(shown(app, "easyrecyc_home").contains("网络推广专员"));
    }

    /** From the 职位 tab, the details of a post of this status list. */
    private static void details(AppDriver app, String post) {
        app.tap(post);
        Hiring.loaded(app);
    }

    @Test
    public void postDetailsStopRepublishShareAndMap() {
        AppDriver app = jobsTab();
        details(app, "Java开发工程师");
        assertTrue(Hiring.page(app).contains("负责后端服务的设计与开发"));
        assertEquals("编辑 | 停止", shown(app, "constraintlayout_jobdet_two"));

        app.tap("分享");
        app.tap("复制链接");
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("职位分享：灵犀软件有限公司正在热招【Java开发工程师】") && copied.contains("/touch/position/detail.jsp?posId=3001"));

        Hiring.link(app, "app://job/map");
        assertEquals("MapActivity", app.current().getClass().getSimpleName());
        assertEquals("23.13", app.current().getIntent().getStringExtra("latitude"));
        app.current().finish();
        app.settle(300);

        app.tap("停止");
        app.tap("确认");
        assertTrue(top(app), top(app).startsWith("停止招聘 | 职位已停止招聘"));
        app.tap("确定");
        Hiring.loaded(app);
        assertEquals("暂停 | 重新发布 | 删除", shown(app, "constraintlayout_jobdet_three"));

        app.tap("重新发布");
        assertTrue(top(app), top(app).contains("职位已重新发布"));
        app.tap("确定");
        Hiring.loaded(app);
        assertEquals("编辑 | 停止", shown(app, "constraintlayout_jobdet_two"));
    }

    @Test
    public void postDetailsDeleteRecoverAndDeleteForGood() {
        AppDriver app = jobsTab();
        app.tap("招聘中职位");
        app.tap("已停止");
        details(app, "市场专员");
        app.tap("删除");
        app.tap("确认");
        assertEquals("删除成功", toast());
        Hiring.loaded(app);
        assertEquals("恢复 | 彻底删除", shown(app, "constraintlayout_jobdet_two"));

        app.tap("恢复");
        assertTrue(top(app), top(app).contains("职位已恢复"));
        app.tap("确定");
        Hiring.loaded(app);
        assertEquals("暂停 | 重新发布 | 删除", shown(app, "constraintlayout_jobdet_three"));

        app.tap("删除");
        app.tap("确认");
        Hiring.loaded(app);
        app.tap("彻底删除");
        app.tap("彻底删除");
        assertTrue(screen(app), screen(app).contains("JobFragment"));
        app.tap("已停止职位");
        assertEquals("招聘中 | 3 | 待审核 | 0 | 审核不通过 | 0 | 已停止 | 0 | 回收站 | 1", top(app));
    }

    @Test
    public void refreshSelectedAllAndByDepartment() {
        AppDriver app = jobsTab();
        app.tap("职位刷新");
        assertEquals("3", Employer.text(app, "tv_refresh_count"));
        app.tap("Java开发工程师");
        app.tap("刷新所选职位（1）");
        assertEquals("刷新职位 | 消耗刷新次数 | 1 | 剩余刷新次数 | 5 | 关闭 | 确定刷新", top(app));
        app.tap("确定刷新");
        assertEquals("刷新成功", toast());
        String list = shown(app, "easyrecyclerview_refresh");
        assertTrue(list, list.startsWith("Java开发工程师 | 急聘 | 研发部 | 今天刷新 | 今日刷新1"));

        app.tapId("tv_department_com");
        app.tap("研发部");
        assertEquals("2", Employer.text(app, "tv_refresh_count"));
        app.tap("全部刷新");
        assertEquals("刷新职位 | 消耗刷新次数 | 2 | 剩余刷新次数 | 4 | 关闭 | 确定刷新", top(app));
        app.tap("确定刷新");
        assertEquals("刷新成功", toast());
        list = shown(app, "easyrecyclerview_refresh");
        assertTrue(list, list.contains("今日刷新2") && list.contains("Android开发工程师 | 研发部 | 今天刷新 | 今日刷新1"));

        app.tap("全部刷新");
        assertTrue(top(app), top(app).contains("剩余刷新次数 | 2"));
    }

    @Test
    public void applicantsOfOnePost() {
        AppDriver app = jobsTab();
        app.tap("份简历");
        assertTrue(screen(app), screen(app).contains("ApplicationResumeForJobJumpFragment"));
        String list = top(app);
        assertTrue(list, list.contains("张伟 | 男 | 31岁") && !list.contains("王芳"));
        app.tap("张伟");
        assertTrue(screen(app), screen(app).contains("ResumeDetailsFragment"));
        assertTrue(Hiring.page(app).contains("某科技公司"));
    }

    @Test
    public void noRefreshesLeftEmptySelectionAndLostSession() {
        AppDriver app = Employer.start();
        Employer.logIn(app, "hr_greenfield", Employer.PASSWORD);
        app.tap("职位");
        app.tap("职位刷新");
        app.tap("刷新所选职位");
        assertEquals("请选择职位", toast());
        app.tap("全部刷新");
        assertTrue(top(app), top(app).startsWith("刷新提示 | 您的职位刷新次数已用完"));
        app.tap("确认");

        // the server has forgotten the session: the next call sends the user to log in
        app.restartServer();
        app.current().finish();
        app.settle(300);
        app.tap("职位刷新");
        assertTrue(screen(app), screen(app).contains("LoginFragment"));
    }
}
