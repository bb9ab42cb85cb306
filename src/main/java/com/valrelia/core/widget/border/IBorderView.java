/*
 * Declares the setters of a view that strokes some of its sides. The setters cover which sides are
 * drawn, a shared width and colour, a size and a drawable for each side, and paddings for each
 * stroke. Each setter takes one value and returns nothing, so a view is set up through a series of
 * independent calls.
 */
package com.valrelia.core.widget.border;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;

/**
 * The flags of setBorders combine by OR: 1 | 4 = 5 strokes the left and top sides, and 15 strokes
 * all four.
 */
public interface IBorderView {

    /**
     * Bit flags of the stroked sides: 1 left, 2 right, 4 top, 8 bottom.
     */
    void setBorders(int borders);

    void setBorderWidth(@Dimension int width);

    void setBorderColor(@ColorInt int color);

    /**
     * True draws the borders inside the padding, false on the view's own edges.
     */
    void setBorderInsidePadding(boolean include);

    void setBorderLeftSize(@Dimension int size);

    void setBorderRightSize(@Dimension int size);

    void setBorderTopSize(@Dimension int size);

    void setBorderBottomSize(@Dimension int size);

    void setBorderLeftDrawable(Drawable drawable);

    void setBorderRightDrawable(Drawable drawable);

    void setBorderTopDrawable(Drawable drawable);

    void setBorderBottomDrawable(Drawable drawable);

    /**
     * Padding setters name the stroke first and the end second, so setBorderTopPaddingLeft belongs
     * to the top stroke.
     */
    void setBorderTopPaddingLeft(@Dimension int padding);

    void setBorderTopPaddingRight(@Dimension int padding);

    void setBorderBottomPaddingLeft(@Dimension int padding);

    void setBorderBottomPaddingRight(@Dimension int padding);

    void setBorderLeftPaddingTop(@Dimension int padding);

    void setBorderLeftPaddingBottom(@Dimension int padding);

    void setBorderRightPaddingTop(@Dimension int padding);

    void setBorderRightPaddingBottom(@Dimension int padding);
}
