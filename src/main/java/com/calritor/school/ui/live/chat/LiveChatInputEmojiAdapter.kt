/*
 * Binds each Emoji's icon bitmap into iv_emoji of a chat_item_emoji row, filling the chat input
 * dialog's emoji grid.
 */
package com.calritor.school.ui.live.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.live.face.Emoji

class LiveChatInputEmojiAdapter : BaseQuickAdapter<Emoji, BaseViewHolder>(R.layout.chat_item_emoji) {

    override fun convert(helper: BaseViewHolder, item: Emoji) {
        helper.setImageBitmap(R.id.iv_emoji, item.icon)
    }

}
