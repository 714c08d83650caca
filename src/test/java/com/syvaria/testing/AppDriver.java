package com.syvaria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.MyApplication;
import com.syvaria.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMStandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

/**
 * Runs the app as a person would under Robolectric: starts the backend stand-in, points the app's own server
 * settings at it, starts activities the app starts, taps views by their text and reports what the screen shows.
 * Used by the start command (StartApp) and by the job tests.
 */
public final class AppDriver {

    private static StandInServer server;

    public final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

    public AppDriver() {
        app = RuntimeEnvironment.getApplication();
        // a fresh server for each run, on the same port: the older screens keep the URL they read once
        int port = 0;
        if (server != null) {
            port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
            server.stop();
        }
        server = StandInServer.start(port);
        // WeChat's sign-in host goes to the stand-in (its current address, read on each request)
        System.setProperty(WeChatRoute.STAND_IN_URL, server.url());
        WeChatRoute.install();
        V2TIMStandInServer.reset();
        // a person's taps put the device in touch mode
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // a phone's shared storage: mounted, with its public folders (Download, Pictures) inside it
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        // screens of earlier tests are never destroyed: a new process has a new default EventBus
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // each test has new folders, but FileProvider keeps the ones it resolved in a static cache
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        MyApplication.jcnid = "";
        MyApplication.jobcnid = "";
        MyApplication.mSessionId = "";
        MyApplication.mSyvariaPid = "";
        // the app's own settings for its servers: the employer and job seeker hosts, and the older screens' host
        SharedPreferencesUtils.put(app, "com_addressurl", server.url());
        SharedPreferencesUtils.put(app, "per_addressurl", server.url());
        app.getSharedPreferences("dic_data", android.content.Context.MODE_PRIVATE).edit().putString("MAIN_URL", server.url()).commit();
    }

    public static StandInServer server() {
        return server;
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    /** Starts an activity over the current one, which pauses and then stops, as on a device. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null && !stopped.contains(below)) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            stack.add(controller);
            requestCodes.add(requestCode);
            if (below != null && !stopped.contains(below)) {
                below.stop();
                stopped.add(below);
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for about ms milliseconds: main looper, network replies, started and finished activities. */
    public void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (View root : roots()) {
                frame(root);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            followActivities();
        }
    }

    public void settle() {
        settle(1500);
    }

