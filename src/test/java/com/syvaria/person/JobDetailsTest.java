package com.syvaria.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.CheckTelFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.CompanyHomeFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.Person_LoginFragment;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeDetaiFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeModifyDetaiFragment_Person;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job details and favourites, applying, chatting with the employer, sharing / map / call, the company's page. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest {

    /** Logged in, the details of the recommended Java job. */
    private static AppDriver javaJob() {
        AppDriver d = Seeker.loggedIn();
        d.tap("Java开发工程师");
        Seeker.has(d.texts(), "职位详情(1/");
        Seeker.has(d.page(), "<h2>Java开发工程师</h2>", "负责后端服务的设计与开发");
        return d;
    }

    /** Whether the screen on top shows that fragment. */
    private static boolean on(AppDriver d, Class<?> fragment) {
        return d.describe().startsWith(d.current().getClass().getSimpleName() + " [" + fragment.getSimpleName());
    }

    @Test
    public void detailsAndFavourite() {
        AppDriver d = javaJob();
        d.link("app://job/add");
        assertEquals("收藏成功", AppDriver.toast());
        Seeker.has(d.page(), "app://job/remove\">取消收藏");
        d.link("app://job/remove");
        assertEquals("已取消收藏", AppDriver.toast());
        Seeker.has(d.page(), "app://job/add\">收藏");
    }

    @Test
    public void aVisitorIsSentToLogIn() {
        AppDriver d = Seeker.start();
        d.tap("Java开发工程师");
        Seeker.has(d.page(), "app://job/login\">登录后投递");
        d.link("app://job/add");
        assertTrue(d.current() instanceof Person_LoginFragment);
    }

    @Test
    public void aLostSessionSendsToLogInAgain() {
        AppDriver d = javaJob();
        d.restartServer();
        d.link("app://job/add");
        assertEquals("登录已失效，请重新登录", AppDriver.toast());
        // the job opened again is the visitor's page: log in from it
        d.current().onBackPressed();
        d.settle();
        d.tap("Java开发工程师");
        d.link("app://job/login");
        assertTrue(d.current() instanceof Person_LoginFragment);
        Accounts.logInAsJobSeeker(d, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        Seeker.has(d.page(), "app://job/add\">收藏");
        d.link("app://job/add");
        assertEquals("收藏成功", AppDriver.toast());
    }

    @Test
    public void applyThenApplyToSimilarJobs() {
        AppDriver d = javaJob();
        d.link("app://job/apply");
        Seeker.has(d.texts(), "选择投递简历 | Java开发简历");
        d.tap("预览");
        assertTrue(on(d, ResumeDetaiFragment_Person.class));
        d.current().onBackPressed();
        d.settle();
        d.tap("投递");
        assertEquals("投递成功", AppDriver.toast());
        Seeker.has(d.texts(), "投递成功，为您推荐以下相似职位 | 销售代表 | 灵犀软件有限公司", "批量应聘【已选1个】");
        d.tap("批量应聘【已选1个】");
        assertEquals("投递成功", AppDriver.toast());
        Seeker.has(d.page(), "<span>已投递</span>");
    }

    @Test
    public void applyingAgainAsksFirst() {
        AppDriver d = javaJob();
        d.link("app://job/apply");
        d.tap("投递");
        d.tap("取消");
        // the server answers code 15 for a job already applied to
        d.link("app://job/apply");
        d.tap("投递");
        Seeker.has(d.texts(), "您已投递过该职位，确定要再次投递吗？ | 取消 | 继续投递");
        d.tap("继续投递");
        assertEquals("投递成功", AppDriver.toast());
    }

    @Test
    public void applyingWithALostSessionShowsWhy() {
        AppDriver d = javaJob();
        d.restartServer();
        // the first apply of this screen: no apply dialog was opened yet
        d.link("app://job/apply");
        assertEquals("登录已失效，请重新登录", AppDriver.toast());
        Seeker.has(d.texts(), "职位详情(1/");
    }

    @Test
    public void aNewAccountMustVerifyItsPhoneAndFillItsResume() {
        AppDriver d = Seeker.start();
        d.tap("消息");
        d.tap("注册");
        d.type("et_person_regidit_usename", "zhaoliu@mail.example");
        d.type("et_person_regedit_password", "pass123");
        d.type("et_person_regedit_password_again", "pass123");
        d.type("et_person_regedit_tel", "13911114444");
        d.tapId("cb_regedit");
        d.tapId("tv_person_regedit");
        d.settle(2000);
        d.tap("Java开发工程师");

        d.link("app://job/chat");
        Seeker.has(d.texts(), "请先验证手机号码");
        d.tap("去验证");
        assertTrue(on(d, CheckTelFragment_Person.class));
        d.current().onBackPressed();
        d.settle();

        d.link("app://job/apply");
        Seeker.has(d.texts(), "您还没有完整的简历，请先完善简历");
        d.tap("去完善");
        assertTrue(on(d, ResumeModifyDetaiFragment_Person.class));
    }

    @Test
    public void chatWithTheEmployer() {
        AppDriver d = javaJob();
        d.link("app://job/chat");
        assertTrue(d.current() instanceof ImChatActivity);
        Seeker.has(d.texts(), "李敏", "灵犀软件有限公司");
        d.type("et_imchat_content", "您好，请问这个职位还招人吗？");
        d.tapId("tv_imchat_send");
        Seeker.has(d.texts(), "您好，请问这个职位还招人吗？");

        // the conversation is in the 消息 tab
        d.current().onBackPressed();
        d.settle();
        d.current().onBackPressed();
        d.settle();
        assertTrue(d.current() instanceof MainPersonActivity);
        d.tap("消息");
        Seeker.has(Seeker.shown(d, ImFragment_Person.class), "李敏 | 灵犀软件", "您好，请问这个职位还招人吗？");
    }

    @Test
    public void shareOpenTheMapAndCall() {
        AppDriver d = javaJob();
        d.link("app://job/share");
        d.tap("复制链接");
        ClipboardManager clip = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        Seeker.has(clip.getPrimaryClip().getItemAt(0).getText().toString(), "/touch/position/detail.jsp?posId=3001");
        d.link("app://job/share");
        d.tap("更多");
        Intent chooser = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Seeker.has(share.getStringExtra(Intent.EXTRA_TEXT), "/touch/position/detail.jsp?posId=3001");
        // QQ is not installed here
        d.link("app://job/share");
        d.tap("QQ");
        Seeker.has(AppDriver.toast(), "QQ share failed");

        Seeker.has(d.page(), "<a href=\"tel:13900000001\">");
        d.link("tel:13900000001");
        Intent dial = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        d.link("app://job/openMap");
        assertTrue(d.current() instanceof MapActivity);
        Seeker.has(d.texts(), "灵犀软件有限公司 | 广州市天河区软件路8号");
    }

    @Test
    public void companyHomePage() {
        AppDriver d = javaJob();
        d.link("app://job/comDetail");
        assertTrue(on(d, CompanyHomeFragment_Person.class));
        Seeker.has(d.page(), "<h2>灵犀软件有限公司</h2>", "专注企业软件与移动应用开发", ">Android开发工程师</a>");
        d.link("app://company/openMap");
        assertTrue(d.current() instanceof MapActivity);
        d.current().onBackPressed();
        d.settle();
        d.link(AppDriver.server().url() + "/position?id=3002&index=1");
        Seeker.has(d.page(), "<h2>Android开发工程师</h2>");
    }
}
