package com.syvaria.employer;

import static com.syvaria.employer.Hiring.back;
import static com.syvaria.employer.Hiring.open;
import static com.syvaria.employer.Hiring.resumeTab;
import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The employer's 简历 tab, received and recommended resumes, downloaded and favourite resumes,
 * invites (the interview schedule and invited list), resume search, a resume's details and actions
 * (forward, invite, assess), and their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployerResumesTest {

    @Test
    public void resumeTabShowsCountsAndOpensItsLists() {
        AppDriver app = resumeTab();
        assertEquals("1", app.text("tv_resume_apply_count"));
        assertEquals("1", app.text("tv_resume_recommend_count"));
        assertEquals("0 / 0", app.text("tv_resume_interview_count"));
        String rec = AppDriver.texts(app.view("easyrecyc_resume_recommend"));
        assertTrue(rec, rec.startsWith("李娜 | 适合 | 女 | 29岁 | 本科 | 深圳"));

        String[][] lists = {{"收到的简历", "ApplicationResumeFragment"}, {"推荐的简历", "ApplicationResumeFragment"},
                {"下载的简历", "ApplicationDownloadFragment"}, {"收藏的简历", "FavoriteFragment"},
                {"面试日程（今日/本周）", "InterViewScheduleFragment"}, {"搜索简历", "SearchValueFragment"}};
        for (String[] l : lists) {
            app.tap(l[0]);
            assertTrue(app.screen(), app.screen().contains(l[1]));
            back(app);
        }
        app.tap("李娜");
        assertTrue(app.screen(), app.screen().contains("ResumeDetailsFragment"));
        assertTrue(app.page().contains("五年Android开发经验"));
    }

    @Test
    public void receivedAndRecommendedResumesWithFilters() {
        AppDriver app = resumeTab();
        app.tap("收到的简历");
        String list = app.topWindowTexts();
        assertTrue(list, list.contains("王芳 | 女 | 28岁") && list.contains("张伟 | 男 | 31岁"));
        app.tap("筛选");
        app.tapId("tv_job_tag");
        app.tap("Android开发工程师");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("部门 | 研发部 | 职位 | Android开发工程师"));
        app.tap("确定");
        list = app.topWindowTexts();
        assertTrue(list, list.contains("张伟") && !list.contains("王芳"));
        back(app);

        app.tap("推荐的简历");
        list = app.topWindowTexts();
        assertTrue(list, list.contains("李娜 | 适合 | 女 | 29岁") && !list.contains("张伟"));
    }

    /** A job chosen, then 重置 and only a department: the schedule's filter opened again shows no job. */
    @Test
    public void scheduleFilterResetDropsTheJob() {
        AppDriver app = resumeTab();
        app.tap("面试日程（今日/本周）");
        app.tap("筛选");
        app.tapId("tv_job_tag");
        app.tap("Android开发工程师");
        app.tap("确定");
        app.tap("筛选");
        app.tapId("tv_reset");
        app.tapId("tv_department_tag");
        app.tap("市场部");
        app.tap("确定");
        app.tap("筛选");
        assertEquals("市场部 | 选择职位", app.text("tv_department_show") + " | " + app.text("tv_job_show"));
    }

    @Test
    public void favouriteAndDownloadedResumesAreListed() {
        AppDriver app = resumeTab();
        open(app, "推荐的简历", "李娜");
        assertFalse(app.page().contains("13800000002"));
        app.tap("收藏");
        assertEquals("收藏成功", toast());
        app.tap("查看联系方式");
        assertEquals("下载简历 | 关闭 | 本次消耗 | 1 | 剩余次数 | 20 | 确认下载", app.topWindowTexts());
        app.tap("确认下载");
        assertEquals("下载成功", toast());
        Hiring.loaded(app);
        assertTrue(app.page().contains("13800000002"));
        assertTrue(app.topWindowTexts(), app.topWindowTexts().endsWith("已收藏 | 立即沟通 | 邀请面试"));
        back(app);
        back(app);

        app.tap("下载的简历");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("李娜 | 求职 | 女 | 29岁 | 本科 | 深圳 | 7年 | Android开发 | 今天 下载 | 已下载"));
        back(app);
        open(app, "收藏的简历", "李娜");
        assertTrue(app.page().contains("13800000002"));
    }

    @Test
    public void favouriteResumesAfterALostSessionAskForALogin() {
        AppDriver app = resumeTab();
        app.restartServer();
        app.tap("收藏的简历");
        assertTrue(app.screen(), app.screen().contains("LoginFragment"));
    }

    @Test
    public void inviteThenInterviewScheduleAndInvitedList() {
        AppDriver app = resumeTab();
        open(app, "收到的简历", "张伟");
        app.tap("邀请面试");
        assertTrue(app.screen(), app.screen().contains("ResumeDetailsInvatationFragment"));
        app.tapId("tv_send_invatation");
        assertEquals("请选择面试时间", toast());

        app.tapId("tv_resume_time_tag");
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -1);
        Hiring.pickTime(app, earlier);
        assertEquals("不能选择之前时间", toast());
        app.tapId("tv_resume_time_tag");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 10);
        Hiring.pickTime(app, at);
        String time = String.format(Locale.CHINA, "%tF %<tH:%<tM", at);
        assertEquals(time, app.text("tv_resumeinvation_time"));
        app.tapId("tv_send_invatation");
        assertEquals("邀请已发送", toast());
        back(app);
        app.tap("已邀约");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("张伟 | 男 | 31岁 | 本科 | 广州 | 9年 | Java开发 Android开发 | 05-21 应聘 | 已邀约"));
        back(app);
        app.resumeTop();
        boolean today = at.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals((today ? "1" : "0") + " / 1", app.text("tv_resume_interview_count"));

        app.tap("面试日程（今日/本周）");
        String schedule = app.topWindowTexts();
        assertTrue(schedule, schedule.contains(time + " | - | 张伟 | Android开发工程师 | 待面试 | 未评价"));
        app.tapId("tv_interview_stat");
        String invited = app.topWindowTexts();
        assertTrue(invited, invited.startsWith("返回 | 面试简历 | 筛选 | 待面试 | 结果待定 | 面试通过 | 不合适 | 张伟 | 男")
                && invited.indexOf("张伟") == invited.lastIndexOf("张伟"));
    }

    @Test
    public void interviewListsAfterALostSessionCloseTheirLoadingDialogs() {
        AppDriver app = resumeTab();
        app.restartServer();
        app.tap("面试日程（今日/本周）");
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("no loading dialog over " + app.describe(), 1, app.roots().size());
        app.tapId("tv_interview_stat");
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("no loading dialog over " + app.describe(), 1, app.roots().size());
    }

    /** The search bar's keyboard "search" key. */
    static void search(AppDriver app, String words) {
        app.type("et_search_search", words);
        ((EditText) app.view("et_search_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    @Test
    public void searchResumesWithSuggestionsAndAreaFilter() {
        AppDriver app = resumeTab();
        app.tap("搜索简历");
        app.type("et_search_search", "开发");
        app.settle();
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("Java开发 | Android开发"));
        app.tap("Android开发");
        String found = app.topWindowTexts();
        assertTrue(found, found.contains("张伟 | 男 | 31岁") && found.contains("李娜 | 女 | 29岁"));

        app.tapId("tv_area");
        app.tap("广东");
        app.tap("广州");
        app.tap("全广州");
        app.tapId("tv_areachoose_save");
        assertEquals("广州", app.text("tv_area"));
        found = app.topWindowTexts();
        assertTrue(found, found.contains("张伟") && !found.contains("李娜"));
        app.tap("张伟");
        assertTrue(app.screen(), app.screen().contains("ResumeDetailsFragment"));
    }

    @Test
    public void searchResultsStayWhenThePhoneIsTurned() {
        AppDriver app = resumeTab();
        app.tap("搜索简历");
        search(app, "Android");
        // turning the phone makes the screen anew from what it saved
        app.current().recreate();
        app.settle();
        String found = app.topWindowTexts();
        assertTrue(found, found.contains("张伟 | 男 | 31岁") && found.contains("李娜 | 女 | 29岁"));
    }

    @Test
    public void resumeDetailsReopenArrangeAttachmentAndUnfit() {
        AppDriver app = resumeTab();
        open(app, "收到的简历", "王芳");
        assertTrue(app.page().contains("简历已设为保密"));
        app.link("app://resume/requestReopenResume");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().startsWith("操作提示 | 请求已发送"));
        app.tap("确定");
        Hiring.loaded(app);

        app.link("app://resume/resumeDynamic");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("应聘 销售代表 · 2024-05-20 15:00:00"));
        app.tap("确定");

        app.tap("不合适");
        app.tap("确认");
        assertEquals("已标记为不合适", toast());
        back(app);
        app.tap("不合适");
        String list = app.topWindowTexts();
        assertTrue(list, list.contains("王芳 | 女 | 28岁 | 大专 | 北京市 | 6年 | 销售代表 | 05-20 应聘 | 不合适"));
        back(app);

        open(app, "推荐的简历", "李娜");
        app.link("app://resume/arrangePosTips");
        app.tapId("tv_job_tag");
        app.tap("Android开发工程师");
        app.tap("确定");
        assertEquals("已安排到职位：Android开发工程师", Hiring.toastOf(app, "已安排到职位：Android开发工程师"));
        app.link("app://resume/attachments/1");
        assertEquals("关闭 | 1 / 1 | 英语六级证书", app.topWindowTexts());
    }

    @Test
    public void forwardAndAssessACandidate() {
        AppDriver app = resumeTab();
        open(app, "推荐的简历", "李娜");
        app.tap("转发");
        app.tap("邮件");
        assertTrue(app.screen(), app.screen().contains("ForwardFragment"));
        app.tapId("tv_forward");
        assertEquals("请填写正确的邮箱", toast());
        app.tap("hr@lingxi.example");
        androidx.recyclerview.widget.RecyclerView contacts = AppDriver.find(app.view("easyrecyc_forward"), androidx.recyclerview.widget.RecyclerView.class);
        contacts.scrollToPosition(contacts.getAdapter().getItemCount() - 1);
        app.settle(300);
        app.type("et_email", "boss@lingxi.example");
        app.tapId("tv_forward");
        assertEquals("简历成功发送到指定邮箱！", toast());

        if (app.screen().contains("ForwardFragment")) {
            back(app);
        }
        app.link("app://resume/assess/add");
        app.tapId("tv_save_head");
        assertEquals("请输入评分", toast());
        View stars = app.view("addresumeassess_ratingbar");
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 5, 0));
        app.type("et_addresumeassess_person", "王强");
        app.type("edit_content_addresumeassess", "沟通顺畅，技术扎实");
        app.tapId("tv_save_head");
        assertEquals("评价成功", toast());
        app.link("app://resume/assess/list");
        assertTrue(app.screen(), app.screen().contains("ResumeAssessFragmentWeb"));
        String page = app.page();
        assertTrue(page, page.contains("简历评价 · 王强") && page.contains("沟通顺畅，技术扎实"));
    }

    @Test
    public void noDownloadsLeftEmptySearchAndLostSession() {
        AppDriver app = Employer.start();
        Employer.logIn(app, "hr_greenfield", Accounts.EMPLOYER_PASSWORD);
        app.tap("简历");
        app.tap("搜索简历");
        search(app, "");
        assertEquals("关键词为空", toast());
        search(app, "Android");
        app.tap("李娜");
        Hiring.loaded(app);
        app.tap("查看联系方式");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().contains("剩余次数 | 0"));
        app.tap("确认下载");
        assertTrue(app.topWindowTexts(), app.topWindowTexts().startsWith("下载失败提示 | 简历下载数已用完"));
        app.tap("确定");
        back(app);
        back(app);

        // the server has forgotten the session: the next call sends the user to log in
        app.restartServer();
        app.tap("搜索简历");
        search(app, "Android");
        assertTrue(app.screen(), app.screen().contains("LoginFragment"));
    }
}
