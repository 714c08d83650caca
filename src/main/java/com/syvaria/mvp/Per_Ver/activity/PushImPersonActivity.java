/*
 * Forwards a push-opened launch to the job-seeker main screen. init reads the stored ExitFrom
 * flag, defaulting to empty. CheckPushMsg then reuses the incoming intent, adds a chat-list jump
 * path and redirects it to MainPersonActivity, but only when that flag is "person_job".
 */
package com.syvaria.mvp.Per_Ver.activity;

import android.content.Intent;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.ImPerson.PushImPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.PushImV;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.syvaria.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;

public class PushImPersonActivity extends BaseDetailsActivity<PushImPresenter_Person> implements PushImV {
    private String mExitFrom;

    @Override
    public PushImPresenter_Person newPresenter() {
        return new PushImPresenter_Person(this);
    }

    @Override
    public void init() {
        mExitFrom = (String) SharedPreferencesUtils.get(getApplicationContext(), "ExitFrom", "");
        Logger.e("mExitFrom = "+mExitFrom);
        CheckPushMsg();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.pushim_person);

    }

    public void CheckPushMsg() {
        Intent pushIntent = getIntent();
        if (pushIntent!= null) {
            // This intent only builds a URI string for the log. The forwarded intent is the
            // incoming one, so its extras travel along.
            Intent intent = new Intent(this, PushImPersonActivity.class);
            String UriString = intent.toUri(Intent.URI_INTENT_SCHEME);
            Logger.e("UriString im = " + UriString);
            if ("person_job".equals(mExitFrom)) {
                pushIntent.putExtra("msgJumpPath", "wxapp://jobseeker/per/msg/chatList");
                pushIntent.setClass(this, MainPersonActivity.class);
                startActivity(pushIntent);
            }
        }

    }

    @Override
    public void getDatas(String s, String json) {

    }
}
