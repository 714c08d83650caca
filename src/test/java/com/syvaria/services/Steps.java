package com.syvaria.services;

import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;

/** Steps the service tests share: signing in on either side, opening a chat, reading the screen on top. */
final class Steps {

    private Steps() {
    }

    /** First run, job seeker side, signed in as zhangwei from the 消息 tab. */
    static void jobSeeker(AppDriver app) {
        Accounts.firstStart(app, "求职者");
        app.tap("消息");
        Accounts.logInAsJobSeeker(app, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
    }

    /** The employer side (a later run), signed in as hr_lingxi from the 消息 tab. */
    static void employer(AppDriver app) {
        Accounts.laterStart(app, "com_job");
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
        Accounts.logInAsEmployer(app, Accounts.EMPLOYER, Accounts.EMPLOYER_PASSWORD);
    }

    /** From the job seeker's 职位 tab: the first job's details, then the page's "chat" link. */
    static void chatAboutFirstJob(AppDriver app) {
        app.tap("职位");
        app.tap("Java开发工程师");
        app.followLink("chat");
    }

    /** The texts of the window on top (a dialog, else the screen on top), each followed by " | ". */
    static String screen(AppDriver app) {
        String texts = app.topWindowTexts();
        return texts.isEmpty() ? texts : texts + " | ";
    }
}
