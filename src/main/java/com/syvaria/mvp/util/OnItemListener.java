/*
 * Click, long-click and checkbox callbacks for list items, identified by position.
 */
package com.syvaria.mvp.util;

import android.view.View;

/**
 * 列表监听器
 */
public interface OnItemListener {
    public void onItemClick(View view, int postion);

    public void onItemLongClick(View view, int postion);

    public void checkBoxClick(int postion);
}
