package com.syvaria.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvaria.activity.ActBindAccount;
import com.syvaria.activity.ActFindPsw;
import com.syvaria.activity.ActLogin;
import com.syvaria.activity.ActMain;
import com.syvaria.activity.ActPostApply;
import com.syvaria.activity.ActPostGroup;
import com.syvaria.activity.ActSearchResult;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.syvaria.testing.OtherClient;
import com.syvaria.testing.WeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older app's job seeker jobs, each from ActInit as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobSeekerTest {

    private static void see(AppDriver app, String... texts) {
        String screen = app.texts();
        for (String t : texts) {
            assertTrue("\"" + t + "\" not on " + app.current().getClass().getSimpleName() + ": " + screen, screen.contains(t));
        }
    }

    private static void backToMain(AppDriver app) {
        while (!(app.current() instanceof ActMain)) {
            app.current().finish();
            app.settle(300);
        }
    }

    /** The main screen's tabs, signed in. */
    @Test
    public void mainTabs() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        see(app, "推荐", "Java开发工程师");
        app.tap("搜索");
        see(app, "地区");
        app.tap("简历");
        see(app, "Java开发简历", "默认");
        app.tap("应聘");
        see(app, "应聘记录");
        app.tap("我的");
        see(app, "zhangwei", "13800000001");
    }

    /** Recover a password, register a new account (which then signs in), bind a WeChat account to it. */
    @Test
    public void recoverRegisterAndBind() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        app.tap("简历");
        app.tapId("tv_forget_psw");
        assertTrue(app.current() instanceof ActFindPsw);
        assertTrue(app.page().endsWith("/touch/about/getBackPassword.jsp"));
        app.current().finish();
        app.settle(300);

        app.tapId("tv_new_regist");
        app.type("et_regist_email", "zhaolei@mail.example");
        app.type("et_regist_pw", "zhao2024");
        app.type("et_regist_pw_1", "zhao2024");
        app.type("et_regist_mp", "13800000019");
        app.tapId("jfm_btn_regist");
        app.settle(1500);
        assertTrue(app.current() instanceof ActMain);
        app.tap("我的");
        see(app, "zhaolei@mail.example");

        // the WeChat login hands its user to the bind screen; signed in, it binds at once
        app.start(new Intent(app.app, ActBindAccount.class).putExtra("accountType", 9)
                .putExtra("userInfo", "{\"openid\":\"wx-9\",\"unionid\":\"wxu-9\",\"nickname\":\"小磊\"}"), 6);
        app.settle(1000);
        assertTrue(app.current() instanceof ActMain);
        app.tapId("rlt_myself_top");
        see(app, "微信", "小磊");
    }

    /** The login's 微信: WeChat's user is bound to an existing account, shown on 账户设置, and later logs in at once. */
    @Test
    public void weChatLoginBindsThenLogsIn() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        app.tap("简历");
        app.tap("微信");
        WeChat.authorises(app, "wx-open-2");
        app.settle();
        assertTrue(app.describe(), app.current() instanceof ActBindAccount);
        see(app, "您已经登录微信账号 | 微信用户小王");
        app.type("et_bind_username", Accounts.JOB_SEEKER);
        app.type("et_bind_password", Accounts.JOB_SEEKER_PASSWORD);
        app.tapId("btn_bind_account");
        app.settle(1000);
        assertTrue(app.describe(), app.current() instanceof ActMain);
        app.tap("我的");
        see(app, Accounts.JOB_SEEKER);
        app.tapId("rlt_myself_top");
        see(app, "微信 | 微信用户小王");

        app.tap("退出登录");
        app.tap("确定");
        app.tap("简历");
        assertTrue(app.describe(), app.current() instanceof ActLogin);
        app.tap("微信");
        WeChat.authorises(app, "wx-open-2");
        app.settle();
        assertTrue(app.describe(), app.current() instanceof ActMain);
        app.tap("我的");
        see(app, Accounts.JOB_SEEKER);
    }

    /** The login's QQ, which QQ can't sign in here: its waiting dialog closes, and the password login goes on. */
    @Test
    public void qqLoginFailureClosesItsDialog() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        app.tap("简历");
        app.tap("QQ");
        assertTrue(app.describe(), !app.texts().contains("正在授权中"));
        app.type("et_login_name", Accounts.JOB_SEEKER);
        app.type("et_login_pw", Accounts.JOB_SEEKER_PASSWORD);
        app.tapId("btn_login");
        app.settle(1000);
        assertTrue(app.describe(), app.current() instanceof ActMain);
    }

    /** Search by keyword, the job, its company and the company's jobs, then apply; the application is listed. */
    @Test
    public void searchJobCompanyAndApply() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("搜索");
        app.type("et_search_key", "测试");
        app.tapId("btn_search");
        assertTrue(app.current() instanceof ActSearchResult);
        see(app, "共搜索到1个招聘职位", "测试工程师");
        app.tap("测试工程师");
        assertTrue(app.current() instanceof ActPostGroup);
        assertTrue(app.page().contains("负责嵌入式设备软件测试"));
        Legacy.link(app, "companyInfo");
        assertTrue(app.page().contains("精密机械与电子元件制造"));
        Legacy.link(app, "comPosList#1003");
        assertTrue(app.page().contains("行政助理"));
        Legacy.link(app, "posInfo#3007");
        app.tap("申请职位");
        assertTrue(app.current() instanceof ActPostApply);
        app.tapId("btn_post_app_ok");
        assertEquals("应聘职位成功", ShadowToast.getTextOfLatestToast());
        backToMain(app);
        app.tap("应聘");
        app.tap("应聘记录");
        see(app, "测试工程师", "Android开发工程师");
    }

    /** The area and job pickers, a filter, the nearby settings and a company's mobile page. */
    @Test
    public void pickersFilterNearbyAndMobilePage() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("搜索");
        app.tapId("rl_search_area");
        app.tap("广东");
        app.tap("广州");
        app.tap("所有广州");
        app.tap("确定");
        app.tapId("rl_search_zy");
        app.tap("软件开发");
        app.tap("确定");
        see(app, "广州", "软件开发");
        app.tapId("btn_search");
        see(app, "Java开发工程师", "Android开发工程师");
        assertTrue(!app.texts().contains("销售代表"));
        app.tap("筛选");
        app.tap("本科");
        app.tap("确定");
        see(app, "Java开发工程师");
        app.tap("Java开发工程师");
        Legacy.link(app, "companyInfo");
        Legacy.link(app, "mobilePage.jsp?comId=1001");
        assertTrue(app.current() instanceof com.syvaria.activity.ActMobilePage);
        assertTrue(app.page().endsWith("mobilePage.jsp?comId=1001"));
        backToMain(app);

        app.tap("首页");
        app.tapId("btn_jh_tab_zhoubian");
        app.tap("设置");
        see(app, "周边范围", "5km");
        app.tap("恢复默认");
        app.tap("保存");
        app.settle(500);
        app.tap("设置");
        see(app, "10km");
    }

    /** The job picker's search, then its clear button: the whole list again, its first group's jobs shown. */
    @Test
    public void jobPickerSearchClearedShowsAllJobsAgain() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("搜索");
        app.tapId("rl_search_zy");
        app.type("et_post_key", "销售");
        app.tapId("fl_sel_search");
        app.tapId("fl_sel_del");
        assertTrue(app.current() instanceof com.syvaria.activity.ActSelPost);
        see(app, "软件开发");
    }

    /** A finger's swipe to the next resume of the 简历 tab (one page each). */
    private static void nextResume(AppDriver app) {
        androidx.viewpager.widget.ViewPager resumes = AppDriver.find(app.roots().get(0), com.syvaria.view.WrapContentHeightViewPager.class);
        resumes.setCurrentItem(resumes.getCurrentItem() + 1);
        app.settle();
    }

    /** Create a resume, rename it, make it the default one and delete the other. */
    @Test
    public void createRenameDefaultAndDeleteResumes() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("简历");
        app.tapId("btn_main_right_menu_1");
        app.type("act_createSyvariaResume_createname", "测试简历");
        app.tap("创建");
        app.settle(500);
        see(app, "Java开发简历");
        nextResume(app);
        see(app, "测试简历");
        Legacy.tapIn(app, "测试简历", "更多");
        app.tap("简历改名");
        app.type("et_rs_name", "测试岗位简历");
        app.tapId("btn_rs_sure");
        app.settle(1000);
        assertTrue(app.current() instanceof ActMain);
        nextResume(app);
        see(app, "测试岗位简历");
        Legacy.tapIn(app, "测试岗位简历", "更多");
        app.tap("设为默认简历");
        app.tapId("btn_rs_sure");
        Legacy.tapIn(app, "Java开发简历", "更多");
        app.tap("删除简历");
        app.tapId("btn_rs_sure");
        app.settle(500);
        see(app, "测试岗位简历", "默认");
        assertTrue(!app.texts().contains("Java开发简历"));
    }

    /** The resume rename screen with the name cleared: the server refuses it, the waiting dialog closes and says why. */
    @Test
    public void resumeRenameRefusedSaysWhy() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.start(new Intent(app.app, com.syvaria.activity.ActResumeRename.class)
                .putExtra("RENAMEITEMNAME", "Java开发简历").putExtra("RENAMID", "8001"), 4143);
        app.type("act_resumerename_et", "");
        app.tap("确定");
        app.settle(1000);
        assertEquals("修改简历名失败：简历名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(app.describe(), app.current() instanceof com.syvaria.activity.ActResumeRename && !app.texts().contains("正在为你服务"));
    }

    /** The resume page, privacy and blacklist, refresh, fast apply and sending the resume by e-mail. */
    @Test
    public void resumePrivacyRefreshFastApplyAndSendOut() throws Exception {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("简历");
        app.tap("编辑");
        assertTrue(app.current() instanceof com.syvaria.activity.ActResumeDetail);
        assertTrue(app.page(), app.page().contains("m.resumeId=8001"));
        app.current().finish();
        app.settle(300);

        app.tap("公开设置");
        app.tap("屏蔽关键字");
        see(app, "港湾");
        app.type("et_as_key", "绿野");
        app.tapId("btn_as_add");
        see(app, "绿野");
        app.current().finish();
        app.settle(300);

        app.tap("刷新简历");
        app.tap("刷新");
        assertEquals("刷新简历成功", ShadowToast.getTextOfLatestToast());
        app.current().finish();
        app.settle(300);

        app.tap("快速投递");
        app.touch(app.view("sv_open"));
        app.tapId("rl_resume_qusu_set_0");
        app.tapId("btn_qs_set");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        app.current().finish();
        app.settle(1000);
        see(app, "快速投递 | Java开发简历");

        app.tap("外发简历");
        app.tapId("rl_rso");
        app.tap("Java开发简历");
        app.tapId("btn_cd_sure");
        app.type("tv_send_out_mail", "hr@jobs.example");
        app.type("tv_send_out_name", "后端开发");
        app.type("tv_send_out_cpy", "某公司");
        app.type("tv_send_out_codeE", "0000");
        app.tapId("btn_send_out");
        assertEquals("发送失败:验证码错误", ShadowToast.getTextOfLatestToast());
        app.type("tv_send_out_codeE", Legacy.captcha());
        app.tapId("btn_send_out");
        app.tapId("btn_so_outs");
        see(app, "后端开发", "hr@jobs.example");
    }

    /** The resume pickers of 公开设置 and 外发简历 confirmed before a resume is tapped: each screen stays, and a resume can then be chosen. */
    @Test
    public void resumePickersConfirmedBeforeAChoice() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("简历");
        app.tap("公开设置");
        app.tapId("btn_as_resume");
        app.tapId("btn_cd_sure");
        assertEquals("请选择简历", ShadowToast.getTextOfLatestToast());
        app.current().finish();
        app.settle(300);

        app.tap("外发简历");
        app.tapId("rl_rso");
        app.tapId("btn_cd_sure");
        app.tap("Java开发简历");
        app.tapId("btn_cd_sure");
        assertEquals("Java开发简历", app.text("tv_so_resume"));
    }

    /** A finger scrolls the older list screen (ActRecord) to its end: its footer. */
    private static void listEnd(AppDriver app) {
        android.widget.ListView list = (android.widget.ListView) app.view("lv_record");
        list.setSelection(list.getCount() - 1);
        app.settle();
    }

    /** Applications, an invitation and its detail, who viewed the resume, a saved job, two pages of messages, a message with its reply. */
    @Test
    public void recordsAndMessages() throws Exception {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        for (int i = 0; i < 20; i++) {
            OtherClient.employerViewsAndInvites();   // 20 invitations and the seeded message: more than a page (20) of messages
        }
        app.tap("Java开发工程师");
        app.tapId("btn_details_con");
        app.current().finish();
        app.settle(300);

        app.tap("应聘");
        app.tap("应聘记录");
        see(app, "Android开发工程师", "灵犀软件有限公司");
        app.current().finish();
        app.settle(300);
        app.tap("邀请面试");
        see(app, "Android开发工程师");
        Legacy.tapIn(app, "Android开发工程师", "查看邀请");
        assertTrue(app.page(), app.page().contains("广州市天河区软件路8号"));
        app.current().finish();
        app.settle(300);
        app.current().finish();
        app.settle(300);
        app.tap("简历被看");
        see(app, "灵犀软件有限公司");
        app.current().finish();
        app.settle(300);

        app.tap("我的");
        app.tap("职位收藏");
        see(app, "Java开发工程师");
        app.current().finish();
        app.settle(300);
        app.tap("我的消息");
        listEnd(app);
        app.tap("点击加载更多记录");
        listEnd(app);
        see(app, "完善简历更容易被企业发现", "已加载所有记录");
        app.tap("面试邀请");
        see(app, "面试邀请", "广州市天河区软件路8号");
        app.tapId("btn_main_right_menu_1");
        app.type("edt_reply_content", "好的，准时参加。");
        app.tapId("btn_reply");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已回复", app.text("tv_msg_state"));
    }

    /** Update check, about and its guide, feedback, account edits (e-mail, password), then switch to the employer side. */
    @Test
    public void settingsAccountAndSwitchSide() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("我的");
        app.tap("更多设置");
        app.tap("检测更新");
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast());
        app.tap("关于");
        app.tap("新手引导");
        assertTrue(app.current() instanceof com.syvaria.activity.ActNewComer);
        ((android.support.v4.view.ViewPager) app.view("guidePages")).setCurrentItem(1);   // a finger swipes to the guide's last page
        app.settle();
        app.tapId("bt_close");
        app.tap("意见反馈");
        app.type("et_msg_back_content", "希望增加夜班职位的筛选。");
        app.tapId("btn_msg_submit");
        assertEquals("感谢您提的宝贵意见", ShadowToast.getTextOfLatestToast());
        backToMain(app);

        app.tapId("rlt_myself_top");
        app.tapId("set_item_mail");
        app.type("act_accountsetupdate_et", "zw@mail.example");
        app.tapId("act_accountsetupdate_btn");
        assertEquals("邮箱地址没有验证，马上验证吧！", ShadowToast.getTextOfLatestToast());
        app.current().finish();
        app.settle(1000);
        see(app, "zw@mail.example");
        app.tapId("set_item_pw");
        app.type("act_accountsetupdate_etpo", "seek2024");
        app.type("act_accountsetupdate_etpc", "seek2025");
        app.type("act_accountsetupdate_et", "seek2025");
        app.tapId("act_accountsetupdate_btn");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        app.settle(500);
        app.current().finish();
        app.settle(300);

        app.tap("切换身份");
        app.tap("我要招聘");
        app.settle(1500);
        assertTrue(app.current() instanceof com.syvaria.mvp.MainActivityV2);
    }

    /** From the account screen, a photo taken with the camera (600 x 800, of one colour) opens the photo editor. */
    private static void takePhoto(AppDriver app, int rgb) throws Exception {
        Legacy.signIn(app);
        app.tap("我的");
        app.tapId("rlt_myself_top");
        app.tapId("rl_set_head");
        app.tapId("btn_photo_file");
        Intent camera = app.external.get(app.external.size() - 1);
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(600, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 600, 800);
        javax.imageio.ImageIO.write(img, "jpg", new java.io.File(out.getPath()));
        org.robolectric.Shadows.shadowOf(app.current()).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        app.settle();
        assertTrue(app.current() instanceof com.syvaria.activity.ActPhotoEdit);
    }

    /** A photo taken with the camera, edited and uploaded from the account screen. */
    @Test
    public void photoUpload() throws Exception {
        AppDriver app = Legacy.app();
        takePhoto(app, 0x000000);
        app.tap("上传");
        app.settle(1500);
        assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** The photo editor's zoomOut: the photo is drawn at half its size, so the crop frame's lower right no longer shows it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void photoZoomOutShrinksTheDrawnPhoto() throws Exception {
        AppDriver app = Legacy.app();
        takePhoto(app, 0xFF0000);
        com.syvaria.view.SyvariaImgView photo = (com.syvaria.view.SyvariaImgView) app.view("img_photo_edit");
        photo.zoomOut();
        app.settle(300);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        photo.draw(new android.graphics.Canvas(drawn));
        int x = photo.getWidth() / 2, y = photo.getHeight() / 2;   // the crop frame's centre
        assertTrue(android.graphics.Color.red(drawn.getPixel(x - 30, y - 30)) > 200);
        assertEquals(0, android.graphics.Color.alpha(drawn.getPixel(x + 30, y + 30)));
    }

    /** Applying again to a job already applied for asks first; confirming sends the application again. */
    @Test
    public void reApplyAsksFirst() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("搜索");
        app.type("et_search_key", "Android");
        app.tapId("btn_search");
        app.tap("Android开发工程师");
        app.tap("申请职位");
        app.tapId("btn_post_app_ok");
        see(app, "您已投递过该职位，确定要再次投递吗？");
        app.tapId("btn_post_app_ok");
        assertEquals("应聘职位成功", ShadowToast.getTextOfLatestToast());
    }

    /** A search from the history while the job dictionary (net.NetDownFile's postver/postVer) is not downloaded. */
    @Test
    public void searchHistoryWithoutTheDownloadedDictionary() {
        AppDriver app = Legacy.app();
        Legacy.start(app);
        app.tap("搜索");
        app.tapId("rl_search_hy");
        app.tap("计算机软件");
        app.tap("确定");
        app.tapId("rl_search_zy");
        app.tap("软件开发");
        app.tap("确定");
        app.tapId("btn_search");
        app.back();
        app.tap("清空条件");
        // the history entry: the same search again
        app.tap("软件开发+计算机软件");
        assertTrue(app.current() instanceof ActSearchResult);
        assertTrue(app.texts(), app.texts().contains("共搜索到2个招聘职位"));
    }

    /** A finger on the view's centre moves by each dx in turn, then lifts. */
    private static void drag(AppDriver app, android.view.View on, int... dxs) {
        int[] at = new int[2];
        on.getLocationInWindow(at);
        float x = at[0] + on.getWidth() / 2f, y = at[1] + on.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        on.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx : dxs) {
            x += dx;
            on.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 20, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        on.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    /** The 筛选 salary slider set and confirmed, then touched again on reopening: it keeps its value. */
    @Test
    public void salarySliderKeepsItsValue() {
        AppDriver app = Legacy.app();
        Legacy.signIn(app);
        app.tap("搜索");
        app.type("et_search_key", "开发");
        app.tapId("btn_search");
        app.tap("筛选");
        android.view.View upper = app.view("img_sar_value_r");
        drag(app, upper, 1, -10, -10, -10, -11);   // both knobs start on the left: the first step picks the upper one
        String set = app.text("tv_filter_sar_info");
        assertTrue(set, !set.contains("不限"));
        app.tapId("btn_filter_sure");
        app.tap("筛选");
        drag(app, upper, 0);
        assertEquals(set, app.text("tv_filter_sar_info"));
    }
}
