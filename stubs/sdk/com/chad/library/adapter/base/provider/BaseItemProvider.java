/** Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseItemProvider: binds the rows of one view type of a MultipleItemRvAdapter. */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /**
     * The context of the list, set before each convert.
     */
    public Context mContext;

    /**
     * The view type this provider binds; unique among the providers of one adapter.
     */
    public abstract int viewType();

    public abstract int layout();

    /**
     * position is the data position of the row.
     */
    public abstract void convert(V helper, T data, int position);
}
