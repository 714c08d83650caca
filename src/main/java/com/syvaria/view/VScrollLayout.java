package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose last child (the list pages) is as tall as the layout itself, so the layout
 * scrolls by the height of the children above it (header and tab bar). Its listener decides when a
 * drag moves the layout and when it goes on to the list; the lists ask it to scroll through
 * JcnListViewListener.
 */
public class VScrollLayout extends LinearLayout implements JcnListView.JcnListViewListener {

    private VScrollLayoutlListener mListener;
    private final int mTouchSlop;
    private int mDownY;
    private int mLastY;

    public interface VScrollLayoutlListener {
        /** whether a vertical drag starting with this event is taken by the layout */
        boolean isInterceptTouchEvent(MotionEvent aEvent);

        /** whether a move of aMoveY (positive: finger up) goes to the child list */
        boolean isSendEventToChild(int aMoveY, int aScroll_Y);

        /** moves the child list by aMoveY */
        boolean updateChildView(int aMoveY);

        /** how far the layout is to scroll for a move of aMoveY when scrolled by aScrolled_Y */
        int getToScroll_Y(int aMoveY, int aScrolled_Y);

        void afterScrollChanged(int aScrolled_Y, int aOldScrolled_Y);
    }

    public VScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(VScrollLayoutlListener listener) {
        mListener = listener;
    }

    private int getMaxScrollY() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                height += child.getHeight();
            }
        }
        return Math.max(0, height - getHeight());
    }

    /**
     * Scrolls the layout for a move of moveY (positive hides the header), within 0 and the height
     * of the children above the last one.
     */
    private void scrollLayout(int moveY) {
        int old = getScrollY();
        int dy = mListener != null ? mListener.getToScroll_Y(moveY, old) : moveY;
        int to = Math.max(0, Math.min(getMaxScrollY(), old + dy));
        if (to != old) {
            scrollTo(0, to);
            if (mListener != null) {
                mListener.afterScrollChanged(to, old);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View last = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (last != null && last.getVisibility() != GONE) {
            last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(y - mDownY) > mTouchSlop && mListener != null && mListener.isInterceptTouchEvent(ev)) {
                    mLastY = y;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = mLastY - y;
                mLastY = y;
                if (mListener != null && mListener.isSendEventToChild(moveY, getScrollY())) {
                    mListener.updateChildView(moveY);
                } else {
                    scrollLayout(moveY);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void afterFirstItemFullShowed(int distance) {
        scrollLayout(distance);
    }

    @Override
    public boolean isSmoothToTop() {
        return getScrollY() < getMaxScrollY();
    }
}
