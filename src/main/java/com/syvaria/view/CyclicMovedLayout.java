/*
 * Shows one entry of a string array in a fixed-height window and scrolls with wrap-around, so
 * moving past the last entry continues at the first. Three text views sit one item height apart,
 * above, in and below the window. moveItem shifts all three. When a neighbour reaches the window,
 * an exchange method rotates the three references and steps the index, so the same views are
 * reused. setViewText refills the texts, and checkIsShowFull completes a partly shown item after a
 * drag.
 */
package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.android.R;

/**
 * 用来循环显示字符串的控件 （可循环）
 * 当这个控件滚动到最后一项时，可以继续滚动到第一项
 */
public class CyclicMovedLayout extends LinearLayout{
	/**
	 * Until setTexts runs mCount stays 3, so only the first three defaults wrap.
	 */
	private String[] mTexts = {"0", "1", "2", "3", "4", "5", "6"};
	
	//字符串的个数
	private int mCount = 3;
	
	//当前显示的项目在字符串数组中的索引位置， 数组的下标从0开始
	private int mShowIndex = 0;
	
	//控件的预设高度
	private int mLoayoutHeight;
	
	//记录上次移动的方向
	private int mLastMove = 0;
	private final int MOVE_UP = 1;
	private final int MOVE_DOWN = 2;
	
	//当前控件显示的最大索引和最小索引，不在该区间内的项目不可选择
	private int mMaxIndex;
	private int mMinIndex;
	
	private TextView mTvFirst;
	private TextView mTvSecond;//中间项目
	private TextView mTvThird;
	
	private CycLicLayout mCycLayout;
	
