/*
 * Holds one course list entry as parsed by Gson. The SerializedName annotations map snake_case
 * JSON keys onto camelCase properties, including img_url onto url.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

data class CourseListResponse(
    val status: Int,
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_name") val taskName: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("course_id") val courseId: String,
    @SerializedName("course_name") val courseName: String,
    @SerializedName("img_url") val url: String
) {
}
