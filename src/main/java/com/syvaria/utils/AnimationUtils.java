package com.syvaria.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 渐显 / 渐隐动画
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * 渐显（STATE_SHOW）或渐隐（STATE_HIDDEN）view，duration 毫秒；渐隐结束后 view 为 GONE
     */
    public static void showAndHiddenAnimation(final View view, final AnimationState state, long duration) {
        AlphaAnimation animation;
        if (state == AnimationState.STATE_SHOW) {
            animation = new AlphaAnimation(0f, 1f);
        } else {
            animation = new AlphaAnimation(1f, 0f);
        }
        view.setVisibility(View.VISIBLE);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
