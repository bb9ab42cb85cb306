/*
 * Sets up a grid in which items of view type 1 take one span each and get 10dp of side and bottom
 * spacing, while every other view type fills a whole row. Both helpers ask the same adapter for
 * view types, so they should be given the adapter that feeds the grid.
 */
package com.syrorio.app.ui.init.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.syrorio.app.ui.init.InitAdapter;

public class ViewHelper {
    public static void decoration(RecyclerView recyclerView, InitAdapter adapter) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only view type 1 gets spacing; other rows keep zero offsets.
                if (adapter.getItemViewType(position) == 1) {
                    outRect.left = outRect.right = ConvertUtils.dp2px(10);
                    outRect.bottom = ConvertUtils.dp2px(10);
                }
            }
        });
    }

    public static void spanSizeLookup(GridLayoutManager manager, InitAdapter adapter) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returning the full span count makes an item that is not type 1 take the entire
                // row, for example 3 of 3 spans.
                return adapter.getItemViewType(position) == 1 ? 1 : manager.getSpanCount();
            }
        });
    }
}
