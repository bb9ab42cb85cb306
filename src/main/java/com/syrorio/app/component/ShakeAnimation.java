package com.syrorio.app.component;

import android.animation.ObjectAnimator;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Shakes a view from side to side to point at something the user still has to fill in, e.g.
 * {@code ShakeAnimation.create().with(ratingBar).start()}.
 */
public class ShakeAnimation {

    private View view;

    public static ShakeAnimation create() {
        return new ShakeAnimation();
    }

    public ShakeAnimation with(View view) {
        this.view = view;
        return this;
    }

    /**
     * Three swings of 6dp that die down, 500 ms in all; the view ends where it started.
     */
    public void start() {
        float d = ConvertUtils.dp2px(6);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, -d, d, -d * 2 / 3, d * 2 / 3, -d / 3, d / 3, 0);
        animator.setDuration(500);
        animator.start();
    }
}
