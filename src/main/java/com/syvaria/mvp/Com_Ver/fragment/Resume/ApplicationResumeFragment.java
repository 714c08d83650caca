/*
 * Hosts a three-page resume list screen and gathers the filter choices that other screens post on
 * the event bus. initDatas reads mDbtype from the arguments and builds the NoViewFragment,
 * InterviewPassFragment and NoPassFragment pages, giving each one that type. It links the pages to
 * the tab strip and slider, and sets the header title for type 1 or 2. The @Subscribe handlers run
 * on the main thread and store department, job and filter positions in fields. A tap on the
 * department view passes those fields to startResumeScreen.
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
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPager.InterviewPassFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPager.NoPassFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFragmentViewPager.NoViewFragment;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ApplicationResumePresenter;
import com.syvaria.mvp.Com_Ver.uiview.SliderLayout;
import com.syvaria.mvp.Com_Ver.view.Resume.ApplicationResumeV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationResumeFragment extends BaseDetailsFragment<ApplicationResumePresenter> implements ApplicationResumeV,
        View.OnClickListener {

    private TabLayout tabLayout;
    private int mDbtype;
    private View vBack;
    private FrameLayout layout;
    private TextView mTitle;
    private TextView mTvDepartment;
    private String departMentName;
    private String mJobName;
    /**
     * myPosition and myPosition_job start at -1. The department and job events set them, and a
     * reset event puts them back to -1.
     */
    private int myPosition;
    private int myPosition_job;
    /**
     * mFileterPosition keeps its default of 0 until a "ResumeFileterFragment" event arrives, and
     * it is forwarded only for type 1.
     */
    private int mFileterPosition;
    private ImageView iv_red;

    /**
     * mDbtype is set on the field and kept in the bundle, and must be in place before initDatas
     * builds the pages.
     */
    public static ApplicationResumeFragment newInstance(int mDbtype) {
        Bundle bundle = new Bundle();
        bundle.putInt("mDbtype", mDbtype);
        ApplicationResumeFragment mApplicationFrag = new ApplicationResumeFragment();
        mApplicationFrag.mDbtype = mDbtype;
        mApplicationFrag.setArguments(bundle);
        return mApplicationFrag;
    }

    /**
     * Sets the no-selection defaults. mJobName stays null until a job event or reset event
     * arrives.
     */
    public ApplicationResumeFragment(){
        myPosition = -1;
        departMentName = "";
        myPosition_job = -1;
    }

    @Override
    public ApplicationResumePresenter newPresenter() {
        return new ApplicationResumePresenter(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initDatas(View view) {
        if (getArguments() != null) {
            // After the system recreates the fragment, the field set by newInstance is lost, so
            // the bundle value is what restores mDbtype. The field value only acts as the
            // fallback.
            mDbtype = getArguments().getInt("mDbtype", mDbtype);
        }
        ViewPager viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.top_tablayout);
        SliderLayout sliderLayout = (SliderLayout) view.findViewById(R.id.sl);
        vBack = (View) view.findViewById(R.id.view_back);
        layout = (FrameLayout) view.findViewById(R.id.toptablayout);
        mTitle = view.findViewById(R.id.com_resume_head).findViewById(R.id.tv_resume_title);
        mTvDepartment = view.findViewById(R.id.tv_department_resume);
        iv_red = view.findViewById(R.id.iv_redpoint_resume);
        mTvDepartment.setOnClickListener(this);
        vBack.setOnClickListener(this);
        // A limit of 4 is more than the three pages, so each page stays alive once created and
        // keeps its state while tabs switch.
        viewpager.setOffscreenPageLimit(4);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NoViewFragment.newInstance(mDbtype));
        fragments.add(InterviewPassFragment.newInstance(mDbtype));
        fragments.add(NoPassFragment.newInstance(mDbtype));
        // The titles are matched to the fragments list by index, so both must keep the same order.
        String mTitles[] = new String[]{"待处理", "已邀约", "不合适"};
        ResumeFragmentPagerAdapter adapter = new ResumeFragmentPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Clearing removes the listener that setupWithViewPager just added. After that, only the
        // slider listener, which is given tabLayout, reacts to page changes.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(tabLayout, sliderLayout));
        // Any mDbtype other than 1 or 2 leaves the title as the layout set it.
        switch (mDbtype) {
            case 1://应聘
                mTitle.setText("应聘简历");
                break;
            case 2://推荐
                mTitle.setText("推荐简历");
                break;
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.applicationresume_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_department_resume:
                // Type 1 passes the stored filter position, and type 2 always passes -3 in its
                // place. For any other type, a tap does nothing.
                switch (mDbtype) {
                    case 1:
                        startResumeScreen(myPosition,departMentName,myPosition_job,mJobName,mFileterPosition);
                        break;
                    case 2:
                        startResumeScreen(myPosition,departMentName,myPosition_job,mJobName,-3);

                        break;
                }
                break;
            case R.id.view_back:
                // getActivity returns null once the fragment is detached, so the guard avoids a
                // crash on a late click.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsg event) {
        // ResumeScreenMsg has two subscribers here, and each acts on a different tag. A single
        // post reaches both, but only the one matching the tag changes state.
        switch (event.tag) {
            case "ResumeScreenMsg":
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filteryes));
                departMentName = event.departmentName;
                Logger.e("简历应聘主页从子页面点击保存收到的department = " + departMentName);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg1(ResumeScreenMsg event) {
        switch (event.tag) {
            case "ResumeScreenMsg_noselect":
                departMentName = event.departmentName;
                mJobName = event.jobName;
                // The saved positions are reset to -1 only when both names equal the placeholder
                // texts. Otherwise the positions from earlier department and job events are kept,
                // even though the names are replaced.
                if ("选择部门".equals(departMentName) && "选择职位".equals(mJobName)){
                    myPosition_job = -1;
                    myPosition = -1;
                }
                mTvDepartment.setBackground(getResources().getDrawable(R.drawable.com_icon_filter));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg event) {
        switch (event.name) {
            case "ResumeDepartment":
                // The position and name are kept until the next tap on the department view sends
                // them on.
                myPosition = event.myPosition;
                departMentName = event.departmentName;
                Logger.e("简历应聘主页收到的department = " + departMentName);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg event) {
        switch (event.name) {
            case "resumeJobMsg":
                myPosition_job = event.myPosition;
                mJobName = event.jobname;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG event){
        switch (event.tag){
            case "ResumeFileterFragment":
                // Both branches store mPosition, so whatever the text is, the position is
                // recorded.
                if ("ResumeScreenSave".equals(event.text)){
                    mFileterPosition = event.mPosition;
                }else {
                    mFileterPosition = event.mPosition;
                }
                Logger.e("pos 2 = " + mFileterPosition);
        }
    }

}
