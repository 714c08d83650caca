/*
 * Hosts three swipeable tabs (pending, invited, unsuitable) for resumes reached from one job, and
 * builds each tab with the same type, job id and name, and department id and name. newInstance
 * stores these values both in fields and in the argument Bundle, onCreate reads them back, and
 * initDatas builds the pager and the title from them. EventBus subscribers record the department
 * and job positions picked on the filter screen and switch the filter icon between its active and
 * inactive images. Tapping the filter label reopens that screen with the current selections, and
 * the back view finishes the activity.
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
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPagerForJob.InterviewPassFragmentForJob;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPagerForJob.NoPassFragmentForJob;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPagerForJob.NoViewFragmentForJob;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ApplicationResumePresenter;
import com.syvaria.mvp.Com_Ver.uiview.SliderLayout;
import com.syvaria.mvp.Com_Ver.view.Resume.ApplicationResumeV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用途：从职位入口跳转简历Fragment
 */
public class ApplicationResumeForJobJumpFragment extends BaseDetailsFragment<ApplicationResumePresenter>
        implements ApplicationResumeV, View.OnClickListener {

    private TabLayout tabLayout;
    //    筛选返回标志
    private int mFileterPosition;
    private FrameLayout layout;
    private TextView mTvDepartment;
    private TextView mTitle;
    //人才标签type
    private int mDbtype;
    //  职位id
    private String mJobIdForJob;
    //  职位名称
    private String mJobNameForJob;
    //  筛选返回的职位名称
    private String mJobName;
    //  部门参数
    private int mDeptIdForJob;
    //  部门名称
    private String mDeptName;
    //  返回键
    private View vBack;
    private ImageView iv_red;

    /**
     * Department position picked on the filter screen, where -1 means none; it is reset to -1 when
     * both filter names come back as their placeholder text.
     */
    private  int myPosition = -1;
    /**
     * Department name stored from a ResumeDepartment event.
     */
    private String departMentName = "";
    /**
     * Job position picked on the filter screen, with -1 as none; it is reset together with
     * myPosition.
     */
    private  int myPosition_job = -1;
    /**
     * 获取fragment实例
     *
     * @return
     */
    public static ApplicationResumeForJobJumpFragment newInstance(int type, String jobId, String
            jobName, int deptId, String deptName) {
        Bundle bundle = new Bundle();
        ApplicationResumeForJobJumpFragment fragment = new ApplicationResumeForJobJumpFragment();
        // The arguments are kept in fields on this instance and also in the Bundle, which onCreate reads back.
        fragment.mDbtype = type;
        fragment.mJobIdForJob = jobId;
        fragment.mJobNameForJob = jobName;
        fragment.mDeptIdForJob = deptId;
        fragment.mDeptName = deptName;
        // These keys must match the ones onCreate reads, or the values are lost when the fragment
        // is rebuilt from its arguments.
        bundle.putInt("type", type);
        bundle.putString("jobId", jobId);
        bundle.putString("jobName", jobName);
        bundle.putInt("deptId", deptId);
        bundle.putString("deptName", deptName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist they overwrite the fields; with none, the fields keep whatever
        // newInstance set directly.
        Bundle args = getArguments();
        if (args != null) {
            mDbtype = args.getInt("type");
            mJobIdForJob = args.getString("jobId");
            mJobNameForJob = args.getString("jobName");
            mDeptIdForJob = args.getInt("deptId");
            mDeptName = args.getString("deptName");
        }
    }

    @Override
    public ApplicationResumePresenter newPresenter() {
        return new ApplicationResumePresenter(this);
    }


    @Override
    public void initDatas(View view) {
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.top_tablayout);
        SliderLayout sliderLayout = (SliderLayout) view.findViewById(R.id.sl);
        vBack = (View) view.findViewById(R.id.view_back);
        layout = (FrameLayout) view.findViewById(R.id.toptablayout);
        mTitle = (TextView) view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        mTvDepartment = (TextView) view.findViewById(R.id.tv_department_resume);
        iv_red = (ImageView) view.findViewById(R.id.iv_redpoint_resume);
        mTvDepartment.setOnClickListener(this);
        vBack.setOnClickListener(this);
        // A limit of 4 is above the three pages, so every tab fragment stays alive while the user
        // swipes.
        viewPager.setOffscreenPageLimit(4);
        // The order of the fragments must match the order of the titles passed to the adapter:
        // pending, invited, unsuitable.
        List<Fragment> list = new ArrayList<>();
        list.add(NoViewFragmentForJob.newInstance(mDbtype, mJobIdForJob,
                mJobNameForJob, mDeptIdForJob, mDeptName)); // 待处理
        list.add(InterviewPassFragmentForJob.newInstance(mDbtype, mJobIdForJob,
                mJobNameForJob, mDeptIdForJob, mDeptName)); // 已邀约
        list.add(NoPassFragmentForJob.newInstance(mDbtype, mJobIdForJob,
                mJobNameForJob, mDeptIdForJob, mDeptName)); // 不合适
        viewPager.setAdapter(new ResumeFragmentPagerAdapter(getChildFragmentManager(),
                list, new String[]{"待处理", "已邀约", "不合适"}));
        tabLayout.setupWithViewPager(viewPager);
        // Clearing removes the page listener that setupWithViewPager registered, so following
        // swipes is left to SliderOnPageChangeListener, which gets both the tabs and the slider.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(tabLayout, sliderLayout));
        // Type 1 shows the application title and type 2 the recommended title; any other value
        // keeps the title from the layout.
        switch (mDbtype) {
            case 1:
                mTitle.setText("应聘简历");
                break;
            case 2:
                mTitle.setText("推荐简历");
                break;
            default:
                break;
        }
        // The filter icon starts in its active image because this screen always opens already
        // filtered by one job.
        mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 重新筛选
            case R.id.tv_department_resume:
                // Reopens the filter screen with the stored department position and name and the
                // job position and name; -3 is passed as is.
                startResumeScreen(myPosition, mDeptName, myPosition_job, mJobNameForJob,
                        -3);
                break;
            // 返回
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    //接受事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg msg) {
        // Both this method and onEventMsg1 take ResumeScreenMsg, so each such message reaches
        // both, and each reacts only to its own tag.
        String tag = msg.tag;
        switch (tag) {
            case "ResumeScreenMsg":
                //切换筛选角标
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
            // The case above falls through into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * 监听未筛选情况  重置筛选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg msg) {
        String tag = msg.tag;
        switch (tag) {
            case "ResumeScreenMsg_noselect":
                // The returned names replace the department and job names used on the next filter
                // call, and both positions reset only when the two names equal their placeholders.
                mDeptName = msg.departmentName;
                mJobNameForJob = msg.jobName;
                if("选择部门".equals(mDeptName)&&"选择职位".equals(mJobNameForJob)){
                    myPosition_job = -1;
                    myPosition = -1;
                }
                // In every noselect case the icon switches to its inactive image, even when the
                // positions are kept.
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
            default:
                break;
        }
    }

    // 接收的筛选返回的position  部门
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg msg) {
        String name = msg.name;
        switch (name) {
            case "ResumeDepartment":
                // Only a message named ResumeDepartment updates the stored department position and
                // name.
                myPosition = msg.myPosition;
                departMentName = msg.departmentName;
                break;
            default:
                break;
        }
    }

    // 接收的筛选返回的position 职位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg msg) {
        String name = msg.name;
        switch (name) {
            case "resumeJobMsg":
                // The job name goes into mJobName, not mJobNameForJob, so the name sent to
                // startResumeScreen does not change here.
                myPosition_job = msg.myPosition;
                mJobName = msg.jobname;
                break;
            default:
                break;
        }
    }

    // 待处理 筛选状态的返回值type
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        String tag = msg.tag;
        switch (tag) {
            case "ResumeFileterFragment":
                // Stores the position from the event and marks the filter icon as active; other
                // tags are ignored.
                mFileterPosition = msg.mPosition;
                //切换筛选角标
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                break;
            default:
                break;
        }
    }


    @Override
    public int inflateCreateView() {
        return R.layout.applicationresume_fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
