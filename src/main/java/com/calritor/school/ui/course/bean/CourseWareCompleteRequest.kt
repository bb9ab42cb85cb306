/*
 * Request body carrying course, task and ware ids plus an integer status; Gson serializes the
 * three ids under snake_case keys.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

data class CourseWareCompleteRequest(
    @SerializedName("course_id")
    val courseId: String,
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("ware_id")
    val wareId: String,
    val status: Int
)
