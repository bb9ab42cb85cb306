/*
 * Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator: makes the header a 1.x layout
 * gets when it has none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
