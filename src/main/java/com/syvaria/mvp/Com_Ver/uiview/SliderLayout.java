package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Bar drawn under the tabs of a TabLayout lying over this view. It follows the pages of a ViewPager
 * through SliderOnPageChangeListener, which also selects the tab of the page shown.
 */
public class SliderLayout extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarWidth;
    private final float mBarHeight;
    private TabLayout mTabLayout;
    private int mPosition;
    private float mPositionOffset;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBarWidth = 20 * density;
        mBarHeight = 3 * density;
        mPaint.setColor(0xFFF26B01);
    }

    /**
     * Centre of tab index, in this view's coordinates; -1 when there is no such tab yet.
     */
    private float tabCenter(int index) {
        ViewGroup strip = (ViewGroup) mTabLayout.getChildAt(0);
        if (strip == null || index < 0 || index >= strip.getChildCount()) {
            return -1;
        }
        View tab = strip.getChildAt(index);
        return mTabLayout.getLeft() - getLeft() - mTabLayout.getScrollX() + tab.getLeft() + tab.getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTabLayout == null) {
            return;
        }
        float center = tabCenter(mPosition);
        float next = tabCenter(mPosition + 1);
        if (center < 0) {
            return;
        }
        if (next >= 0) {
            center += (next - center) * mPositionOffset;
        }
        canvas.drawRoundRect(center - mBarWidth / 2, getHeight() - mBarHeight, center + mBarWidth / 2, getHeight(),
                mBarHeight / 2, mBarHeight / 2, mPaint);
    }

    public static class SliderOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final TabLayout mTabLayout;
        private final SliderLayout mSliderLayout;

        public SliderOnPageChangeListener(TabLayout tabLayout, SliderLayout sliderLayout) {
            mTabLayout = tabLayout;
            mSliderLayout = sliderLayout;
            sliderLayout.mTabLayout = tabLayout;
            sliderLayout.invalidate();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mSliderLayout.mPosition = position;
            mSliderLayout.mPositionOffset = positionOffset;
            mSliderLayout.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
