package com.calritor.school.weiget.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemViewBinder whose row is a single view made in code, with no view holder of its own.
 */
public abstract class ViewDelegate<T, V extends View> extends ItemViewBinder<T, RecyclerView.ViewHolder> {

    public abstract V onCreateView(Context context);

    public abstract void onBindView(V view, T item);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerView.ViewHolder(onCreateView(parent.getContext())) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, T item) {
        onBindView((V) holder.itemView, item);
    }
}
