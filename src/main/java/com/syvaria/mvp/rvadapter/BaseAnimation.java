/*
 * Supplies the animators to run on a given view, returned together as an array.
 */
package com.syvaria.mvp.rvadapter;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
