/*
 * Builds a five-tab pager of RecruitFragment pages that differ only in their third argument, 1
 * through 5. All pages share the same department id and position. One page change listener keeps
 * the tabs and the SliderLayoutJob indicator in step with the pager. The back view closes the
 * activity, and the header's department view is hidden.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.adapter.ResumeFragmentPagerAdapter;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeChooseJobViewPager.RecruitFragment;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ChooseJobPresenter;
import com.syvaria.mvp.Com_Ver.uiview.SliderLayoutJob;
import com.syvaria.mvp.Com_Ver.view.Resume.ChooseJobV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job picker with five status pages for one department. mDepartmentId and mPosition are put in the
 * arguments by newInstance and read back in initDatas before it passes them to every page.
 */
public class ChooseJobFragment extends BaseDetailsFragment<ChooseJobPresenter> implements ChooseJobV, View.OnClickListener {
    private int mDepartmentId;
    private TextView mTvTitle;
    private View mBack;
    private ViewPager viewpager;
    private TabLayout tabLayout;
    private SliderLayoutJob sliderLayout;
    private int mPosition;

    public static ChooseJobFragment newInstance(int departmentId, int position) {
        Bundle bundle = new Bundle();
        ChooseJobFragment chooseJobFragment = new ChooseJobFragment();
        bundle.putInt("departmentId", departmentId);
        bundle.putInt("position", position);
        chooseJobFragment.setArguments(bundle);
        chooseJobFragment.mDepartmentId = departmentId;
        chooseJobFragment.mPosition = position;
        return chooseJobFragment;
    }

    @Override
    public ChooseJobPresenter newPresenter() {
        return new ChooseJobPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // The field values only serve as defaults when a key is absent from the bundle, for
            // example after recreation.
            mDepartmentId = args.getInt("departmentId", mDepartmentId);
            mPosition = args.getInt("position", mPosition);
        }
        mTvTitle = view.findViewById(R.id.tv_resume_title);
        mTvTitle.setText("选择职位");
        // GONE rather than INVISIBLE, so the hidden department view also takes no space in the
        // header.
        view.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        mBack = view.findViewById(R.id.view_back);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager_choosejob);
        tabLayout = (TabLayout) view.findViewById(R.id.top_tablayout_choosejob);
        sliderLayout = (SliderLayoutJob) view.findViewById(R.id.sl_choosejob);
        List<Fragment> fragments = new ArrayList<>();
        // The third argument runs in step with the titles below: page index i gets i + 1. For
        // example, the "不通过" tab at index 2 gets 3.
        fragments.add(RecruitFragment.newInstance(mDepartmentId, mPosition, 1));
        fragments.add(RecruitFragment.newInstance(mDepartmentId, mPosition, 2));
        fragments.add(RecruitFragment.newInstance(mDepartmentId, mPosition, 3));
        fragments.add(RecruitFragment.newInstance(mDepartmentId, mPosition, 4));
        fragments.add(RecruitFragment.newInstance(mDepartmentId, mPosition, 5));
        // Title order must match the page order above, because the adapter pairs them by index.
        String mTitles[] = new String[]{"招聘中", "审核中", "不通过", "已停止", "已删除"};
        ResumeFragmentPagerAdapter adapter = new ResumeFragmentPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Clearing removes the listener that setupWithViewPager added, so only the SliderLayoutJob
        // listener, which also gets tabLayout, tracks page changes.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new SliderLayoutJob.SliderOnPageChangeListener(tabLayout, sliderLayout));
        mBack.setOnClickListener(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.choosejob_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                // getActivity returns null once the fragment is detached, so the guard skips
                // finish in that case.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }
}
