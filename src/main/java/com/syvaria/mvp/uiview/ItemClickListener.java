/*
 * Callback that receives a clicked item's object along with its position.
 */
package com.syvaria.mvp.uiview;

public interface ItemClickListener {
    void onItemClick(Object object, int position);
}
