/*
 * Shows post details in a ViewPager so a user can move from one post to the next. onCreate builds
 * a single JFmentPostDeail. In search mode it also hands that fragment the page list, the pager,
 * the position and the total count. On each page change, the listener compares the new position
 * with mPerIndex to choose between fetching the next or previous post, steps mIndex, and refreshes
 * the "(index/total)" title and mCurJf. The top-right button opens ActShare with the share fields
 * of mCurJf.
 */
package com.syvaria.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvaria.JFragment.JFmentBase;
import com.syvaria.JFragment.JFmentPostDeail;
import com.syvaria.JFragment.JFmentSPostList;
import com.syvaria.adapter.AptPostFragmentPager;
import com.syvaria.android.R;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;

import java.util.ArrayList;

public class ActPostGroup extends ActBase implements View.OnClickListener,
		NetTaskCallBack {

	private Bitmap mLogoImage = null;

	/**
	 * The initial value is overwritten in onCreate by the intent extra, which defaults to false.
	 */
	private boolean isSearch = true;

	private boolean isCpyPost = false;
	private boolean isCpyInfo;
	private boolean isAladding;

	private String mPostId;
	private String mComId;
	private String keyword;

	private TextView mTvPage;

	private int mBidding;
	private int mTtlCnt;
	/**
	 * Position in the result list as passed by the caller, -1 when absent; the page listener moves
	 * it by one per page change.
	 */
	private int mIndex;

	private ViewPager mViewPager;
	private ArrayList<JFmentBase> mFagList;
	/**
	 * Position seen at the previous onPageSelected; comparing it with the new one tells a forward
	 * move from a backward one.
	 */
	private int mPerIndex = 0;
	public static final int mFragSize = 10;
	/**
	 * Static, so it outlives this activity; it is passed to the first detail fragment through
	 * setJFment.
	 */
	public static JFmentSPostList mJFment = null;

	private View mViewShareRl;

	@Override
	public void onCreate(Bundle aBundle) {
		super.onCreate(aBundle);
		Intent nIntent = getIntent();
		isSearch = nIntent.getBooleanExtra("search_post", false);
		isCpyPost = nIntent.getBooleanExtra("cpy_post", false);
		isCpyInfo = nIntent.getBooleanExtra("cpy_info", false);
		mPostId = nIntent.getStringExtra("post_id");
		mComId = nIntent.getStringExtra("com_id");
		mBidding = nIntent.getIntExtra("bidding", 0);
		mTtlCnt = nIntent.getIntExtra("tlCnt", 0);

		keyword = nIntent.getStringExtra("keyword");
		mIndex = nIntent.getIntExtra("index", -1);
		isAladding = nIntent.getBooleanExtra("is_aladding", false);

		setContentView(R.layout.act_post_group);

		mViewPager = (ViewPager) findViewById(R.id.vp_post_group);
		mFagList = new ArrayList<JFmentBase>();

		JFmentPostDeail nJp = new JFmentPostDeail();
		nJp.setJFment(mJFment);
		nJp.setKeyword(keyword);
		nJp.setPostInfo(mPostId, mComId, mBidding);

		// Only in search mode does the fragment get the pager, the shared page list and the
		// position and total.
		if (isSearch) {
			nJp.setIndex(mIndex);
			nJp.setViewPagerApater(mFagList);
			nJp.setViewPager(mViewPager);
			nJp.setTalCount(mTtlCnt);
			nJp.setSearch(true);
		}
		nJp.setFormCpyPosts(isCpyPost);
		mFagList.add(nJp);
		// Set to the first fragment so the share button works before any page change.
		mCurJf = nJp;

		mViewPager.setAdapter(new AptPostFragmentPager(
				getSupportFragmentManager(), mFagList));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The cast requires every entry of mFagList to be a JFmentPostDeail.
				JFmentPostDeail nJp = (JFmentPostDeail) mFagList.get(position);
				nJp.hideWatingImage();
				// Example: going from position 2 to 3 increments mIndex and fetches the next post,
				// 3 to 2 decrements it and fetches the previous one, and an unchanged position
				// fetches nothing.
				if (position > mPerIndex) {
					mIndex++;
					nJp.setKeyword(keyword);
					nJp.getNxtPostDetail();
				} else if (position < mPerIndex) {
					mIndex--;
					nJp.setKeyword(keyword);
					nJp.getPrePostDetail();
				}
				nJp.setTvIndexVisible();
				mPerIndex = position;

				// 设置标题总数
				setTitleCnt(nJp.getIndex());
				mCurJf = nJp;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// The first title uses mIndex from the intent; later titles use the fragment's own
		// getIndex.
		setTitleCnt(mIndex);
		mTvPage = (TextView) findViewById(R.id.tv_post_detail_page);

		Button btn = (Button) findViewById(R.id.btn_main_right_menu_1);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);

		Drawable drawableTop = getResources().getDrawable(R.drawable.ico_share);
		btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop,
				null);

		mViewShareRl = findViewById(R.id.rl_share_bg);
		findViewById(R.id.rl_share_bg).setOnClickListener(this);
		findViewById(R.id.btn_share_cancel).setOnClickListener(this);
		findViewById(R.id.btn_share_copy).setOnClickListener(this);
		findViewById(R.id.btn_share_other).setOnClickListener(this);
		findViewById(R.id.btn_share_pyq).setOnClickListener(this);
		findViewById(R.id.btn_share_qq).setOnClickListener(this);
		findViewById(R.id.btn_share_wb).setOnClickListener(this);
		findViewById(R.id.btn_share_wx).setOnClickListener(this);
	}

	/**
	 * Fragment for the page now shown; set on every page selection and read by the share button.
	 */
	private JFmentPostDeail mCurJf;

	private JFmentPostDeail getCurPostDetail() {
		return mCurJf;
	}

	// 设置标题TitleCnt
	private void setTitleCnt(int index) {
		// 设置标题Cnt
		if (!isSearch) {
			initLeftTvFinish("职位详情");
		} else {
			// With index 3 and mTtlCnt 20, the label is followed by "(3/20)".
			initLeftTvFinish("职位详情" + "(" + index + "/" + mTtlCnt + ")");
		}
	}

	@Override
	public void onUpdateUI(Object aObj) {
		// 更新界面
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// 数据回调
	}

	@Override
	public void onPreUpdateUI() {
		// 网络请求开始回调
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int tag = v.getId();
		JFmentPostDeail nJF;
		switch (tag) {
		case R.id.btn_main_right_menu_1:
			nJF = getCurPostDetail();
			// Nothing happens when the fragment reports that it cannot share.
			if (nJF.canShareInfo()) {
				Intent intent = new Intent();
				intent.putExtra("s_title", nJF.getShareTitle());
				intent.putExtra("s_info", nJF.getShareInfo()); // 分享时的正文信息
				intent.putExtra("s_url", nJF.getShareUrl());// 分享时的URL
				intent.putExtra("s_img", nJF.getShareLogoUrl());// 分享时的LOGO图片
				intent.setClass(this, ActShare.class);
				// The result for request code 1000 only reaches onActivityResult, which passes it
				// to the superclass.
				startActivityForResult(intent, 1000);
			}
			break;
		case R.id.rl_share_bg:
		case R.id.btn_share_cancel:
			// Tapping the share panel's background or its cancel button hides the panel.
			mViewShareRl.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
