package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.syvaria.mvp.Per_Ver.activity.LocaltionMapPersonActivity;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Job 86: the company map and the location picker, through the Baidu stand-ins (the map search service is not reachable). */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        LocationClient.clearMockLocation();
    }

    @Test
    public void jobMapShowsTheCompanyAndOffersTheWebMap() {
        app.launch();
        app.settle(2500);
        app.tap("同意");
        app.tap("求职者");
        app.tap("Java开发工程师");
        WebView page = Steps.find(app.current().getWindow().getDecorView(), WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl() + "#openMap");
        app.settle();
        assertTrue(app.current() instanceof MapActivity);
        assertTrue(Steps.screen(app).contains("灵犀软件有限公司 | 广州市天河区软件路8号 | 导航"));
        // the map search service is not reachable: the point gets no address
        assertEquals("抱歉，未能为你找到结果，请复制其地址在浏览器中进行搜索。", ShadowToast.getTextOfLatestToast());

        // no map app is installed here: only the web map is offered, opened in the browser
        app.tap("导航");
        assertEquals("请选择地图 | 腾讯地图 | ", Steps.screen(app));
        ListView maps = Steps.find(app.roots().get(0), ListView.class);
        maps.performItemClick(maps.getChildAt(0), 0, 0);
        app.settle();
        Intent web = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith("http://apis.map.qq.com/uri/v1/marker?marker=coord:"));
        assertTrue(web.getDataString(), web.getDataString().contains("addr:广州市天河区软件路8号"));
    }

    @Test
    public void chatLocationPickerCentresOnThePhonesPosition() {
        LocationClient.setMockLocation(23.1291, 113.2644, "中国", "广东省", "广州市", "天河区");
        // the picker re-lays its list out on every layout pass: frames come at the display's pace, as on a phone
        ShadowChoreographer.setPaused(true);
        Steps.jobSeeker(app);
        Steps.chatAboutFirstJob(app);
        app.tap("更多功能");
        app.tapId("rlLocation");
        assertTrue(app.current() instanceof LocaltionMapPersonActivity);
        app.settle();
        assertEquals("返回 | 搜索地点 | 发送 | 重新定位 | ", Steps.screen(app));
        // the map centres on the phone's position; its address can't be looked up (the search service is not reachable)
        LatLng centre = Steps.find(app.current().getWindow().getDecorView(), MapView.class).getMap().getMapStatus().target;
        assertEquals(23.1291, centre.latitude, 1e-9);
        assertEquals(113.2644, centre.longitude, 1e-9);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // nor can a place be searched: the list of places stays empty
        app.type("et_person_search_search", "天河城");
        app.settle();
        assertEquals(0, Steps.find(app.current().getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
    }
}
