package com.syvaria.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager inside another pager (mPager). It keeps the horizontal swipes for itself, except a swipe
 * past its first or last page, which it leaves to mPager.
 */
public class ChildViewPager extends ViewPager {

    /** the outer pager, set by the screen that holds both */
    public static ViewPager mPager;

    private float mDownX;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPager != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mPager.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - mDownX;
                    int last = getAdapter() == null ? 0 : getAdapter().getCount() - 1;
                    boolean atEdge = (dx > 0 && getCurrentItem() == 0) || (dx < 0 && getCurrentItem() >= last);
                    mPager.requestDisallowInterceptTouchEvent(!atEdge);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
