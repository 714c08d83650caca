package com.syvaria.employer;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.testing.AppDriver;

import java.util.Calendar;

/** Steps the job post and resume tests share: the WebViews' pages shown, the date dialog, waiting for replies, the 简历 tab. */
final class Hiring {

    private Hiring() {
    }

    /** The WebView has finished showing the page it was given (Robolectric's WebView draws nothing, so it says so itself). */
    static void loaded(AppDriver app) {
        WebView w = app.web();
        shadowOf(w).getWebViewClient().onPageFinished(w, "about:blank");
        app.settle(300);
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
        until(app, () -> expected.equals(AppDriver.toast()));
        return AppDriver.toast();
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
