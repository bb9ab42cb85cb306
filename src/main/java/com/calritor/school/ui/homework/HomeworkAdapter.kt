/*
 * Binds each HomeworkResponse to an item_homework row in a BaseQuickAdapter list. Each bind adds a
 * shadow to the row container, styles the status label from the item's status code, and fills in
 * the name, completion text and status texts.
 */
package com.calritor.school.ui.homework

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.school.R
import com.calritor.school.ui.homework.bean.HomeworkResponse
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.util.shadow

class HomeworkAdapter : BaseQuickAdapter<HomeworkResponse, BaseViewHolder>(R.layout.item_homework) {

    override fun convert(helper: BaseViewHolder, item: HomeworkResponse) {
        val container = helper.getView<View>(R.id.container)
        container.shadow()
        // Only status 1 counts as done for styling: it gets the light_blue_50 background and
        // blue_400 text, while any other status, including 2, gets blue_grey_50 and gray_99.
        val done = item.status == 1
        val statusTv = helper.getView<TextView>(R.id.tv_status)
        // Both rounded backgrounds are built again on every bind, with a corner radius of 4f.
        val undoneBg =
            DrawableBuilder().fill(ColorUtils.getColor(R.color.blue_grey_50)).corner(4f).build()
        val doneBg =
            DrawableBuilder().fill(ColorUtils.getColor(R.color.light_blue_50)).corner(4f).build()
        ViewCompat.setBackground(statusTv, if (done) doneBg else undoneBg)
        statusTv.setTextColor(ContextCompat.getColor(mContext, if (done) R.color.blue_400 else R.color.gray_99))
        helper.setText(R.id.tv_homework_name, item.name)
            .setText(R.id.tv_complete_student, ResourceStringUtils.getString(statusTv.context, R.string.homework_complete_percent, item.finish))
            .setText(
                R.id.tv_status, when (item.status) {
                    1 -> R.string.undone
                    2 -> R.string.complete
                    else -> R.string.finish
                }
            )
    }
}
