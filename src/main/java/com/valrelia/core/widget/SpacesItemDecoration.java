package com.valrelia.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider after each item of a list: below it in a vertical list, to its right in a horizontal
 * one. setParam gives its colour, its thickness in px and how far it stays from the list's two
 * edges (left and right in a vertical list, top and bottom in a horizontal one). The first
 * headerCount and the last footerCount items get none.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final int mOrientation;
    private final int mHeaderCount;
    private final int mFooterCount;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeight;
    private float mPaddingStart;
    private float mPaddingEnd;

    public SpacesItemDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0);
    }

    public SpacesItemDecoration(Context context, int orientation, int headerCount, int footerCount) {
        mContext = context;
        mOrientation = orientation;
        mHeaderCount = headerCount;
        mFooterCount = footerCount;
    }

    public SpacesItemDecoration setParam(@ColorRes int colorRes, int height, float paddingLeft, float paddingRight) {
        mPaint.setColor(ContextCompat.getColor(mContext, colorRes));
        mHeight = height;
        mPaddingStart = paddingLeft;
        mPaddingEnd = paddingRight;
        return this;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position >= mHeaderCount && position < count - mFooterCount;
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
                float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft() + mPaddingStart, top,
                        parent.getWidth() - parent.getPaddingRight() - mPaddingEnd, top + mHeight, mPaint);
            } else {
                float left = child.getRight() + params.rightMargin + child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop() + mPaddingStart,
                        left + mHeight, parent.getHeight() - parent.getPaddingBottom() - mPaddingEnd, mPaint);
            }
        }
    }
}
