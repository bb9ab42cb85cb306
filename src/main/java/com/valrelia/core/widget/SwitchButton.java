/*
 * Draws and toggles a two-state switch entirely from mChecked and the two colour fields. Clicks
 * and direct calls both go through setChecked, which skips same-value calls, redraws and then
 * notifies the listener. onMeasure requests a 48 by 28 dp default, and onDraw derives every radius
 * from the padded height.
 */
package com.valrelia.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * On/off switch: a rounded track with a white thumb at its right end when checked. A click flips
 * it before the click listener runs; the checked listener hears every change, by click or by
 * setChecked. Checked it shows colorPrimary edged with colorPrimaryDark (the theme's colorAccent
 * until setColor), unchecked a light grey track.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {

        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int UNCHECKED_COLOR = Color.parseColor("#E5E5E5");
    private static final int UNCHECKED_EDGE_COLOR = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mEdge;
    private int mColorPrimary;
    private int mColorPrimaryDark;
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true);
        // Both fields start as the theme's colorAccent, so until setColor the edge ring and the
        // fill share one colour.
        mColorPrimary = mColorPrimaryDark = value.data;
        // The edge ring is one dp in pixels, for example 3 px at density 3.
        mEdge = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void setColor(@ColorInt int colorPrimary, @ColorInt int colorPrimaryDark) {
        mColorPrimary = colorPrimary;
        mColorPrimaryDark = colorPrimaryDark;
        invalidate();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Returning early means the listener only hears real changes.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // Flipping first means any click listener already sees the new state.
        setChecked(!mChecked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the parent's spec is exact or caps it smaller.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // the edge is the track's own colour, the fill sits inside it
        mPaint.setColor(mChecked ? mColorPrimaryDark : UNCHECKED_EDGE_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Shrinking by mEdge leaves a ring of the edge colour, and the corner radius shrinks by
        // the same amount so the curves stay concentric.
        mRect.inset(mEdge, mEdge);
        mPaint.setColor(mChecked ? mColorPrimary : UNCHECKED_COLOR);
        canvas.drawRoundRect(mRect, radius - mEdge, radius - mEdge, mPaint);
        float thumbRadius = radius - 2 * mEdge;
        // Example at density 3 with a 144 by 84 inner box: radius is 42 and thumbRadius is 36, so
        // the thumb sits 6 px inside the track's ends, centered at paddingLeft plus 102 when
        // checked and plus 42 when not.
        float cx = mChecked ? getPaddingLeft() + width - radius : getPaddingLeft() + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, getPaddingTop() + radius, thumbRadius, mPaint);
    }
}
