/*
 * Binds each ClassifyEntity to a category row. The row shows the name picked by AppLanguageUtils
 * from its three variants, and a leading icon only for the entry with id "1" and name 推荐. Its
 * background and indicator depend on the select flag.
 */
package com.syrorio.app.ui.classify

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.util.setDrawableLeft

class ClassifyAdapter : BaseQuickAdapter<ClassifyEntity, BaseViewHolder>(R.layout.classify_item_classify_name) {
    override fun convert(helper: BaseViewHolder, item: ClassifyEntity) {
        helper.getView<TextView>(R.id.tv_classify_name).let {
            it.text = AppLanguageUtils.getLanguageString(item.name, item.traditional_name, item.en_name)

            if (item.id == "1" && item.name == "推荐") {
                it.setDrawableLeft(R.drawable.ic_recommend)
            } else {
                // The icon is cleared explicitly because a recycled row may still carry it from
                // the recommend item.
                it.setCompoundDrawables(null, null, null, null)
            }
        }

        // A selected row gets a white fill with radius 8 on the first and last corner arguments.
        // An unselected row gets gray_f2 with all corners 0.
        with(if (item.select) 8 else 0) {
            helper.itemView.background = DrawableBuilder()
                .fill(ColorUtils.getColor(if (item.select) R.color.white else R.color.gray_f2))
                .corner(this, 0, 0, this)
                .build()
        }
        helper.setVisible(R.id.iv_indicator, item.select)
    }
}
