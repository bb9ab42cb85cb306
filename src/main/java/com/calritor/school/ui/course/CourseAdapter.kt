/*
 * Binds one course entry to each row. It formats a date range, picks the status styling from the
 * status code, fills the text fields, and loads the cover image asynchronously with Coil.
 */
package com.calritor.school.ui.course

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.course.bean.CourseListResponse
import com.calritor.school.util.shadow

class CourseAdapter :
    BaseQuickAdapter<CourseListResponse, BaseViewHolder>(R.layout.item_course) {
    override fun convert(helper: BaseViewHolder, item: CourseListResponse) {
        helper.getView<View>(R.id.container).shadow()
        // The start date is formatted with "yyyy.MM.dd" and the end date with "MM.dd", then joined
        // with a hyphen, so the year appears only once, before the start day.
        val startTime = TimeUtils.millis2String((item.startTime), "yyyy.MM.dd")
        val endTime = TimeUtils.millis2String(item.endTime, "MM.dd")
        val time = "$startTime-$endTime"
        // Only status 1 counts as completed. Any other value, including an unrecognised code, gets
        // the undone colour and label.
        val isCompleted = item.status == 1
        val statusView = helper.getView<TextView>(R.id.tv_status)
        ViewCompat.setBackground(
            statusView, if (isCompleted) ContextCompat.getDrawable(
                mContext,
                R.drawable.course_incompleted_bg
            ) else ContextCompat.getDrawable(mContext, R.drawable.course_completed_bg)
        )
        // The text colour and the label below both follow the same isCompleted flag as the
        // background, so all three change together.
        statusView.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (isCompleted) R.color.gray_99 else R.color.blue_400
            )
        )
        helper.setText(R.id.tv_course_name, item.courseName)
            .setText(R.id.tv_task_name, item.taskName)
            .setText(R.id.tv_time, time)
            .setText(R.id.tv_status, if (isCompleted) R.string.complete else R.string.undone)
        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        val url = item.url
        // enqueue returns at once and the image is set on the view later, so convert never waits
        // on the network.
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
        request.run {
            // The placeholder shows while the load runs, and the error drawable replaces it if the
            // load fails.
            crossfade(true)
            placeholder(R.drawable.ic_picture_placeholder)
            error(R.drawable.ic_picture_error)
        }
        val result = request.build()
        imageLoader.enqueue(result)
    }

    companion object {
        /**
         * 8 dp converted to pixels using the system display metrics, for example 16 px at density
         * 2.0.
         */
        private val IMAGE_ROUNDED =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            )
    }
}
