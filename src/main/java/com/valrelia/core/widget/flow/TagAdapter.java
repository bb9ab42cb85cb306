package com.valrelia.core.widget.flow;

import android.view.View;

import java.util.List;

/**
 * Makes the tag views of a FlowLayout from a list, one per item.
 */
public abstract class TagAdapter<T> {

    private final List<T> mData;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return mData == null ? 0 : mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }

    /**
     * Empties the list and the FlowLayout showing it.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }
}
