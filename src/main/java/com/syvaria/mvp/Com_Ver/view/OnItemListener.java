package com.syvaria.mvp.Com_Ver.view;

import android.view.View;

/**
 * Only checkBoxClick gets no item view, just the position in the adapter.
 */
public interface OnItemListener {
    /**
     * item点击事件
     * @param itemView
     * @param pos adapter中的位置
     */
    void onItemClick(View itemView, int pos);

    /**
     * item长点击事件
     * @param itemView
     * @param pos adapter中的位置
     */
    void onItemLongClick(View itemView, int pos);
    void checkBoxClick(int pos);
}
