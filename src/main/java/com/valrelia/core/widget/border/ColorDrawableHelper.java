/*
 * Static helpers for border colors. One fills a rectangle in a given color using the caller's
 * paint. The other resolves a color list for a state into a color drawable.
 */
package com.valrelia.core.widget.border;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

public class ColorDrawableHelper {
    private ColorDrawableHelper() {
    }

    /**
     * API level compared against Build.VERSION.SDK_INT.
     */
    private static final int ANDROID403 = 15;

    /**
     * On SDK 15 and later it recolors the given drawable in place; below that it builds a new one,
     * so callers must use the return value.
     */
    static ColorDrawable updateColorDrawable(ColorDrawable l, ColorStateList cl, int[] states) {
        if (cl.isStateful()) {// 如果直接就是颜色值则不用设置
            if (Build.VERSION.SDK_INT >= ANDROID403) {
                l.setColor(cl.getColorForState(states, cl.getDefaultColor()));
            } else {
                l = new ColorDrawable(cl.getColorForState(states, cl.getDefaultColor()));
            }
        }
        return l;
    }

    public static void drawRect(Canvas canvas, int left, int top, int right, int bottom, Paint paint, int color) {
        // Overwrites the paint's color, so a shared paint keeps the last color used.
        paint.setColor(color);
        canvas.drawRect(left, top, right, bottom, paint);
    }

}
