package com.syvaria.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 渐隐动画
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_HIDDEN
    }

    /**
     * 渐隐（STATE_HIDDEN）view，duration 毫秒；结束后 view 为 GONE
     */
    public static void showAndHiddenAnimation(final View view, AnimationState state, long duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
