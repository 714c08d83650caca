/*
 * Hosts one fragment chosen by an integer key carried in the launching intent. onCreate reads the
 * key into fragmentKey and inflates the container layout. swichFragment then maps the key to a
 * fragment factory, pulling that fragment's arguments from the same intent's extras, and
 * replaceFragment commits the fragment into the content frame. On each resume the status bar
 * colour is reapplied from setStatusBar and mStatusType, which callers or subclasses can change
 * before that point.
 */
package com.syvaria.mvp.actvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.syvaria.android.R;
import com.syvaria.mvp.fragment.AboutMyFragment;
import com.syvaria.mvp.fragment.DepartMentFragment;
import com.syvaria.mvp.fragment.FeedBackFragment;
import com.syvaria.mvp.fragment.JobDetailsFragment;
import com.syvaria.mvp.fragment.JobRefreshFragment;
import com.syvaria.mvp.fragment.LoginFragment;
import com.syvaria.mvp.fragment.MessageDetFragment;
import com.syvaria.mvp.fragment.MobilePageFragment;
import com.syvaria.mvp.fragment.ModifyFragment;
import com.syvaria.mvp.fragment.MoreSettingFragment;
import com.syvaria.mvp.fragment.MsgResFragment;
import com.syvaria.mvp.fragment.MyMessageFragment;
import com.syvaria.mvp.fragment.MyinfoFrament;
import com.syvaria.mvp.fragment.RefreshJobDepartMentFragment;
import com.syvaria.mvp.fragment.SwitchCompanyFragment;
import com.syvaria.mvp.fragment.WebComInfoFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.setUrlFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.MyLog;

public class ContentActivity extends AppCompatActivity {

    /**
     * When false, onResume leaves the window's status bar colour untouched.
     */
    public boolean setStatusBar = true;
    /**
     * Style code handed to ComUtil.setWindowStatusBarColor on each resume; it is 0 unless a
     * subclass changes it.
     */
    protected int mStatusType = 0;

    /**
     * Read once in onCreate; swichFragment switches on this field, not on the key inside the
     * intent it receives.
     */
    private int fragmentKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which matches no case and falls to the default branch.
        fragmentKey = getIntent().getIntExtra("key_fragment", 0);

        // The layout must be set before swichFragment, because the replace targets R.id.fl_content
        // inside it.
        setContentView(R.layout.contentacvitivy);
        // Runs on every creation, including re-creation with saved state, so the fragment is built
        // again from the intent extras each time.
        swichFragment(getIntent());
    }

    /**
     * Keys 1 to 9 and 16 to 23 are handled. For example, key 18 reads tag_jobdetails (0 if absent)
     * and opens JobDetailsFragment with that id. Missing string extras arrive as null and missing
     * int extras as 0.
     */
    public void swichFragment(Intent intent) {
        switch (fragmentKey) {
            case 1:
                replaceFragment(LoginFragment.newInstance());
                break;
            case 2:
                replaceFragment(SwitchCompanyFragment.newInstance());//切换公司
                break;
            case 3:
                String type = intent.getStringExtra("tag_commyinfo");
                replaceFragment(MyinfoFrament.newInstance(type));//修改用户信息
                break;

            case 4:
                String modify_type = intent.getStringExtra("tag_modify");
                String username = intent.getStringExtra("tag_username");
                replaceFragment(ModifyFragment.newInstance(modify_type, username));
                break;
            case 5:
                replaceFragment(MyMessageFragment.newInstance());
                break;
            case 6:
                replaceFragment(WebComInfoFragment.newInstance());
                break;
            case 7:
                replaceFragment(MobilePageFragment.newInstance());

                break;
            case 8:
                int id = intent.getIntExtra("tag_messageid", 0);
                int userid = intent.getIntExtra("tag_messageuserid", 0);
                replaceFragment(MessageDetFragment.newInstance(id, userid));
                break;
            case 9:
                int msgid = intent.getIntExtra("tag_msgid", 0);
                int isSystem = intent.getIntExtra("tag_issystem", 0);
                String people = intent.getStringExtra("tag_people");
                String title = intent.getStringExtra("tag_msgtitle");
                replaceFragment(MsgResFragment.newInstance(msgid, isSystem, people, title));
                break;

            case 16:
                boolean islogin = intent.getBooleanExtra("tag_islogin", false);
                replaceFragment(MoreSettingFragment.newInstance(islogin));//设置
                break;
            case 17:
                int position = intent.getIntExtra("department_position", 0);
                replaceFragment(DepartMentFragment.newInstance(position));//选择部门
                break;
            case 18:
                int jobid = intent.getIntExtra("tag_jobdetails", 0);
                replaceFragment(JobDetailsFragment.newInstance(jobid));//职位详情
                break;
            case 19:
                replaceFragment(JobRefreshFragment.newInstance());//批量刷新职位
                break;
            case 20:
                int JobPosition = intent.getIntExtra("refreshdepartment_position", 0);
                replaceFragment(RefreshJobDepartMentFragment.newInstance(JobPosition));
                break;
            case 21:
                replaceFragment(AboutMyFragment.newInstance());
                break;
            case 22:
                replaceFragment(FeedBackFragment.newInstance());
                break;
            case 23:
                replaceFragment(setUrlFragment.newInstance());
                break;
            // Unknown keys are only logged, in hex, so key 26 logs 1a, and the content frame stays
            // empty.
            default:
                //不应该运行到这里
                MyLog.e("Not found fragment:", Integer.toHexString(fragmentKey));
                break;
        }
    }

    /**
     * Shortcut that always targets the activity's main content frame.
     */
    public void replaceFragment(Fragment fragmnet) {
        replaceFragment(R.id.fl_content, fragmnet);
    }

    public void replaceFragment(@IdRes int id, Fragment fragment) {
        // replace removes any fragment already in the container, and commit runs asynchronously.
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // restoring an earlier fragment.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (setStatusBar) {
            // Runs on each resume, not only on creation, so a change to mStatusType takes effect
            // the next time the activity comes to the front.
            ComUtil.setWindowStatusBarColor(ContentActivity.this, mStatusType);
        }
    }

}
