/*
 * Binds a CourseVideoModel lesson into one row of a multi-type list, showing its name, progress
 * text, study button and completion tag. The button label and tag come from completed() and
 * progress, and the button's enabled state comes from available. Taps reach the optional callback
 * only for available lessons.
 */
package com.calritor.school.ui.course.details.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calritor.school.R
import com.calritor.school.databinding.ItemCourseContentBinding
import com.calritor.school.ui.course.bean.CourseVideoModel
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.weiget.multitype.ItemViewBinder

class ContentItemViewBinder(
    val context: Context,
    private val childViewClickListener: ((view: View, CourseVideoModel) -> Unit)? = null
) : ItemViewBinder<CourseVideoModel, ContentItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_course_content, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CourseVideoModel) {
        holder.mBinding.tvContentName.text = item.lessonName
        holder.mBinding.tvProgress.text = ResourceStringUtils.getString(
            holder.mBinding.tvProgress.context,
            R.string.course_details_content_progress,
            item.progress
        )
        holder.mBinding.btnStudy.setText(
            when {
                item.completed() -> R.string.course_details_restudy
                item.progress > 0 -> R.string.course_details_keep_studying
                else -> R.string.course_details_learn_now
            }
        )
        holder.mBinding.btnStudy.isEnabled = item.available
        holder.mBinding.btnStudy.setOnClickListener {
            // The listener is attached to every row, so this check also holds if the enabled flag
            // alone does not block the tap.
            if (item.available) {
                childViewClickListener?.invoke(it, item)
            }
        }
        //完成状态
        if(item.completed()){
            holder.mBinding.statusTv.setText(context.getResources().getText(R.string.complete));
            holder.mBinding.statusTv.setTextColor(context.getResources().getColor(R.color.gray_99));
            holder.mBinding.statusTv.setBackgroundResource(R.drawable.course_incompleted_bg)
        }else{
            holder.mBinding.statusTv.setText(context.getResources().getText(R.string.undone));
            holder.mBinding.statusTv.setTextColor(context.getResources().getColor(R.color.blue_400));
            holder.mBinding.statusTv.setBackgroundResource(R.drawable.course_completed_bg)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused each time the row is rebound.
         */
        val mBinding = ItemCourseContentBinding.bind(itemView)
    }
}
