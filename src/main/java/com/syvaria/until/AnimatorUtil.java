package com.syvaria.until;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度展开 / 收起动画
 */
public class AnimatorUtil {

    private static final long DURATION = 300;

    /**
     * isOpen 为 true 时 view 高度由 0 变为 height，否则由 height 变为 0；动画在 delay 毫秒后开始
     */
    public static void animHeightToView(Context context, final View v, boolean isOpen, long delay, int height) {
        ValueAnimator animator = isOpen ? ValueAnimator.ofInt(0, height) : ValueAnimator.ofInt(height, 0);
        animator.setDuration(DURATION);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                v.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
