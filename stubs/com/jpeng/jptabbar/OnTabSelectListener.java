/* Stand-in for JPTabBar's OnTabSelectListener (com.jpeng:JPTabBar, not available here). */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {

    void onTabSelect(int index);

    /** Called before a tapped tab is selected; true keeps the current tab. */
    boolean onInterruptSelect(int index);
}
