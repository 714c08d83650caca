package com.syvaria.person.resume;

import static com.syvaria.person.resume.ResumeSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.syvaria.testing.AppDriver;
import com.syvaria.view.SwitchView_Person;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Jobs 22 and 36-39: the 简历 tab (my resumes, fast apply, export), refresh, privacy and blacklist, preview / photos /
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
        assertTrue(shown(app).contains("张伟"));
        app.tap("更多");
        app.tap("新增简历");
        app.type("et_resume_add", "Android简历");
        app.tap("确定");
        // the new resume opens in the editor hub
        assertTrue(shown(app), shown(app).contains("Android简历"));
        app.current().onBackPressed();
        app.settle();

        app.tap("切换简历");
        app.tap("Android简历");
        app.tap("更多");
        app.tap("重命名");
        app.type("et_resume_rename", "移动端简历");
        app.tap("确定");
        assertTrue(shown(app).contains("移动端简历"));
        app.tap("更多");
        app.tap("设为默认");
        app.tapId("tv_resume_default_ok");
        assertTrue(shown(app), shown(app).contains("移动端简历（默认）"));

        app.tap("更多");
        app.tap("删除");
        app.tapId("tv_resume_del_ok");
        String tab = shown(app);
        assertFalse(tab, tab.contains("移动端简历"));
        assertFalse(tab, tab.contains("切换简历"));
    }

    @Test
    public void fastApplyAndExport() throws Exception {
        SwitchView_Person fastApply = (SwitchView_Person) app.view("swtchbutton_reumse_person");
        assertFalse(fastApply.isOn());
        ResumeSteps.touch(app, fastApply);
        // the tab reloads from the server after the switch, and shows what the server now holds
        assertTrue(fastApply.isOn());

        app.tap("导出简历");
        Intent open = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), open.getData().getLastPathSegment());
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("下载成功"));
    }

    @Test
    public void refreshResumeAndAutoRefresh() {
        app.tap("刷新");
        assertTrue(shown(app).contains("2024-05-20 09:00:00"));
        app.tapId("tv_refresh_refresh");
        assertFalse(shown(app).contains("2024-05-20 09:00:00"));
        ResumeSteps.touch(app, app.view("sw_applyauto"));

        app.current().onBackPressed();
        app.settle();
        app.tap("刷新");
        assertTrue(((SwitchView_Person) app.view("sw_applyauto")).isOn());
        assertFalse(shown(app).contains("2024-05-20 09:00:00"));
    }

    @Test
    public void privacySettingsAndBlacklist() {
        assertTrue(shown(app).contains("公开简历"));
        app.tap("公开设置");
        app.tap("保密");
        app.tap("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        app.current().onBackPressed();
        app.settle();
        assertTrue(shown(app), shown(app).contains("保密简历"));
        // the resume language screen reads the same settings
        app.tap("简历语言");
        assertTrue(((android.widget.CheckBox) app.view("cb_resumepublic_screct_false")).isChecked());
        app.current().onBackPressed();
        app.settle();

        app.tap("屏蔽企业");
        assertTrue(shown(app).contains("港湾"));
        app.tap("删除");
        app.type("et_blacklist", "绿野");
        app.tap("添加");
        app.current().onBackPressed();
        app.settle();
        app.tap("屏蔽企业");
        String list = shown(app);
        assertTrue(list, list.contains("绿野"));
        assertFalse(list, list.contains("港湾"));
    }

    @Test
    public void previewPhotosAndResumeCard() throws Exception {
        app.tap("预览");
        String preview = ResumeSteps.page(app, "web_resumedetails_person");
        assertTrue(preview, preview.contains("张伟") && preview.contains("华南理工大学"));
        app.current().onBackPressed();
        app.settle();

        app.tap("分享");
        app.tapId("iv_switch1");
        String card = ResumeSteps.page(app, "web_resumecard");
        assertTrue(card, card.contains("张伟"));
        app.current().onBackPressed();
        app.settle();

        app.tap("编辑简历");
        ResumeSteps.uploadAttachment(app, "获奖证书");
        ResumeSteps.reopenHub(app);
        app.tap("（查看附件）");
        assertEquals(256, app.current().getIntent().getIntExtra("key_fragment", 0));
        assertTrue(shown(app), shown(app).contains("获奖证书"));
    }

    @Test
    public void sendResumeByEmailAndSeeItInTheHistory() throws Exception {
        app.tap("分享");
        app.tapId("iv_resume_switch2");
        assertTrue(shown(app).contains("外发简历"));
        app.type("et_forword_email", "hr@friend.example");
        app.type("et_forword_job", "后端工程师");
        app.type("et_forword_company", "友邦科技");
        app.type("et_forword_checkcode", readCaptcha());
        app.tapId("tv_forword_send");
        assertEquals("简历已发送", ShadowToast.getTextOfLatestToast());
        app.tapId("tv_forword_his");
        String history = shown(app);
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
        assertFalse(shown(app).contains("后端工程师"));
    }

    /** Digits as the captcha picture draws them: 3x5 blocks, one string per digit, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** Reads the captcha picture the screen's WebView shows, as the person looking at it would. */
    private String readCaptcha() throws Exception {
        String url = Shadows.shadowOf((WebView) app.view("web_forword_checkcode")).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        BufferedImage img;
        try (InputStream in = c.getInputStream()) {
            img = ImageIO.read(in);
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            StringBuilder blocks = new StringBuilder();
            for (int b = 0; b < 15; b++) {
                blocks.append((img.getRGB(14 + i * 22 + b % 3 * 5, 8 + b / 3 * 5) & 0xFF) < 128 ? '1' : '0');
            }
            code.append(java.util.Arrays.asList(DIGITS).indexOf(blocks.toString()));
        }
        return code.toString();
    }
}
