/*
 * Binds each Child to a product card: the name, a formatted study count, either a free tag or a
 * coin price, and a rounded cover image loaded through ImageLoader.
 */
package com.syrorio.app.ui.classify

import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.compoent.picture.ImageLoader
import com.syrorio.app.R
import com.syrorio.app.util.setDrawableLeft

/**
 * 产品 Item
 */
class ProductAdapter : BaseQuickAdapter<Child, BaseViewHolder>(R.layout.classify_item_classify_product) {
    override fun convert(helper: BaseViewHolder, item: Child) {
        // When activity_flag is 1, the displayed price is activity_price instead of price.
        val isActivity = item.activity_flag == 1
        // Free depends only on price. With price 0, tv_free is visible and tv_price is gone, even
        // if activity_price is set.
        val isFree = item.price == 0
        helper.setText(R.id.tv_product_name, item.name)
            .setText(
                R.id.tv_study_num,
                StringUtils.getString(
                    R.string.classify_number_of_studies,
                    item.study_num
                )
            )
            .setGone(R.id.tv_free, isFree)
            .setGone(R.id.tv_price, !isFree)

        val textView: TextView = helper.getView(R.id.tv_price)
        textView.setDrawableLeft(R.drawable.ic_coin_medium)
        // For example, price 50, activity_price 30 and activity_flag 1 show "30". With flag 0, the
        // same item shows "50".
        textView.text = (if (isActivity) item.activity_price else item.price).toString()

        // The image skips the local cache and has its corners rounded by 4dp, converted to pixels
        // for the loader.
        ImageLoader.getInstance()
            .load(item.cover_url)
            .skipLocalCache(true)
            .crossFade()
            .angle(ConvertUtils.dp2px(4f).toFloat())
            .error(R.drawable.ic_error)
            .placeholder(R.drawable.ic_placeholder)
            .into(helper.getView(R.id.iv_image))
    }
}
