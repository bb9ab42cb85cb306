/*
 * Holds the shared chat row binding and the nested content holder; on creation it adds the content
 * view to the container and links the content holder back to this holder through setParent.
 */
package com.calritor.school.ui.live.chat.binder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calritor.school.databinding.BaseChatItemBinding
import com.calritor.school.ui.live.chat.ContentHolder

class BaseChatViewHolder(itemView: View, val subViewHolder: ContentHolder) :
    RecyclerView.ViewHolder(itemView) {
    val mBinding = BaseChatItemBinding.bind(itemView)

    init {
        mBinding.container.addView(subViewHolder.itemView)
        subViewHolder.setParent(this)
    }


}
