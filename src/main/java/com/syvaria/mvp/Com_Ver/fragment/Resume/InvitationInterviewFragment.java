/*
 * Shows four WaitForInterviewFragment pages (statuses 1 to 4) in a tabbed ViewPager and remembers
 * the department and job filter chosen elsewhere. EventBus handlers fill the filter fields and
 * switch the filter icon between its filtered and unfiltered drawables. Tapping the filter text
 * passes the stored positions and names to startResumeScreenForInvatation, so the filter screen
 * reopens with the last selection.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsg;
import com.syvaria.mvp.Com_Ver.adapter.ResumeFragmentPagerAdapter;
import com.syvaria.mvp.Com_Ver.fragment.Resume.InvitationInterviewPager.WaitForInterviewFragment;
import com.syvaria.mvp.Com_Ver.presenter.Resume.InvitationInterviewPresenter;
import com.syvaria.mvp.Com_Ver.uiview.AssessSliderLayout;
import com.syvaria.mvp.Com_Ver.view.Resume.InvitationInterviewV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationInterviewFragment extends BaseDetailsFragment<InvitationInterviewPresenter> implements InvitationInterviewV, View.OnClickListener {

    private TabLayout tabLayout;
    private View vBack;
    private TextView mTitle;
    private TextView mTvDepartment;
    private String departMentName;
    /**
     * Department row index from the last "ResumeDepartment" event; it starts at Java's default 0
     * and is reset to -1 when both filters are cleared.
     */
    private int myPosition;
    private String mJobName;
    /**
     * Job row index from the last "resumeJobMsg" event, reset to -1 under the same rule as
     * myPosition.
     */
    private int myPosition_job;
    private int mDbtype;
    private FrameLayout layout;
    private ImageView iv_red;

    public static InvitationInterviewFragment newInstance() {
        Bundle args = new Bundle();
        InvitationInterviewFragment fragment = new InvitationInterviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public InvitationInterviewPresenter newPresenter() {
        return new InvitationInterviewPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.invitationinterview_fragment;
    }

    @Override
    public boolean useEventBus() { return true; }


    @Override
    public void initDatas(View view) {
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.top_tablayout);
        AssessSliderLayout assessSliderLayout = view.findViewById(R.id.sl);
        vBack = view.findViewById(R.id.view_back);
        layout = view.findViewById(R.id.toptablayout);
        mTitle = view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        mTvDepartment = view.findViewById(R.id.tv_department_resume);
        iv_red = view.findViewById(R.id.iv_redpoint_resume);
        mTvDepartment.setOnClickListener(this);

        mTitle.setText("面试简历");
        vBack.setOnClickListener(this);
        // The limit counts pages on each side of the current one. With four pages the farthest
        // neighbour is three away, so a limit of 4 keeps every page alive.
        viewPager.setOffscreenPageLimit(4);
        List<Fragment> fragmentList = new ArrayList<>();
        // The status arguments 1 to 4 must stay in the same order as the four tab titles passed to
        // the adapter below.
        fragmentList.add(WaitForInterviewFragment.newInstance(1));
        fragmentList.add(WaitForInterviewFragment.newInstance(2));
        fragmentList.add(WaitForInterviewFragment.newInstance(3));
        fragmentList.add(WaitForInterviewFragment.newInstance(4));
        viewPager.setAdapter(new ResumeFragmentPagerAdapter(getChildFragmentManager(),fragmentList, new String[] {"待面试 ","结果待定","面试通过","不合适 "}));
        tabLayout.setupWithViewPager(viewPager);
        // Removes the page listener that setupWithViewPager registered, so the slider listener
        // added next is the only one. That listener is handed tabLayout.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new AssessSliderLayout.SliderOnPageChangeListener(tabLayout, assessSliderLayout));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_department_resume:
                // Passes whatever the event handlers last stored; before any event arrives, this
                // is positions 0 and null names.
                startResumeScreenForInvatation(myPosition, departMentName, myPosition_job, mJobName);
                break;
        }
    }

    /**
     * All three ResumeScreenMsg subscribers receive every ResumeScreenMsg and act only on their
     * own tag. This one just marks the filter as active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg":
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                break;
        }
    }

    /**
     * Marks the filter as active and also records the department name carried by the
     * invitation-specific tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg2(ResumeScreenMsg msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg_invatation":
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                departMentName = msg.departmentName;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg_noselect_invatation":
                departMentName = msg.departmentName;
                mJobName = msg.jobName;
                // Positions are reset only when both names are the placeholder texts. If just one
                // filter was cleared, the old indices are kept.
                if ("选择部门".equals(departMentName) && "选择职位".equals(mJobName)) {
                    myPosition = -1;
                    myPosition_job = -1;
                }
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                break;
        }
    }

    /**
     * Matches the default-branch message that ResumeDepartMentFragment posts. Its "favorite" and
     * "resumestat" variants use other names and are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg msg) {
        switch (msg.name) {
            case "ResumeDepartment":
                myPosition = msg.myPosition;
                departMentName = msg.departmentName;
                break;
        }
    }
    /**
     * Stores the job row and name from the job picker so the next filter launch can preselect
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg msg) {
        switch (msg.name) {
            case "resumeJobMsg":
                myPosition_job = msg.myPosition;
                mJobName = msg.jobname;
                break;

        }
    }
}
