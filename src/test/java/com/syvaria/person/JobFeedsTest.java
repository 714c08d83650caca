package com.syvaria.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.activity.LocaltionMapPersonActivity;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.EmergencyFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.NearbyPersonFragment;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.NewestPersonFragment;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.QuickChatFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager.RecommendPersonFragment;
import com.syvaria.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 职位 tab's session start and job feeds, and the nearby jobs with their settings. */
@RunWith(RobolectricTestRunner.class)
public class JobFeedsTest {

    @After
    public void noPosition() {
        LocationClient.clearMockLocation();
    }

    @Test
    public void jobTabShowsTheFeedsAndPagesThem() {
        AppDriver d = Seeker.start();
        assertTrue(Seeker.shown(d, RecommendPersonFragment.class).contains("Java开发工程师 | 12000-18000元/月 | 灵犀软件有限公司"));
        // 22 open jobs, 10 a page (+ the footer row)
        assertEquals(21, Seeker.scrollToEnd(d, "easyrecyc_recommend_person"));
        assertEquals(23, Seeker.scrollToEnd(d, "easyrecyc_recommend_person"));

        d.tap("最新");
        assertTrue(Seeker.shown(d, NewestPersonFragment.class).contains("Java开发工程师"));
        d.tap("急聘");
        String urgent = Seeker.shown(d, EmergencyFragment_Person.class);
        assertTrue(urgent.contains("Java开发工程师") && urgent.contains("物流调度员"));
        assertFalse(urgent.contains("Android开发工程师"));
        d.tap("速聊");
        assertTrue(Seeker.shown(d, QuickChatFragment_Person.class).contains("10分钟内回复"));

        d.tap("物流调度员");
        assertTrue(d.current() instanceof ContentActivity);
        assertTrue(d.page().contains("负责车辆调度与运输计划"));
    }

    @Test
    public void nextStartLogsTheSavedAccountInAgain() {
        AppDriver d = Seeker.loggedIn();
        d.restartServer();
        d.launch();
        d.settle(4000);
        // the job seeker's own feed, and the chat list (the server knows the session again)
        Seeker.has(Seeker.shown(d, RecommendPersonFragment.class), "Java开发工程师 | 12000-18000元/月 | 灵犀软件有限公司 | 广州-天河区 | 3年以上 | 本科 | 05-20刷新 | 没有更多了");
        d.tap("消息");
        Seeker.has(Seeker.shown(d, ImFragment_Person.class), "面试邀请 | 查看以往的面试邀请记录");
    }

    @Test
    public void nearbyJobsAndTheirSettings() {
        LocationClient.setMockLocation(23.13, 113.33, "中国", "广东省", "广州市", "天河区", "软件路", "8号");
        AppDriver d = Seeker.loggedIn();
        d.tap("附近");
        String nearby = Seeker.shown(d, NearbyPersonFragment.class);
        assertTrue(nearby.contains("当前位置：中国广东省广州市天河区软件路8号"));
        assertTrue(nearby.contains("Java开发工程师") && nearby.contains("0m"));
        // within 5 km: the two jobs here and the 15 jobs 3.5 km away, 10 a page
        assertEquals(18, Seeker.scrollToEnd(d, "easyrecyc_nearby_person"));

        d.tap("筛选");
        Seeker.has(d.texts(), "当前位置 | 中国广东省广州市天河区软件路8号", "周边范围 | 5KM");
        // a place chosen on the map becomes the centre
        d.tapId("tv_screennearby_local_tag");
        assertTrue(d.current() instanceof LocaltionMapPersonActivity);
        AppDriver.find(d.current().getWindow().getDecorView(), RecyclerView.class).scrollToPosition(2);
        d.settle();
        d.tap("天河城");
        d.tap("保存");
        Seeker.has(d.texts(), "当前位置 | 天河城");
        d.tapId("tv_nearbyscreen_rest");
        d.tapId("tv_nearbyscreen_save");
        assertTrue(d.current().getClass().getSimpleName().equals("MainPersonActivity"));
        d.tap("筛选");
        assertTrue(d.texts().contains("周边范围 | 10KM"));
    }
}
