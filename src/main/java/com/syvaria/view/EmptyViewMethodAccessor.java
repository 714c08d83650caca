package com.syvaria.view;

import android.view.View;

/**
 * Gives access to the empty view methods of a list or grid view.
 */
public interface EmptyViewMethodAccessor {

    /**
     * Sets the given View as the empty view.
     * 
     * @param emptyView The View that will be shown when the data is empty.
     */
    void setEmptyViewInternal(View emptyView);

    /**
     * Sets the empty view; implementations work together with
     * {@link EmptyViewMethodAccessor#setEmptyViewInternal(View)}.
     */
    void setEmptyView(View emptyView);

}
