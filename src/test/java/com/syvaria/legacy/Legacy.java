package com.syvaria.legacy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvaria.activity.ActInit;
import com.syvaria.testing.AppDriver;

/** Steps the older app's tests share: its start from ActInit, signing in, tapping list rows. */
final class Legacy {

    private Legacy() {
    }

    /** A new process: the older app keeps its database, session and user in static fields. */
    static AppDriver app() {
        com.syvaria.model.sqlitebase.JcnDatabase.mSyvariaDB = null;
        com.syvaria.activity.ActBase.mSessionId = null;
        com.syvaria.activity.ActBase.dialoghasShowed = false;
        return new AppDriver();
    }

    /** ActInit as the new-message notification starts it (without the message extras): init, the ad, then the home screen. */
    static void start(AppDriver app) {
        app.start(new Intent(app.app, ActInit.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        app.settle(1500);
        if (app.describe().contains("跳过")) {
            app.tap("跳过");
        }
        app.settle(1000);
    }

    /** From the home screen: the 简历 tab asks for a login; signs in as zhangwei. */
    static void signIn(AppDriver app) {
        start(app);
        app.tap("简历");
        app.type("et_login_name", "zhangwei");
        app.type("et_login_pw", "seek2024");
        app.tapId("btn_login");
        app.settle(1000);
    }

    /** Taps the row of a list that shows the text, as a finger does (the list's item click). */
    static void tapRow(AppDriver app, String text) {
        for (View root : app.roots()) {
            TextView v = find(root, text);
            if (v == null) {
                continue;
            }
            View row = v;
            while (!(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int at = list.getPositionForView(row);
            list.performItemClick(row, at, list.getItemIdAtPosition(at));
            app.settle();
            return;
        }
        throw new AssertionError("no row shows \"" + text + "\" on " + app.describe());
    }

    /** Touches the view with that id (a press and a release), for the views that act on touches rather than clicks. */
    static void touch(AppDriver app, String idName) {
        View v = app.view(idName);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        app.settle();
    }

    /** The seed employer (hr_lingxi), on its own client, opens zhangwei's application (refId 4001) and invites him for 2030-01-02. */
    static void employerViewsAndInvites() throws java.io.IOException {
        String sid = "employer-" + System.nanoTime();
        call(sid, "/", "login", "{\"userName\":\"hr_lingxi\",\"password\":\"" + md5(md5("hire2024") + sid) + "\"}");
        call(sid, "/search", "view", "{\"referenceId\":\"4001\",\"dbType\":\"1\"}");
        call(sid, "/company/resumeDetail", "invite", "{\"referenceId\":\"4001\",\"jobFunction\":\"3002\",\"positionName\":\"Android开发工程师\","
                + "\"beginDate\":\"2030-01-02 10:00\",\"endDate\":\"2030-01-02 11:00\",\"street\":\"广州市天河区软件路8号\","
                + "\"contactPerson\":\"李敏\",\"contactTel\":\"88880001\"}");
    }

    private static void call(String sid, String pkg, String action, String body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppDriver.server().url() + "/mobile/proxyAction.ujson").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        String json = "{\"head\":{\"action\":\"" + action + "\",\"package\":\"" + pkg + "\",\"sessionId\":\"" + sid + "\"},\"body\":" + body + "}";
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (!reply.contains("\"code\":0")) {
                throw new java.io.IOException(action + ": " + reply);
            }
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Digits as the captcha picture draws them: 3x5 blocks, one string per digit, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** Reads a new captcha picture for the signed-in session, as the person looking at the screen's picture would. */
    static String captcha() throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.syvaria.until.Constants.SERVER_OUTSEND_URL).openConnection();
        c.setRequestProperty("Cookie", "JCNID=" + com.syvaria.activity.ActBase.getVoUserInfo().mSessionId);
        java.awt.image.BufferedImage img;
        try (java.io.InputStream in = c.getInputStream()) {
            img = javax.imageio.ImageIO.read(in);
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            StringBuilder blocks = new StringBuilder();
            for (int b = 0; b < 15; b++) {
                blocks.append((img.getRGB(14 + i * 22 + b % 3 * 5, 8 + b / 3 * 5) & 0xFF) < 128 ? '1' : '0');
            }
            code.append(java.util.Arrays.asList(DIGITS).indexOf(blocks.toString()));
        }
        return code.toString();
    }

    /** The WebView on the screen on top. */
    static android.webkit.WebView web(AppDriver app) {
        android.webkit.WebView w = findWeb(app.current().getWindow().getDecorView());
        if (w == null) {
            throw new AssertionError("no web page on " + app.describe());
        }
        return w;
    }

    private static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView && v.isShown()) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWeb(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The page the WebView on top shows (HTML given to it, or the URL it loaded). */
    static String page(AppDriver app) {
        org.robolectric.shadows.ShadowWebView w = org.robolectric.Shadows.shadowOf(web(app));
        return w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL().data
                : w.getLastLoadData() != null ? w.getLastLoadData().data : w.getLastLoadedUrl();
    }

    /** Follows a link of the page on top: the first href that ends with the text, as a tap on it. */
    static void link(AppDriver app, String end) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*" + java.util.regex.Pattern.quote(end) + ")\"").matcher(page(app));
        if (!m.find()) {
            throw new AssertionError("no link ending " + end + " in " + page(app));
        }
        android.webkit.WebView w = web(app);
        org.robolectric.Shadows.shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, m.group(1).replace("&amp;", "&"));
        app.settle();
    }

    /** The texts the screen on top shows: its own window and the dialogs over it (not the screens below). */
    static String screen(AppDriver app) {
        StringBuilder sb = new StringBuilder();
        for (View root : app.roots()) {
            Object owner = null;
            try {
                java.lang.reflect.Field f = root.getClass().getDeclaredField("mWindow");
                f.setAccessible(true);
                owner = ((android.view.Window) f.get(root)).getCallback();
            } catch (ReflectiveOperationException | ClassCastException e) {
                owner = null;
            }
            if (owner == app.current() || !(owner instanceof android.app.Activity)) {
                texts(root, sb);
            }
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps the view showing label nearest to the text rowText (the button of that row or card). */
    static void tapIn(AppDriver app, String rowText, String label) {
        TextView v = null;
        for (View root : app.roots()) {
            v = v != null ? v : findAny(root, rowText);
        }
        if (v == null) {
            throw new AssertionError("nothing shows \"" + rowText + "\" on " + app.describe());
        }
        for (View up = v; up.getParent() instanceof View; up = (View) up.getParent()) {
            View b = findText(up, label);
            if (b != null) {
                b.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no \"" + label + "\" near \"" + rowText + "\"");
    }

    private static TextView findAny(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findAny(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && inList(v)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean inList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }
}
