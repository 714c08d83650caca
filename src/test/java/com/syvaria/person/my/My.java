package com.syvaria.person.my;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvaria.MyApplication;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.syvaria.testing.OtherClient;

import java.io.IOException;

/** Steps the 我的 tab tests share: a later start on the job seeker side, logging in from 我的, reading the screen on top. */
final class My {

    private My() {
    }

    /** A later run of the app (side already chosen), on the 我的 tab, not logged in. */
    static AppDriver start() {
        AppDriver app = new AppDriver();
        Accounts.laterStart(app, "person_job");
        app.tap("我的");
        return app;
    }

    /** Logs in from 我的's 登录/注册 with the given account (Person_LoginFragment). */
    static void logIn(AppDriver app, String user, String password) {
        app.tap("登录/注册");
        Accounts.logInAsJobSeeker(app, user, password);
    }

    /** The 我的 tab, logged in as the seed job seeker. */
    static AppDriver loggedIn() {
        AppDriver app = start();
        logIn(app, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        return app;
    }

    /** The seed job seeker's account was bound to a QQ account (through QQ login on another device). */
    static void boundToQq(String nickname) throws IOException {
        OtherClient.call("qq-" + System.nanoTime(), "/person", "binding", "{\"userName\":\"" + Accounts.JOB_SEEKER + "\",\"password\":\""
                + Accounts.JOB_SEEKER_PASSWORD + "\",\"accountType\":\"1\",\"uid\":\"qq-openid-1\",\"userInfo\":\"{\\\"nickname\\\":\\\"" + nickname + "\\\"}\"}");
    }

    /** The job seeker's session ends on the server (as when the account signs out on another device); the app keeps its id. */
    static void endSessionOnServer() throws IOException {
        OtherClient.call(MyApplication.mSessionId, "/", "logout", "{}");
    }

    /** Whether the view with that id on the screen on top is shown. */
    static boolean visible(AppDriver app, String id) {
        View v = app.current().findViewById(app.app.getResources().getIdentifier(id, "id", app.app.getPackageName()));
        return v != null && v.isShown();
    }

    /** The texts of the page a ViewPager (by id) shows now: the view of its adapter's fragment at the current item. */
    static String page(AppDriver app, String pagerId) {
        ViewPager pager = (ViewPager) app.view(pagerId);
        Object f = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return AppDriver.texts(((Fragment) f).getView());
    }
}
