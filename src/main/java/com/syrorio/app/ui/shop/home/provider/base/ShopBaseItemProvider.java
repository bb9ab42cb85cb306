package com.syrorio.app.ui.shop.home.provider.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.valrelia.core.widget.OepGridLinearLayoutManager;
import com.valrelia.core.widget.OepLinearLayoutManager;

/**
 * Base for channel rows that hold a horizontal list. One saved scroll position is kept per
 * provider instance and shared by every row it binds.
 */
public abstract class ShopBaseItemProvider<T, V extends BaseViewHolder> extends BaseItemProvider<T, V> {

    /**
     * Both fields start at 0, so a restore before any scroll goes to the start of the list.
     */
    private int lastPosition;
    private int xOffset;

    // The saved position is refreshed on every scroll-state change, including the change back
    // to idle.
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    if (recyclerView.getLayoutManager() instanceof OepLinearLayoutManager) {
                        OepLinearLayoutManager layoutManager = (OepLinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        // This is -1 (NO_POSITION) when nothing is visible. scrollToPosition then
                        // skips restoring.
                        lastPosition = layoutManager.findFirstVisibleItemPosition();
                        View firstView = layoutManager.findViewByPosition(lastPosition);
                        if (firstView != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
                            // Only the left margin is subtracted. A card at left -60 with 8dp-equivalent
                            // margins of 8 and 8 saves -68.
                            xOffset = firstView.getLeft() - params.leftMargin;
                        }
                    } else {
                        // Any manager that isn't OepLinearLayoutManager is cast to the grid type,
                        // so only these two managers may be used.
                        OepGridLinearLayoutManager layoutManager = (OepGridLinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        lastPosition = layoutManager.findFirstVisibleItemPosition();
                        View firstView = layoutManager.findViewByPosition(lastPosition);
                        if (firstView != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
                            xOffset = firstView.getLeft() - params.leftMargin;
                        }
                    }
                }
            }
    };

    protected void saveRecyclerState(final RecyclerView view) {
        view.removeOnScrollListener(scrollListener);
        view.addOnScrollListener(scrollListener);
    }

    /**
     * Applies the last saved position and offset to whichever of the two managers is attached.
     */
    protected void scrollToPosition(RecyclerView view) {
        if (view.getLayoutManager() != null && lastPosition >= 0) {
            if (view.getLayoutManager() instanceof OepLinearLayoutManager) {
                ((OepLinearLayoutManager) view.getLayoutManager()).scrollToPositionWithOffset(lastPosition, xOffset);
            } else {
                ((OepGridLinearLayoutManager) view.getLayoutManager()).scrollToPositionWithOffset(lastPosition, xOffset);
            }
        }
    }
}
