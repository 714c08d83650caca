package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars; the first setSelectedNumber of them are filled. Touching or dragging over the
 * row selects up to the star under the finger and tells the OnStarChangeListener.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mStarSize;
    private final float mSpace;
    private int mSelected;
    private OnStarChangeListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mStarSize = 20 * density;
        mSpace = 6 * density;
    }

    public interface OnStarChangeListener {
        /**
         * @param mark stars selected
         * @param size stars in the row
         */
        void OnStarChanged(float mark, int size);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    public void setSelectedNumber(int number) {
        mSelected = Math.max(0, Math.min(STAR_COUNT, number));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mSpace) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float outer = mStarSize / 2;
        float inner = outer * 0.382f;
        float cy = getPaddingTop() + outer;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (mStarSize + mSpace) + outer;
            mStar.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    mStar.moveTo(x, y);
                } else {
                    mStar.lineTo(x, y);
                }
            }
            mStar.close();
            mPaint.setColor(i < mSelected ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int number = (int) Math.ceil((event.getX() - getPaddingLeft()) / (mStarSize + mSpace));
            number = Math.max(1, Math.min(STAR_COUNT, number));
            if (number != mSelected) {
                setSelectedNumber(number);
                if (mListener != null) {
                    mListener.OnStarChanged(mSelected, STAR_COUNT);
                }
            }
        }
        return true;
    }
}
