/*
 * Pages a list of JFmentBase fragments through FragmentStatePagerAdapter. setFragments swaps the
 * list and notifies, and because getItemPosition reports every page as gone, the pager rebuilds
 * all pages on each change. removeAllViews detaches the current fragments from the manager. The
 * two waiting flags are only stored and returned here.
 */
package com.syvaria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;

import com.syvaria.JFragment.JFmentBase;

import java.util.ArrayList;

/**
 * 动态加载view factor
 */
public class AptPostFragmentPager extends FragmentStatePagerAdapter {
	private ArrayList<JFmentBase> fragmentsList;
	private boolean mWaitingItemRight = false;
	private boolean mWaitingItemLeft = false;
	private FragmentManager fm;

	public AptPostFragmentPager(FragmentManager fm) {
		// This constructor leaves the list null, so getCount is 0 until setFragments is called.
		super(fm);
		this.fm = fm;
	}

	public AptPostFragmentPager(FragmentManager fm, ArrayList<JFmentBase> fragments) {
		super(fm);
		this.fragmentsList = fragments;
		this.fm = fm;
	}

	public void removeAllViews() {
		if (fragmentsList != null) {
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : fragmentsList) {
				ft.remove(f);
			}
			ft.commit();
			// Runs the removal now instead of on a later pass, so the fragments are gone before
			// the caller continues.
			fm.executePendingTransactions();
		}
	}

	public void setFragments(ArrayList<JFmentBase> fragments) {
		this.fragmentsList = fragments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragmentsList == null ? 0 : fragmentsList.size();
	}

	@Override
	public JFmentBase getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// 重写此函数，fragment刷新
		return PagerAdapter.POSITION_NONE;
	}

	public boolean isWaitingItemRight() {
		return mWaitingItemRight;
	}

	public void setWaitingItemRight(boolean mWaitingItemRight) {
		this.mWaitingItemRight = mWaitingItemRight;
	}

	public boolean isWaitingItemLeft() {
		return mWaitingItemLeft;
	}

	public void setWaitingItemLeft(boolean mWaitingItemLeft) {
		this.mWaitingItemLeft = mWaitingItemLeft;
	}
}
