package com.calritor.school.weiget.loading

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calritor.school.databinding.LayoutToolbarBinding

/**
 * A toolbar header: the title in the middle and, for NavIconType.BACK, a back button that
 * finishes the activity.
 */
class ToolbarDelegate(
    private val title: String,
    private val navIconType: NavIconType,
) : LoadingStateView.ViewDelegate<ToolbarDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutToolbarBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder) {
        holder.binding.tvTitle.text = title
        holder.binding.ivBack.apply {
            if (navIconType == NavIconType.BACK) {
                visibility = View.VISIBLE
                // Assumes the toolbar was inflated with the activity's context.
                setOnClickListener { (holder.rootView.context as Activity).finish() }
            } else {
                visibility = View.GONE
            }
        }
    }

    class ViewHolder(val binding: LayoutToolbarBinding) : LoadingStateView.ViewHolder(binding.root)
}
