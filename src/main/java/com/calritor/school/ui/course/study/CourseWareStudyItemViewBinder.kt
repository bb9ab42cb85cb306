/*
 * Binds one courseware entry into a list row: cover image, name, download controls, question
 * button and a completion badge. Each bind sets every visibility and click listener afresh,
 * because recycled rows keep whatever the previous item left on them. A single listener serves
 * three views: the download button, the row body and the question button. It receives the clicked
 * View, so the caller tells them apart by that view. The field is read when the click happens, so
 * a listener set after binding still takes effect.
 */
package com.calritor.school.ui.course.study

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
 * The context is only used to resolve colors and texts for the question button and status badge.
 */
class CourseWareStudyItemViewBinder(
    val context: Context
) : ItemViewBinder<CourseWareModel, CourseWareStudyItemViewBinder.ViewHolder>() {

    /**
     * Null until setClickListener is called; clicks before that do nothing beyond their own
     * visibility changes or toasts.
     */
    private var mClickListener: ((View, CourseWareModel) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_school_course_ware, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CourseWareModel) {
        val cover = item.cover
        // A null or blank cover removes the image with gone, so the row collapses its space
        // instead of showing a placeholder.
        if (cover.isNullOrBlank()) {
            holder.mBinding.ivImage.gone()
        } else {
            holder.mBinding.ivImage.visible()
            holder.mBinding.ivImage.load(item.cover) {
                placeholder(R.drawable.ic_picture_placeholder_level_2)
                error(R.drawable.ic_picture_error_level_2)
            }
        }

        holder.mBinding.tvCourseWareName.text = item.name

        // When downloadEnable is 0, both download views become invisible rather than gone, so the
        // row layout keeps its width. Any other value allows downloading.
        when (item.downloadEnable) {
            // 不支持下载
            0 -> {
                holder.mBinding.buttonDownload.invisible()
                holder.mBinding.progressDownload.invisible()
            }
            // 支持下载
            else -> {
                // Only state 1 shows the progress bar. State 0 and every other value show the
                // download button.
                when (item.downloadState) {
                    // 显示下载按钮、隐藏进度条
                    0 -> {
                        holder.mBinding.buttonDownload.visible()
                        holder.mBinding.progressDownload.invisible()
                    }
                    // 显示进度条、隐藏下载按钮
                    1 -> {
                        holder.mBinding.buttonDownload.invisible()
                        holder.mBinding.progressDownload.visible()
                    }
                    // 显示下载按钮、隐藏进度条
                    else -> {
                        holder.mBinding.buttonDownload.visible()
                        holder.mBinding.progressDownload.invisible()
                    }
                }
            }
        }

        // Status 2 and 3 only show a toast and never reach the listener. Every other status swaps
        // the button for the progress bar before the callback runs. For example, status 1 hides
        // the button, shows progress, then calls back.
        holder.mBinding.buttonDownload.setOnClickListener {
            when (item.status) {
                2 -> {
                    // 课件转换中，弹提示
                    CustomToast.showShort(R.string.course_ware_convert)
                }
                3 -> {
                    // 课件转换失败，弹提示
                    CustomToast.showShort(R.string.course_ware_error)
                }
                else -> {
                    // 下载按钮变为进度条，并回调点击事件
                    holder.mBinding.buttonDownload.invisible()
                    holder.mBinding.progressDownload.visible()
                    // Here the View passed to the listener is the download button itself.
                    mClickListener?.invoke(it, item)
                }
            }

        }

        holder.mBinding.bodyLl.setOnClickListener {
            mClickListener?.invoke(it, item)
        }

        val wareQuestionList = item.wareQuestionList

        // A null or empty question list hides the button with INVISIBLE, so its space stays
        // reserved.
        if (wareQuestionList.isNullOrEmpty()) {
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

        holder.mBinding.questionBtn.setOnClickListener {

            // A locked question shows a toast asking to read the courseware first, instead of
            // calling the listener.
            if (item.questionEnable()) {
                mClickListener?.invoke(it, item)
            } else {
                ToastUtils.showShort(R.string.course_read_ware_first)
            }
        }

        // The badge text, color and background depend only on wareFinalComplete.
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

    fun setClickListener(listener: (View, CourseWareModel) -> Unit) {
        mClickListener = listener
    }

    inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The binding is created once per holder from the inflated root and reused for every later
         * bind.
         */
        val mBinding: ItemSchoolCourseWareBinding = ItemSchoolCourseWareBinding.bind(rootView)
    }
}
