package com.syvaria.person.my;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvaria.MyApplication;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Steps the 我的 tab tests share: a later start on the job seeker side, logging in from 我的, reading the screen on top. */
final class My {

    static final String USER = "zhangwei";
    static final String PASSWORD = "seek2024";

    private My() {
    }

    /** A later run of the app (side already chosen), on the 我的 tab, not logged in. */
    static AppDriver start() {
        AppDriver app = new AppDriver();
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle(2500);
        app.tap("我的");
        return app;
    }

    /** Logs in from 我的's 登录/注册 with the given account (Person_LoginFragment). */
    static void logIn(AppDriver app, String user, String password) {
        app.tap("登录/注册");
        app.type("et_person_login_usename", user);
        app.type("et_person_login_password", password);
        app.tapId("tv_person_login");
    }

    /** The 我的 tab, logged in as the seed job seeker. */
    static AppDriver loggedIn() {
        AppDriver app = start();
        logIn(app, USER, PASSWORD);
        return app;
    }

    /**
     * The seed employer (hr_lingxi), on its own client, opens the job seeker's application to Android开发工程师 (refId
     * 4001) and invites them to an interview on 2030-01-02.
     */
    static void employerViewsAndInvites() throws IOException {
        String sid = "employer-" + System.nanoTime();
        call(sid, "/", "login", "{\"userName\":\"hr_lingxi\",\"password\":\"" + md5(md5("hire2024") + sid) + "\"}");
        call(sid, "/search", "view", "{\"referenceId\":\"4001\",\"dbType\":\"1\"}");
        call(sid, "/company/resumeDetail", "invite", "{\"referenceId\":\"4001\",\"jobFunction\":\"3002\",\"positionName\":\"Android开发工程师\","
                + "\"beginDate\":\"2030-01-02 10:00\",\"endDate\":\"2030-01-02 11:00\",\"street\":\"广州市天河区软件路8号\","
                + "\"contactPerson\":\"李敏\",\"contactTel\":\"88880001\"}");
    }

    /** The seed job seeker's account was bound to a QQ account (through QQ login on another device). */
    static void boundToQq(String nickname) throws IOException {
        call("qq-" + System.nanoTime(), "/person", "binding", "{\"userName\":\"" + USER + "\",\"password\":\"" + PASSWORD
                + "\",\"accountType\":\"1\",\"uid\":\"qq-openid-1\",\"userInfo\":\"{\\\"nickname\\\":\\\"" + nickname + "\\\"}\"}");
    }

    /** The job seeker's session ends on the server (as when the account signs out on another device); the app keeps its id. */
    static void endSessionOnServer() throws IOException {
        call(MyApplication.mSessionId, "/", "logout", "{}");
    }

    private static void call(String sid, String pkg, String action, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + "/mobile/proxyAction.ujson").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        String json = "{\"head\":{\"action\":\"" + action + "\",\"package\":\"" + pkg + "\",\"sessionId\":\"" + sid + "\"},\"body\":" + body + "}";
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!reply.contains("\"code\":0")) {
                throw new IOException(action + ": " + reply);
            }
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** On a job's details page, the page's link with that ending ("add", "chat", ...) is followed, as a tap on it does. */
    static void followLink(AppDriver app, String link) {
        WebView page = web(app.current().getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl() + "#" + link);
        app.settle(2500);
    }

    private static WebView web(View v) {
        if (v instanceof WebView && v.isShown()) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The screen on top and its fragments, e.g. "ContentActivity [FavoriteFragment_Person]". */
    static String screen(AppDriver app) {
        return app.describe().split("\n")[0];
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Whether the view with that id on the screen on top is shown. */
    static boolean visible(AppDriver app, String id) {
        View v = app.current().findViewById(app.app.getResources().getIdentifier(id, "id", app.app.getPackageName()));
        return v != null && v.isShown();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the page a ViewPager (by id) shows now: the view of its adapter's fragment at the current item. */
    static String page(AppDriver app, String pagerId) {
        ViewPager pager = (ViewPager) app.view(pagerId);
        Object f = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        Set<String> out = new LinkedHashSet<>();
        collect(((Fragment) f).getView(), out);
        return String.join(" | ", out);
    }

    /** The texts of the screen on top and its dialogs (not of the screens under it). */
    static String shown(AppDriver app) {
        Set<String> out = new LinkedHashSet<>();
        List<View> roots = app.roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            ViewGroup.LayoutParams lp = r.getLayoutParams();
            boolean activityWindow = lp instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (!activityWindow || r == app.current().getWindow().getDecorView()) {
                collect(r, out);
            }
        }
        return String.join(" | ", out);
    }

    private static void collect(View v, Set<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim().replace('\n', ' ');
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
