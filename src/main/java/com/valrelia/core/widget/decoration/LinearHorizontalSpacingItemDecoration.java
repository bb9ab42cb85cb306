/*
 * Adds spacing after every item of a horizontal list, including the last only with includeEdge,
 * and with includeEdge also before the first item, so each gap is counted once.
 */
package com.valrelia.core.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * spacing px between the items of a horizontal list; with includeEdge also before the first item
 * and after the last.
 */
public class LinearHorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final boolean mIncludeEdge;

    public LinearHorizontalSpacingItemDecoration(int spacing) {
        this(spacing, false);
    }

    public LinearHorizontalSpacingItemDecoration(int spacing, boolean includeEdge) {
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == 0) {
            outRect.left = mIncludeEdge ? mSpacing : 0;
        }
        // With 3 items and no edge, positions 0 and 1 get spacing on the right and 2 gets 0; with
        // includeEdge all three get it.
        outRect.right = position == count - 1 && !mIncludeEdge ? 0 : mSpacing;
    }
}
