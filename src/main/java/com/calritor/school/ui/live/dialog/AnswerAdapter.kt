/*
 * Renders each Answer in the tv_answer view of item_answer, with its index as the text. Selected
 * rows get the main color fill and white text; the others get grey_350 and grey_800.
 */
package com.calritor.school.ui.live.dialog

import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R

class AnswerAdapter : BaseQuickAdapter<Answer, BaseViewHolder>(R.layout.item_answer) {

    /**
     * Reads only the flag, so callers set isSelect before notifying the row.
     */
    override fun convert(helper: BaseViewHolder, item: Answer) {
        helper.getView<AppCompatTextView>(R.id.tv_answer).apply {
            val isSelect = item.isSelect
            text = item.index
            drawableBuilder(
                this,
                color = ColorUtils.getColor(if (isSelect) R.color.main else R.color.grey_350),
                corners = 24f
            )
            setTextColor(
                ColorUtils.getColor(
                    if (isSelect) R.color.white else R.color.grey_800
                )
            )
        }
    }
}