    /** A drawn frame moves the views' scrolls on (a pager going to the tapped tab's page), as a device draws them. */
    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private void followActivities() {
        ShadowActivity.IntentForResult next;
        while (current() != null && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next.intent, next.requestCode);
            } else {
                external.add(next.intent);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                int requestCode = requestCodes.get(i);
                stack.remove(i);
                requestCodes.remove(i);
                if (!stopped.remove(c)) {
                    c.pause().stop();
                }
                c.destroy();
                if (requestCode >= 0 && i > 0) {
                    ShadowActivity finished = shadowOf(c.get());
                    try {
                        java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        m.setAccessible(true);
                        m.invoke(stack.get(i - 1).get(), requestCode, finished.getResultCode(), finished.getResultIntent());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && stopped.remove(top)) {
            top.restart().resume();
        }
    }

    /** Intents the app handed to other apps (dialer, browser, installer, share sheet). */
    public final List<Intent> external = new ArrayList<>();

    /** The screen on top: the last started activity that is still running. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The window roots on screen, top first: dialogs and pop-ups over the activity. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> out = new ArrayList<>();
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) f.get(global));
            Activity top = current();
            for (int i = views.size() - 1; i >= 0; i--) {
                View v = views.get(i);
                boolean ofTop = top != null && (v == top.getWindow().getDecorView() || unwrap(v) == top);
                if (v.isShown() && ofTop) {
                    out.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (out.isEmpty() && current() != null) {
            out.add(current().getWindow().getDecorView());
        }
        return out;
    }

    private static Object unwrap(View v) {
        android.content.Context c = v.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** Taps the shown view whose text is the word (else one whose text contains it), as a finger would. */
    public void tap(String word) {
        for (boolean exact : new boolean[]{true, false}) {
            for (View root : roots()) {
                View v = find(root, word, exact);
                if (v != null) {
                    click(v, word);
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("nothing shows \"" + word + "\" on " + describe());
    }

    /** Taps the shown view with the id of that resource name. */
    public void tapId(String idName) {
        click(view(idName), null);
        settle();
    }

    /** Presses Back as the device does: the key goes down and up to the window on top (a dialog, a pop-up, else the screen). */
    public void back() {
        View top = roots().get(0);
        long t = android.os.SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new android.view.KeyEvent(t, t, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new android.view.KeyEvent(t, t + 50, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /** A finger swipes the first row of the swipe list with that id to its menu (置顶, 删除 of the 消息 lists). */
    public void swipeRow(String listId) {
        ((com.yanzhenjie.recyclerview.SwipeRecyclerView) view(listId)).smoothOpenRightMenu(0);
        settle();
    }

    /** Types text into the field with the id of that resource name. */
    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && visible(v)) {
                return v;
            }
        }
        throw new AssertionError("no shown view @id/" + idName + " on " + describe());
    }

    /**
     * Shown and within its window's width, as a person sees it: a pager's side pages, kept laid out, lie beside the
     * window; a page's rows below the fold count (a finger scrolls to them), as do fields of no size.
     */
    private static boolean visible(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && at[0] < v.getRootView().getWidth() && at[0] + Math.max(v.getWidth(), 1) > 0;
    }

    private static View find(View v, String word, boolean exact) {
        if (!visible(v)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), word, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString().trim();
            if (exact ? text.equals(word) : text.contains(word)) {
                return v;
            }
        }
        return null;
    }

    /**
     * A finger's tap: it clicks once the view, or the clickable view holding it, and only when that view is enabled;
     * in a row of a list with no clickable view on the way, the list takes it: its item click for that row.
     */
    private static void click(View v, String word) {
        if (word != null && v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            int at = s.toString().indexOf(word);
            for (ClickableSpan span : s.getSpans(at, at + word.length(), ClickableSpan.class)) {
                span.onClick(v);
                return;
            }
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) target.getParent();
                int at = list.getPositionForView(target);
                list.performItemClick(target, at, list.getItemIdAtPosition(at));
                return;
            }
            target = (View) target.getParent();
        }
        if (target.isEnabled()) {
            target.performClick();
        }
    }

    /** What the screen shows: the activity, its fragments and the texts on screen. */
    public String describe() {
        return current() == null ? screen() : screen() + "\n  " + texts();
    }

    /** The screen on top and its fragments, e.g. "ContentActivity [LoginFragment]". */
    public String screen() {
        Activity a = current();
        if (a == null) {
            return "(no screen: the app has finished)";
        }
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName());
        Set<String> fragments = new LinkedHashSet<>();
        if (a instanceof androidx.fragment.app.FragmentActivity) {
            addFragments(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments(), fragments);
        }
        if (a instanceof android.support.v4.app.FragmentActivity) {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) {
                    fragments.add(f.getClass().getSimpleName());
                }
            }
        }
        if (!fragments.isEmpty()) {
            sb.append(" ").append(fragments);
        }
        return sb.toString();
    }

    /** The texts the screen on top shows (its window, then the dialogs and pop-ups over it), in order, joined by " | ". */
    public String texts() {
        List<String> texts = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collectTexts(roots.get(i), texts);
        }
        return String.join(" | ", texts);
    }

    /** The texts of the window on top (a dialog or pop-up, else the screen), in order, joined by " | ". */
    public String topWindowTexts() {
        return texts(roots().get(0));
    }

    /** The texts shown under v, in order, joined by " | ". */
    public static String texts(View v) {
        List<String> texts = new ArrayList<>();
        collectTexts(v, texts);
        return String.join(" | ", texts);
    }

    private static void addFragments(List<androidx.fragment.app.Fragment> list, Set<String> out) {
        for (androidx.fragment.app.Fragment f : list) {
            if (f.isVisible() && f.getUserVisibleHint()) {
                out.add(f.getClass().getSimpleName());
                addFragments(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    private static void collectTexts(View v, List<String> out) {
        if (!visible(v)) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim().replace('\n', ' ');
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /** Saves a picture of the screen on top (needs Robolectric's native graphics). */
    public void savePng(File file) throws java.io.IOException {
        View root = roots().get(0);
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.jumpDrawablesToCurrentState(); // controls as they are, not half-way through a check box's animation
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screen on top pauses and comes to the front again (onPause, then onResume). */
    public void resumeTop() {
        stack.get(stack.size() - 1).pause().resume();
        settle();
    }

    /** Restarts the backend stand-in on the same port from its seed: every session is lost, as after a server restart. */
    public void restartServer() {
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        server = StandInServer.start(port);
    }

    /** The text of the shown TextView with the id of that resource name. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Touches the view (a press, then a release), as a finger does: for views that act on the touch itself, like the app's switches. */
    public void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /** The first shown view of that class under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && visible(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The WebView on the screen on top. */
    public WebView web() {
        for (View root : roots()) {
            WebView w = find(root, WebView.class);
            if (w != null) {
                return w;
            }
        }
        throw new AssertionError("no web page on " + describe());
    }

    /** The page the WebView on top shows: the HTML it was given, else the URL it loaded. */
    public String page() {
        ShadowWebView w = shadowOf(web());
        return w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL().data
                : w.getLastLoadData() != null ? w.getLastLoadData().data : w.getLastLoadedUrl();
    }

    /** Taps a link of the page on top: the page's WebViewClient decides what it does, else the WebView loads it. */
    public void link(String url) {
        WebView w = web();
        if (!shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url)) {
            w.loadUrl(url);
        }
        settle(2500);
    }

    /** Follows the link of the page on top to its own #name ("add", "chat", ...), as a tap on it does. */
    public void followLink(String name) {
        link(shadowOf(web()).getLastLoadedUrl() + "#" + name);
    }
}
