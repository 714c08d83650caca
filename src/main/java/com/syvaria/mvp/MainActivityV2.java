/*
 * Hosts a two-page pager with a bottom tab bar, with JobFragment at index 0 and MyV2Fragment at
 * index 1, and opens on index 1. It is registered with EventBus while alive; an ErrorMsage named
 * "sessionid_error_job" makes a Handler move the pager back to index 1. The back key opens a
 * confirm dialog whose positive button calls ActivityCollector.finishAll and may clear the saved
 * login user.
 */
package com.syvaria.mvp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.syvaria.mvp.fragment.JobFragment;
import com.syvaria.mvp.fragment.MyV2Fragment;
import com.syvaria.mvp.presenter.MainV2Presenter;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.mvp.view.MainV2V;
import com.syvaria.view.ComfirmDialog;
import com.syvaria.view.NoScrolViewPager;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityV2 extends
		BaseDetailsActivity<MainV2Presenter> implements MainV2V, OnTabSelectListener {

	private FragmentPagerAdapter mAdapter;
	private List<Fragment> mFragmentList;
	private NoScrolViewPager vp;
	private JPTabBar mTabbar;

	@Override
	public MainV2Presenter newPresenter() {
		return new MainV2Presenter(this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister call in onDestroy, so onEvent receives events only between
		// these two calls.
		EventBus.getDefault().register(this);
		SharedPreferencesUtils.put(getApplicationContext(), "ExitFrom",
				"com_job");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void init() {
		mTabbar = findViewById(R.id.tabbar_mainv2);
		vp = findViewById(R.id.vp_mainv2);
		// the employer host stored in the settings (com_addressurl), as the newer employer side applies it
		String comUrl = (String) SharedPreferencesUtils.get(this, "com_addressurl", "");
		// An empty stored value, including the default when the key is absent, leaves
		// RequestType.ADDRESS unchanged.
		if (!"".equals(comUrl)) com.syvaria.mvp.constant.RequestType.ADDRESS = comUrl;
		initViewPage();
	}

	/**
	 * 设置viewpager
	 */
	private void initViewPage() {
		mFragmentList = new ArrayList<>();
		// List order sets the page index, and the tab titles and icons below must follow the same
		// order.
		mFragmentList.add(new JobFragment());
		mFragmentList.add(new MyV2Fragment());
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragmentList.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragmentList.get(position);
			}
		};
		vp.setAdapter(mAdapter);
		vp.setOffscreenPageLimit(0);
		// Starts on page 1, matching setSelectTab(1) in the tab setup so the pager and the
		// highlighted tab agree.
		vp.setCurrentItem(1);
		initPagerBottomTabStrip();
	}
	@Override
	public void setContentView() {
		setContentView(R.layout.actvity_com_main);
	}
	/**
	 * 底部滑动
	 */
	private void initPagerBottomTabStrip() {
		mTabbar.setTitles("职位", "我的");
		mTabbar.setNormalIcons(
				R.drawable.com_tab_job_0,
				R.drawable.com_tab_my_0);
		mTabbar.setSelectedIcons(
				R.drawable.com_tab_job_1,
				R.drawable.com_tab_my_1);
		mTabbar.generate();
		mTabbar.setContainer(vp);
		mTabbar.setSelectTab(1);
		mTabbar.setTabListener(this);
	}

	@Override
	public void getDatas(String json, String type) {

	}


	/***
	 *
	 * @param index
	 * @return whether intercept current select event
	 */
	@Override
	public boolean onInterruptSelect(final int index) {
		return false;
	}
	/**
	 *
	 * @param index select index
	 */
	@Override
	public void onTabSelect(int index) {

	}

	/**
	 * Back opens the exit dialog instead of calling super, home is ignored, and both return false;
	 * only other keys reach the base handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialog();

		} else if (keyCode == KeyEvent.KEYCODE_HOME) {

		} else {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	/**
	 * 提示退出
	 */
	private void exitDialog() {
		ComfirmDialog com1 = new ComfirmDialog(this,
				R.style.FullHeightDialog, getWindowManager());
		com1.setInfo("确定要退出吗?");
		com1.show();
		com1.setOnPositive(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ActivityCollector.finishAll();
				// The default is -1 when the key was never stored: a value of 0 keeps
				// com_login_user, while -1, 1 or any other value removes it.
				int mIsAutoLogoin = (int) SharedPreferencesUtils.get(
						getApplicationContext(), Contants.AUTOLOGIN, -1);
				if(mIsAutoLogoin!=0){
					SharedPreferencesUtils.remove(getApplicationContext(),"com_login_user");
				}
			}
		});
		com1.setDefaultNagtive();
	}

	/**
	 * Built with the no-argument constructor while the activity is constructed, so it binds to
	 * that thread's looper and runs handleMessage there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					vp.setCurrentItem(1);
					break;
			}
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ErrorMsage messageEvent) {
		// Any other name is ignored; a match posts what = 1 instead of moving the pager directly,
		// so the switch runs later from the handler's queue.
		if ("sessionid_error_job".equals(messageEvent.name)) {
			Message msg = Message.obtain();
			msg.what = 1;
			handler.sendMessage(msg);

		}
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing MainActivityV2 and keeps a
	 * reference to it.
	 */
	public class QuitMssage {
		public String name;

		public QuitMssage(String name) {
			this.name = name;
		}
	}

}
