package com.syvaria.person.resume;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;

import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Steps the resume tests share: log in as the seed job seeker and open the 简历 tab, and read the screen on top. */
final class ResumeSteps {

    private ResumeSteps() {
    }

    /** A later run of the app (side already chosen): 简历 asks for a login, then shows the resume tab. */
    static AppDriver openResumeTab() {
        AppDriver app = new AppDriver();
        Accounts.laterStart(app, "person_job");
        app.tap("简历");
        Accounts.logInAsJobSeeker(app, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        app.tap("简历");
        return app;
    }

    /** Goes back to the 简历 tab and opens the resume editor hub again, so it shows what the server now holds. */
    static void reopenHub(AppDriver app) {
        while (!(app.current() instanceof MainPersonActivity)) {
            app.current().onBackPressed();
            app.settle();
        }
        app.tap("编辑简历");
    }

    /** On the editor hub: opens 添加教育经历 and fills a school and major, with the first degree, the first start date and 至今 (Present) as end. */
    static void addEducation(AppDriver app, String school, String major) {
        app.tap("添加教育经历");
        app.tapId("tv_modify_Edu_degreeTag");
        app.tapId("sure_btn");
        app.type("et_modify_edu_school", school);
        app.type("et_modify_edu_major", major);
        app.tapId("tv_modify_Edu_startTag");
        app.tapId("sure_btn");
        app.tapId("tv_modify_Edu_endTag");
        ((WheelView) app.view("day_start")).setCurrentItem(1);   // 至今 (Present)
        app.tapId("sure_btn");
    }

    /** On the editor hub: adds an attachment of the upload kind, a picture picked in the gallery app. */
    static void uploadAttachment(AppDriver app, String name) throws IOException {
        app.tap("添加附件");
        app.type("et_modify_Attachments_Name", name);
        app.tapId("tv_modify_Attachments_TypeTag");
        ((WheelView) app.view("wv_single")).setCurrentItem(1);
        app.tapId("sure_btn");
        Shadows.shadowOf(app.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tapId("tv_modify_Attachments_TypeTag_Value");
        app.tap("从相册选择");
        File picture = new File(app.app.getCacheDir(), "certificate.jpg");
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        answer(app, new Intent().setData(Uri.fromFile(picture)));
        app.tap("保存");
    }

    /** The other app the screen started (gallery, camera, crop) finishes with RESULT_OK and this data. */
    static void answer(AppDriver app, Intent data) {
        Shadows.shadowOf(app.current()).receiveResult(app.external.get(app.external.size() - 1), Activity.RESULT_OK, data);
        app.settle();
    }

    /** What the WebView with that id shows: the page it last loaded, fetched with the cookies the app gave the WebView. */
    static String page(AppDriver app, String webViewId) throws IOException {
        String url = Shadows.shadowOf((WebView) app.view(webViewId)).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
