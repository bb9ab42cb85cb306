package com.valrelia.core.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The project's grid layout manager: spanCount columns of a vertical grid by default, or spanCount
 * rows of a horizontal one. Rows of the shop home save and restore their scroll position through
 * it (findFirstVisibleItemPosition, scrollToPositionWithOffset).
 */
public class OepGridLinearLayoutManager extends GridLayoutManager {

    public OepGridLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public OepGridLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
