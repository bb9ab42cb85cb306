/*
 * Binds each CourseWareList row of item_course_ware_list by loading its url into the course_ware
 * ImageView with Coil.
 */
package com.calritor.school.ui.course.details

import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.course.bean.CourseWareList

class CourseWareAdapter : BaseQuickAdapter<CourseWareList, BaseViewHolder>
    (R.layout.item_course_ware_list) {

    override fun convert(helper: BaseViewHolder, item: CourseWareList) {
        val mCourseWare = helper.getView<ImageView>(R.id.course_ware)
        val courseWareUrl = item.url

        val imageLoader: ImageLoader = Coil.imageLoader(mCourseWare.context)
        val builder = ImageRequest.Builder(mCourseWare.context)
            .data(courseWareUrl)
            .target(mCourseWare)
        builder.crossfade(true)
        builder.placeholder(R.drawable.ic_picture_placeholder_level_2)
        builder.error(R.drawable.ic_picture_error_level_2)
        // The load is asynchronous, so convert returns at once. The placeholder shows until the
        // image arrives, and the error drawable replaces it if loading fails.
        imageLoader.enqueue(builder.build())
    }

}
