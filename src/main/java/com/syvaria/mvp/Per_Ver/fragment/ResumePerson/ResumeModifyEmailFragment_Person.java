/*
 * Shows the resume email editing flow in a ViewPager, optionally followed by a verification page.
 * The email and a verification state are set on the instance by newInstance and read in initDatas.
 * A state of 1 gives a single edit page and hides the header strip. Any other value gives edit and
 * verify pages with the strip visible. The two step labels follow the current page the same way as
 * the resume language tabs: the selected label is disabled and white, the other enabled and
 * orange, and tapping a label jumps to its page.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeViewPager.ModifyEmail_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeViewPager.VerifyEmail_Person;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeModifyEmailPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyResumeEmailV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改邮箱 模拟一个流程 依此添加 页面
 */

public class ResumeModifyEmailFragment_Person extends BaseDetailsFragment<ResumeModifyEmailPresenter_Person> implements ModifyResumeEmailV_Person {

    private TextView mTvModifyEmail, mTvVerify;
    private String mEmail;
    /**
     * A value of 1 selects the single-page flow; any other value, including the default 0, selects
     * the two-page flow.
     */
    private int mVerifyStat;
    private List<Fragment> mFragmentList;

    public ResumeModifyEmailFragment_Person() {
    }

    public static ResumeModifyEmailFragment_Person newInstance(String email, int verifyStat) {
        Bundle args = new Bundle();
        ResumeModifyEmailFragment_Person fragment = new ResumeModifyEmailFragment_Person();
        // The email and state go straight into the fields; nothing is put into the arguments
        // bundle.
        fragment.mEmail = email;
        fragment.mVerifyStat = verifyStat;

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeModifyEmailPresenter_Person newPresenter() {
        return new ResumeModifyEmailPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        // Each branch below clears and refills this list before creating its adapter, so the
        // adapter's count is 1 or 2 depending on mVerifyStat.
        mFragmentList = new ArrayList<>();

        initTitle(view);
        final ViewPager mViewPager = (ViewPager) view.findViewById(R.id.resume_viewpager);
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cons_native_resume_head);

        // Example: verifyStat 1 gives one edit page with the header strip hidden. verifyStat 0
        // gives the edit page at index 0 and the verify page at index 1, with the strip shown.
        if (mVerifyStat == 1) {
            mFragmentList.clear();
            mFragmentList.add(ModifyEmail_Person.newInstance(mEmail));

            constraintLayout.setVisibility(View.GONE);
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
        } else {
            mFragmentList.clear();
            mFragmentList.add(ModifyEmail_Person.newInstance(mEmail));
            // Both pages receive the same email.
            mFragmentList.add(VerifyEmail_Person.newInstance(mEmail));

            constraintLayout.setVisibility(View.VISIBLE);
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
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the edit page; any other position is the verify page, which exists
                // only in the two-page flow.
                if (position == 0) {
                    mTvModifyEmail.setEnabled(false);
                    mTvModifyEmail.setTextColor(Color.parseColor("#ffffff"));
                    mTvVerify.setEnabled(true);
                    mTvVerify.setTextColor(Color.parseColor("#f26b01"));

                } else {
                    mTvVerify.setEnabled(false);
                    mTvVerify.setTextColor(Color.parseColor("#ffffff"));
                    mTvModifyEmail.setEnabled(true);
                    mTvModifyEmail.setTextColor(Color.parseColor("#f26b01"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvModifyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);

            }
        });
        mTvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
            }
        });

        findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });
    }

    /**
     * Sets the starting label state to match page 0 and fixes the header title. It is called
     * before the listeners that use the two labels.
     */
    private void initTitle(View view) {
        mTvModifyEmail = (TextView) view.findViewById(R.id.tv_resume_modifyemail);
        mTvVerify = (TextView) view.findViewById(R.id.tv_resume_verify);

        mTvModifyEmail.setEnabled(false);
        mTvModifyEmail.setTextColor(Color.parseColor("#ffffff"));
        mTvVerify.setEnabled(true);
        mTvVerify.setTextColor(Color.parseColor("#f26b01"));

        TextView title = (TextView) view.findViewById(R.id.tv_person_head_title);
        title.setText("邮箱");
    }


    @Override
    public int inflateCreateView() {
        return R.layout.fragment_nativer_resume_email;
    }

}
