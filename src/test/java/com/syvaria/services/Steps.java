package com.syvaria.services;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

/** Steps the service tests share: signing in on either side, opening a chat, reading the screen on top. */
final class Steps {

    private Steps() {
    }

    /** First run, job seeker side, signed in as zhangwei from the 消息 tab. */
    static void jobSeeker(AppDriver app) {
        app.launch();
        app.settle(2500);
        app.tap("同意");
        app.tap("求职者");
        app.tap("消息");
        app.type("et_person_login_usename", "zhangwei");
        app.type("et_person_login_password", "seek2024");
        app.tapId("tv_person_login");
        app.settle(2000);
    }

    /** The employer side (a later run), signed in as hr_lingxi from the 消息 tab. */
    static void employer(AppDriver app) {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "com_job");
        app.launch();
        app.settle(2500);
        employerSignIn(app);
    }

    /** From the job seeker's 我的 tab: 切换 to the employer side (which signs out of IM), then sign in as hr_lingxi. */
    static void switchToEmployer(AppDriver app) {
        app.tap("我的");
        app.tapId("tv_person_my_switch");
        app.tapId("iv_switch2");
        employerSignIn(app);
    }

    private static void employerSignIn(AppDriver app) {
        app.tap("消息");
        app.type("et_username", "hr_lingxi");
        app.type("et_password", "hire2024");
        app.tapId("btn_login_com");
        app.settle(2500);
    }

    /** From the job seeker's 职位 tab: the first job's details, then the page's "chat" link. */
    static void chatAboutFirstJob(AppDriver app) {
        app.tap("职位");
        app.tap("Java开发工程师");
        WebView page = find(app.current().getWindow().getDecorView(), WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl() + "#chat");
        app.settle(2500);
    }

    /** The first shown view of that class under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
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

    /** The texts of the window on top (a dialog, else the screen on top), joined by " | ". */
    static String screen(AppDriver app) {
        StringBuilder sb = new StringBuilder();
        texts(app.roots().get(0), sb);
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
}
