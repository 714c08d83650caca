package com.syvaria.testing;

import com.syvaria.utils.SharedPreferencesUtils;

/** The seed accounts (stubs/server/seed.json), and the steps that start the app on a side and log in with them. */
public final class Accounts {

    public static final String JOB_SEEKER = "zhangwei";
    public static final String JOB_SEEKER_PASSWORD = "seek2024";
    public static final String EMPLOYER = "hr_lingxi";
    public static final String EMPLOYER_PASSWORD = "hire2024";

    private Accounts() {
    }

    /** The first start: agree to the terms, then choose the side ("求职者" or "企业"). */
    public static void firstStart(AppDriver app, String side) {
        app.launch();
        app.settle(3000);
        app.tap("同意");
        app.tap(side);
    }

    /** A later start, the side already chosen ("person_job" or "com_job"): the app opens that side's main screen. */
    public static void laterStart(AppDriver app, String side) {
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", side);
        app.launch();
        app.settle(2500);
    }

    /** On the job seeker's login screen (Person_LoginFragment): fills in the account and logs in. */
    public static void logInAsJobSeeker(AppDriver app, String user, String password) {
        app.type("et_person_login_usename", user);
        app.type("et_person_login_password", password);
        app.tapId("tv_person_login");
        app.settle(2500);
    }

    /** On the employer's login screen (LoginFragment): fills in the account and logs in. */
    public static void logInAsEmployer(AppDriver app, String user, String password) {
        app.type("et_username", user);
        app.type("et_password", password);
        app.tapId("btn_login_com");
        app.settle(2500);
    }
}
