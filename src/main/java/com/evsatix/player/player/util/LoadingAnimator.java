/*
 * Wraps one ObjectAnimator that spins an ImageView through a full turn, over and over, at constant
 * speed.
 */
package com.evsatix.player.player.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Turns the loading image round and round until stopped.
 */
public class LoadingAnimator {
    private final ObjectAnimator animator;

    public LoadingAnimator(Resources resources, ImageView imageView) {
        // Uses a linear interpolator with infinite repeats, so 360 wraps to 0 with no visible
        // pause or easing at each turn.
        animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        // one turn per two "long" animation times of the platform
        animator.setDuration(2L * resources.getInteger(android.R.integer.config_longAnimTime));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        // Cancel leaves the view at whatever angle it had reached; start begins again from 0
        // degrees.
        animator.cancel();
    }
}
