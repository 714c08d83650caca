package com.syvaria.employer;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.syvaria.testing.OtherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The employer's 职位 tab, a post's details and its status, refreshing posts, a post's applicants,
 * the post editors (which no screen starts: opened by the ContentActivity code their start helper builds), and their rules.
 */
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
        String list = AppDriver.texts(app.view("easyrecyc_home"));
        assertTrue(list, list.startsWith("Java开发工程师 | 急聘 | 研发部") && list.contains("Android开发工程师"));
        assertEquals("3", app.text("tv_refresh_count"));

        app.tap("招聘中职位");
        assertEquals("招聘中 | 3 | 待审核 | 0 | 审核不通过 | 0 | 已停止 | 1 | 回收站 | 1", app.topWindowTexts());
        app.tap("已停止");
        list = AppDriver.texts(app.view("easyrecyc_home"));
        assertTrue(list, list.startsWith("市场专员") && !list.contains("Java开发工程师"));

        app.tap("已停止职位");
        app.tap("招聘中");
        app.tapId("tv_department_com");
        app.tap("市场部");
        list = AppDriver.texts(app.view("easyrecyc_home"));
        assertTrue(list, list.startsWith("销售代表 | 市场部") && !list.contains("Java开发工程师"));

        // a post the system deleted: its reason, then deleted for good from the recycle bin
        app.tap("招聘中职位");
        app.tap("回收站");
        app.tapId("tv_item_issysdel");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().startsWith("系统删除原因 | 职位描述含有违规内容"));
        app.tap("立即删除");
        assertEquals("职位已彻底删除", toast());
        assertFalse(AppDriver.texts(app.view("easyrecyc_home")).contains("网络推广专员"));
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
        assertTrue(app.page().contains("负责后端服务的设计与开发"));
        assertEquals("编辑 | 停止", AppDriver.texts(app.view("constraintlayout_jobdet_two")));

        app.tap("分享");
        app.tap("复制链接");
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("职位分享：灵犀软件有限公司正在热招【Java开发工程师】") && copied.contains("/touch/position/detail.jsp?posId=3001"));

        app.link("app://job/map");
        assertEquals("MapActivity", app.current().getClass().getSimpleName());
        assertEquals("23.13", app.current().getIntent().getStringExtra("latitude"));
        app.current().finish();
        app.settle(300);

        app.tap("停止");
        app.tap("确认");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().startsWith("停止招聘 | 职位已停止招聘"));
        app.tap("确定");
        Hiring.loaded(app);
        assertEquals("暂停 | 重新发布 | 删除", AppDriver.texts(app.view("constraintlayout_jobdet_three")));

        app.tap("重新发布");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("职位已重新发布"));
        app.tap("确定");
        Hiring.loaded(app);
        assertEquals("编辑 | 停止", AppDriver.texts(app.view("constraintlayout_jobdet_two")));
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
        assertEquals("恢复 | 彻底删除", AppDriver.texts(app.view("constraintlayout_jobdet_two")));

        app.tap("恢复");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("职位已恢复"));
        app.tap("确定");
        Hiring.loaded(app);
        assertEquals("暂停 | 重新发布 | 删除", AppDriver.texts(app.view("constraintlayout_jobdet_three")));

        app.tap("删除");
        app.tap("确认");
        Hiring.loaded(app);
        app.tap("彻底删除");
        app.tap("彻底删除");
        assertTrue(app.screen(), app.screen().contains("JobFragment"));
        app.tap("已停止职位");
        assertEquals("招聘中 | 3 | 待审核 | 0 | 审核不通过 | 0 | 已停止 | 0 | 回收站 | 1", app.topWindowTexts());
    }

    @Test
    public void shareOnDetailsThatFailedToLoad() {
        AppDriver app = jobsTab();
        app.tap("招聘中职位");
        app.tap("回收站");
        app.tapId("tv_item_issysdel");
        app.tap("立即删除");
        // a push notification still links to the post deleted for good; the server answers its details with an error
        Intent push = app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName());
        push.putExtra("msgJumpPath", app.app.getString(R.string.jobdetail_com) + "?posId=3101");
        Employer.restart(app, push);
        assertEquals("ContentActivity [JobDetailsFragment]", app.screen());
        app.tap("分享");
        assertEquals("ContentActivity [JobDetailsFragment]", app.screen());
    }

    @Test
    public void refreshSelectedAllAndByDepartment() {
        AppDriver app = jobsTab();
        app.tap("职位刷新");
        assertEquals("3", app.text("tv_refresh_count"));
        app.tap("Java开发工程师");
        app.tap("刷新所选职位（1）");
        assertEquals("刷新职位 | 消耗刷新次数 | 1 | 剩余刷新次数 | 5 | 关闭 | 确定刷新", app.topWindowTexts());
        app.tap("确定刷新");
        assertEquals("刷新成功", toast());
        String list = AppDriver.texts(app.view("easyrecyclerview_refresh"));
        assertTrue(list, list.startsWith("Java开发工程师 | 急聘 | 研发部 | 今天刷新 | 今日刷新1"));

        app.tapId("tv_department_com");
        app.tap("研发部");
        assertEquals("2", app.text("tv_refresh_count"));
        app.tap("全部刷新");
        assertEquals("刷新职位 | 消耗刷新次数 | 2 | 剩余刷新次数 | 4 | 关闭 | 确定刷新", app.topWindowTexts());
        app.tap("确定刷新");
        assertEquals("刷新成功", toast());
        list = AppDriver.texts(app.view("easyrecyclerview_refresh"));
        assertTrue(list, list.contains("今日刷新2") && list.contains("Android开发工程师 | 研发部 | 今天刷新 | 今日刷新1"));

        app.tap("全部刷新");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("剩余刷新次数 | 2"));
    }

    @Test
    public void applicantsOfOnePost() {
        AppDriver app = jobsTab();
        app.tap("份简历");
        assertTrue(app.screen(), app.screen().contains("ApplicationResumeForJobJumpFragment"));
        String list = app.topWindowTexts();
        assertTrue(list, list.contains("张伟 | 男 | 31岁") && !list.contains("王芳"));
        app.tap("张伟");
        assertTrue(app.screen(), app.screen().contains("ResumeDetailsFragment"));
        assertTrue(app.page().contains("某科技公司"));
    }

    @Test
    public void noRefreshesLeftEmptySelectionAndLostSession() {
        AppDriver app = Employer.start();
        Employer.logIn(app, "hr_greenfield", Accounts.EMPLOYER_PASSWORD);
        app.tap("职位");
        app.tap("职位刷新");
        app.tap("刷新所选职位");
        assertEquals("请选择职位", toast());
        app.tap("全部刷新");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().startsWith("刷新提示 | 您的职位刷新次数已用完"));
        app.tap("确认");

        // the server has forgotten the session: the next call sends the user to log in
        app.restartServer();
        app.current().finish();
        app.settle(300);
        app.tap("职位刷新");
        assertTrue(app.screen(), app.screen().contains("LoginFragment"));
    }

    /**
     * The editors read the area and job-function dictionaries the job seeker's 职位 tab saves: a first run on the job
     * seeker side, then 切换 to the employer side and log in; then the post preview (CA 92) as startModifyJobPreview builds it.
     */
    private static AppDriver postEditor(int posId) {
        AppDriver app = new AppDriver();
        app.launch();
        app.settle(2500);
        app.tap("同意");
        app.tap("求职者");
        app.tap("我的");
        app.tapId("tv_person_my_switch");
        app.tapId("iv_switch2");
        Employer.logIn(app, Accounts.EMPLOYER, Accounts.EMPLOYER_PASSWORD);
        app.resumeTop();
        openPreview(app, posId);
        return app;
    }

    /** The post preview (CA 92) as startModifyJobPreview builds it. */
    private static void openPreview(AppDriver app, int posId) {
        app.start(new Intent(app.app, ContentActivity.class).putExtra("key_fragment", 92)
                .putExtra("modifyjob_posid", posId).putExtra("modifyjob_isnewrelease", false), -1);
        app.settle();
    }

    @Test
    public void postEditorsChangeDescriptionNameAndInfo() {
        AppDriver app = postEditor(3001);
        assertEquals("Java开发工程师", app.text("tv_preview_jobinfo_jobname"));
        assertEquals("本科 · 3年以上 · 不限 · 22-40岁", app.text("tv_preview_jobrequirement"));

        app.tapId("view_preview_jobdesc_Edit");
        app.type("et_modify_ProjectExp", "太短");
        app.tapId("tv_save_head");
        assertEquals("职位描述字数最少20个字", toast());
        String desc = "负责订单与支付系统的后端开发，熟悉Spring Boot与MySQL，有高并发经验者优先。";
        app.type("et_modify_ProjectExp", desc);
        app.tapId("tv_save_head");
        Hiring.until(app, () -> desc.equals(app.text("tv_preview_jobdesc")));
        assertEquals(desc, app.text("tv_preview_jobdesc"));

        app.tapId("view_preview_Jobinfo_Edit");
        app.tapId("tv_modifyjobinfo_modify");
        app.type("et_modifyjob_jobname", "");
        app.tapId("tv_modifyjob_next");
        assertEquals("职位名称不能为空", toast());
        app.type("et_modifyjob_jobname", "Android开发工程师");
        app.tapId("tv_modifyjob_next");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().startsWith("职位名称不可用"));
        app.tap("继续编辑");
        app.type("et_modifyjob_jobname", "高级Java开发工程师");
        app.tapId("tv_modifyjob_next");
        assertEquals("高级Java开发工程师", app.text("tv_modifyjobinfo_job"));
        app.type("et_modifyjob_people", "5");
        app.tapId("tv_preview_save");
        assertEquals("请先同意协议", toast());
        app.tapId("cb_select");
        app.tapId("tv_preview_save");
        assertTrue(app.screen(), app.screen().contains("ModifyJobPreviewFragment"));
        assertEquals("高级Java开发工程师", app.text("tv_preview_jobinfo_jobname"));

        app.tap("保存");
        Hiring.loaded(app);
        String page = app.page();
        assertTrue(page, page.contains("高级Java开发工程师") && page.contains("招5人") && page.contains(desc));
    }

    @Test
    public void postEditorsChangeContactAndInterviewTips() {
        AppDriver app = postEditor(3003);
        app.tapId("view_preview_jobcontact_Edit");
        app.type("et_contacts", "");
        app.tapId("tv_jobrequirement_save");
        assertEquals("请输入联系人名称！", toast());
        app.type("et_contacts", "王强");
        app.tapId("et_modify_ProjectExp_Tag");
        app.type("et_modify_ProjectExp", "请携带身份证和简历");
        app.tapId("tv_save_head");
        assertEquals("请携带身份证和简历", app.text("tv_modifyjobinfo_interviewtips"));
        app.tapId("tv_jobrequirement_save");
        Hiring.until(app, () -> "王强".equals(app.text("tv_preview_jobcontact_people")));
        assertEquals("王强", app.text("tv_preview_jobcontact_people"));
        assertEquals("请携带身份证和简历", app.text("tv_preview_jobcontact_interviewtips"));
    }

    @Test
    public void postEditorsOpenWhenTheJobSeekerSideNeverSavedTheDictionaries() {
        AppDriver app = Employer.loggedIn();
        openPreview(app, 3001);
        app.tapId("view_preview_Jobinfo_Edit");
        assertEquals("广州-天河区", app.text("tv_modifyjobinfo_area"));
        app.back();
        app.tapId("view_preview_jobcontact_Edit");
        assertTrue(app.screen(), app.screen().contains("ModifyJobContactFragment"));
    }

    @Test
    public void listLoadedAfterAFailedNextPageHoldsOnlyItsOwnRows() throws Exception {
        AppDriver app = Employer.loggedIn();
        for (int i = 1; i <= 18; i++) {
            OtherClient.call(MyApplication.jcnid, "/company", "publish", "{\"posName\":\"实习生" + i + "\"}");
        }
        app.tap("职位");
        // the server forgets the session (and the 18 posts): the next page fails and sends the user to log in again
        app.restartServer();
        RecyclerView list = AppDriver.find(app.view("easyrecyc_home"), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle(2000);
        Accounts.logInAsEmployer(app, Accounts.EMPLOYER, Accounts.EMPLOYER_PASSWORD);
        app.resumeTop();
        app.tap("职位");
        String shown = AppDriver.texts(app.view("easyrecyc_home"));
        assertTrue(shown, shown.startsWith("Java开发工程师") && !shown.contains("实习生"));
    }
}
