/*
 * Behaves as a standard ScrollView but passes each scroll-position change to one optional
 * listener, so other code can react to the current and previous offsets.
 */
package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollChanged mOnScrollChanged = null;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface  OnScrollChanged {
        void  onScroll(int x, int y, int oldX, int oldY);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        // Only one listener is held; a new call replaces it, and null stops the callbacks.
        mOnScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first so the ScrollView's own handling is done before the listener is told.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(x, y, oldX, oldY);
        }
    }
}
