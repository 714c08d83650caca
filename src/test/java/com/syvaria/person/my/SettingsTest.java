package com.syvaria.person.my;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.syvaria.mvp.constant.RequestType;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More settings (CA 103), about (CA 104, 24, 259), the hidden server address (CA 105), update, feedback (CA 120), report (CA 290). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final String address = RequestType.ADDRESS_PERSON;

    @After
    public void restoreTheAddressSetByHand() {
        RequestType.ADDRESS_PERSON = address;
    }

    @Test
    public void settingsPushAboutAndTheServerAddress() {
        AppDriver app = My.loggedIn();
        app.tap("更多设置");
        assertEquals("已是最新版本", app.text("tv_updata"));
        // message notifications: on, then off after the confirmation
        app.touch(app.view("moresetting_accpetmsg_switch_person"));
        assertEquals(10014, SharedPreferencesUtils.get(app.app, "person_accpetmsg", -1));
        app.touch(app.view("moresetting_accpetmsg_switch_person"));
        app.tap("暂不开启");
        assertEquals(10015, SharedPreferencesUtils.get(app.app, "person_accpetmsg", -1));
        app.tap("推荐给好友");
        app.tap("复制链接");
        assertEquals("复制成功", toast());

        app.tap("关于我们");
        assertEquals("1.0", app.text("tv_com_version"));
        app.tap("用户协议");
        assertEquals("ContentActivity [userPotocolFragment]", app.screen());
        app.current().onBackPressed();
        app.settle();
        app.tap("人力资源服务许可证");
        assertEquals("ContentActivity [BasePreviewFragment]", app.screen());
        app.current().onBackPressed();
        app.settle();
        // six taps on the icon open the server address
        for (int i = 0; i < 6; i++) {
            app.tapId("iv_icon_app");
        }
        assertEquals("ContentActivity [SetUrlFragment_Person]", app.screen());
        String url = AppDriver.server().url();
        assertEquals(url, app.text("et_modify"));
        app.tapId("btn_modify_del");
        app.tap("保存");
        assertEquals("服务器地址不能为空，请输入！", toast());
        String moved = url.replace("127.0.0.1", "localhost");
        app.type("et_modify", moved);
        app.tap("保存");
        assertEquals("保存成功", toast());
        assertEquals(moved, SharedPreferencesUtils.get(app.app, "per_addressurl", ""));
        assertEquals(moved, RequestType.ADDRESS_PERSON);
        // the job seeker's requests now go to the address saved
        app.current().onBackPressed();
        app.settle();
        app.current().onBackPressed();
        app.settle();
        app.tap("我的消息");
        assertTrue(app.texts(), app.texts().contains("完善简历更容易被企业发现"));
    }

    @Test
    public void anOlderAppDownloadsTheNewVersionAndOpensTheInstaller() {
        AppDriver app = new AppDriver();
        shadowOf(app.app.getPackageManager()).getInternalMutablePackageInfo(app.app.getPackageName()).versionName = "0.9";
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle(2500);
        app.tap("我的");
        app.tap("更多设置");
        assertEquals("有新版本，请立即更新!", app.text("tv_updata"));
        app.tap("检查更新");
        assertEquals("V1.0.0", app.text("tv_person_updata_version"));
        app.tap("立即更新");
        // installing other apps is not allowed yet: the app asks for it in the system settings
        app.tap("确认");
        Intent settings = app.external.get(app.external.size() - 1);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(app.app.getPackageManager()).setCanRequestPackageInstalls(true);
        app.resumeTop();
        Intent install = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("正在安装程序", toast());
    }

    @Test
    public void feedbackAndAReportFromAChat() {
        AppDriver app = My.loggedIn();
        app.tap("意见反馈");
        assertEquals("张伟", app.text("et_feedback_name_person"));
        assertEquals("13800000001", app.text("et_feedback_tel_person"));
        app.tap("提交");
        assertEquals("请填写反馈内容", toast());
        app.type("edit_content_person", "希望增加夜间模式。");
        app.type("et_feedback_tel_person", "12345");
        app.tap("提交");
        assertEquals("请输入正确的电话号码", toast());
        app.type("et_feedback_tel_person", "13800000001");
        app.tap("提交");
        assertEquals("感谢您的反馈", toast());
        assertEquals("MainPersonActivity [MyFragment]", app.screen());

        // a chat with the employer from the job's details, then 更多 → 举报
        app.tap("职位");
        app.tap("Java开发工程师");
        app.followLink("chat");
        app.type("et_imchat_content", "你好");
        app.tapId("tv_imchat_send");
        app.tapId("view_imchat_more");
        app.tap("举报");
        assertEquals("ContentActivity [ReportFragment_Person]", app.screen());
        String reason = app.text("tv_report_1");
        app.tapId("tv_report_1");
        assertEquals("ContentActivity [FeedBackFragment_Person]", app.screen());
        String content = app.text("edit_content_person");
        assertTrue(content, content.startsWith("对方（企业ID：1001  账号ID：") && content.endsWith("发送的内容含有" + reason + "，请查证并处理"));
        app.tap("提交");
        assertEquals("感谢您的反馈", toast());
    }
}
