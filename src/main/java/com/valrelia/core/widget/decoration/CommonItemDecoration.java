/*
 * Gives each item of a list or grid the offsets that add up to even gaps. The first column and row
 * get the outer left and top margins, and later columns and rows get the inner spaces on their
 * left and top. The last column and row get the outer right and bottom margins. getItemOffsets
 * finds an item's column and row from its adapter position and the span count, and swaps them for
 * horizontal layouts. Because only the left and top sides carry inner space, no gap is counted
 * twice.
 */
package com.valrelia.core.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a list or grid in either orientation: horizontalSpace px between columns,
 * verticalSpace px between rows, and left/top/right/bottom px around the whole of it.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        // GridLayoutManager is a LinearLayoutManager, so its orientation is read here too; any
        // other manager counts as vertical, and a plain list has one span.
        boolean vertical = !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // spans are the columns of a vertical grid and the rows of a horizontal one
        int span = position % spanCount;
        int line = position / spanCount;
        int lastLine = (count - 1) / spanCount;
        int column = vertical ? span : line;
        int row = vertical ? line : span;
        int lastColumn = vertical ? spanCount - 1 : lastLine;
        int lastRow = vertical ? lastLine : spanCount - 1;

        // In a vertical grid of 3 spans with 7 items, position 5 is column 2 and row 1, and
        // lastRow is 2. It gets horizontalSpace on the left, the right margin, verticalSpace on
        // top and no bottom.
        outRect.left = column == 0 ? mLeft : mHorizontalSpace;
        outRect.right = column == lastColumn ? mRight : 0;
        outRect.top = row == 0 ? mTop : mVerticalSpace;
        outRect.bottom = row == lastRow ? mBottom : 0;
    }
}
