package com.syvaria.person.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.syvaria.testing.AppDriver;
import com.syvaria.testing.Captcha;
import com.syvaria.view.SwitchView_Person;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The 简历 tab (my resumes, fast apply, export), refresh, privacy and blacklist, preview / photos /
 * resume card, and sending the resume by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeTabTest {

    private AppDriver app;

    @Before
    public void openTab() {
        app = ResumeSteps.openResumeTab();
    }

    @Test
    public void addSwitchRenameSetDefaultAndDeleteResumes() {
        assertTrue(app.texts().contains("张伟"));
        app.tap("更多");
        app.tap("新增简历");
        app.type("et_resume_add", "Android简历");
        app.tap("确定");
        // the new resume opens in the editor hub
        assertTrue(app.texts(), app.texts().contains("Android简历"));
        app.current().onBackPressed();
        app.settle();

        app.tap("切换简历");
        app.tap("Android简历");
        app.tap("更多");
        app.tap("重命名");
        app.type("et_resume_rename", "移动端简历");
        app.tap("确定");
        assertTrue(app.texts().contains("移动端简历"));
        app.tap("更多");
        app.tap("设为默认");
        app.tapId("tv_resume_default_ok");
        assertTrue(app.texts(), app.texts().contains("移动端简历（默认）"));

        app.tap("更多");
        app.tap("删除");
        app.tapId("tv_resume_del_ok");
        String tab = app.texts();
        assertFalse(tab, tab.contains("移动端简历"));
        assertFalse(tab, tab.contains("切换简历"));
    }

    @Test
    public void fastApplyAndExport() throws Exception {
        SwitchView_Person fastApply = (SwitchView_Person) app.view("swtchbutton_reumse_person");
        assertFalse(fastApply.isOn());
        app.touch(fastApply);
        // the tab reloads from the server after the switch, and shows what the server now holds
        assertTrue(fastApply.isOn());

        app.tap("导出简历");
        Intent open = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), open.getData().getLastPathSegment());
        String text = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(text.startsWith("%PDF"));
        // every section is in it, the skills too (the PDF writes each character as 4 hex digits)
        StringBuilder skills = new StringBuilder();
        for (char c : "Java, Spring, MySQL".toCharArray()) {
            skills.append(String.format("%04X", (int) c));
        }
        assertTrue(text.contains(skills));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("下载成功"));
    }

    @Test
    public void refreshResumeAndAutoRefresh() {
        app.tap("刷新");
        assertTrue(app.texts().contains("2024-05-20 09:00:00"));
        app.tapId("tv_refresh_refresh");
        assertFalse(app.texts().contains("2024-05-20 09:00:00"));
        app.touch(app.view("sw_applyauto"));

        app.current().onBackPressed();
        app.settle();
        app.tap("刷新");
        assertTrue(((SwitchView_Person) app.view("sw_applyauto")).isOn());
        assertFalse(app.texts().contains("2024-05-20 09:00:00"));
    }

    @Test
    public void privacySettingsAndBlacklist() {
        assertTrue(app.texts().contains("公开简历"));
        app.tap("公开设置");
        app.tap("保密");
        app.tap("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        app.current().onBackPressed();
        app.settle();
        assertTrue(app.texts(), app.texts().contains("保密简历"));
        // the resume language screen reads the same settings
        app.tap("简历语言");
        assertTrue(((android.widget.CheckBox) app.view("cb_resumepublic_screct_false")).isChecked());
        app.current().onBackPressed();
        app.settle();

        app.tap("屏蔽企业");
        assertTrue(app.texts().contains("港湾"));
        app.tap("删除");
        app.type("et_blacklist", "绿野");
        app.tap("添加");
        app.current().onBackPressed();
        app.settle();
        app.tap("屏蔽企业");
        String list = app.texts();
        assertTrue(list, list.contains("绿野"));
        assertFalse(list, list.contains("港湾"));
    }

    @Test
    public void previewPhotosAndResumeCard() throws Exception {
        app.tap("编辑简历");
        app.tap("编辑技能特长");
        app.type("et_modify_Ability", "Kotlin, Gradle");
        app.tap("保存");
        ResumeSteps.uploadAttachment(app, "获奖证书");
        app.current().onBackPressed();
        app.settle();

        // the preview and the card show what the editors saved
        app.tap("预览");
        String preview = ResumeSteps.page(app, "web_resumedetails_person");
        assertTrue(preview, preview.contains("张伟") && preview.contains("华南理工大学") && preview.contains("Kotlin, Gradle") && preview.contains("获奖证书"));
        app.current().onBackPressed();
        app.settle();

        app.tap("分享");
        app.tapId("iv_switch1");
        String card = ResumeSteps.page(app, "web_resumecard");
        assertTrue(card, card.contains("张伟") && card.contains("Kotlin, Gradle"));

        ResumeSteps.reopenHub(app);
        app.tap("（查看附件）");
        assertEquals(256, app.current().getIntent().getIntExtra("key_fragment", 0));
        assertTrue(app.texts(), app.texts().contains("获奖证书"));
    }

    @Test
    public void sendResumeByEmailAndSeeItInTheHistory() throws Exception {
        app.tap("分享");
        app.tapId("iv_resume_switch2");
        assertTrue(app.texts().contains("外发简历"));
        app.type("et_forword_email", "hr@friend.example");
        app.type("et_forword_job", "后端工程师");
        app.type("et_forword_company", "友邦科技");
        app.type("et_forword_checkcode", readCaptcha());
        app.tapId("tv_forword_send");
        assertEquals("简历已发送", ShadowToast.getTextOfLatestToast());
        app.tapId("tv_forword_his");
        String history = app.texts();
        assertTrue(history, history.contains("后端工程师") && history.contains("发送邮箱：hr@friend.example"));
    }

    @Test
    public void namesKeywordsAndTheCaptchaAreChecked() {
        app.tap("更多");
        app.tap("重命名");
        app.type("et_resume_rename", "  ");
        app.tap("确定");
        assertEquals("请输入简历名称", ShadowToast.getTextOfLatestToast());
        app.tap("取消");

        app.tap("屏蔽企业");
        app.type("et_blacklist", "港");
        app.tap("添加");
        assertEquals("关键词为2-4个字", ShadowToast.getTextOfLatestToast());
        app.current().onBackPressed();
        app.settle();

        app.tap("分享");
        app.tapId("iv_resume_switch2");
        app.type("et_forword_email", "hr@friend.example");
        app.type("et_forword_job", "后端工程师");
        app.type("et_forword_company", "友邦科技");
        app.type("et_forword_checkcode", "0000");
        app.tapId("tv_forword_send");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        app.tapId("tv_forword_his");
        assertFalse(app.texts().contains("后端工程师"));
    }

    /** Reads the captcha picture the screen's WebView shows, as the person looking at it would. */
    private String readCaptcha() throws Exception {
        String url = Shadows.shadowOf((WebView) app.view("web_forword_checkcode")).getLastLoadedUrl();
        return Captcha.read(url, CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void resumePagesOpenBeforeTheirDictionaryIsCached() {
        app.app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove("resume_native_json_str").commit();
        app.tap("编辑简历");
        assertTrue(app.texts(), app.texts().contains("华南理工大学"));
        app.tap("English(0%)");
        assertTrue(app.describe(), app.describe().contains("ReusmeNativeEn"));
    }

    @Test
    public void aHubThatCannotLoadTheResumeClosesItsLoadingDialog() {
        app.restartServer();   // the session is lost: the resume id request fails
        app.tap("编辑简历");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(app.describe(), 1, app.roots().size());
        app.tapId("tv_resume_en");   // the English page fails the same way
        assertEquals(app.describe(), 1, app.roots().size());
        app.tapId("tv_resume_cn");
        app.tap("编辑基本信息");   // with no resume loaded an edit area does nothing
        assertTrue(app.describe(), app.describe().contains("ReusmeNative"));
    }

    @Test
    public void anAttachmentShowsAgainAfterRotation() throws Exception {
        app.tap("编辑简历");
        ResumeSteps.uploadAttachment(app, "获奖证书");
        app.tap("（查看附件）");
        app.current().recreate();
        app.settle();
        assertTrue(app.texts(), app.texts().contains("获奖证书"));
    }
}
