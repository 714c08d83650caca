package com.syvaria.view;

import android.support.v4.view.ViewPager;

/**
 * Holds the outer pager (mPager) for the pagers inside it.
 */
public class ChildViewPager {

    /** the outer pager, set by the screen that holds both */
    public static ViewPager mPager;
}
