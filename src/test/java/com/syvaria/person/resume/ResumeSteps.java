package com.syvaria.person.resume;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/** Steps the resume tests share: log in as the seed job seeker and open the 简历 tab, and read the screen on top. */
final class ResumeSteps {

    private ResumeSteps() {
    }

    /** A later run of the app (side already chosen): 简历 asks for a login, then shows the resume tab. */
    static AppDriver openResumeTab() {
        AppDriver app = new AppDriver();
        forgetFileProviderRoots();
        // as on a device, the public folders (Download, Pictures) are inside the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle(2500);
        app.tap("简历");
        app.type("et_person_login_usename", "zhangwei");
        app.type("et_person_login_password", "seek2024");
        app.tapId("tv_person_login");
        app.tap("简历");
        return app;
    }

    /**
     * FileProvider keeps the folders it shares in a static cache, which outlives a test while each test has its own
     * app folders: start from none, as a new app process does.
     */
    static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Goes back to the 简历 tab and opens the resume editor hub again, so it shows what the server now holds. */
    static void reopenHub(AppDriver app) {
        while (!(app.current() instanceof MainPersonActivity)) {
            app.current().onBackPressed();
            app.settle();
        }
        app.tap("编辑简历");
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

    /** Taps a view as a finger does (down, then up): for views that act on the touch itself, like the app's switches. */
    static void touch(AppDriver app, View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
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

    /** The texts of the screen on top and its dialogs (not of the screens under it). */
    static String shown(AppDriver app) {
        Set<String> out = new LinkedHashSet<>();
        List<View> roots = app.roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            ViewGroup.LayoutParams lp = r.getLayoutParams();
            boolean activityWindow = lp instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (!activityWindow || r == app.current().getWindow().getDecorView()) {
                collect(r, out);
            }
        }
        return String.join(" | ", out);
    }

    private static void collect(View v, Set<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim().replace('\n', ' ');
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
