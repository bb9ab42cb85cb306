/*
 * Base for product channel rows: it binds the header, then lays the goods list out as one
 * horizontal line when show_mode is 1 and as a 2-column grid otherwise. Each row position keeps
 * its own adapter in mAdapterList. The first bind creates that adapter and registers the scroll
 * listener; later binds reattach the adapter, diff the new list into it and restore the saved
 * scroll offset. Tapping a product opens its details by SKU code, and subclasses supply viewType.
 */
package com.syrorio.app.ui.shop.home.provider.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.OepGridLinearLayoutManager;
import com.valrelia.core.widget.OepLinearLayoutManager;
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration;
import com.valrelia.core.widget.decoration.LinearHorizontalSpacingItemDecoration;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductAdapter;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;

import java.util.List;

public abstract class ShopProductBaseItemProvider extends ShopBaseItemProvider<ChannelContentEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    private static class ProductDiffCallback extends BaseQuickDiffCallback<ProductInfoEntity> {

        public ProductDiffCallback(@Nullable List<ProductInfoEntity> newDatas) {
            super(newDatas);
        }

        @Override
        protected boolean areItemsTheSame(@NonNull ProductInfoEntity oldItem, @NonNull ProductInfoEntity newItem) {
            // Two products are the same item when their ids are equal.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        protected boolean areContentsTheSame(@NonNull ProductInfoEntity oldItem, @NonNull ProductInfoEntity newItem) {
            // Contents match only when both tag types are non-null and equal and both teacher
            // lists are non-empty; a product lacking either counts as changed and is rebound. Only
            // the first teacher's name is compared.
            return oldItem.getTag_type() != null && newItem.getTag_type() != null && oldItem.getTag_type().equals(newItem.getTag_type())
                    && oldItem.getSales_volume() == newItem.getSales_volume()
                    && oldItem.getName().equals(newItem.getName())
                    && oldItem.getActivity_price() == newItem.getActivity_price()
                    && oldItem.getPrimary_price() == newItem.getPrimary_price()
                    && CollectionUtils.isNotEmpty(oldItem.getTeacher_list())
                    && CollectionUtils.isNotEmpty(newItem.getTeacher_list())
                    && oldItem.getTeacher_list().get(0).getName().equals(newItem.getTeacher_list().get(0).getName())
                    && oldItem.getCover_url().equals(newItem.getCover_url())
                    && oldItem.getScore_user_num() == newItem.getScore_user_num()
                    && oldItem.getPlay_type() == newItem.getPlay_type()
                    && oldItem.getScore() == newItem.getScore();
        }
    }

    private ShopHomePageProductAdapter mAdapter;
    /**
     * A 16dp spacing is shared by both decorations; the instances are created once per provider
     * and re-added on every bind.
     */
    private final int value = ConvertUtils.dp2px(16);
    private final RecyclerView.ItemDecoration linearDecoration = new LinearHorizontalSpacingItemDecoration(value, true);
    private final RecyclerView.ItemDecoration girdDecoration = new GridSpacingItemDecoration(2, value, true);
    private final SparseArray<ShopHomePageProductAdapter> mAdapterList = new SparseArray<>();

    public ShopProductBaseItemProvider() {
    }

    @Override
    public int layout() {
        return R.layout.shop_item_home_list_common;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChannelContentEntity data, int position) {
        final AppLanguageUtils.Companion companion = AppLanguageUtils.Companion;
        helper
                .setText(
                        R.id.tv_type_name,
                        companion
                                .getLanguageString(
                                        data.getName(),
                                        data.getTraditional_name(),
                                        data.getEn_name()
                                )
                )
                .setGone(R.id.tv_more, data.getShow_more_flag() == 2)
                .addOnClickListener(R.id.tv_more);

        List<ProductInfoEntity> productList = data.getGoods_list();
        RecyclerView recyclerView = (RecyclerView) helper.getView(com.valrelia.core.R.id.recycler);
        // A new layout manager is set on every bind, which resets the scroll position, so each
        // path below sets or restores it afterwards.
        recyclerView.setLayoutManager(
                data.getShow_mode() == 1
                        ? new OepLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                        : new OepGridLinearLayoutManager(mContext, 2)
        );
        // Removes the decoration at index 0 before adding one, so repeated binds keep a single
        // spacing decoration instead of accumulating them.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(
                data.getShow_mode() == 1
                        ? linearDecoration
                        : girdDecoration
        );
        // Adapters are keyed by the row's position, so a recycled view that moves to another row
        // still gets that row's own adapter and data.
        if (mAdapterList.get(position) == null) {
            saveRecyclerState(recyclerView, position);
            // The adapter mode is 1 for the linear layout and 2 for the grid, and it also receives
            // this provider's view type.
            recyclerView.setAdapter(mAdapter = new ShopHomePageProductAdapter(data.getShow_mode() == 1 ? 1 : 2, viewType()));
            mAdapter.setNewData(productList);
            mAdapter.setOnItemClickListener(this);
            mAdapterList.put(position, mAdapter);
        } else {
            // A recycled view may still hold the adapter of the row it showed before, so this
            // row's adapter is reattached when the two differ.
            if (recyclerView.getAdapter() != mAdapterList.get(position)) {
                recyclerView.setAdapter(mAdapterList.get(position));
            }
            // Diffing with ProductDiffCallback rebinds only the products whose id or compared
            // fields changed.
            mAdapterList.get(position).setNewDiffData(new ProductDiffCallback(productList));
            // The scroll listener added at first bind stays on the view, and this call retags the
            // view with the row and moves it to that row's saved card and offset.
            scrollToPosition(recyclerView, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final ProductInfoEntity item = (ProductInfoEntity) adapter.getItem(position);
        // getItem returns null for a position outside the data, and the tap is then ignored.
        if (item == null) {
            return;
        }
        ShopProductDetailsActivity.start(mContext, item.getSku_code());
    }
}
