package com.valrelia.core.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The project's linear layout manager: a vertical list by default, or the given orientation.
 * Rows of the shop home save and restore their scroll position through it
 * (findFirstVisibleItemPosition, scrollToPositionWithOffset).
 */
public class OepLinearLayoutManager extends LinearLayoutManager {

    public OepLinearLayoutManager(Context context) {
        super(context);
    }

    public OepLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