	public CyclicMovedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CyclicMovedLayout(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * 初始化控件
	 * @param context
	 */
	private void init(Context context){
		mLoayoutHeight = context.getResources().getDimensionPixelSize(R.dimen.cm_item);
		
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout must hold the three views in an AbsoluteLayout, since their tops are
		// read and set through AbsoluteLayout.LayoutParams.
		mInflater.inflate(R.layout.linear_cyclic_moved, this);
		
		mTvFirst = (TextView) findViewById(R.id.cm_item_0);
		mTvSecond = (TextView) findViewById(R.id.cm_item_1);
		mTvThird = (TextView) findViewById(R.id.cm_item_2);
		
		setViewHeight(mTvFirst, mLoayoutHeight);
		setViewHeight(mTvSecond, mLoayoutHeight);
		setViewHeight(mTvThird, mLoayoutHeight);
		
		setViewTop(mTvFirst, -mLoayoutHeight);
		setViewTop(mTvSecond, 0);
		setViewTop(mTvThird, mLoayoutHeight);
		
		setViewText();
	}
	
	/**
	 * 返回当前项到字符串数组末尾的距离（像素），包含中间项的偏移
	 * @return
	 */
	public int getShowLastItemDiff(){
		int offset = getViewTop(mTvSecond);
		// Pixels from the current item to the array's end plus the middle view's offset; 7
		// strings, index 5, height 100 and offset 0 give 200.
		int diff = (mCount - mShowIndex) * mLoayoutHeight + offset;
		return diff;
	}
	
	public void setTextColor(int cId, Context aContext){
		mTvFirst.setTextColor(aContext.getResources().getColor(cId));
		mTvSecond.setTextColor(aContext.getResources().getColor(cId));
		mTvThird.setTextColor(aContext.getResources().getColor(cId));
	}
	
	/**
	 * 设置当前控件要显示的字符串的字体大小
	 * @param aSizeId
	 */
	public void setTextSize(float aSizeId){
		mTvFirst.setTextSize(aSizeId);
		mTvSecond.setTextSize(aSizeId);
		mTvThird.setTextSize(aSizeId);
	}
	
	/**
	 * 设置这一项能出现的字符串
	 * 默认为  0,1,2,3,4,5,6 这几个字符串
	 * @param aText
	 */
	public void setTexts(String[] aText){
		this.mTexts = aText;
		mCount = mTexts.length;
	}
	
	/**
	 * 设置当前需要显示的字符串的索引
	 * @param aIndex  当前字符串在数组中对应的索引位置
	 */
	public void setIndex(int aIndex){
		this.mShowIndex = aIndex;
	}
	
	/**
	 * 返回当前显示的索引
	 * @return
	 */
	public int getIndex(){
		return mShowIndex;
	}
	
	/**
	 * 当这一项为中间那一项时，显示上下两条分割线
	 * @param isVisibility
	 */
	public void setLineVisibility(boolean isVisibility){
		if (isVisibility) {
			findViewById(R.id.line_cyc_0).setVisibility(View.VISIBLE);
			findViewById(R.id.line_cyc_1).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.line_cyc_0).setVisibility(View.GONE);
			findViewById(R.id.line_cyc_1).setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置控件的默认高度
	 * @param aTv
	 * @param aLen
	 */
	private void setViewHeight(View aTv, int aLen){
		ViewGroup.LayoutParams lp = aTv.getLayoutParams();
		lp.height = aLen;
		aTv.setLayoutParams(lp);
	}
	
	/**
	 * 在控件上下移动一段距离
	 * 正数  向下移动
	 * 负数   向上移动
	 * @param aTv
	 * @param aLen
	 */
	private void moveViewItem(View aTv, int aLen){
		AbsoluteLayout.LayoutParams absLayoutParams = (AbsoluteLayout.LayoutParams) aTv.getLayoutParams();
		absLayoutParams.y = absLayoutParams.y + aLen;
		aTv.setLayoutParams(absLayoutParams);
	}
	
	/**
	 * 设置控件移动后所在的位置
	 * @param aTv
	 * @param aTop
	 */
	private void setViewTop(View aTv, int aTop){
		AbsoluteLayout.LayoutParams absLayoutParams = (AbsoluteLayout.LayoutParams) aTv.getLayoutParams();
		absLayoutParams.y = aTop;
		aTv.setLayoutParams(absLayoutParams);
	}
	
	/**
	 * 获得当前该项目在整个控件中的 top
	 * @param aTv
	 * @return
	 */
	private int getViewTop(View aTv){
		AbsoluteLayout.LayoutParams absLayoutParams = (AbsoluteLayout.LayoutParams) aTv.getLayoutParams();
		return absLayoutParams.y;
	}
	
	public void checkIsShowFull(int aLen){
		int offSet = 0;
		if (mLastMove == MOVE_DOWN) {
			offSet = checkIsShowFullDown();
			if (offSet != 0) {
				moveItem(offSet);
			}
		} else {
			offSet = checkIsShowFullup();
			if (offSet != 0) {
				moveItem(offSet);
			}
		}
	}
	
	/**
	 * A lower-view top in (0, h) means that view is partly shown. The negative result moves it up
	 * to 0, where exchangeUp makes it current; tops -130, -30, 70 return -70.
	 */
	public int checkIsShowFullup(){
		int len = getViewTop(mTvThird);
		if (len > 0 && len < mLoayoutHeight) {
			return len * -1;
		} else {
			return 0;
		}
	}
	
	/**
	 * An upper-view top in (-h, 0) is negated to pull that view down to 0; a top of -70 returns
	 * 70, while 0 or anything outside the range returns 0.
	 */
	public int checkIsShowFullDown(){
		int len = getViewTop(mTvFirst);
		if (len < 0 && len > mLoayoutHeight * -1) {
			return len * -1;
		}else {
			return 0;
		}
	}
	
	public void exchangeDown(){
		// Once the upper view reaches the window, the lower view moves one item above it and the
		// references rotate; tops 0, 100, 200 become -100, 0, 100 with the index stepping down and
		// wrapping to mCount - 1.
		if (getViewTop(mTvFirst) >= 0) {
			setViewTop(mTvThird, mLoayoutHeight * -1 + getViewTop(mTvFirst));
			
			View tmpTv = this.mTvFirst;
			this.mTvFirst = this.mTvThird;
			this.mTvThird = mTvSecond;
			this.mTvSecond = (TextView) tmpTv;
			if (--mShowIndex < 0) {
				mShowIndex = mCount - 1;
			}
		}
		
	}
	public void exchangeUp(){
		// Mirror of exchangeDown: the upper view goes one item below the lower one and the index
		// wraps from mCount - 1 to 0.
		if (getViewTop(mTvThird) <= 0) {
			setViewTop(mTvFirst, mLoayoutHeight + getViewTop(mTvThird));
			
			View tmpTv = this.mTvFirst;
			this.mTvFirst = this.mTvSecond;
			this.mTvSecond = this.mTvThird;
			this.mTvThird = (TextView) tmpTv;
			if (++mShowIndex >= mCount) {
				mShowIndex = 0;
			}
		}
		
	}
	
	public void moveItem(int x) {
		int default_x = 0;
		if (x > default_x) {
			if (mMinIndex == mShowIndex) {
				return;
			}
			mLastMove = MOVE_DOWN;
			// The step is clamped so the upper view stops exactly at 0, so one call advances at
			// most one item; tops -70, 30, 130 and x 80 give x 70.
			if (getViewTop(mTvFirst) + x >= 0) {
				x = -1 * getViewTop(mTvFirst);
			}
			moveViewItem(mTvFirst, x);
			moveViewItem(mTvSecond, x);
			moveViewItem(mTvThird, x);	 
			exchangeDown();
			
		} else if (x < default_x){
			if (mMaxIndex == mShowIndex) {
				return;
			}
			mLastMove = MOVE_UP;
			if (getViewTop(mTvThird) + x < 0) {
				x = -1 * getViewTop(mTvThird);
			}
			moveViewItem(mTvFirst, x);
			moveViewItem(mTvSecond, x);
			moveViewItem(mTvThird, x);
			exchangeUp();
		}
		setViewText();
	}
	
	public void setViewText(){
		// Index 0 shows the last string above it and index mCount - 1 shows the first string below
		// it.
		if (mShowIndex == 0) {
			mTvFirst.setText(mTexts[mCount-1]);
		} else {
			mTvFirst.setText(mTexts[mShowIndex-1]);
		}
		mTvSecond.setText(mTexts[mShowIndex]);
		if (mShowIndex == mCount-1) {
			mTvThird.setText(mTexts[0]);
		} else {
			mTvThird.setText(mTexts[mShowIndex+1]);
		}
	}

	public CycLicLayout getCycLayout() {
		return mCycLayout;
	}

	public void setCycLayout(CycLicLayout mCycLayout) {
		this.mCycLayout = mCycLayout;
	}

	public int getMaxIndex() {
		return mMaxIndex;
	}

	public void setMaxIndex(int mMaxIndex) {
		this.mMaxIndex = mMaxIndex;
	}

	public int getMinIndex() {
		return mMinIndex;
	}

	public void setMinIndex(int mMinIndex) {
		this.mMinIndex = mMinIndex;
	}
	
}
