/*
 * Adds a single call to DrawLineChart that sets axis labels, values and a zero-based range
 * together.
 */
package com.syrorio.app.ui.user.report;

import android.content.Context;
import android.util.AttributeSet;

public class CurveChart extends DrawLineChart {
    public CurveChart(Context context) {
        super(context);
    }

    public CurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The range is fixed at 0 to maxValue before the values and labels are set, and invalidate
     * then redraws with all of them.
     */
    public void setValue(String[] xAxisText, float[] value, float maxValue) {
        setMaxValue(maxValue);
        setMinValue(0f);
        setValue(value);
        setXAxisText(xAxisText);
        invalidate();
    }
}
