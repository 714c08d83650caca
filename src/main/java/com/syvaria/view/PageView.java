package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, one shown at a time. A swipe, nextPage, frontPage or movePage turns the page
 * and tells mListener by how many pages it moved.
 */
public class PageView extends ViewGroup {

    private static final int DEFAULT_DURATION = 300;

    public PageChangeCallBack mListener;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private int mCurPage;
    private int mDuration = DEFAULT_DURATION;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public interface PageChangeCallBack {
        /**
         * @param page pages moved: negative back, positive forward
         */
        void onChanged(int page);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void addPage(View page) {
        addView(page);
    }

    public void nextPage() {
        if (mCurPage < getChildCount() - 1) {
            movePage(mCurPage + 1, 1);
        }
    }

    public void frontPage() {
        if (mCurPage > 0) {
            movePage(mCurPage - 1, -1);
        }
    }

    /**
     * Duration in ms of the next page turn per page moved; 0 jumps at once.
     */
    public void setBaseSmoothScroll(int duration) {
        mDuration = duration;
    }

    /**
     * Shows page; step is how many pages that is from the page shown now.
     */
    public void movePage(int page, int step) {
        mCurPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollToPage(mDuration * Math.max(1, Math.abs(step)));
        mDuration = DEFAULT_DURATION;
        if (mListener != null) {
            mListener.onChanged(step);
        }
    }

    private void scrollToPage(int duration) {
        int dx = mCurPage * getWidth() - getScrollX();
        mScroller.forceFinished(true);
        if (duration <= 0) {
            scrollBy(dx, 0);
        } else {
            mScroller.startScroll(getScrollX(), 0, dx, 0, duration);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, i * width + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        if (mScroller.isFinished()) {
            scrollTo(mCurPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownX = mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                int dx = (int) (mLastX - event.getX());
                scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                int width = Math.max(1, getWidth());
                int target = (getScrollX() + width / 2) / width;
                if (velocity > mMinFlingVelocity) {
                    target = Math.min(target, mCurPage - 1);
                } else if (velocity < -mMinFlingVelocity) {
                    target = Math.max(target, mCurPage + 1);
                }
                target = Math.max(0, Math.min(target, getChildCount() - 1));
                if (target != mCurPage) {
                    movePage(target, target - mCurPage);
                } else {
                    scrollToPage(DEFAULT_DURATION);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
