package com.syvaria.employer;

import static org.junit.Assert.assertTrue;

import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The employer's chat with a candidate from the resume (report, delete), then the 消息 tab's conversations (pin, delete). */
@RunWith(RobolectricTestRunner.class)
public class EmployerChatTest {

    @Test
    public void chatWithACandidateThenPinAndDeleteTheConversation() {
        AppDriver app = Hiring.resumeTab();
        Hiring.open(app, "收到的简历", "张伟");
        app.tap("立即沟通");
        assertTrue(app.describe(), app.current() instanceof ImChatActivity);
        app.type("et_imchat_content", "您好，方便聊聊Android岗位吗？");
        app.tapId("tv_imchat_send");
        // 更多 → 举报 in this chat opened from the resume: the report names the candidate's account
        app.tapId("view_imchat_more");
        app.tap("举报");
        app.tapId("tv_report_1");
        assertTrue(app.describe(), app.text("edit_content").startsWith("对方（账号ID：7001）发送的内容含有"));
        // 更多 → 删除会话 before the 消息 tab was ever shown: the list, shown later, no longer has it
        toScreen(app, ImChatActivity.class);
        app.tapId("view_imchat_more");
        app.tap("删除会话");
        toScreen(app, MainActivityV2.class);
        app.tap("消息");
        Hiring.until(app, () -> app.view("cons_imhome_nodata").isShown());
        assertTrue(!AppDriver.texts(app.view("swiperecycler_imcom_view")).contains("张伟"));

        app.tap("简历");
        Hiring.open(app, "收到的简历", "张伟");
        app.tap("立即沟通");
        app.type("et_imchat_content", "您好，方便聊聊Android岗位吗？");
        app.tapId("tv_imchat_send");
        toScreen(app, MainActivityV2.class);
        app.tap("消息");
        String list = AppDriver.texts(app.view("swiperecycler_imcom_view"));
        assertTrue(list, list.contains("张伟 | Android开发工程师 | 您好，方便聊聊Android岗位吗？"));

        app.swipeRow("swiperecycler_imcom_view");
        app.tap("置顶");
        app.swipeRow("swiperecycler_imcom_view");
        list = AppDriver.texts(app.view("swiperecycler_imcom_view"));
        assertTrue(list, list.contains("取消置顶"));
        app.tap("删除");
        Hiring.until(app, () -> app.view("cons_imhome_nodata").isShown());
        assertTrue(app.describe(), app.view("cons_imhome_nodata").isShown() && !AppDriver.texts(app.view("swiperecycler_imcom_view")).contains("张伟"));
    }

    private static void toScreen(AppDriver app, Class<?> screen) {
        while (!screen.isInstance(app.current())) {
            app.current().finish();
            app.settle(300);
        }
    }
}
