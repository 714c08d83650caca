package com.syvaria.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Outer pager that hosts a nested pager on page mChildViewPagerAtPageNo.
 */
public class FViewPager extends ViewPager {
	private static final int TOUCH_NO_WORK = 1;
	private static final int TOUCH_STATE_SCROLLING = 2;
	 public FViewPager(Context context)      
	 {     
	   super(context);    
	 }      
	   
	 public FViewPager(Context context, AttributeSet attrs)      
	 {    
	   super(context, attrs);     
	 }
	
	   
	 private ViewPager mChildViewPager;       
	 private int mChildViewPagerAtPageNo = 1;    

	public ViewPager getChildViewPager() {
		return mChildViewPager;
	}
	public void setChildViewPager(ViewPager frgPager) {
		this.mChildViewPager = frgPager;
	}
	 
	 private float mLastMotionX;    
	 private int mTouchState;
	/**
	 * Field initialisers run after the super constructor, so getContext() is already valid here.
	 */
	protected int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();   

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		float nTmpX = motionEvent.getX();
		int nAction = motionEvent.getAction();
		if (nAction == MotionEvent.ACTION_DOWN) {
			mLastMotionX = nTmpX;
		}

		// On the hosting page, this intercepts only a rightward swipe at least the touch slop away
		// from the down point, and only while the child is on its first page. On every other page
		// it defers to the default pager logic.
		if (getCurrentItem() == mChildViewPagerAtPageNo && null != mChildViewPager) {
			if (nAction == MotionEvent.ACTION_DOWN) {
				super.onInterceptTouchEvent(motionEvent);
			}
			//子页面不在第一页时，交给子页面处理
			if (0 != mChildViewPager.getCurrentItem()) {
				return false;
			}
			final int nMoveX = (int) Math.abs(mLastMotionX - nTmpX);
			if (nMoveX < mTouchSlop || (nTmpX - mLastMotionX) < 0) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(motionEvent);
	}
   
}
