/*
 * Provides an empty loading state: the holder wraps a plain View made from the parent's context,
 * and binding does nothing, so this state shows no content.
 */
package com.calritor.school.weiget.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NothingViewDelegate extends LoadingStateView.ViewDelegate<LoadingStateView.ViewHolder> {
    @Override
    public LoadingStateView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LoadingStateView.ViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(LoadingStateView.ViewHolder holder) {
    }
}
