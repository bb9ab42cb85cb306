/*
 * Binds a ModuleName into a module-title row: its string resource becomes the title text, and its
 * icon resource becomes the left drawable of the same text view.
 */
package com.calritor.school.ui.course.details.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrelia.core.ext.setDrawableLeft
import com.calritor.school.R
import com.calritor.school.databinding.ItemCourseDetailsModuleTitleBinding
import com.calritor.school.ui.course.bean.ModuleName
import com.calritor.school.weiget.multitype.ItemViewBinder

class ModuleTitleItemViewBinder : ItemViewBinder<ModuleName, ModuleTitleItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_course_details_module_title, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ModuleName) {
        // setText takes a resource id here, so titleRes has to name an existing string resource.
        holder.mBinding.tvModelName.setText(item.titleRes)
        holder.mBinding.tvModelName.setDrawableLeft(item.iconRes)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding = ItemCourseDetailsModuleTitleBinding.bind(itemView)
    }
}
