package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.syvaria.mvp.Per_Ver.activity.LocaltionMapPersonActivity;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.mvp.Per_Ver.adapter.LocaltionMapAdapterPerson;
import com.syvaria.mvp.Per_Ver.adapter.imchat.IMChatAdapter;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.testing.AppDriver;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The company map and the location picker, through the Baidu stand-ins; a chosen place comes back by EventBus. */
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
        WebView page = AppDriver.find(app.current().getWindow().getDecorView(), WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl() + "#openMap");
        app.settle();
        assertTrue(app.current() instanceof MapActivity);
        assertTrue(Steps.screen(app).contains("灵犀软件有限公司 | 广州市天河区软件路8号 | 导航"));
        // the company's point is found on the map, and the map centres on it
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        LatLng centre = AppDriver.find(app.current().getWindow().getDecorView(), MapView.class).getMap().getMapStatus().target;
        assertEquals(23.13, centre.latitude, 1e-9);
        assertEquals(113.33, centre.longitude, 1e-9);

        // no map app is installed here: only the web map is offered, opened in the browser
        app.tap("导航");
        assertEquals("请选择地图 | 腾讯地图 | ", Steps.screen(app));
        app.tap("腾讯地图");
        Intent web = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith("http://apis.map.qq.com/uri/v1/marker?marker=coord:"));
        assertTrue(web.getDataString(), web.getDataString().contains("addr:广州市天河区软件路8号"));
    }

    @Test
    public void placeChosenInTheChatPickerIsSentAsALocation() {
        LocationClient.setMockLocation(23.1291, 113.2644, "中国", "广东省", "广州市", "越秀区");
        // the picker re-lays its list out on every layout pass: frames come at the display's pace, as on a phone
        ShadowChoreographer.setPaused(true);
        Steps.jobSeeker(app);
        Steps.chatAboutFirstJob(app);
        app.tap("更多功能");
        app.tapId("rlLocation");
        assertTrue(app.current() instanceof LocaltionMapPersonActivity);
        app.settle();
        // the map centres on the phone's position and lists the places near it, the nearest first
        LatLng centre = AppDriver.find(app.current().getWindow().getDecorView(), MapView.class).getMap().getMapStatus().target;
        assertEquals(23.1291, centre.latitude, 1e-9);
        assertEquals(113.2644, centre.longitude, 1e-9);
        LocaltionMapAdapterPerson list = (LocaltionMapAdapterPerson) AppDriver.find(app.current().getWindow().getDecorView(), RecyclerView.class).getAdapter();
        StringBuilder places = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            places.append(list.getItem(i).name).append(' ');
        }
        assertEquals("北京路步行街 北京路步行街 越秀公园 ", places.toString());

        // a place searched by name in the phone's city is chosen and sent
        app.type("et_person_search_search", "天河城");
        app.settle();
        assertTrue(Steps.screen(app), Steps.screen(app).contains("天河城 | 广州市天河区天河路208号"));
        app.tap("天河城");
        app.tap("发送");
        assertTrue(app.current() instanceof ImChatActivity);
        IMChatAdapter messages = (IMChatAdapter) AppDriver.find(app.view("recycler_imchat_content"), RecyclerView.class).getAdapter();
        V2TIMMessage last = messages.getData().get(messages.getData().size() - 1);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, last.getElemType());
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, last.getStatus());
        assertEquals(23.1325, last.getLocationElem().getLatitude(), 1e-9);
        assertTrue(last.getLocationElem().getDesc(), last.getLocationElem().getDesc().contains("天河城"));
    }

    @Test
    public void sendBeforeAnyPlaceIsFoundKeepsThePickerOpen() {
        // no location fix on this phone: no address is found, and 发送 has nothing to send
        ShadowChoreographer.setPaused(true);
        Steps.jobSeeker(app);
        Steps.chatAboutFirstJob(app);
        app.tap("更多功能");
        app.tapId("rlLocation");
        app.tap("发送");
        assertTrue(app.current() instanceof LocaltionMapPersonActivity);
    }

    @Test
    public void placeListedBeforeASearchWithNoResultsCanStillBeChosen() {
        LocationClient.setMockLocation(23.1291, 113.2644, "中国", "广东省", "广州市", "越秀区");
        ShadowChoreographer.setPaused(true);
        Steps.jobSeeker(app);
        Steps.chatAboutFirstJob(app);
        app.tap("更多功能");
        app.tapId("rlLocation");
        app.type("et_person_search_search", "天河城");
        app.settle();
        // a name that finds nothing leaves the places listed before
        app.type("et_person_search_search", "天河城东门");
        app.settle();
        assertTrue(Steps.screen(app), Steps.screen(app).contains("天河城 | 广州市天河区天河路208号"));
        app.tap("天河城");
        app.tap("发送");
        assertTrue(app.current() instanceof ImChatActivity);
        IMChatAdapter messages = (IMChatAdapter) AppDriver.find(app.view("recycler_imchat_content"), RecyclerView.class).getAdapter();
        V2TIMMessage last = messages.getData().get(messages.getData().size() - 1);
        assertTrue(last.getLocationElem().getDesc(), last.getLocationElem().getDesc().contains("天河城"));
    }

    @Test
    public void olderAreaPickerLocateShowsThePhonesCity() {
        LocationClient.setMockLocation(23.1291, 113.2644, "中国", "广东省", "广州市", "越秀区");
        app.start(new Intent(app.app, com.syvaria.activity.ActAreaSel.class).putExtra("key_list", new java.util.ArrayList<>()), -1);
        app.settle();
        app.tapId("btn_area_loc");
        assertEquals("广州市", app.text("tv_area_locname"));
    }

    @Test
    public void olderMapFoundByAddressHandsThatPointToTheWebMap() {
        // the older screens open it by address when a job has no coordinates
        app.start(new Intent(app.app, com.syvaria.mvp.fragment.MapFragment.class).putExtra("locateCmyType", 1)
                .putExtra("key", "广州市天河区软件路8号").putExtra("city", "广州市天河区软件路8号")
                .putExtra("adr", "广州市天河区软件路8号").putExtra("cpy", "灵犀软件有限公司"), -1);
        app.settle();
        app.tap("导航");
        app.tap("腾讯地图");
        // Baidu's 23.13,113.33 in the web map's GCJ-02 coordinates
        String web = app.external.get(app.external.size() - 1).getDataString();
        assertTrue(web, web.contains("marker=coord:23.12422") && web.contains(",113.32347"));
    }
}
