package com.syvaria.employer;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvaria.mvp.constant.RequestType;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.view.SwitchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Req;

/** The employer's system messages (detail, reply) and settings (feedback, about, update, server address). */
@RunWith(RobolectricTestRunner.class)
public class EmployerMessagesSettingsTest {

    private final String address = RequestType.ADDRESS;

    @After
    public void restoreTheAddressSetByHand() {
        RequestType.ADDRESS = address;
    }

    @Test
    public void systemMessageIsReadRepliedToAndDeleted() {
        AppDriver app = Employer.loggedIn();
        app.tap("消息中心");
        app.tap("欢迎使用招聘服务");
        assertEquals("ContentActivity [MessageDetFragment]", app.screen());
        assertEquals("您的企业账号已开通，可以发布职位了。", app.text("tv_msgdet_content"));
        app.tap("回复");
        assertEquals("欢迎使用招聘服务", app.text("tv_msgresponse_title"));
        app.type("edit_msgresponse_content", "已收到，谢谢。");
        app.tap("发送");
        assertEquals("回复成功", toast());
        assertEquals("ContentActivity [MessageDetFragment]", app.screen());
        app.tap("返回");
        app.tap("管理");
        app.tap("全选");
        app.tap("删除");
        app.tap("确认");
        assertEquals("删除成功", toast());
        assertFalse(app.describe().contains("欢迎使用招聘服务"));
    }

    @Test
    public void settingsSendFeedbackAndChangeTheServerAddress() {
        AppDriver app = Employer.loggedIn();
        app.tap("更多设置");
        assertEquals("已是最新版本", app.text("tv_updata"));
        app.tap("意见反馈");
        assertEquals(Employer.COMPANY, app.text("et_feedback_name"));
        assertEquals("13900000001", app.text("et_feedback_tel"));
        app.tapId("tv_feedcommit");
        assertEquals("请填写反馈内容", toast());
        app.type("edit_content", "希望增加批量导出简历。");
        app.tapId("tv_feedcommit");
        assertEquals("感谢您的反馈", toast());
        assertEquals("ContentActivity [MoreSettingFragment]", app.screen());

        app.tap("关于我们");
        assertEquals("1.0", app.text("tv_com_version"));
        for (int i = 0; i < 6; i++) {
            app.tapId("iv_icon_app");
        }
        assertEquals("ContentActivity [setUrlFragment]", app.screen());
        String url = AppDriver.server().url();
        assertEquals(url, app.text("et_modify"));
        app.tapId("btn_modify_del");
        app.tapId("tv_com_modify_save");
        assertEquals("服务器地址不能为空，请输入！", toast());
        String moved = url.replace("127.0.0.1", "localhost");
        app.type("et_modify", moved);
        app.tapId("tv_com_modify_save");
        assertEquals("保存成功", toast());
        assertEquals(moved, SharedPreferencesUtils.get(app.app, "com_addressurl", ""));
        assertEquals(moved, RequestType.ADDRESS);
        // back on the 我的 tab, settings opened again ask the address saved
        app.tap("返回");
        app.tap("返回");
        app.resumeTop();
        app.tap("更多设置");
        assertEquals("已是最新版本", app.text("tv_updata"));
    }

    /** Auto login turned off in 更多设置 stays off when the screen, or its older twin, is opened again. */
    @Test
    public void autoLoginTurnedOffStaysOff() {
        AppDriver app = Employer.loggedIn();
        app.tap("更多设置");
        app.touch(app.view("moresetting_autologin_switch"));
        app.tap("返回");
        app.tap("更多设置");
        assertFalse(((SwitchView) app.view("moresetting_autologin_switch")).isOn());
        app.start(new Intent(app.app, com.syvaria.mvp.actvity.ContentActivity.class).putExtra("key_fragment", 16), -1);
        app.settle();
        assertFalse(((SwitchView) app.view("moresetting_autologin_switch")).isOn());
        assertEquals(1, SharedPreferencesUtils.get(app.app, "COM_AUTOLOGIN", -1));
    }

    @Test
    public void aFailedUpdateCheckClosesItsLoadingDialog() {
        AppDriver app = Employer.loggedIn();
        AppDriver.server().on("/", "checkUpdate", r -> {
            throw Req.fail("系统繁忙");
        });
        app.tap("更多设置");
        assertEquals(1, app.roots().size());
        assertFalse(app.texts().contains("更新中..."));
    }

    @Test
    public void anOlderAppIsOfferedTheNewVersion() {
        AppDriver app = new AppDriver();
        shadowOf(app.app.getPackageManager()).getInternalMutablePackageInfo(app.app.getPackageName()).versionName = "0.9";
        app.launch();
        app.settle(2500);
        app.tap("同意");
        app.tap("企业");
        assertEquals("V1.0.0", app.text("tv_person_updata_version"));
        app.tapId("tv_person_updata_cancel");
        Employer.logIn(app, Accounts.EMPLOYER, Accounts.EMPLOYER_PASSWORD);
        app.resumeTop();
        app.tap("更多设置");
        assertEquals("发现新版本，请点击更新", app.text("tv_updata"));
        app.tap("检查更新");
        assertTrue(app.view("tv_person_updata_ok").isShown());
    }
}
