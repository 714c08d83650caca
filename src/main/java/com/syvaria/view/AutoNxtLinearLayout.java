package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of chips that goes on to the next line when the width is used up (see FlowLayout).
 */
public class AutoNxtLinearLayout extends FlowLayout {

    public AutoNxtLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
