/*
 * Bounce easing in four parabolic pieces split at 1/2.75, 2/2.75 and 2.5/2.75. The curve reaches 1
 * at each split and dips to 0.75, 0.9375 and then 0.984375 between them, ending exactly at 1 for
 * input 1.
 */
package com.syvaria.until;

import android.view.animation.Interpolator;

public class EaseOutBounceInterpolator implements Interpolator {
    private static final float overshoot = 1.70158f;
    @Override
    public float getInterpolation(float value) {
        if (value < (1 / 2.75f)) {
            return (7.5625f * value * value);
        } else if (value < (2 / 2.75f)) {
            return (7.5625f * (value -= (1.5f / 2.75f)) * value + 0.75f);
        } else if (value < (2.5f / 2.75f)) {
            return (7.5625f * (value -= (2.25f / 2.75f)) * value + 0.9375f);
        } else {
            return (7.5625f * (value -= (2.625f / 2.75f)) * value + 0.984375f);
        }
    }
}
