package com.syrorio.app.ui.shop.home.provider.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.valrelia.core.widget.OepGridLinearLayoutManager;
import com.valrelia.core.widget.OepLinearLayoutManager;

/**
 * Base for channel rows that hold a horizontal list. A saved scroll position is kept per row
 * (the row's position in the channel's list), so each row it binds restores its own.
 */
public abstract class ShopBaseItemProvider<T, V extends BaseViewHolder> extends BaseItemProvider<T, V> {

    /**
     * Keyed by row; a row not saved yet reads 0 from both, so it restores to the start of its list.
     */
    private final SparseIntArray lastPosition = new SparseIntArray();
    private final SparseIntArray xOffset = new SparseIntArray();

    // The saved position is refreshed on every scroll-state change, including the change back
    // to idle.
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // the row this list was last bound to
                int row = (int) recyclerView.getTag();
                if (recyclerView.getLayoutManager() != null) {
                    if (recyclerView.getLayoutManager() instanceof OepLinearLayoutManager) {
                        OepLinearLayoutManager layoutManager = (OepLinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        // This is -1 (NO_POSITION) when nothing is visible. scrollToPosition then
                        // skips restoring.
                        lastPosition.put(row, layoutManager.findFirstVisibleItemPosition());
                        View firstView = layoutManager.findViewByPosition(lastPosition.get(row));
                        if (firstView != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
                            // Only the left margin is subtracted. A card at left -60 with 8dp-equivalent
                            // margins of 8 and 8 saves -68.
                            xOffset.put(row, firstView.getLeft() - params.leftMargin);
                        }
                    } else {
                        // Any manager that isn't OepLinearLayoutManager is cast to the grid type,
                        // so only these two managers may be used.
                        OepGridLinearLayoutManager layoutManager = (OepGridLinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        lastPosition.put(row, layoutManager.findFirstVisibleItemPosition());
                        View firstView = layoutManager.findViewByPosition(lastPosition.get(row));
                        if (firstView != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
                            xOffset.put(row, firstView.getLeft() - params.leftMargin);
                        }
                    }
                }
            }
    };

    protected void saveRecyclerState(final RecyclerView view, int row) {
        view.setTag(row);
        view.removeOnScrollListener(scrollListener);
        view.addOnScrollListener(scrollListener);
    }

    /**
     * Applies the row's saved position and offset to whichever of the two managers is attached.
     */
    protected void scrollToPosition(RecyclerView view, int row) {
        view.setTag(row);
        if (view.getLayoutManager() != null && lastPosition.get(row) >= 0) {
            if (view.getLayoutManager() instanceof OepLinearLayoutManager) {
                ((OepLinearLayoutManager) view.getLayoutManager()).scrollToPositionWithOffset(lastPosition.get(row), xOffset.get(row));
            } else {
                ((OepGridLinearLayoutManager) view.getLayoutManager()).scrollToPositionWithOffset(lastPosition.get(row), xOffset.get(row));
            }
        }
    }
}
