/*
 * ViewPager adapter over a list of JFmentBase pages, keeping the caller's list by reference.
 * getItemPosition returns POSITION_NONE, so the pager rebuilds every page on notifyDataSetChanged;
 * this is what lets setFragments swap the whole set. removeAllViews detaches the current fragments
 * from the FragmentManager at once.
 */
package com.syvaria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.syvaria.JFragment.JFmentBase;

import java.util.ArrayList;

/*
 * 说明：Fragment的ViewPager
 */

public class AptFragmentPager extends FragmentPagerAdapter {
    FragmentManager fm;
    public AptFragmentPager(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }
    private ArrayList<JFmentBase> fragmentsList;
    /**
     * Stores the caller's list itself, so later changes to that list change the pages.
     */
    public AptFragmentPager(FragmentManager fm, ArrayList<JFmentBase> fragments) {
        super(fm);
        this.fragmentsList = fragments;
        this.fm = fm;
    }
    @Override
    public int getCount() {
        return this.fragmentsList == null?0:this.fragmentsList.size();
    }
    @Override
    public JFmentBase getItem(int arg0) {
        return fragmentsList.get(arg0);
    }
    //保证View更新
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    //从列表中移除指定位置的Fragment
    public void removeView(int aPosition) {
        // Only edits the list. The pager shows the change after notifyDataSetChanged.
        fragmentsList.remove(aPosition);
    }
    //移除ViewPager里面的所有Fragment
    public void removeAllViews() {

        if (this.fragmentsList != null) {
            FragmentTransaction ft = this.fm.beginTransaction();
            for (Fragment f : this.fragmentsList) {
                ft.remove(f);
            }
            ft.commit();
            //让fragmentManger的executePendingTransactions方法强制立刻执行的
            this.fm.executePendingTransactions();
        }
    }
    
    public void setFragments(ArrayList<JFmentBase> fragmentsList) {
        this.fragmentsList = fragmentsList;
        this.notifyDataSetChanged();
    }
}
