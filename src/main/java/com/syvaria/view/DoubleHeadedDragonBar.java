package com.syvaria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar with two thumbs over the values 1..100. The text of the callback's getMinMaxString is
 * shown above the bar from the first drag until close(); the callback's onEndTouch gets the range
 * when a drag ends.
 */
public class DoubleHeadedDragonBar extends View {

    private static final int MIN = 1;
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mLineHeight;
    private final float mTextSize;
    private int mMinValue = MIN;
    private int mMaxValue = MAX;
    /** 0: none, 1: the min thumb, 2: the max thumb */
    private int mDragging;
    private boolean mShowText;
    private DhdBarCallBack mCallBack;

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 11 * density;
        mLineHeight = 3 * density;
        mTextSize = 13 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public interface DhdBarCallBack {
        String getMinMaxString(int minValue, int maxValue);

        void onEndTouch(float minValue, float maxValue);
    }

    public void setCallBack(DhdBarCallBack callBack) {
        mCallBack = callBack;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMinValue(int minValue) {
        mMinValue = Math.max(MIN, Math.min(minValue, MAX));
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = Math.min(MAX, Math.max(maxValue, MIN));
        invalidate();
    }

    /**
     * Hides the range text.
     */
    public void close() {
        mShowText = false;
        invalidate();
    }

    private float left() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float valueToX(int value) {
        return left() + (right() - left()) * (value - MIN) / (MAX - MIN);
    }

    private int xToValue(float x) {
        float ratio = (x - left()) / Math.max(1f, right() - left());
        return Math.max(MIN, Math.min(MAX, Math.round(MIN + ratio * (MAX - MIN))));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mTextSize * 2 + mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - mThumbRadius;
        float minX = valueToX(mMinValue);
        float maxX = valueToX(mMaxValue);
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawRect(left(), cy - mLineHeight / 2, right(), cy + mLineHeight / 2, mPaint);
        mPaint.setColor(0xFFF26B01);
        canvas.drawRect(minX, cy - mLineHeight / 2, maxX, cy + mLineHeight / 2, mPaint);
        for (float x : new float[]{minX, maxX}) {
            mPaint.setColor(0xFFF26B01);
            canvas.drawCircle(x, cy, mThumbRadius, mPaint);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, cy, mThumbRadius - mLineHeight, mPaint);
        }
        if (mShowText && mCallBack != null) {
            String text = mCallBack.getMinMaxString(mMinValue, mMaxValue);
            mPaint.setColor(0xFFF26B01);
            mPaint.setTextSize(mTextSize);
            float textX = Math.max(0, Math.min((minX + maxX - mPaint.measureText(text)) / 2,
                    getWidth() - mPaint.measureText(text)));
            canvas.drawText(text, textX, getPaddingTop() + mTextSize, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb is dragged; on a tie the one that can move that way
                float toMin = Math.abs(x - valueToX(mMinValue));
                float toMax = Math.abs(x - valueToX(mMaxValue));
                mDragging = toMin < toMax || (toMin == toMax && x < valueToX(mMinValue)) ? 1 : 2;
                mShowText = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 1) {
                    setMinValue(Math.min(xToValue(x), mMaxValue));
                } else if (mDragging == 2) {
                    setMaxValue(Math.max(xToValue(x), mMinValue));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                if (mCallBack != null) {
                    mCallBack.onEndTouch(mMinValue, mMaxValue);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
