package com.syvaria.legacy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.activity.ActInit;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.syvaria.testing.Captcha;

/** Steps the older app's tests share: its start from ActInit, signing in. */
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
        app.type("et_login_name", Accounts.JOB_SEEKER);
        app.type("et_login_pw", Accounts.JOB_SEEKER_PASSWORD);
        app.tapId("btn_login");
        app.settle(1000);
    }

    /** Reads a new captcha picture for the signed-in session, as the person looking at the screen's picture would. */
    static String captcha() throws java.io.IOException {
        return Captcha.read(com.syvaria.until.Constants.SERVER_OUTSEND_URL, "JCNID=" + com.syvaria.activity.ActBase.getVoUserInfo().mSessionId);
    }

    /** Follows a link of the page on top: the first href that ends with the text, as a tap on it. */
    static void link(AppDriver app, String end) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*" + java.util.regex.Pattern.quote(end) + ")\"").matcher(app.page());
        if (!m.find()) {
            throw new AssertionError("no link ending " + end + " in " + app.page());
        }
        app.link(m.group(1).replace("&amp;", "&"));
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
}
