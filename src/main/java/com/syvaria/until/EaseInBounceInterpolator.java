/*
 * Mirrors EaseOutBounceInterpolator in both time and value, f(t) = 1 - out(1 - t), so the bounces
 * happen at the start.
 */
package com.syvaria.until;

import android.view.animation.Interpolator;

public class EaseInBounceInterpolator implements Interpolator {

    EaseOutBounceInterpolator out = new EaseOutBounceInterpolator();

    @Override
    public float getInterpolation(float value) {
        return (1 - out.getInterpolation(1 - value));
    }
}
