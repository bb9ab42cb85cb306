/** Stand-in for zxing-lite 1.x's ViewfinderView: dims the screen around a square scan frame. */
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame is five eighths of the shorter side and centred; unlike zxing-lite's view, no laser
 * line moves in it and no styling attributes are read.
 */
public class ViewfinderView extends View {

    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x60000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int size = Math.min(w, h) * 5 / 8;
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        canvas.drawRect(0, 0, w, top, mMaskPaint);
        canvas.drawRect(0, top, left, top + size, mMaskPaint);
        canvas.drawRect(left + size, top, w, top + size, mMaskPaint);
        canvas.drawRect(0, top + size, w, h, mMaskPaint);
        canvas.drawRect(left, top, left + size, top + size, mFramePaint);
    }
}
