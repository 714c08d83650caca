package com.syvaria.person.resume;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Steps the resume tests share: log in as the seed job seeker and open the 简历 tab, and read the screen on top. */
final class ResumeSteps {

    private ResumeSteps() {
    }

    /** A later run of the app (side already chosen): 简历 asks for a login, then shows the resume tab. */
    static AppDriver openResumeTab() {
        AppDriver app = new AppDriver();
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

    /** Leaves the screen on top with Back and opens the resume editor hub again, so it shows what the server now holds. */
    static void reopenHub(AppDriver app) {
        app.current().onBackPressed();
        app.settle();
        app.tap("编辑简历");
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
