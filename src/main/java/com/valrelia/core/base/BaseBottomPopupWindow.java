/*
 * Base for popups that slide up from their own bottom edge when shown and slide back down when
 * dismissed. Subclasses inherit both animations and only supply content.
 */
package com.valrelia.core.base;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import razerdp.basepopup.BasePopupWindow;

/**
 * @desc : 底部弹窗基类
 */
public abstract class BaseBottomPopupWindow extends BasePopupWindow {

    public BaseBottomPopupWindow(Context mContext) {
        super(mContext);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one full popup height below its resting place and ends at rest.
        return createTranslateAnimation(1f, 0f);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The reverse of the show animation, ending one full height lower.
        return createTranslateAnimation(0f, 1f);
    }

    /**
     * Y values are fractions of the popup's own height, and X is fixed at 0, so the motion is
     * purely vertical.
     */
    private Animation createTranslateAnimation(float fromYValue, float toYValue) {
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue);
        // Each slide lasts 300 ms and slows as it ends.
        ta.setDuration(300);
        ta.setInterpolator(new DecelerateInterpolator());
        return ta;
    }
}
