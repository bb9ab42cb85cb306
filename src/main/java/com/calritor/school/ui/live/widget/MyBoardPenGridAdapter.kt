/*
 * Binds each pen model to the shared item layout by setting its local drawable resource as the
 * iv_medal background.
 */
package com.calritor.school.ui.live.widget

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.live.bean.MyBoardPenModel

class MyBoardPenGridAdapter :
    BaseQuickAdapter<MyBoardPenModel, BaseViewHolder>(R.layout.item_popup_myboard_pen) {

    override fun convert(helper: BaseViewHolder, item: MyBoardPenModel) {
        // Uses setBackgroundResource, which is the same call MyBoardCustomImageAdapter uses for
        // its local items.
        helper.getView<AppCompatImageView>(R.id.iv_medal).setBackgroundResource(item.drawable)
    }

}
