/*
 * Renders an ApplyHint as a list row. onCreateViewHolder inflates chat_item_apply_hint, and the
 * ViewHolder finds its tv_hint text view once per holder. onBindViewHolder then fills that view
 * with the hint text and a top drawable.
 */
package com.calritor.school.ui.live.interactive.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrelia.core.ext.setDrawableTop
import com.calritor.school.R
import com.calritor.school.ui.live.bean.ApplyHint
import com.calritor.school.weiget.multitype.ItemViewBinder

class ApplyHintItemViewBinder : ItemViewBinder<ApplyHint, ApplyHintItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val view = inflater.inflate(R.layout.chat_item_apply_hint, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ApplyHint) {
        holder.hintTextView.text = item.text
        // The icon comes from item.resId, so each hint row can show a different picture above the
        // same text view.
        setDrawableTop(holder.hintTextView,item.resId)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hintTextView: TextView = itemView.findViewById(R.id.tv_hint)
    }
}
