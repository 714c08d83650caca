package com.syvaria.employer;

import static com.syvaria.employer.Employer.screen;
import static com.syvaria.employer.Employer.text;
import static com.syvaria.employer.Employer.toast;
import static com.syvaria.employer.Hiring.shown;
import static com.syvaria.employer.Hiring.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Employer jobs #60 (the 简历 tab), #61 (received and recommended resumes), #62 (downloaded and favourite resumes),
 * #64 (resume search), #65 (a resume's details and actions), #66 (forward, assess) and their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployerResumesTest {

    /** Logged in as the seed employer, on the 简历 tab. */
    static AppDriver resumeTab() {
        AppDriver app = Employer.loggedIn();
        app.tap("简历");
        return app;
    }

    static void back(AppDriver app) {
        app.current().onBackPressed();
        app.settle();
    }

    /** From the 简历 tab: a resume of one of its lists, its page shown. */
    static void open(AppDriver app, String list, String name) {
        app.tap(list);
        app.tap(name);
        Hiring.loaded(app);
    }

    @Test
    public void resumeTabShowsCountsAndOpensItsLists() {
        AppDriver app = resumeTab();
        assertEquals("1", text(app, "tv_resume_apply_count"));
        assertEquals("1", text(app, "tv_resume_recommend_count"));
        assertEquals("0 / 0", text(app, "tv_resume_interview_count"));
        String rec = shown(app, "easyrecyc_resume_recommend");
        assertTrue(rec, rec.startsWith("李娜 | 适合 | 女 | 29岁 | 本科 | 深圳"));

        String[][] lists = {{"收到的简历", "ApplicationResumeFragment"}, {"推荐的简历", "ApplicationResumeFragment"},
                {"下载的简历", "ApplicationDownloadFragment"}, {"收藏的简历", "FavoriteFragment"},
                {"面试日程（今日/本周）", "InterViewScheduleFragment"}, {"搜索简历", "SearchValueFragment"}};
        for (String[] l : lists) {
            app.tap(l[0]);
            assertTrue(screen(app), screen(app).contains(l[1]));
            back(app);
        }
        app.tap("李娜");
        assertTrue(screen(app), screen(app).contains("ResumeDetailsFragment"));
        assertTrue(Hiring.page(app).contains("五年Android开发经验"));
    }

    @Test
    public void receivedAndRecommendedResumesWithFilters() {
        AppDriver app = resumeTab();
        app.tap("收到的简历");
        String list = top(app);
        assertTrue(list, list.contains("王芳 | 女 | 28岁") && list.contains("张伟 | 男 | 31岁"));
        app.tap("筛选");
        app.tapId("tv_job_tag");
        app.tap("Android开发工程师");
        assertTrue(top(app), top(app).contains("部门 | 研发部 | 职位 | Android开发工程师"));
        app.tap("确定");
        list = top(app);
        assertTrue(list, list.contains("张伟") && !list.contains("王芳"));
        back(app);

        app.tap("推荐的简历");
        list = top(app);
        assertTrue(list, list.contains("李娜 | 适合 | 女 | 29岁") && !list.contains("张伟"));
    }

    @Test
    public void favouriteAndDownloadedResumesAreListed() {
        AppDriver app = resumeTab();
        open(app, "推荐的简历", "李娜");
        assertFalse(Hiring.page(app).contains("13800000002"));
        app.tap("收藏");
        assertEquals("收藏成功", toast());
        app.tap("查看联系方式");
        assertEquals("下载简历 | 关闭 | 本次消耗 | 1 | 剩余次数 | 20 | 确认下载", top(app));
        app.tap("确认下载");
        assertEquals("下载成功", toast());
        Hiring.loaded(app);
        assertTrue(Hiring.page(app).contains("13800000002"));
        assertTrue(top(app), top(app).endsWith("已收藏 | 立即沟通 | 邀请面试"));
        back(app);
        back(app);

        app.tap("下载的简历");
        assertTrue(top(app), top(app).contains("李娜 | 求职 | 女 | 29岁 | 本科 | 深圳 | 7年 | Android开发 | 今天 下载 | 已下载"));
        back(app);
        open(app, "收藏的简历", "李娜");
        assertTrue(Hiring.page(app).contains("13800000002"));
    }
}
