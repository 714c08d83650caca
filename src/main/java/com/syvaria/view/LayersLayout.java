/*
 * Slides a left-side menu in over the screen by scrolling this layout's second child, a
 * LinearLayout whose first child is the menu placed off-screen by a negative left margin and whose
 * second child's background gives the dimming. onInterceptTouchEvent decides from where a touch
 * starts and how it moves whether this layout takes the gesture, tracking that in mTouchState.
 * onTouchEvent then moves the content with the finger and, on release, snaps open or closed by
 * fling velocity or by distance. setOpen and setClose both go through setIsOpen, which starts a
 * 200 ms Scroller run that computeScroll steps frame by frame, and then notifies the
 * LayersListener. setShowLayoutLayoutParams must run after inflation, since the menu width and
 * edge lengths stay 0 until then.
 */
package com.syvaria.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.syvaria.until.ComUtil;

/**
 * 左侧抽屉菜单容器。
 */
public class LayersLayout extends FrameLayout {

	/**
	 * Cast to Activity by setOpen and setShowLayoutLayoutParams, so this layout must be created
	 * with an Activity context.
	 */
	private Context mContext ;
    // 触摸状态常量
    protected static final int TOUCH_NO_WORK = -1;
    /**
     * TOUCH_NO_SLIDE makes onInterceptTouchEvent refuse the gesture and isSlide return false;
     * TOUCH_LEFT_SETOPEN marks a touch on the strip of content left visible while open, and is
     * also the state setOpen leaves behind.
     */
    protected static final int TOUCH_NO_SLIDE = -2;
    protected static final int TOUCH_STATE_REST = 0;
    protected static final int TOUCH_STATE_SCROLLING = 1;
    protected static final int TOUCH_LEFT_SETOPEN = 2;
    /**
     * Reset to TOUCH_NO_WORK on every ACTION_DOWN the interceptor sees and then advanced by the
     * touch rules; setOpen, setClose and setIsSlide also overwrite it.
     */
    protected int mTouchState = TOUCH_NO_WORK;
    /** 滑动阈值 */
    protected int mTouchSlop;


    // alpha值 0-255
    private int mMenuAlpha = 0;
    /**
     * Screen width minus mHiddenSHowLen; it scales computeAlpha and bounds where a rightward drag
     * may still open the menu.
     */
    private int mMenuLinearLayoutWidth = 0;
    /**
     * Must be set before any open or close, because setIsOpen calls it without a null check, while
     * onInterceptTouchEvent does check it.
     */
    private LayersListener layerInterface = null;
    private final int LEN_TO_RIGHT = 50;
    /**
     * Recomputed in setShowLayoutLayoutParams as 120 scaled by the menu's share of the screen
     * width.
     */
    private int MAX_ALPHA_VALUE = 120;
    private final int LEN_TO_LEFT = 20;
    private int mShowMaxX;

