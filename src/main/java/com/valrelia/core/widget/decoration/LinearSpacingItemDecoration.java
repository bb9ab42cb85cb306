package com.valrelia.core.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of spacing px after each item: below it in a vertical list or grid, to its right in a
 * horizontal one.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public LinearSpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.right = mSpacing;
        } else {
            outRect.bottom = mSpacing;
        }
    }
}
