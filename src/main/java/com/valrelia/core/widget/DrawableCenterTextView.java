/*
 * Centres a TextView's text together with its compound drawables by turning the leftover space
 * into padding after each layout. onLayout measures the text and adds the width of the left and
 * right drawables and the height of the top and bottom drawables. Each drawable present also adds
 * one drawable gap. The space left over is then split evenly between opposite sides.
 */
package com.valrelia.core.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 由于TextView在XML布局文件中无法在设置drawable属性的情况下设置drawable与文字居中，所以用此控件来实现同样效果。
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable leftDrawable = getCompoundDrawables()[0];
        Drawable topDrawable = getCompoundDrawables()[1];
        Drawable rightDrawable = getCompoundDrawables()[2];
        Drawable bottomDrawable = getCompoundDrawables()[3];
        String text = getText().toString();
        Paint textPaint = getPaint();
        float textWidth = textPaint.measureText(text, 0, text.length());
        // Width measures the whole text as a single line, while height multiplies line height by
        // line count.
        float textHeight = getLineHeight() * getLineCount();

        int tempWidth = 0;
        int tempHeight = 0;
        int horizontalPadding = 0;
        int verticalPadding = 0;
        if (leftDrawable != null) {
            tempWidth += leftDrawable.getIntrinsicWidth();
            horizontalPadding += getCompoundDrawablePadding();
        }
        if (rightDrawable != null) {
            tempWidth += rightDrawable.getIntrinsicWidth();
            horizontalPadding += getCompoundDrawablePadding();
        }
        textWidth = textWidth + tempWidth + horizontalPadding;
        // Example: view width 300, text width 100, and one 24px left drawable with an 8px gap give
        // 132 in total, so each side gets (300-132)/2 = 84. When the content is wider than the
        // view, the value is clamped to 0.
        horizontalPadding = Math.max(0, (int) (getWidth() - textWidth) / 2);

        if (topDrawable != null) {
            tempHeight += topDrawable.getIntrinsicHeight();
            verticalPadding += getCompoundDrawablePadding();
        }

        if (bottomDrawable != null) {
            tempHeight += bottomDrawable.getIntrinsicHeight();
            verticalPadding += getCompoundDrawablePadding();
        }
        textHeight = textHeight + tempHeight + verticalPadding;
        // Unlike the horizontal value this is not clamped, so content taller than the view gives
        // negative vertical padding.
        verticalPadding = (int) (getHeight() - textHeight) / 2;

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

    }
}
