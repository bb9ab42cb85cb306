/*
 * Draws everything in onDraw from fields the setters fill: guide lines first, then labels, then
 * the line through the values, then a dot on each value. The setters only store what they get and
 * do not call invalidate(), so a change shows on the next draw, which the caller has to request.
 * Labels and values share one horizontal step, taken from the longer array.
 */
package com.syrorio.app.ui.user.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.syrorio.app.R;

/**
 * A line chart: one point per value, joined by a smooth line, over a few horizontal guide lines,
 * with each point's label under it. Values are placed between minValue (bottom) and maxValue (top).
 */
public class DrawLineChart extends View {

    private static final int GUIDE_LINES = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Dot radius; it also insets the top, so a dot on the top line is not clipped.
     */
    private final float pointRadius = ConvertUtils.dp2px(3);

    private float maxValue;
    private float minValue;
    private float[] value = new float[0];
    private String[] xAxisText = new String[0];

    public DrawLineChart(Context context) {
        this(context, null);
    }

    public DrawLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ConvertUtils.dp2px(2));
        linePaint.setColor(ColorUtils.getColor(R.color.colorAccent));
        pointPaint.setColor(ColorUtils.getColor(R.color.colorAccent));
        guidePaint.setStrokeWidth(1);
        guidePaint.setColor(ColorUtils.getColor(R.color.lineColor));
        textPaint.setTextSize(ConvertUtils.sp2px(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ColorUtils.getColor(R.color.gray_99));
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setValue(float[] value) {
        // Stores the caller's array itself, not a copy, so later writes to that array show on the
        // next draw.
        this.value = value == null ? new float[0] : value;
    }

    public void setXAxisText(String[] xAxisText) {
        this.xAxisText = xAxisText == null ? new String[0] : xAxisText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getFontSpacing();
        // Left and right are inset by one text line height, so a label centred on an end point has
        // room beside it.
        float left = getPaddingLeft() + textHeight;
        float right = getWidth() - getPaddingRight() - textHeight;
        float top = getPaddingTop() + pointRadius;
        // The bottom leaves one and a half text lines for the labels, whose baseline sits a third
        // of a line above the bottom padding.
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;

        for (int i = 0; i <= GUIDE_LINES; i++) {
            // GUIDE_LINES counts gaps, so five lines are drawn; with top 10 and bottom 210, y is
            // 210, 160, 110, 60 and 10.
            float y = bottom - (bottom - top) * i / GUIDE_LINES;
            canvas.drawLine(left, y, right, y, guidePaint);
        }

        int count = Math.max(value.length, xAxisText.length);
        if (count == 0) return;
        // A single point has no step and sits in the middle; otherwise, with left 20, right 320
        // and count 7, step is 50 and points fall at 20, 70, and so on up to 320.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        float startX = count > 1 ? left : (left + right) / 2;

        for (int i = 0; i < xAxisText.length; i++) {
            if (xAxisText[i] != null) {
                canvas.drawText(xAxisText[i], startX + step * i, getHeight() - getPaddingBottom() - textHeight / 3, textPaint);
            }
        }

        // The path is a reused field, so it is cleared before each draw.
        path.reset();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < value.length; i++) {
            float x = startX + step * i;
            float y = valueToY(value[i], top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                // Both control points sit halfway across, level with their ends, for a smooth line.
                float midX = (lastX + x) / 2;
                path.cubicTo(midX, lastY, midX, y, x, y);
            }
            lastX = x;
            lastY = y;
        }
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < value.length; i++) {
            canvas.drawCircle(startX + step * i, valueToY(value[i], top, bottom), pointRadius, pointPaint);
        }
    }

    /**
     * With no range (max not above min) every point lies on the bottom line.
     */
    private float valueToY(float v, float top, float bottom) {
        if (maxValue <= minValue) return bottom;
        // The ratio is clamped to 0..1, so out-of-range values sit on an edge: with min 0, max 10,
        // top 10 and bottom 210, v 5 gives 110 and v 15 gives 10.
        float ratio = Math.max(0f, Math.min(1f, (v - minValue) / (maxValue - minValue)));
        return bottom - (bottom - top) * ratio;
    }
}
