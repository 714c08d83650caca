/*
 * Hosts the personal resume editor as two swipeable pages, Chinese first and English second. Each
 * page is built with the resume id and its own language's sub-resume id. The ids, completion
 * percentages and title arrive through the arguments bundle and are copied into fields in
 * initDatas. From there they drive both the page fragments and the tab labels. Two tab labels
 * above the ViewPager follow the current page: the selected one is disabled and white, the other
 * is enabled and orange, and tapping a label moves the pager. The header's preview action hands
 * all three ids to startResumeDetailsPerson.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeViewPager.ReusmeNative;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeViewPager.ReusmeNativeEn;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeModifyDetailsPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyResumeDetailsV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑简历 个人 容器
 */

public class ResumeModifyDetaiFragment_Person extends BaseDetailsFragment<ResumeModifyDetailsPresenter_Person> implements ModifyResumeDetailsV_Person {

    /**
     * Tab labels for the two pages. They are assigned in initTitle, which must run before the page
     * listener and click handlers below use them.
     */
    private TextView mTvResumeCn, mTvResumeEn;
    private TextView mTvTitle;
    private int mResumeID;
    private String mSubResumeID;
    private String mEnSubResumeID;
    /**
     * Completion percentage shown in the Chinese tab label; for example, 80 is shown as 中文(80%).
     */
    private int mCnFinished;
    private int mEnFinsihed;
    private String mTitle;
    /**
     * Pages in pager order, index 0 Chinese and index 1 English; the adapter reads positions
     * straight from this list.
     */
    private List<Fragment> mFragmentList;

    public ResumeModifyDetaiFragment_Person() {
    }

    /**
     * The values go into the arguments bundle and are read back into fields in initDatas, so a
     * recreated instance carries them too.
     */
    public static ResumeModifyDetaiFragment_Person newInstance(int resumeid, String subResumeID, String enSubResumeID,
                                                               int cnFinished, int enFinsihed, String title) {
        Bundle args = new Bundle();
        ResumeModifyDetaiFragment_Person fragment = new ResumeModifyDetaiFragment_Person();
        args.putInt("resumeid", resumeid);
        args.putString("subResumeID", subResumeID);
        args.putString("enSubResumeID", enSubResumeID);
        args.putInt("cnFinished", cnFinished);
        args.putInt("enFinsihed", enFinsihed);
        args.putString("title", title);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeModifyDetailsPresenter_Person newPresenter() {
        return new ResumeModifyDetailsPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults, 0 for the ints and null for the
        // strings, and those defaults flow into the pages and labels.
        if (args != null) {
            mResumeID = args.getInt("resumeid");
            mSubResumeID = args.getString("subResumeID");
            mEnSubResumeID = args.getString("enSubResumeID");
            mCnFinished = args.getInt("cnFinished");
            mEnFinsihed = args.getInt("enFinsihed");
            mTitle = args.getString("title");
        }
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        mTvTitle = (TextView) view.findViewById(R.id.tv_person_head_title);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save_head_person);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview passes the resume id with both sub-resume ids, so it does not depend on
                // which page is currently shown.
                startResumeDetailsPerson(mResumeID, mSubResumeID, mEnSubResumeID);
            }
        });

        mFragmentList = new ArrayList<>();
        // Each page gets the shared resume id but only its own language's sub-resume id.
        mFragmentList.add(new ReusmeNative("Chinese", mResumeID, mSubResumeID));
        mFragmentList.add(new ReusmeNativeEn("English", mResumeID, mEnSubResumeID));
        // Must come after the arguments are read, since it prints mCnFinished and mEnFinsihed. It
        // must also come before the listeners below, which use the labels it assigns.
        initTitle(view);
        final ViewPager mViewPager = (ViewPager) view.findViewById(R.id.resume_viewpager);

        // The title comes from the arguments and may be null when none were given.
        mTvTitle.setText(mTitle);
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("预览");

        // The adapter is built on this fragment's child fragment manager.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two pages, any position other than 0 is the English page. The selected
                // label is disabled and turned white, and the other is re-enabled in orange.
                if (position == 0) {
                    mTvResumeCn.setEnabled(false);
                    mTvResumeCn.setTextColor(Color.parseColor("#ffffff"));
                    mTvResumeEn.setEnabled(true);
                    mTvResumeEn.setTextColor(Color.parseColor("#f26b01"));

                } else {
                    mTvResumeEn.setEnabled(false);
                    mTvResumeEn.setTextColor(Color.parseColor("#ffffff"));
                    mTvResumeCn.setEnabled(true);
                    mTvResumeCn.setTextColor(Color.parseColor("#f26b01"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvResumeCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a label only moves the pager; the label styling then changes in
                // onPageSelected above.
                mViewPager.setCurrentItem(0);

            }
        });
        mTvResumeEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    private void initTitle(View view) {
        mTvResumeCn = (TextView) view.findViewById(R.id.tv_resume_cn);
        mTvResumeEn = (TextView) view.findViewById(R.id.tv_resume_en);
        // The starting state matches page 0, which the pager shows first.
        mTvResumeCn.setEnabled(false);
        mTvResumeCn.setTextColor(Color.parseColor("#ffffff"));
        mTvResumeEn.setEnabled(true);
        mTvResumeEn.setTextColor(Color.parseColor("#f26b01"));

        mTvResumeCn.setText("中文" + "(" + mCnFinished + "%" + ")");
        mTvResumeEn.setText("English" + "(" + mEnFinsihed + "%" + ")");

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_nativer_resume_home;
    }

}
