/*
 * Builds a horizontal-only translate animation with linear speed, which BarrageView uses to scroll
 * each text at a constant pace.
 */
package com.calritor.school.ui.live.widget.barrage;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    public static Animation createTranslateAnim(long duration, int fromX, int toX) {
        // The Y deltas are zero, so only x moves.
        TranslateAnimation trans = new TranslateAnimation(fromX, toX, 0, 0);
        trans.setDuration(duration);
        trans.setInterpolator(new LinearInterpolator());
        // 让动画执行完成后停留在结束位置上
        trans.setFillAfter(true);
        return trans;
    }
}
