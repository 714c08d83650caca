package com.syvaria.employer;

import android.content.Intent;

import com.syvaria.MyApplication;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/** Steps the employer tests share: the first start on the employer side, logging in, a later start. */
final class Employer {

    static final String COMPANY = "灵犀软件有限公司";

    private Employer() {
    }

    /** First start: agree, choose 企业; ends on the employer 我的 tab. */
    static AppDriver start() {
        AppDriver app = new AppDriver();
        Accounts.firstStart(app, "企业");
        return app;
    }

    /** Logs in from the 我的 tab's 登录 button (CA 1) with the given account. */
    static void logIn(AppDriver app, String user, String password) {
        app.tapId("btn_myselfv2_login");
        Accounts.logInAsEmployer(app, user, password);
    }

    /** First start, logged in as the seed employer, back on the 我的 tab. */
    static AppDriver loggedIn() {
        AppDriver app = start();
        logIn(app, Accounts.EMPLOYER, Accounts.EMPLOYER_PASSWORD);
        app.resumeTop();
        return app;
    }

    /** Ends the app (every screen, then the process's memory: session ids, the IM client) and starts it again. */
    static void restart(AppDriver app) {
        restart(app, app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName()));
    }

    /** The same, started by the given intent (e.g. a push notification's, with its msgJumpPath). */
    static void restart(AppDriver app, Intent start) {
        while (app.current() != null) {
            app.current().finish();
            app.settle(100);
        }
        MyApplication.jcnid = "";
        MyApplication.jobcnid = "";
        MyApplication.mSessionId = "";
        MyApplication.mSyvariaPid = "";
        BaseDetailsFragment.dialoghasShowed = false;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getInstance().unInitSDK();
        app.start(start, -1);
        app.settle(3000);
    }
}
