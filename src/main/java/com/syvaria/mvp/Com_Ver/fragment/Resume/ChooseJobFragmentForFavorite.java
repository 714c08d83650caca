/*
 * Single-page variant of the job picker. It keeps the same header title, hidden department view
 * and back handling, but shows one RecruitFragmentForFavoriteArrage page with third argument 1 in
 * a NoScrolViewPager with no tabs. The department id and position reach that page through the
 * arguments, which initDatas reads back. The back view finishes the activity.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.adapter.ResumeFragmentPagerAdapter;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeChooseJobViewPager.RecruitFragmentForFavoriteArrage;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ChooseJobPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ChooseJobV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.view.NoScrolViewPager;

import java.util.ArrayList;
import java.util.List;

public class ChooseJobFragmentForFavorite extends BaseDetailsFragment<ChooseJobPresenter> implements ChooseJobV, View.OnClickListener {

    private TextView mTvTitle;
    private View mBack;
    private int mDepartmentId;
    private NoScrolViewPager viewpager;
    private int mPosition;

    public static ChooseJobFragmentForFavorite newInstance(int departmentId, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("departmentId", departmentId);
        bundle.putInt("position", position);
        ChooseJobFragmentForFavorite chooseJobFragment = new ChooseJobFragmentForFavorite();
        chooseJobFragment.setArguments(bundle);
        // Both values are kept in the bundle and in fields; initDatas reads them back from the
        // bundle before it builds the page.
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
            // Bundle values take priority. The fields set by newInstance are only the fallback if
            // a key is missing.
            mDepartmentId = args.getInt("departmentId", mDepartmentId);
            mPosition = args.getInt("position", mPosition);
        }
        mTvTitle = view.findViewById(R.id.tv_resume_title);
        mTvTitle.setText("选择职位");
        // The department view is set to GONE, so it is hidden and frees its space in the header.
        view.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        mBack = view.findViewById(R.id.view_back);
        viewpager = view.findViewById(R.id.viewpager_choosejob);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecruitFragmentForFavoriteArrage.newInstance(mDepartmentId, mPosition, 1));
        // An empty title array is passed because this single page has no tab strip to read titles
        // from.
        ResumeFragmentPagerAdapter adapter = new ResumeFragmentPagerAdapter(getChildFragmentManager(), fragments, new String[]{});
        viewpager.setAdapter(adapter);
        mBack.setOnClickListener(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.choosejob_fragment_forfavorite;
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
