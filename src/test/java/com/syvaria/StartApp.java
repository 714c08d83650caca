package com.syvaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Toast;

import com.syvaria.activity.ActInit;
import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): boots the app under Robolectric from the manifest's launcher (or, when the first word is
 * "older", the older app's ActInit from its launcher shortcut), against the backend stand-in, taps the words given in
 * -Dtaps (separated by "|"; "back" presses Back, "@name" taps the view with that id, "@name=text" types into it; a word
 * not shown as a view taps that link of the web page shown; "允许"/"拒绝" answer Android's permission question; in the
 * gallery the app opens, "photo.png" picks that picture), prints each screen with the toast it shows, and saves the
 * last one as target/screen.png. Its web view reports each page loaded as finished, as Android's does (LoadingWebView).
 * Not a test: it runs only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.LoadingWebView.class)
public class StartApp {

    /**
     * Android's WebView tells the page's WebViewClient once a page it loads has finished (Robolectric's never does):
     * onPageFinished with the URL loaded, else the history URL or about:blank. A "javascript:" URL runs on the page
     * shown and loads none.
     */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @RealObject
        private WebView real;

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            if (url != null && url.startsWith("javascript:")) {
                return;
            }
            super.loadUrl(url, additionalHttpHeaders);
            finished(url);
        }

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            finished(historyUrl != null ? historyUrl : "about:blank");
        }

        @Override
        @Implementation
        protected void loadData(String data, String mimeType, String encoding) {
            super.loadData(data, mimeType, encoding);
            finished("about:blank");
        }

        private void finished(String url) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(real, url);
                }
            });
        }
    }

    private java.io.PrintStream out;

    private void say(String text) {
        System.out.println(text);
        out.println(text);
        out.flush();
    }

    @Test
    public void run() throws Exception {
        new File("target").mkdirs();
        out = new java.io.PrintStream(new File("target/start.txt"), "UTF-8");
        AppDriver app = new AppDriver();
        say("backend stand-in at " + AppDriver.server().url());
        say("MyApplication started: " + MyApplication.getInstance().getClass().getName());
        // the phone's gallery holds one picture
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURE);
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream png = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> words = new ArrayList<>();
        for (String word : System.getProperty("taps", "").split("\\|")) {
            if (!word.trim().isEmpty()) {
                words.add(word.trim());
            }
        }
        if (!words.isEmpty() && words.get(0).equals("older")) {
            // the older app's launcher shortcut (ActInit.addShortcut), started by the home screen in a new task
            words.remove(0);
            app.start(new Intent(Intent.ACTION_MAIN).setClassName(app.app, ActInit.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        } else {
            app.launch();
        }
        app.settle(3000);
        show(app, "start");
        for (String word : words) {
            if (asking != null && (word.equals("允许") || word.equals("拒绝"))) {
                // Android's permission question: 允许 allows, 拒绝 denies
                int[] results = new int[asking.requestedPermissions.length];
                java.util.Arrays.fill(results, word.equals("允许") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (word.equals("允许")) {
                    shadowOf(app.app).grantPermissions(asking.requestedPermissions);
                }
                asker.onRequestPermissionsResult(asking.requestCode, asking.requestedPermissions, results);
                asking = null;
            } else if (gallery != null) {
                // the gallery app is on top: a picture's name picks it, back leaves without one
                Intent pick = gallery;
                gallery = null;
                if (word.equals(PICTURE)) {
                    shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                } else if (word.equals("back")) {
                    shadowOf(app.current()).receiveResult(pick, Activity.RESULT_CANCELED, null);
                } else {
                    throw new AssertionError("the gallery shows only " + PICTURE);
                }
            } else if (word.equals("back")) {
                if (app.current() != null) { // once the app has finished, Back goes to the home screen
                    app.back();
                }
            } else if (word.startsWith("@") && word.contains("=")) {
                app.type(word.substring(1, word.indexOf('=')), word.substring(word.indexOf('=') + 1));
            } else if (word.startsWith("@")) {
                app.tapId(word.substring(1));
            } else {
                tap(app, word);
            }
            app.settle(2000);
            show(app, word);
        }
        if (app.current() != null) {
            File png = new File("target/screen.png");
            app.savePng(png);
            say("last screen saved to " + png.getAbsolutePath());
        }
    }

    private static final String PICTURE = "photo.png";
    private Toast lastToast;
    private int handedOut;
    private Intent gallery;
    private Activity asker;
    private ShadowActivity.PermissionsRequest asking;
    private final java.util.Set<ShadowActivity.PermissionsRequest> asked = new java.util.HashSet<>();

    /** Prints the screen after a step: the app's screen (and the web page it shows), or the gallery it opened; then a new toast. */
    private void show(AppDriver app, String step) {
        for (; handedOut < app.external.size(); handedOut++) {
            Intent i = app.external.get(handedOut);
            boolean pick = Intent.ACTION_PICK.equals(i.getAction()) || Intent.ACTION_GET_CONTENT.equals(i.getAction());
            gallery = pick && i.getType() != null && i.getType().startsWith("image/") ? i : gallery;
        }
        String screen = gallery != null ? "Gallery (another app: pick a picture)\n  " + PICTURE : app.describe();
        String page = gallery != null ? null : page(app);
        if (page != null) {
            List<String> texts = new ArrayList<>();
            for (String t : page.replaceAll("(?s)<head>.*?</head>", "").split("<[^>]*>")) {
                if (!t.trim().isEmpty()) {
                    texts.add(t.trim().replace("&amp;", "&").replace("&nbsp;", " "));
                }
            }
            screen += "\n  web page: " + String.join(" | ", texts);
        }
        ShadowActivity.PermissionsRequest request = app.current() == null ? null : shadowOf(app.current()).getLastRequestedPermission();
        if (request != null && asked.add(request)) {
            asking = request;
            asker = app.current();
            screen += "\n  Android asks to allow " + String.join(", ", asking.requestedPermissions) + ": 允许 | 拒绝";
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            screen += "\n  toast: " + ShadowToast.getTextOfLatestToast();
        }
        say("== " + step + "\n" + screen);
    }

    /** The page of the web view on screen, if one is shown. */
    private static String page(AppDriver app) {
        try {
            return app.page();
        } catch (AssertionError noWebView) {
            return null;
        }
    }

    /** Taps the shown view with that text, else the link with that text on the web page shown. */
    private static void tap(AppDriver app, String word) {
        try {
            app.tap(word);
        } catch (AssertionError notShown) {
            String page = page(app);
            Matcher m = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>\\s*" + Pattern.quote(word) + "\\s*</a>").matcher(page == null ? "" : page);
            if (!m.find()) {
                throw notShown;
            }
            app.link(m.group(1).replace("&amp;", "&"));
        }
    }
}
