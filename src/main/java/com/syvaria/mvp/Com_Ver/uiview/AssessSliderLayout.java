package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Slider bar under the interview tabs (see SliderLayout).
 */
public class AssessSliderLayout extends SliderLayout {

    public AssessSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
