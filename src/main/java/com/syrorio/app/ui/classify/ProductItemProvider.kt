/*
 * Renders one classify row of view type 4: a localized title plus a nested list of the row's child
 * products. Tapping a child opens the product detail screen for that child's sku_code.
 */
package com.syrorio.app.ui.classify

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration
import com.syrorio.app.R
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity

class ProductItemProvider : BaseItemProvider<ClassifyProductEntity, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.classify_provider_product
    }

    override fun viewType(): Int {
        return 4
    }

    override fun convert(
        helper: BaseViewHolder, data: ClassifyProductEntity, position: Int
    ) {
        val title = AppLanguageUtils.getLanguageString(data.name, data.traditional_name, data.en_name)
        helper.setText(R.id.tv_title, title)
        val recycler = helper.getView<RecyclerView>(com.valrelia.core.R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mContext)
        // Rows are recycled, so a RecyclerView may be bound many times; the check adds the 12dp
        // spacing only once instead of stacking another decoration on each bind.
        if (recycler.itemDecorationCount == 0) {
            recycler.addItemDecoration(LinearSpacingItemDecoration(ConvertUtils.dp2px(12f)))
        }
        // A new adapter is made on every bind, so the click index i always points into this row's
        // own data.child list.
        val productAdapter = ProductAdapter()
        productAdapter.setNewData(data.child)
        productAdapter.setOnItemClickListener { adapter, view, i ->
            ShopProductDetailsActivity.start(mContext, data.child[i].sku_code)
        }
        recycler.adapter = productAdapter
    }
}
