/*
 * Vertical LinearLayout that shows an adapter's items as plain child views rather than in a
 * scrolling, recycling list. setAdapter clears the children, then for each data index takes a
 * cached row view or inflates a new one, reuses or creates that index's view holder, lets the
 * adapter fill it, and adds it back. The view and holder caches are keyed by index and survive
 * later setAdapter calls. For example, a first call with 3 items inflates rows 0 to 2, and a later
 * call with 5 items reuses those and inflates only 3 and 4.
 */
package com.syrorio.app.ui.course.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

/**
 * 伪ListView控件
 */
public class PseudoListView extends LinearLayout {

    /**
     * Row views by data index, kept across setAdapter calls so rows are reused rather than
     * inflated again.
     */
    private SparseArray<View> views;

    /**
     * View holders by data index, each wrapping the cached row of the same index, so its
     * findViewById lookups are done once.
     */
    private SparseArray<BasePseudoViewHolder> viewHolders;

    public PseudoListView(Context context) {
        super(context);
        init();
    }

    public PseudoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PseudoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        views = new SparseArray<>();
        viewHolders = new SparseArray<>();
    }

    /**
     * 设置适配器
     *
     * @param adapter
     * @param <T>
     */
    public <T> void setAdapter(PseudoListAdapter<T> adapter) {
        // 清除所有子View, 防止重复调用,造成重复数据
        if (getChildCount() > 0) {
            // Removing children only detaches them; the caches still hold them, and they are added
            // back below.
            removeAllViews();
        }
        // 获取数据
        List<T> data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            // An empty or null list leaves the view with no children, but the caches are kept for
            // the next call.
            return;
        }
        // 遍历数据
        int count = data.size();
        for (int i = 0; i < count; i++) {
            View view;
            // 判断缓存数组是否有对应的索引
            if (i < views.size()) {
                // Reuses the row already built for this index, whichever adapter built it.
                view = views.get(i);
            } else {
                view = adapter.generateView(getContext());
                if (view != null) {
                    views.put(i, view); // 添加到缓存数组

                }
            }
            if (view != null) {
                // 添加点击事件
                final View _view = view;
                final int _position = i;
                // The listener is set again on every call, so a reused row reports clicks to the
                // newest adapter with its current index.
                view.setOnClickListener(v -> adapter.onItemClick(_view, _position));

                // 设置UI的索引
                adapter.setPosition(i);

                // 判断缓存数组是否有对应索引
                BasePseudoViewHolder _vh = viewHolders.get(i);
                // Each index keeps its first holder, so a later adapter works through the holder
                // built for the cached row of that index.
                if (_vh == null) {
                    _vh = new BasePseudoViewHolder(view);
                    // 添加到缓存数组
                    viewHolders.put(i, _vh);
                }

                // 设置View对应数据和样式
                adapter.convert(_vh, data.get(i));

                // 从原父布局移除
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                // addView fails on a view that still has a parent, hence the detach above.
                LayoutParams layoutParams = generateDefaultLayoutParams();
                addView(view, layoutParams); // 添加到父布局
            }
        }

    }

    public boolean isEmpty() {
        // Reports whether any row was ever cached, not whether rows are shown now: after a call
        // with an empty list it can still return false.
        return views == null || views.size() == 0;
    }


}
