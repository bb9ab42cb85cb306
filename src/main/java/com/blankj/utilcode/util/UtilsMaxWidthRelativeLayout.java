/*
 * A RelativeLayout that never measures wider than the app screen width minus 80dp, whatever width
 * its parent offers, while the height spec passes through unchanged.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @desc : 最大宽度相对布局
 */
public final class UtilsMaxWidthRelativeLayout extends RelativeLayout {

    /**
     * Converted from dp to pixels once, when the class loads. For example, at 3 pixels per dp this
     * is 240px.
     */
    private static final int SPACING = UtilsBridge.dp2px(80);

    public UtilsMaxWidthRelativeLayout(Context context) {
        super(context);
    }

    public UtilsMaxWidthRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public UtilsMaxWidthRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's width spec with an AT_MOST cap. With a 1080px screen and 240px
        // spacing, children may take up to 840px, and the layout can still wrap narrower.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(UtilsBridge.getAppScreenWidth() - SPACING, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
