package com.syvaria.person;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.syvaria.testing.AppDriver;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Steps the job seeker tests share: the start as a job seeker, logging in, and reading the screen on top. */
final class Seeker {

    static final String USER = "zhangwei";
    static final String PASSWORD = "seek2024";

    private Seeker() {
    }

    /** The first start: agree to the terms and choose the job seeker side; the 职位 tab shows the recommended jobs. */
    static AppDriver start() {
        // a person's taps put the device in touch mode (some screens rely on it: focus moves from other threads do nothing then)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AppDriver d = new AppDriver();
        d.launch();
        d.settle(3000);
        d.tap("同意");
        d.tap("求职者");
        return d;
    }

    /** Fills in the open login screen and logs in. */
    static void logIn(AppDriver d, String user, String password) {
        d.type("et_person_login_usename", user);
        d.type("et_person_login_password", password);
        d.tapId("tv_person_login");
        d.settle(2000);
    }

    /** Started as a job seeker and logged in through the 消息 tab's login gate. */
    static AppDriver loggedIn() {
        AppDriver d = start();
        d.tap("消息");
        logIn(d, USER, PASSWORD);
        d.tap("职位");
        return d;
    }

    /** The texts of the screen on top (its activity and the dialogs and pop-ups over it). */
    static String screen(AppDriver d) {
        StringBuilder sb = new StringBuilder();
        List<View> roots = d.roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            texts(roots.get(i), sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            sb.append(((TextView) v).getText().toString().trim()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The texts of a fragment shown in the screen on top (e.g. one page of a tab). */
    static String shown(AppDriver d, Class<? extends Fragment> type) {
        StringBuilder sb = new StringBuilder();
        texts(fragment(((FragmentActivity) d.current()).getSupportFragmentManager().getFragments(), type).getView(), sb);
        return sb.toString();
    }

    private static Fragment fragment(List<Fragment> list, Class<? extends Fragment> type) {
        for (Fragment f : list) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fails, showing the text, unless it holds every part. */
    static void has(String text, String... parts) {
        for (String part : parts) {
            if (!text.contains(part)) {
                throw new AssertionError("\"" + part + "\" not in: " + text);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The job or company page on screen: the HTML its WebView shows. */
    static String page(AppDriver d) {
        return shadowOf(web(d)).getLastLoadDataWithBaseURL().data;
    }

    /** Taps a link of the page on screen (the app's WebViewClient decides what it does). */
    static void link(AppDriver d, String url) {
        WebView w = web(d);
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url);
        d.settle(2000);
    }

    private static WebView web(AppDriver d) {
        WebView w = find(d.current().getWindow().getDecorView(), WebView.class);
        if (w == null) {
            throw new AssertionError("no page on " + screen(d));
        }
        return w;
    }

    /** The rows of the shown list with that id (a footer row included). */
    static int rows(AppDriver d, String idName) {
        return find(d.view(idName), RecyclerView.class).getAdapter().getItemCount();
    }

    /** Scrolls the list with that id to its end (the next page loads) and returns its rows, the footer included. */
    static int scrollToEnd(AppDriver d, String idName) {
        RecyclerView list = find(d.view(idName), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle(2000);
        return list.getAdapter().getItemCount();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