    // 隐藏layout显示的距离
    private int mHiddenSHowLen = 0;
    /**
     * Width of the left-edge strip, from LEN_TO_LEFT, where a touch down on a closed menu is
     * claimed at once.
     */
    private int mLeftLen;
    // xOffSet/mHiddenShowLen超过这个参数后选择开或者关
    private float restorePercent = 0.3333333f;
    /**
     * Second child of showLayout, found in onFinishInflate; its background alpha is the dimming
     * drawn over the content.
     */
    private View alphaLayout;
    private View hiddenLayout;
    // 最上面的可见Layout
    private View showLayout;
    // 判定快速滑动的速度阈值
    private static final int SNAP_VELOCITY = 600;
    // 菜单是否打开
    private boolean isOpen = false;
    // 是否允许滑动打开菜单
    private boolean mSlideEnabled = true;
    /**
     * Linear-interpolated scroller started by setIsOpen and stepped in computeScroll.
     */
    protected Scroller mScroller;
    /**
     * Obtained on the first tracked event and recycled on ACTION_UP in onTouchEvent.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Last x seen while tracking; onTouchEvent updates it on every move, so each scroll step is
     * relative to the previous event.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    public LayersLayout(Context context) {
        this(context, null, 0);
    }

    /**
     * Runs the three-argument constructor first, which already sets mContext and calls init.
     */
    public LayersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context ;
        init();
    }

    public LayersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context ;
        init();
    }

    /**
     * Sizes the menu from the screen width: if 50dp converts to 150px on a 1080px screen,
     * mHiddenSHowLen is 150, the menu is 930px wide and shifted left by 930 so it sits just
     * off-screen, and MAX_ALPHA_VALUE becomes (int)(120 * 930 / 1080) = 103. Does nothing before
     * onFinishInflate has set showLayout, or while showLayout has no child.
     */
    public void setShowLayoutLayoutParams() {
    	if(showLayout != null){
    		LinearLayout mainLinearLayout = (LinearLayout) showLayout;
            View left = mainLinearLayout.getChildAt(0);
            if (left != null) {
                Context ctx = mContext;
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) ctx).getWindowManager().getDefaultDisplay()
                        .getMetrics(dm);
                int w = dm.widthPixels;
                mHiddenSHowLen = ComUtil.convertDip2Px(mContext, LEN_TO_RIGHT);
                mLeftLen = ComUtil.convertDip2Px(mContext, LEN_TO_LEFT);
                mShowMaxX = (int) (mHiddenSHowLen / 2f);

                mMenuLinearLayoutWidth = w - mHiddenSHowLen;
                MarginLayoutParams lparams = (MarginLayoutParams) left
                        .getLayoutParams();
                lparams.leftMargin = mMenuLinearLayoutWidth * -1;
                lparams.width = mMenuLinearLayoutWidth;
                left.setLayoutParams(lparams);

                float nF = (float) mMenuLinearLayoutWidth / (float) w;
                MAX_ALPHA_VALUE = (int) (120f * nF);
            }
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       
    }
    
    /**
     * alphaLayout must have a background drawable; aValue is a 0-255 alpha.
     */
    public void setShowLinearLayoutAlpha(int aValue) {
    	if(showLayout != null && alphaLayout != null){
    		alphaLayout.getBackground().setAlpha(aValue);
    	}
    }

    /**
     * Creates the tracker on first use, so every event of a gesture goes into one tracker until
     * releaseVelocityTracker.
     */
    private void acquireVelocityTrackerAndAddMovement(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void init() {
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public void changeOpenStatus() {
        if (isOpen) {
            setClose();
        } else {
            setOpen();
        }

    }

    /**
     * Snaps to the nearer end using one third of the travel, the menu width. With a 1080px view
     * and mHiddenSHowLen 150 the open position is scrollX -930: an open menu dragged to -600 has
     * moved 330 from open, more than 310, so it closes; a closed menu dragged to -400 is past
     * -310, so it opens.
     */
    private void setByDistance() {
        if (isOpen) {
            int nLeft = showLayout.getScrollX();
            if ((getWidth() - mHiddenSHowLen + nLeft) > restorePercent
                    * (getWidth() - mHiddenSHowLen)) {
                setClose();
            } else {
                setOpen();
            }
        } else {
            int nLeft = showLayout.getScrollX();
            if (nLeft < (restorePercent * (mHiddenSHowLen - getWidth()))) {
                setOpen();
            } else {
                setClose();
            }
        }

    }

    /**
     * Animates showLayout from its current scroll to the target, mHiddenSHowLen minus the width
     * when open and 0 when closed, over 200 ms; from -400 to -930 that is a delta of -530. The
     * dimming jumps straight to its final alpha, and the listener hears of the new state as the
     * scroll starts, not when it ends.
     */
    private void setIsOpen(boolean isOpen) {
        int dx = 0;
        final int delta;
        final int duration;
        int xFrom = showLayout.getScrollX();

        if (isOpen) {
            dx = mHiddenSHowLen - getWidth();
        } else {
            dx = 0;
        }

        duration = 200;

        delta = dx - xFrom;

        mScroller.startScroll(xFrom, 0, delta, 0, duration);
        invalidate();
        if (isOpen) {
            setShowLinearLayoutAlpha(MAX_ALPHA_VALUE);
        } else {
            setShowLinearLayoutAlpha(0);
        }

        layerInterface.afterStateChanged(isOpen);

        invalidate();
    }

    /**
     * Maps scroll distance to dimming as |MAX_ALPHA_VALUE * curX / menu width|, so with 103 and
     * 930 a scroll of -465 gives 51. A result of 0, or of MAX_ALPHA_VALUE or more, is not applied
     * and the previous alpha stays; while the menu width is still 0 the ratio is not finite and
     * nothing is applied.
     */
    private void computeAlpha(int curX) {
        float f = MAX_ALPHA_VALUE
                * ((float) (curX) / (float) mMenuLinearLayoutWidth);
        mMenuAlpha = (int) f;
        mMenuAlpha = Math.abs(mMenuAlpha);
        if (mMenuAlpha != 0 && alphaLayout != null && mMenuAlpha > 0
                && mMenuAlpha < MAX_ALPHA_VALUE) {
            alphaLayout.getBackground().setAlpha(mMenuAlpha);
        }
    }

    /**
     * Each frame moves showLayout to the scroller's current x and posts another redraw; aborting
     * once the final x is reached ends the loop without waiting out the duration.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            showLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();

            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                mScroller.abortAnimation();
            }
        }
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    /**
     * False only while mTouchState is TOUCH_NO_SLIDE.
     */
    public boolean isSlide() {
        if (mTouchState == TOUCH_NO_SLIDE) {
            return false;
        }
        return true;

    }

    /**
     * Needs at least two children, the second a LinearLayout since it is cast without a check;
     * alphaLayout is set only when that LinearLayout has more than one child.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            hiddenLayout = getChildAt(0);
            showLayout = getChildAt(1);
            if (((LinearLayout)showLayout).getChildCount() > 1) {
                alphaLayout = ((LinearLayout)showLayout)
                        .getChildAt(1);}

        }
    }

    /**
     * Returning true hands the rest of the gesture to onTouchEvent; the listener can veto any
     * single event by returning true for its coordinates.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int tsX = (int) (ev.getX());
        int tsY = (int) (ev.getY());
        if (layerInterface != null && layerInterface.beforeOnInterceptTouchDo(tsX, tsY)) {
            return false;
        }

        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        // On touch down with the menu closed: disabled sliding, or a touch right of the
        // mHiddenSHowLen strip, gives up the gesture; a touch within mLeftLen of the edge is
        // claimed at once; a touch between the two waits for movement.
        if (action == MotionEvent.ACTION_DOWN) {
            mLastMotionX = x;
            mLastMotionY = y;
            mTouchState = TOUCH_NO_WORK;
            if (!mSlideEnabled && isOpen == false) {
                mTouchState = TOUCH_NO_SLIDE;
                return false;
            }

            if (x > mHiddenSHowLen && isOpen == false) {
                mTouchState = TOUCH_NO_SLIDE;
                return false;
            }
            if (x < mLeftLen && isOpen == false) {
                mTouchState = TOUCH_STATE_SCROLLING;
                return true;
            }
        }
        boolean b = false;

        // 菜单打开时，触摸右侧露出的区域则拦截
        if (isOpen) {
            if (x > getWidth() - mHiddenSHowLen) {
                // The branch below turns this state into TOUCH_STATE_SCROLLING within the same
                // call.
                mTouchState = TOUCH_LEFT_SETOPEN;
                b = true;
            }
        }

        // Undecided touches: a mostly horizontal move longer than three touch slops claims the
        // gesture and resets the x reference so the drag starts from here, while a mostly vertical
        // move leaves the event to the children.
        if (mTouchState == TOUCH_NO_WORK) {
            final int xDiff = (int) Math.abs(mLastMotionX - x);
            final int yDiff = (int) Math.abs(mLastMotionY - y);
            if ( (xDiff >= yDiff)) {
                if (xDiff > mTouchSlop * 3) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                    b = true;
                    mLastMotionX = x;

                }
            } else if (yDiff > xDiff) {
                if (yDiff > mTouchSlop * 3) {
                    b = false;
                }
            }

        } else if (mTouchState == TOUCH_STATE_SCROLLING
                || mTouchState == TOUCH_LEFT_SETOPEN) {
            mTouchState = TOUCH_STATE_SCROLLING;
            b = true;
        } else if (mTouchState == TOUCH_NO_SLIDE) {
            b = false;
        }

        // Every event of a claimed gesture feeds the velocity tracker read on release.
        if (mTouchState == TOUCH_STATE_SCROLLING) {
            acquireVelocityTrackerAndAddMovement(ev);
            b = true;
        }
        return b;

    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        acquireVelocityTrackerAndAddMovement(me);
        boolean flag = true;

        // With fewer than two children the plain FrameLayout handling is used.
        if (getChildCount() <= 1) {
            flag = super.onTouchEvent(me);
        } else {
            if (mTouchState == TOUCH_STATE_SCROLLING) {
                final float x = me.getX();
                float deltaX = x - mLastMotionX;
                mLastMotionX = x;

                // A rightward drag on a closed menu lowers scrollX, moving the content right,
                // while the finger is within the menu width and the open position has not been
                // passed; the cast to int drops any fraction of deltaX.
                if (isOpen == false && deltaX > 0 && x < mMenuLinearLayoutWidth
                        && showLayout.getScrollX() > mHiddenSHowLen - getWidth()) {
                    showLayout.scrollBy(((int) deltaX * -1), 0);
                    computeAlpha(showLayout.getScrollX());
                } else if (deltaX < 0 && showLayout.getScrollX() < 0) {
                    // 不让滚动越过关闭位置
                    if (showLayout.getScrollX() - deltaX > 0) {
                        // Clamps the step so the content lands exactly at 0: at scrollX -10 a
                        // deltaX of -25 would overshoot by 15, so deltaX becomes -10 and scrollBy
                        // moves 10.
                        deltaX = deltaX + (showLayout.getScrollX() - deltaX);
                    }

                    showLayout.scrollBy(((int) deltaX * -1), 0);
                    computeAlpha(showLayout.getScrollX());

                }
            }

            // Release settles the menu: a touch still marked TOUCH_LEFT_SETOPEN closes it, a fling
            // faster than SNAP_VELOCITY pixels per second opens or closes it by direction, and
            // anything slower falls to setByDistance.
            if (me.getAction() == MotionEvent.ACTION_UP) {
                final VelocityTracker velocityTracker = mVelocityTracker;
                // 秒级
                velocityTracker.computeCurrentVelocity(1000);
                // Only a claimed drag can fling; an unclaimed touch is decided by distance.
                int nVelocityX = mTouchState == TOUCH_STATE_SCROLLING ? (int) velocityTracker.getXVelocity() : 0;
                if (mTouchState == TOUCH_LEFT_SETOPEN) {
                    setClose();
                } else {

                    if (nVelocityX > SNAP_VELOCITY) {
                        // 向右
                        setOpen();
                    } else if (nVelocityX < -SNAP_VELOCITY) {
                        // 向左
                        setClose();
                    } else {
                        // 速度很小时根据距离判断开关
                        setByDistance();
                    }
                }

                // The next gesture obtains a fresh tracker.
                releaseVelocityTracker();
            }
        }

        return flag;
    }

    /**
     * Measures this layout with both dimensions UNSPECIFIED, so it takes the size its content asks
     * for.
     */
    public void measuerspec() {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClose() {
        isOpen = false;
        setIsOpen(isOpen);
        // Leaves mTouchState at TOUCH_NO_WORK after starting the close animation.
        mTouchState = TOUCH_NO_WORK;
    }

    /**
     * 是否允许滑动
     */
    public void setIsSlide(boolean flag) {
        // Disabling only blocks gestures that start while the menu is closed; an open menu can
        // still be dragged shut.
        mSlideEnabled = flag;
        if (flag) {
            mTouchState = TOUCH_STATE_REST;
        } else {
            mTouchState = TOUCH_NO_SLIDE;
        }
    }

    public void setOpen() {
    	// Hides the soft keyboard first, using the decor view's window token, when the decor view
    	// exists.
    	View view = ((Activity)mContext).getWindow().peekDecorView();
    	if (view != null) {
    		InputMethodManager inputmanger = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    		inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
    	}
        isOpen = true;
        setIsOpen(isOpen);
        mTouchState = TOUCH_LEFT_SETOPEN;
    }

    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1: 0 at t = 0, 1 at t = 1, and already 0.96875 at t =
     * 0.5.
     */
    private static class ScrollInterpolator implements Interpolator {

        public ScrollInterpolator() {

        }

        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    }

    public LayersListener getLayerInterface() {
        return layerInterface;
    }

    public void setLayerInterface(LayersListener layerInterface) {
        this.layerInterface = layerInterface;
    }


    /**
     * afterStateChanged receives the requested state on every setOpen or setClose, even when the
     * menu already held it; returning true from beforeOnInterceptTouchDo for a point stops this
     * layout from intercepting that event.
     */
    public interface LayersListener {

        public void afterStateChanged(boolean open);

        public boolean beforeOnInterceptTouchDo(int x, int y);
    }

}
