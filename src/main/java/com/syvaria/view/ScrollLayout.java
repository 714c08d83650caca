package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Layout of pages turned by swiping (see PageView).
 */
public class ScrollLayout extends PageView {

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnChangedPageLitsener {
        void onAfterChangedPage(int aOldIndex, int aCurIndex);
    }
}
