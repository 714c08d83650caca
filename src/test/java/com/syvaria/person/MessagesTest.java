package com.syvaria.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImFragment_Person;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The job subscription with its settings, and the 消息 tab (the chat list). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** Logged in, the subscription entry of the 消息 tab. */
    private static AppDriver subscription() {
        AppDriver d = Seeker.loggedIn();
        d.tap("消息");
        Seeker.scrollToEnd(d, "swiperecycler_im_view");
        d.tap("职位订阅");
        return d;
    }

    @Test
    public void jobSubscriptionAndItsSettings() {
        AppDriver d = subscription();
        Seeker.has(d.texts(), "职位订阅 | 订阅设置 | Java开发 + Android开发 + 广州 | Java开发工程师 | 12000-18000元/月");
        d.tap("订阅设置");
        Seeker.has(d.texts(), "意向职位 | Java开发,Android开发 | 意向行业 | 计算机软件 | 意向地区 | 广州");
        d.tap("意向职位");
        d.tap("软件开发");
        d.tap("Java开发");
        d.tap("Android开发");
        d.tap("销售业务");
        d.tap("销售代表");
        d.tap("确定");
        d.tap("保存");
        // the area and the salary filter too: the one 计算机软件 销售代表 job is in 北京 and pays up to 10000
        Seeker.has(d.texts(), "职位订阅 | 订阅设置 | 暂无符合订阅条件的职位");
        d.tap("订阅设置");
        d.tap("意向地区");
        d.tap("清空");
        d.tap("北京市");
        d.tap("确定");
        d.tap("保存");
        Seeker.has(d.texts(), "销售代表 + 北京市 | 销售代表 | 6000-10000元/月 | 灵犀软件有限公司");
        d.tap("订阅设置");
        d.type("edit_subscribe_screen", "12000");
        d.tap("保存");
        Seeker.has(d.texts(), "职位订阅 | 订阅设置 | 暂无符合订阅条件的职位");
    }

    @Test
    public void aSubscriptionNeedsAJobFunction() {
        AppDriver d = subscription();
        d.tap("订阅设置");
        d.tap("意向职位");
        d.tap("清空");
        d.tap("确定");
        d.tap("保存");
        assertEquals("请选择意向职位", AppDriver.toast());
    }

    @Test
    public void chatList() {
        AppDriver d = Seeker.loggedIn();
        d.tap("Java开发工程师");
        d.link("app://job/chat");
        d.type("et_imchat_content", "您好");
        d.tapId("tv_imchat_send");
        d.current().onBackPressed();
        d.settle();
        d.current().onBackPressed();
        d.settle();

        d.tap("消息");
        d.swipeRow("swiperecycler_im_view");
        Seeker.has(Seeker.shown(d, ImFragment_Person.class), "李敏 | 灵犀软件", "您好 | 置顶 | 删除");
        d.tap("置顶");
        d.swipeRow("swiperecycler_im_view");
        Seeker.has(Seeker.shown(d, ImFragment_Person.class), "李敏 | 灵犀软件", "您好 | 取消置顶 | 删除");
        d.tap("李敏");
        assertTrue(d.current() instanceof ImChatActivity);
        Seeker.has(d.texts(), "李敏", "您好");
        d.current().onBackPressed();
        d.settle();
        d.swipeRow("swiperecycler_im_view");
        d.tap("删除");
        assertFalse(Seeker.shown(d, ImFragment_Person.class).contains("李敏"));

        // the shortcuts: interview invitations, who viewed my resume, notices
        d.tap("面试邀请");
        Seeker.has(d.texts(), "面试邀请 | 筛选 | 即将面试 | 过往面试");
        d.current().onBackPressed();
        d.settle();
        d.tap("通知");
        Seeker.has(d.texts(), "全部消息", "完善简历更容易被企业发现");
    }

    /** A chat opened from a job but left without a message is listed too; its swipe menu pins it. */
    @Test
    public void aChatWithoutMessagesIsPinnedFromTheList() {
        AppDriver d = Seeker.loggedIn();
        d.tap("Java开发工程师");
        d.link("app://job/chat");
        d.current().onBackPressed();
        d.settle();
        d.current().onBackPressed();
        d.settle();

        d.tap("消息");
        d.swipeRow("swiperecycler_im_view");
        Seeker.has(Seeker.shown(d, ImFragment_Person.class), "李敏 | 灵犀软件", "置顶 | 删除");
        d.tap("置顶");
        d.swipeRow("swiperecycler_im_view");
        Seeker.has(Seeker.shown(d, ImFragment_Person.class), "李敏 | 灵犀软件", "取消置顶 | 删除");
    }
}
