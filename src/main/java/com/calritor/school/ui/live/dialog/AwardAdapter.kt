/*
 * Fills each item_award row from one AwardResponse with the user's avatar, name and reward count.
 */
package com.calritor.school.ui.live.dialog

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.live.bean.AwardResponse

class AwardAdapter : BaseQuickAdapter<AwardResponse, BaseViewHolder>(R.layout.item_award) {
    override fun convert(helper: BaseViewHolder, item: AwardResponse) {
        // Coil shows the default avatar while the image loads and also when loading fails, for
        // example on a null or bad URL.
        helper.getView<ImageView>(R.id.civ_user_head).load(item.avatar) {
            placeholder(R.drawable.ic_avatar_default)
            error(R.drawable.ic_avatar_default)
        }
        helper.setText(R.id.tv_user_name, item.userName)
            .setText(R.id.tv_award_num, item.rewardNum)
    }

}
