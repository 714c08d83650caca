package com.syvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process starts through the manifest's Application class. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private String oppoToken;

    @Subscribe
    public void onEvent(EventBusMSG msg) {
        if ("oppopushtoken".equals(msg.tag)) {
            oppoToken = msg.text;
        }
    }

    @Test
    public void processStartSetsUpRequestsAndPush() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals(30000, OkGo.getInstance().getOkHttpClient().readTimeoutMillis());
        assertNotNull(MiPushClient.getRegId(app));
        assertNotNull(app.mVibrator);

        EventBus.getDefault().register(this);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertTrue(oppoToken != null && !oppoToken.isEmpty());
    }
}
