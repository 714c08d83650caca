package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Slider bar under the job status tabs (see SliderLayout).
 */
public class SliderLayoutJob extends SliderLayout {

    public SliderLayoutJob(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
