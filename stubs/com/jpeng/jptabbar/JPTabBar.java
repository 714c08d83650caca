/* Stand-in for JPTabBar (com.jpeng:JPTabBar, not available here): a bottom bar with one tab per title (icon, title
 * and a small badge). Tapping a tab asks onInterruptSelect, then selects it, moves the bound ViewPager and reports
 * onTabSelect; paging the ViewPager moves the selection. */
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = 0xff999999;
    private static final int SELECTED_COLOR = 0xff333333;

    private String[] mTitles = new String[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectedIcons = new int[0];
    private ImageView[] mIcons = new ImageView[0];
    private TextView[] mTitleViews = new TextView[0];
    private TextView[] mBadges = new TextView[0];
    private OnTabSelectListener mListener;
    private ViewPager mPager;
    private int mSelected;
    private final float mDensity;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public JPTabBar setTitles(String... titles) {
        mTitles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        mNormalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        mSelectedIcons = icons;
        return this;
    }

    /** Builds the tabs from the titles and icons set before. */
    public void generate() {
        removeAllViews();
        int count = mTitles.length;
        mIcons = new ImageView[count];
        mTitleViews = new TextView[count];
        mBadges = new TextView[count];
        for (int i = 0; i < count; i++) {
            final int index = i;
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null || !mListener.onInterruptSelect(index)) {
                        setSelectTab(index);
                    }
                }
            };
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            mIcons[i] = new ImageView(getContext());
            content.addView(mIcons[i], new LayoutParams(dp(24), dp(24)));
            mTitleViews[i] = new TextView(getContext());
            mTitleViews[i].setText(mTitles[i]);
            mTitleViews[i].setTextSize(11);
            mTitleViews[i].setOnClickListener(click);
            content.addView(mTitleViews[i]);

            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            mBadges[i] = new TextView(getContext());
            mBadges[i].setBackground(dot);
            mBadges[i].setTextColor(Color.WHITE);
            mBadges[i].setTextSize(9);
            mBadges[i].setPadding(dp(4), dp(4), dp(4), dp(4));
            mBadges[i].setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(20);
            badgeParams.topMargin = dp(2);

            FrameLayout tab = new FrameLayout(getContext());
            tab.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tab.addView(mBadges[i], badgeParams);
            tab.setOnClickListener(click);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected(mSelected);
    }

    public void setTabListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setContainer(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    /** Selects the tab, shows its page and reports onTabSelect. */
    public void setSelectTab(int index) {
        showSelected(index);
        if (mPager != null) {
            mPager.setCurrentItem(index, false);
        }
        if (mListener != null) {
            mListener.onTabSelect(index);
        }
    }

    /** Shows the badge of a tab; an empty text shows a plain dot. */
    public void showBadge(int position, String text) {
        mBadges[position].setText(text);
        mBadges[position].setVisibility(VISIBLE);
    }

    public void hideBadge(int position) {
        mBadges[position].setVisibility(GONE);
    }

    /** Padding around the badge text, in dp. */
    public void setBadgePadding(int padding) {
        for (TextView badge : mBadges) {
            badge.setPadding(dp(padding), dp(padding), dp(padding), dp(padding));
        }
    }

    private void showSelected(int index) {
        mSelected = index;
        for (int i = 0; i < mTitleViews.length; i++) {
            int[] icons = i == index ? mSelectedIcons : mNormalIcons;
            if (i < icons.length) {
                mIcons[i].setImageResource(icons[i]);
            }
            mTitleViews[i].setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private int dp(int value) {
        return Math.round(value * mDensity);
    }
}
