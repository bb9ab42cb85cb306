/*
 * Gives chat content holders a link back to their row; parentHolder stays null until setParent is
 * called.
 */
package com.calritor.school.ui.live.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calritor.school.ui.live.chat.binder.BaseChatViewHolder

/**
 * 聊天气泡的内容部分，BaseChatViewHolder 把它的 itemView 装进聊天行的容器里
 */
abstract class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** 装着这个内容的聊天行 */
    protected var parentHolder: BaseChatViewHolder? = null

    /**
     * A later call replaces the earlier row.
     */
    fun setParent(parent: BaseChatViewHolder) {
        parentHolder = parent
    }
}
