/*
 * Supplies a fixed list of fragments to a ViewPager, with optional tab titles taken by position
 * from a parallel array.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ResumeFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = null;
    private String[] titles;

    public ResumeFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm);
        this.mFragmentList = mFragmentList;
    }

    public ResumeFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList, String[] titles) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.titles = titles;
    }

    /**
     * 得到每个item
     *
     * @param i 当前item的序号
     */
    @Override
    public Fragment getItem(int i) {
        // Positions past the end of the list fall back to the first fragment. For example, i = 5
        // with three fragments returns fragment 0.
        return i < mFragmentList.size() ? mFragmentList.get(i) : mFragmentList.get(0);
    }

    /**
     * item的个数（ViewPager的长度）
     */
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * 获取item的title
     */
    @Override
    public CharSequence getPageTitle(int position) {

        // Returns null when no titles were given, as with the two-argument constructor. Otherwise
        // titles[position] is expected to line up with the fragment list.
        return titles != null && titles.length > 0 ? titles[position] : null;
    }

}
