/*
 * Fills each simple-lesson row with the lesson name and a done or undone status label. Each status
 * has its own colour.
 */
package com.calritor.school.ui.course.study

import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.course.bean.CourseSimpleLessonModel

class CourseSimpleLessonAdapter : BaseQuickAdapter<CourseSimpleLessonModel, BaseViewHolder>(R.layout.item_course_simple_lesson) {

    override fun convert(helper: BaseViewHolder, item: CourseSimpleLessonModel) {
        val nameTv: TextView = helper.getView(R.id.name_tv)
        nameTv.text = item.name

        val statusTv: TextView = helper.getView(R.id.status_tv)
        // Only status 1 counts as complete. Any other value, including an unknown one, shows as
        // undone in chat blue.
        if (item.status == 1) {
            statusTv.text = statusTv.context.resources.getString(R.string.complete)
            statusTv.setTextColor(ColorUtils.getColor(R.color.grey_500))
        } else {
            statusTv.text = statusTv.context.resources.getString(R.string.undone)
            statusTv.setTextColor(ColorUtils.getColor(R.color.blue_chat))
        }
    }
}
