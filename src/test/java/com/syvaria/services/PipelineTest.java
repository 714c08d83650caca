package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.CrashHandler;
import com.syvaria.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** The crash log and its upload, the DNS kill switch, and the request pipeline's error paths. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    private final AppDriver app = new AppDriver();
    private HttpServer other;

    @After
    public void tearDown() {
        if (other != null) {
            other.stop(0);
        }
    }

    /** Points both sides of the app at another host. */
    private void serverAt(String url) {
        SharedPreferencesUtils.put(app.app, "com_addressurl", url);
        SharedPreferencesUtils.put(app.app, "per_addressurl", url);
    }

    /** A host that answers every request with that status and body. */
    private String hostAnswering(final int status, final String body) throws Exception {
        other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        return "http://127.0.0.1:" + other.getAddress().getPort();
    }

    private void launchJobSeeker() {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle(2500);
        assertTrue(app.current() instanceof MainPersonActivity);
    }

    @Test
    public void crashIsLoggedAndTheLogIsSentOnTheNextEmployerStart() throws Exception {
        app.launch();
        app.settle();
        // a task crashes; the handler the app installed logs it, then hands it on to the one that ends the process
        // (here one that only records it, so that the test's process goes on)
        final List<Throwable> handedOn = new ArrayList<>();
        ReflectionHelpers.setField(CrashHandler.getInstance(), "mDefaultHandler", new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn.add(e);
            }
        });
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom in a background task");
            }
        });
        crashing.setUncaughtExceptionHandler(CrashHandler.getInstance());
        crashing.start();
        crashing.join();
        assertEquals(1, handedOn.size());
        Vector<String> logs = CrashHandler.getInstance().GetLogFileName();
        assertEquals(1, logs.size());
        String log = new String(Files.readAllBytes(new File(logs.get(0)).toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("java.lang.IllegalStateException: boom in a background task"));

        // the employer's 我的 screen mails the last log to the server, which then is deleted
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        app.launch();
        app.settle(2500);
        assertTrue(app.current() instanceof MainActivityV2);
        assertEquals(0, CrashHandler.getInstance().GetLogFileName().size());
    }

    @Test
    public void dnsKillSwitchStaysOffOnBothSides() {
        // no DNS server is known on this machine: the TXT record can't be read and no page covers the app
        launchJobSeeker();
        assertTrue(Steps.screen(app).contains("职位 | 消息 | 简历 | 我的"));
        assertEquals(View.GONE, app.current().findViewById(app.app.getResources().getIdentifier("web_Main", "id", app.app.getPackageName())).getVisibility());
        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        app.launch();
        app.settle(2500);
        assertTrue(app.current() instanceof MainActivityV2);
        assertEquals(View.GONE, app.current().findViewById(app.app.getResources().getIdentifier("web_Main", "id", app.app.getPackageName())).getVisibility());
    }

    @Test
    public void refusedConnectionShowsTheNetworkError() throws Exception {
        int closed;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        serverAt("http://127.0.0.1:" + closed);
        launchJobSeeker();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverFailuresShowTheirMessages() throws Exception {
        for (int status : new int[]{404, 500}) {
            ShadowToast.reset();
            serverAt(hostAnswering(status, "error"));
            launchJobSeeker();
            assertEquals("HTTP " + status, "连接服务器失败", ShadowToast.getTextOfLatestToast());
            other.stop(0);
        }
        // a reply that is not the protocol's JSON
        ShadowToast.reset();
        serverAt(hostAnswering(200, "<html><body>维护中</body></html>"));
        launchJobSeeker();
        assertEquals("数据解析异常", ShadowToast.getTextOfLatestToast());
    }

    /** A host that drops every connection (no HTTP answer): the failure is still shown. */
    @Test
    public void droppedConnectionShowsTheServerError() throws Exception {
        final ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!dropping.isClosed()) {
                try {
                    dropping.accept().close();
                } catch (java.io.IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            serverAt("http://127.0.0.1:" + dropping.getLocalPort());
            launchJobSeeker();
            assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
        } finally {
            dropping.close();
        }
    }

    /** The older screens' file refresh (net.NetDownFile, e.g. the home screen's photo) when the server fails. */
    @Test
    public void olderFileRefreshKeepsTheLocalCopyOnAServerError() throws Exception {
        File dir = app.app.getFilesDir();
        Files.write(new File(dir, "photo").toPath(), "the photo".getBytes(StandardCharsets.UTF_8));
        StringBuilder lastModified = new StringBuilder("Mon, 01 Jan 2024 00:00:00 GMT");
        boolean ok = new com.syvaria.net.NetDownFile().sendHttpGet(false, hostAnswering(500, "error") + "/photo", "photo", lastModified, dir.getPath(), app.app);
        assertEquals(false, ok);
        assertEquals("the photo", new String(Files.readAllBytes(new File(dir, "photo").toPath()), StandardCharsets.UTF_8));
        assertEquals("Mon, 01 Jan 2024 00:00:00 GMT", lastModified.toString());
    }
}
