/*
 * Binds a progress model into the course-details progress row, which holds three progress views.
 * All three receive the same video, ware and question progress and the same flags for which parts
 * the course contains. completeLayout is set up without a title and titleLayout with one, while
 * stepLayout gets no showTitle argument. After setup, the widths of completeLayout and titleLayout
 * are taken from the screen width. Their margins depend on the language type and on whether all
 * three parts are present.
 */
package com.calritor.school.ui.course.details.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.util.AppLanguageUtils
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.calritor.school.R
import com.calritor.school.databinding.ItemCourseDetailsProgressBinding
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import com.calritor.school.weiget.multitype.ItemViewBinder

class ProgressItemViewBinder(val context: Context)  : ItemViewBinder<CourseTipsProgressRecyclerAdapterModel, ProgressItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_course_details_progress, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CourseTipsProgressRecyclerAdapterModel) {
        holder.mBinding.stepLayout.initView(
            videoProgress = item.video_progress,
            wareProgress = item.ware_progress,
            questionProgress = item.question_progress,
            containsVideo = item.containsVideo,
            containsWare = item.containsWare,
            containsQuestion = item.containsQuestion
        )
        holder.mBinding.completeLayout.initView(
            videoProgress = item.video_progress,
            wareProgress = item.ware_progress,
            questionProgress = item.question_progress,
            containsVideo = item.containsVideo,
            containsWare = item.containsWare,
            containsQuestion = item.containsQuestion,
            showTitle = false)

        holder.mBinding.titleLayout.initView(
            videoProgress = item.video_progress,
            wareProgress = item.ware_progress,
            questionProgress = item.question_progress,
            containsVideo = item.containsVideo,
            containsWare = item.containsWare,
            containsQuestion = item.containsQuestion,
            showTitle = true)

        holder.mBinding.completeLayout.layoutParams.width = holder.mBinding.stepLayout.layoutParams.width
        // Language type 3 uses its own layout widths
        if (AppLanguageUtils.getLanguageType() == 3) {
            // With all three parts present, both layouts span the full screen width. Otherwise
            // both are 90dp narrower, so if dpToPx(90) gives 270px, a 1080px screen yields 810px.
            if (item.containsQuestion && item.containsVideo && item.containsWare) {
                holder.mBinding.titleLayout.layoutParams.width = CommonUtil.getScreenWidth(context)
                holder.mBinding.completeLayout.layoutParams.width = CommonUtil.getScreenWidth(context)
            } else {
                holder.mBinding.titleLayout.layoutParams.width = CommonUtil.getScreenWidth(context) - dpToPx(90)
                holder.mBinding.completeLayout.layoutParams.width = CommonUtil.getScreenWidth(context) - dpToPx(90)
            }
        } else {
            // Here the two layouts get different margins: with all three parts, completeLayout is
            // the screen width minus 20dp and titleLayout minus 26dp; with fewer parts they lose
            // 48dp and 68dp.
            if (item.containsQuestion && item.containsVideo && item.containsWare) {
                holder.mBinding.completeLayout.layoutParams.width = CommonUtil.getScreenWidth(context) - dpToPx(20)
                holder.mBinding.titleLayout.layoutParams.width = CommonUtil.getScreenWidth(context) - dpToPx(26)
            } else {
                holder.mBinding.completeLayout.layoutParams.width = CommonUtil.getScreenWidth(context) - dpToPx(48)
                holder.mBinding.titleLayout.layoutParams.width = CommonUtil.getScreenWidth(context) - dpToPx(68)
            }
        }
    }

    /**
     * The row is bound once when the holder is created, and each bind reaches the three progress
     * layouts through this binding.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding = ItemCourseDetailsProgressBinding.bind(itemView)
    }
}
