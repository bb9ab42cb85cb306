/*
 * Reserves a solid strip after every list item but the last, then paints it. getItemOffsets makes
 * room below or to the right of the item, and onDraw fills that room with the paint's colour
 * before the items are drawn. Both passes ask hasDivider, so space is kept and painted for the
 * same items. Orientation, thickness and colour are fixed at construction.
 */
package com.valrelia.core.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured divider between the items of a list: below each item but the last in a vertical
 * list, to its right in a horizontal one. By default a 1 px #F2F2F2 line in a vertical list.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    /**
     * The strip's height in a vertical list and its width in a horizontal one.
     */
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public ColorDividerDecoration() {
        this(Color.parseColor("#F2F2F2"));
    }

    public ColorDividerDecoration(@ColorInt int color) {
        // Vertical orientation with a thickness of 1 px.
        this(LinearLayoutManager.VERTICAL, color, 1);
    }

    /**
     * @param height thickness of the divider in px
     */
    public ColorDividerDecoration(int orientation, @ColorInt int color, int height) {
        mOrientation = orientation;
        mHeight = height;
        mPaint.setColor(color);
    }

    /**
     * Compares the item's adapter position with the item count: with 5 items, positions 0 to 3 get
     * a divider and 4 does not. With no adapter the count is 0.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return parent.getChildAdapterPosition(child) < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = mHeight;
        } else {
            outRect.right = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts just past the child's bottom margin and adds its translationY, so the
                // strip follows an item while it is animated; it runs across the parent inside its
                // horizontal padding.
                float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
            } else {
                float left = child.getRight() + params.rightMargin + child.getTranslationX();
                // Same as the vertical case, turned sideways: past the right margin, following
                // translationX, spanning the parent inside its vertical padding.
                c.drawRect(left, parent.getPaddingTop(), left + mHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
