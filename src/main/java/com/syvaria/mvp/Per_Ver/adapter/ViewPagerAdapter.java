/*
 * Supplies a pager with pages from a fragment list given at construction, titles from a parallel
 * list of tab names, and a custom tab view that shows a title. Because getItemPosition always
 * returns POSITION_NONE, each call to notifyDataSetChanged, including the one in setPageTitle,
 * makes the pager rebuild every page.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvaria.android.R;

import java.util.List;

/**
 * Fragment ViewPager 只需要传递一个添加好的Fragment 集合
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragment;
    private List<String> mTabName;
    private Context mContext;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabName, Context mContext) {
        super(fm);
        mFragment = fragments;
        mTabName = tabName;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {

        // An empty list yields null instead of throwing, but any position past the end of a
        // non-empty list still throws from List.get.
        return mFragment.size() == 0? null:mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment == null ? 0 : mFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Falls back to an empty title only when the whole list is empty, so the two lists are
        // expected to have the same length.
        return mTabName.size() == 0? "":mTabName.get(position);

    }

    public void setPageTitle(int position, String title) {
        // An out-of-range position is ignored silently, and no refresh is triggered.
        if (position >= 0 && position < mTabName.size()) {
            mTabName.set(position, title);
            notifyDataSetChanged();
        }
    }

    public View getTabView(int position) {

        // Inflated with a null parent, so root layout params from the XML are not applied until
        // the tab layout adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tablayout_redposition, null);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setText(mTabName.get(position));
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as changed, so a title edit or a data change rebuilds the
        // fragments rather than reusing them.
        return POSITION_NONE;
    }


}
