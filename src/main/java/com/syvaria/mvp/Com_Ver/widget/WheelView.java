package com.syvaria.mvp.Com_Ver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.syvaria.mvp.Com_Ver.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the item views of a WheelViewAdapter are drawn one under the other with the
 * current item in the middle. Dragging or flinging scrolls the items; when the wheel stops it snaps
 * to the nearest item. Each change of the current item is reported to the changing listeners, the
 * start and end of a scroll to the scrolling listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private int mItemHeight = 0;
    /** pixels the items are moved up from the rest position of the current item */
    private int mOffset = 0;
    private boolean mScrolling = false;
    private boolean mTouching = false;
    private int mLastScrollY;

    private final SparseArray<View> mItemViews = new SparseArray<>();
    private final LinearLayout mItemsParent;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsParent = new LinearLayout(context);
        mItemsParent.setOrientation(LinearLayout.VERTICAL);
        mScroller = new Scroller(context);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                scrollItems((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                mLastScrollY = 0;
                mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                animateScroll();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mAdapter = viewAdapter;
        mItemViews.clear();
        mItemHeight = 0;
        mOffset = 0;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        mOffset = 0;
        if (index != mCurrentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        // the views around the new item exist before the listeners restyle them
        buildVisibleItems();
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items up by dy pixels (down when negative), changing the current item each time
     * the middle passes half an item, and stopping at the first and last item.
     */
    private void scrollItems(int dy) {
        int count = getItemsCount();
        if (count == 0 || mItemHeight == 0) {
            return;
        }
        mOffset += dy;
        int index = mCurrentItem;
        while (mOffset > mItemHeight / 2 && index < count - 1) {
            index++;
            mOffset -= mItemHeight;
        }
        while (mOffset < -mItemHeight / 2 && index > 0) {
            index--;
            mOffset += mItemHeight;
        }
        if ((index == count - 1 && mOffset > 0) || (index == 0 && mOffset < 0)) {
            mOffset = 0;
            mScroller.forceFinished(true);
        }
        if (index != mCurrentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            if (mScroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    /**
     * Snaps to the current item; the scroll ends when the snap is done.
     */
    private void justify() {
        if (mOffset != 0) {
            mLastScrollY = 0;
            mScroller.startScroll(0, 0, 0, -mOffset, SNAP_DURATION);
            animateScroll();
        } else if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Runs the fling or snap of mScroller frame by frame; when it is over the wheel snaps or stops.
     */
    private final Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            if (mTouching) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                int y = mScroller.getCurrY();
                scrollItems(y - mLastScrollY);
                mLastScrollY = y;
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    private void animateScroll() {
        removeCallbacks(mAnimation);
        postOnAnimation(mAnimation);
    }

    private View getItemView(int index) {
        View view = mItemViews.get(index);
        if (view == null) {
            view = mAdapter.getItem(index, null, mItemsParent);
            mItemViews.put(index, view);
        }
        return view;
    }

    private void measureItem(View view) {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void buildVisibleItems() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (mItemHeight == 0) {
            View first = getItemView(mCurrentItem);
            measureItem(first);
            mItemHeight = Math.max(1, first.getMeasuredHeight());
        }
        int half = getHeight() > 0 ? getHeight() / mItemHeight / 2 + 2 : mVisibleItems / 2 + 1;
        for (int i = Math.max(0, mCurrentItem - half); i <= Math.min(count - 1, mCurrentItem + half); i++) {
            getItemView(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            buildVisibleItems();
            height = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        buildVisibleItems();
        int centerTop = (getHeight() - mItemHeight) / 2;
        for (int i = 0; i < mItemViews.size(); i++) {
            int index = mItemViews.keyAt(i);
            int top = centerTop + (index - mCurrentItem) * mItemHeight - mOffset;
            if (index >= count || top + mItemHeight < 0 || top > getHeight()) {
                continue;
            }
            View view = mItemViews.valueAt(i);
            measureItem(view);
            canvas.save();
            canvas.translate(0, top + (mItemHeight - view.getMeasuredHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
    }
}
