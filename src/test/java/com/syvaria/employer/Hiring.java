package com.syvaria.employer;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.testing.AppDriver;

import java.util.Calendar;

import java.util.ArrayList;
import java.util.List;

/** Steps the job post and resume tests share: what a list or dialog shows, and the pages the WebViews show. */
final class Hiring {

    private Hiring() {
    }

    /** The texts shown under the view with that id, joined by " | ". */
    static String shown(AppDriver app, String id) {
        List<String> out = new ArrayList<>();
        collect(app.view(id), out);
        return String.join(" | ", out);
    }

    /** The texts of the window on top (a dialog, a pop-up or the screen). */
    static String top(AppDriver app) {
        List<String> out = new ArrayList<>();
        collect(app.roots().get(0), out);
        return String.join(" | ", out);
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The WebView on screen. */
    static WebView web(AppDriver app) {
        for (View root : app.roots()) {
            WebView w = find(root, WebView.class);
            if (w != null) {
                return w;
            }
        }
        throw new AssertionError("no page on " + app.describe());
    }

    /** The first shown view of that class under v. */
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

    /** The HTML the screen's WebView was last given. */
    static String page(AppDriver app) {
        return shadowOf(web(app)).getLastLoadDataWithBaseURL().data;
    }

    /** The WebView has finished showing the page it was given (Robolectric's WebView draws nothing, so it says so itself). */
    static void loaded(AppDriver app) {
        WebView w = web(app);
        shadowOf(w).getWebViewClient().onPageFinished(w, "about:blank");
        app.settle(300);
    }

    /** A tap on a link of the page. */
    static void link(AppDriver app, String url) {
        WebView w = web(app);
        if (!shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url)) {
            w.loadUrl(url);
        }
        app.settle();
    }

    /** Turns the wheels of the open date dialog to that minute (its year wheel starts ten years back) and confirms. */
    static void pickTime(AppDriver app, Calendar when) {
        ((WheelView) app.view("year_wv")).setCurrentItem(10 + when.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
        ((WheelView) app.view("month_wv")).setCurrentItem(when.get(Calendar.MONTH));
        ((WheelView) app.view("day_wv")).setCurrentItem(when.get(Calendar.DAY_OF_MONTH) - 1);
        ((WheelView) app.view("hour_wv")).setCurrentItem(when.get(Calendar.HOUR_OF_DAY));
        ((WheelView) app.view("minute_wv")).setCurrentItem(when.get(Calendar.MINUTE));
        app.tapId("sure_btn");
    }

    /** Lets the app run (up to about 4 s) until a reply it waits for has come, e.g. the toast that reports it. */
    static void until(AppDriver app, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !holds(done); i++) {
            app.settle(100);
        }
    }

    private static boolean holds(java.util.function.BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (AssertionError notYetShown) {
            return false;
        }
    }

    /** The toast of a reply, once it is shown. */
    static String toastOf(AppDriver app, String expected) {
        until(app, () -> expected.equals(Employer.toast()));
        return Employer.toast();
    }

    /** Logged in as the seed employer, on the 简历 tab. */
    static AppDriver resumeTab() {
        AppDriver app = Employer.loggedIn();
        app.tap("简历");
        return app;
    }

    static void back(AppDriver app) {
        app.current().onBackPressed();
        app.settle();
    }

    /** From the 简历 tab: a resume of one of its lists, its page shown. */
    static void open(AppDriver app, String list, String name) {
        app.tap(list);
        app.tap(name);
        Hiring.loaded(app);
    }
}
