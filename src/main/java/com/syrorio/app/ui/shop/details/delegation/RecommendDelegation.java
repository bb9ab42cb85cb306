/*
 * Sets up a two-column product grid on the given RecyclerView in the constructor and fills it from
 * setData. Tapping a card opens that product's details by its sku code.
 */
package com.syrorio.app.ui.shop.details.delegation;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductAdapter;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.valrelia.core.base.BaseDelegation;
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration;

import java.util.List;

/**
 * 推荐商品: the products recommended under a product, two to a row; a tap opens that product.
 */
public class RecommendDelegation extends BaseDelegation {

    private final ShopHomePageProductAdapter mAdapter;

    public RecommendDelegation(Context context, RecyclerView goodsRecycler) {
        super(context);
        goodsRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        // The column count given to the decoration must match the layout manager's two spans; the
        // gap is 15 dp converted to pixels.
        goodsRecycler.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(15f), true));
        mAdapter = new ShopHomePageProductAdapter(ShopHomePageProductAdapter.LayoutStyle.MATCH, 0);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductInfoEntity item = mAdapter.getItem(position);
            // getItem returns null for a position outside the data, so a stale tap does nothing.
            if (item != null) {
                ShopProductDetailsActivity.start(mContext, item.getSku_code());
            }
        });
        goodsRecycler.setAdapter(mAdapter);
    }

    public void setData(List<ProductInfoEntity> data) {
        // Replaces the whole list on each call.
        mAdapter.setNewData(data);
    }
}
