/*
 * Binds one course-ware row in a multitype RecyclerView list. onCreateViewHolder inflates the row
 * layout, and the ViewHolder wraps it in its view binding. onBindViewHolder then fills in the
 * cover, name, download controls, question button and completion label from a CourseWareModel.
 * Taps on download, see-details and question all go to the one optional childViewClickListener,
 * which gets the tapped view and the item, so the caller has to tell the actions apart by the
 * view. A status of 2 or 3, or a question state that is not enabled, stops the tap with a toast
 * before it reaches the listener.
 */
package com.calritor.school.ui.course.details.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.setDrawableLeft
import com.valrelia.core.ext.visible
import com.calritor.school.R
import com.calritor.school.databinding.ItemSchoolCourseWareBinding
import com.calritor.school.ui.course.bean.CourseWareModel
import com.calritor.school.util.CustomToast
import com.calritor.school.weiget.multitype.ItemViewBinder

/**
 * 课程课件
 */
class CourseWareItemViewBinder(
    val context: Context,
    private val childViewClickListener: ((View, CourseWareModel) -> Unit)? = null
) : ItemViewBinder<CourseWareModel, CourseWareItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_school_course_ware, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CourseWareModel) {
        // A null or blank cover hides the image with gone, so the row takes no space for it.
        // Otherwise Coil loads the URL, showing the placeholder while loading and the error
        // drawable if the load fails.
        if (!item.cover.isNullOrBlank()) {
            holder.mBinding.ivImage.visible()
            holder.mBinding.ivImage.load(item.cover) {
                placeholder(R.drawable.ic_picture_placeholder_level_2)
                error(R.drawable.ic_picture_error_level_2)
            }
        } else {
            holder.mBinding.ivImage.gone()
        }
        holder.mBinding.tvCourseWareName.text = item.name
        // A downloadEnable of 0 hides both controls with invisible rather than gone, so the row
        // keeps its layout. Any other value picks one control from downloadState: only 1 shows the
        // progress, and 0 or any other value shows the button.
        if (item.downloadEnable == 0) {
            holder.mBinding.buttonDownload.invisible()
            holder.mBinding.progressDownload.invisible()
        } else {
            when (item.downloadState) {
                0 -> {
                    // 待下载
                    holder.mBinding.buttonDownload.visible()
                    holder.mBinding.progressDownload.invisible()
                }
                1 -> {
                    // 下载中
                    holder.mBinding.buttonDownload.invisible()
                    holder.mBinding.progressDownload.visible()
                }
                else -> {
                    holder.mBinding.buttonDownload.visible()
                    holder.mBinding.progressDownload.invisible()
                }
            }
        }
        // Listeners are set again on every bind, so a recycled holder always acts on the item it
        // shows now. The status check runs before anything changes the view: statuses 2 and 3 only
        // show a toast.
        holder.mBinding.buttonDownload.setOnClickListener { view ->
            when (item.status) {
                2 -> CustomToast.showShort(R.string.course_ware_convert)
                3 -> CustomToast.showShort(R.string.course_ware_error)
                else -> {
                    // Switches to the progress view at once, before the listener runs.
                    // item.downloadState is not changed here, so the next bind redraws the
                    // controls from whatever downloadState holds by then.
                    holder.mBinding.buttonDownload.invisible()
                    holder.mBinding.progressDownload.visible()
                    childViewClickListener?.invoke(view, item)
                }
            }
        }
        holder.mBinding.tvSeeDetails.setOnClickListener { view ->
            when (item.status) {
                2 -> CustomToast.showShort(R.string.course_ware_convert)
                3 -> CustomToast.showShort(R.string.course_ware_error)
                else -> childViewClickListener?.invoke(view, item)
            }
        }

        // With no questions the button is invisible but keeps its space. With questions,
        // questionEnable picks either the enabled icon with grey_65 text or the disabled icon with
        // gray_44_65 text.
        if (item.wareQuestionList.isNullOrEmpty()) {
            holder.mBinding.questionBtn.visibility = View.INVISIBLE
        } else {
            holder.mBinding.questionBtn.visibility = View.VISIBLE
            if (item.questionEnable()) {
                holder.mBinding.questionBtn.setDrawableLeft(R.drawable.course_write_enable_icon)
                holder.mBinding.questionBtn.setTextColor(context.resources.getColor(R.color.grey_65))
            } else {
                holder.mBinding.questionBtn.setDrawableLeft(R.drawable.course_write_disable_icon)
                holder.mBinding.questionBtn.setTextColor(context.resources.getColor(R.color.gray_44_65))
            }
        }
        // questionEnable is checked again when the button is tapped, so the listener is reached
        // only while questions are enabled, and the read-first toast shows otherwise.
        holder.mBinding.questionBtn.setOnClickListener { view ->
            if (item.questionEnable()) {
                childViewClickListener?.invoke(view, item)
            } else {
                ToastUtils.showShort(R.string.course_read_ware_first)
            }
        }
        // wareFinalComplete picks the finished or unfinished text, colour and background for the
        // status label. This is set on every bind, so a recycled row never keeps an old label.
        if (item.wareFinalComplete()) {
            holder.mBinding.statusTv.text = context.resources.getText(R.string.complete)
            holder.mBinding.statusTv.setTextColor(context.resources.getColor(R.color.gray_99))
            holder.mBinding.statusTv.setBackgroundResource(R.drawable.course_incompleted_bg)
        } else {
            holder.mBinding.statusTv.text = context.resources.getText(R.string.undone)
            holder.mBinding.statusTv.setTextColor(context.resources.getColor(R.color.blue_400))
            holder.mBinding.statusTv.setBackgroundResource(R.drawable.course_completed_bg)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding: ItemSchoolCourseWareBinding = ItemSchoolCourseWareBinding.bind(itemView)
    }
}
