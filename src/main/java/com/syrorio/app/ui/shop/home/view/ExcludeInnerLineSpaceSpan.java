/*
 * Line height span that rescales the font metrics so each line's ascent-to-descent height equals a
 * fixed pixel value.
 */
package com.syrorio.app.ui.shop.home.view;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class ExcludeInnerLineSpaceSpan implements LineHeightSpan {

    private final int mHeight;

    public ExcludeInnerLineSpaceSpan(int height) {
        mHeight = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv,
                             int v, Paint.FontMetricsInt fm) {

        int fontHeight = fm.descent - fm.ascent;
        // Zero or negative font height would divide by zero or flip the scale, so the metrics are
        // left unchanged.
        if (fontHeight <= 0) {
            return;
        }

        // 按比例缩放，使行高等于字号，去除行内额外间距
        float proportion = mHeight * 1f / fontHeight;
        fm.descent = Math.round(proportion * fm.descent);
        // Example: height 40, ascent -36, descent 12 give fontHeight 48, descent round(10) = 10,
        // and ascent -30.
        fm.ascent = fm.descent - mHeight;
    }

}
