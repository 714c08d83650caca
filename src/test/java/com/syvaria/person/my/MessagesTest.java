package com.syvaria.person.my;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvaria.testing.AppDriver;
import com.syvaria.testing.OtherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System messages (CA 118), a message's detail (CA 119) and the reply (CA 149). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void companyLetterIsReadRepliedToAndMessagesDeleted() throws Exception {
        AppDriver app = My.loggedIn();
        OtherClient.employerViewsAndInvites();
        app.tap("我的消息");
        assertTrue(app.texts(), app.texts().contains("全部消息 | 编辑 | 面试邀请 | 灵犀软件有限公司 / "));
        assertTrue(app.texts(), app.texts().contains("完善简历更容易被企业发现 | 系统消息 / 2024-05-02 09:00:00"));
        // the letters from companies only
        app.tapId("tv_person_head_title");
        app.tap("企业来信");
        assertTrue(app.texts(), app.texts().contains("企业来信 | 编辑 | 面试邀请 | 灵犀软件有限公司"));
        assertFalse(app.texts(), app.texts().contains("完善简历更容易被企业发现"));

        app.tap("面试邀请");
        assertEquals("ContentActivity [MessageDetailFragment_Person]", app.screen());
        app.tap("回复");
        assertTrue(app.texts(), app.texts().contains("面试邀请 | 灵犀软件有限公司"));
        // an empty reply is refused
        app.tapId("tv_per_msgreply");
        assertEquals("请输入内容", toast());
        app.type("edit_msgreplye_content", "好的，我会准时到。");
        app.tapId("tv_per_msgreply");
        assertEquals("回复成功", toast());
        assertEquals("ContentActivity [MessageDetailFragment_Person]", app.screen());
        app.current().onBackPressed();
        app.settle();

        app.tap("编辑");
        app.tap("全选");
        app.tap("删除（1）");
        assertEquals("删除成功", toast());
        app.current().onBackPressed();
        app.settle();
        // the list now holds only the system message, which was never read
        app.tap("我的消息");
        assertFalse(app.texts(), app.texts().contains("面试邀请"));
        assertTrue(app.texts(), app.texts().contains("完善简历更容易被企业发现"));
        app.current().onBackPressed();
        app.settle();
        assertEquals("1", app.text("tv_person_my_messagecount"));
    }

    @Test
    public void aSelectionLeftInAnotherGroupDeletesNothing() throws Exception {
        AppDriver app = My.loggedIn();
        OtherClient.employerViewsAndInvites();
        app.tap("我的消息");
        app.tap("编辑");
        app.tap("完善简历更容易被企业发现");
        // the selected message is not among the letters from companies
        app.tapId("tv_person_head_title");
        app.tap("企业来信");
        app.tap("删除（1）");
        assertEquals("ContentActivity [MessageFragment_Person]", app.screen());
        app.tapId("tv_person_head_title");
        app.tap("全部消息");
        assertTrue(app.texts(), app.texts().contains("完善简历更容易被企业发现"));
    }
}
