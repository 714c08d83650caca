package com.syvaria.employer;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvaria.testing.AppDriver;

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
            WebView w = find(root);
            if (w != null) {
                return w;
            }
        }
        throw new AssertionError("no page on " + app.describe());
    }

    private static WebView find(View v) {
        if (v instanceof WebView && v.isShown()) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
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
}
