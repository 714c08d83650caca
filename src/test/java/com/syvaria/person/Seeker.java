package com.syvaria.person;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaria.testing.Accounts;
import com.syvaria.testing.AppDriver;

import java.util.List;

/** Steps the job seeker tests share: the start as a job seeker, logging in, and reading the screen on top. */
final class Seeker {

    private Seeker() {
    }

    /** The first start: agree to the terms and choose the job seeker side; the 职位 tab shows the recommended jobs. */
    static AppDriver start() {
        AppDriver d = new AppDriver();
        Accounts.firstStart(d, "求职者");
        return d;
    }

    /** Started as a job seeker and logged in through the 消息 tab's login gate. */
    static AppDriver loggedIn() {
        AppDriver d = start();
        d.tap("消息");
        Accounts.logInAsJobSeeker(d, Accounts.JOB_SEEKER, Accounts.JOB_SEEKER_PASSWORD);
        d.tap("职位");
        return d;
    }

    /** The texts of a fragment shown in the screen on top (e.g. one page of a tab). */
    static String shown(AppDriver d, Class<? extends Fragment> type) {
        return AppDriver.texts(fragment(((FragmentActivity) d.current()).getSupportFragmentManager().getFragments(), type).getView());
    }

    private static Fragment fragment(List<Fragment> list, Class<? extends Fragment> type) {
        for (Fragment f : list) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fails, showing the text, unless it holds every part. */
    static void has(String text, String... parts) {
        for (String part : parts) {
            if (!text.contains(part)) {
                throw new AssertionError("\"" + part + "\" not in: " + text);
            }
        }
    }

    /** The rows of the shown list with that id (a footer row included). */
    static int rows(AppDriver d, String idName) {
        return AppDriver.find(d.view(idName), RecyclerView.class).getAdapter().getItemCount();
    }

    /** Scrolls the list with that id to its end (the next page loads) and returns its rows, the footer included. */
    static int scrollToEnd(AppDriver d, String idName) {
        RecyclerView list = AppDriver.find(d.view(idName), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle(2000);
        return list.getAdapter().getItemCount();
    }
}
