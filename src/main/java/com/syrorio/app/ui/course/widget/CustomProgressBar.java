/*
 * Draws the current progress as a percentage label on top of a standard progress bar. The label
 * sits inside the filled part, ending just before the fill's right end in white. If the fill is
 * too narrow, or progress is zero, it is drawn at a fixed left offset in the accent colour
 * instead. All three constructors set the same text size and anti-aliasing, so inflated and
 * code-created bars look alike.
 */
package com.syrorio.app.ui.course.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.syrorio.app.R;

public class CustomProgressBar extends ProgressBar {
    /**
     * Pixel gap, used both as the label's x position in the narrow case and as the margin before
     * the fill's end.
     */
    private static final int DEFAULT_PROGRESS_TEXT_OFFSET = 10;
    private final Paint mPaint = new Paint();

    public CustomProgressBar(Context context) {
        super(context);
        mPaint.setTextSize(ConvertUtils.sp2px(11));
        mPaint.setAntiAlias(true);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(ConvertUtils.sp2px(11));
        mPaint.setAntiAlias(true);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setTextSize(ConvertUtils.sp2px(11));
        mPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moving the origin to the vertical middle lets the baseline offset computed below centre
        // the text on that line.
        canvas.translate(0, getHeight() / 2);
        int percentageWidth = (int) mPaint.measureText(getProgress() + "%");
        // Filled width in pixels of the content area, e.g. progress 50 of max 100 with width 220
        // and 10 px padding each side gives 0.5 * 200 = 100.
        float progress = getProgress() * 1.0F / getMax() * (getWidth() - getPaddingLeft() - getPaddingRight());
        // Ascent is negative and descent positive, so this shifts the baseline down by half the
        // text's height, centring the glyphs on the middle line.
        int y = (int) (-(mPaint.descent() + mPaint.ascent()) / 2);
        // At zero, or when the filled part is too narrow to hold the text, the text is drawn at
        // the left offset in the accent colour.
        if (getProgress() == 0 || progress < percentageWidth + DEFAULT_PROGRESS_TEXT_OFFSET) {
            mPaint.setColor(ColorUtils.getColor(R.color.colorAccent));
            canvas.drawText(getProgress() + "%", DEFAULT_PROGRESS_TEXT_OFFSET, y + getPaddingTop(), mPaint);
        } else {
            mPaint.setColor(ColorUtils.getColor(R.color.white));
            // Right-aligns the label inside the fill, e.g. fill 100 and text width 20 gives x =
            // 100 - 20 - 10 = 70.
            canvas.drawText(getProgress() + "%",
                    progress - percentageWidth - DEFAULT_PROGRESS_TEXT_OFFSET,
                    y + getPaddingTop(), mPaint);
        }
        canvas.restore();
    }

}
