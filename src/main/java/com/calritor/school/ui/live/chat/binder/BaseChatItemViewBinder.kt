/*
 * Base binder for chat message rows. Each row is the shared base_chat_item shell, holding the
 * nick, avatar, error icon and time, with a type-specific content view nested inside it.
 * onCreateViewHolder inflates the shell, asks the subclass for its content holder and wraps both
 * in a BaseChatViewHolder, which inserts the content view. onBindViewHolder fills the shared parts
 * from the Chat item and decides whether to show a time stamp by looking at the previous adapter
 * item. It then hands the content holder and the message bean to the subclass.
 */
package com.calritor.school.ui.live.chat.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import coil.Coil
import coil.request.ImageRequest

import com.valrelia.core.ext.gone
import com.valrelia.core.ext.setColor
import com.valrelia.core.ext.visible
import com.calritor.school.R
import com.calritor.school.ui.live.bean.Chat
import com.calritor.school.ui.live.chat.ContentHolder
import com.calritor.school.ui.live.util.DateTimeUtil
import com.calritor.school.weiget.multitype.ItemViewBinder

import java.util.Date

/**
 * Subclasses must return a holder of type SubViewHolder from onCreateContentViewHolder and be
 * registered only for messages of type TUIMessageBean, because both are cast without a check
 * before onBindContentViewHolder.
 */
abstract class BaseChatItemViewBinder<TUIMessageBean, SubViewHolder : ContentHolder>(
    val context: Context
) :
    ItemViewBinder<Chat, BaseChatViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseChatViewHolder {
        val itemView = inflater.inflate(R.layout.base_chat_item, parent, false)
        // The content view is inflated against the outer parent, without being attached, even
        // though BaseChatViewHolder later adds it to the shell's container.
        val subViewHolder = onCreateContentViewHolder(inflater, parent)
        return BaseChatViewHolder(itemView, subViewHolder)
    }

    override fun onBindViewHolder(holder: BaseChatViewHolder, item: Chat) {
        holder.mBinding.apply {
            tvNick.apply {
                text = item.user.userName
                // For the user's own messages, the name is rebuilt with the liveroom_me string
                // appended directly after it.
                if (item.messageBean.isSelf) {
                    text = "${item.user.userName}${this@BaseChatItemViewBinder.context.resources.getString(R.string.liveroom_me)}"
                }
                // The avatar loads asynchronously into sivAvatar, and the default avatar is shown
                // while loading and if the load fails.
                val imageLoader = Coil.imageLoader(sivAvatar.context)
                val request = ImageRequest.Builder(sivAvatar.context)
                    .data(item.user.avatarUrl)
                    .target(sivAvatar)
                    .apply {
                        placeholder(R.drawable.ic_avatar_default)
                        error(R.drawable.ic_avatar_default)
                    }
                    .build()
                imageLoader.enqueue(request)
                // user type 3 gets the grey nick colour
                setColor(if (item.user.userType == 3) R.color.gray_66 else R.color.blue_chat)
            }
            // status 3 marks a failed message
            ivMessageError.isVisible = item.messageBean.status == 3
            // layoutPosition is the row's position in the current layout, so rows at positions 0
            // and 1 always show the time.
            val position = holder.layoutPosition
            if (position > 1) {
                val preItem = getAdapterItems()[position - 1]
                // Only a preceding Chat is compared. Otherwise the time is shown.
                if (preItem is Chat) {
                    val preMessageBean = preItem.messageBean
                    // show the time when at least 300 seconds passed since the previous message
                    val showTime = item.messageBean.messageTime - preMessageBean.messageTime >= 300
                    if (showTime) {
                        time.visible()
                        time.text =
                            DateTimeUtil.getTimeFormatText(Date(item.messageBean.messageTime * 1000))
                    } else {
                        time.gone()
                    }
                } else {
                    // When the previous adapter item is of any type other than Chat, the time is
                    // always shown.
                    time.visible()
                    time.text =
                        DateTimeUtil.getTimeFormatText(Date(item.messageBean.messageTime * 1000))
                }
            } else {
                time.visible()
                time.text =
                    DateTimeUtil.getTimeFormatText(Date(item.messageBean.messageTime * 1000))
            }

        }
        // Runs after the shared parts are bound, so the subclass sees a fully set-up shell.
        onBindContentViewHolder(holder.subViewHolder as SubViewHolder, item.messageBean as TUIMessageBean)
    }

    protected abstract fun onBindContentViewHolder(holder: SubViewHolder, messageBean: TUIMessageBean)

    protected abstract fun onCreateContentViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentHolder
}
