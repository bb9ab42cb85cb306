/*
 * Holds the course id, lesson id, status, duration and optional task id, with Gson mapping the
 * three id fields to snake_case JSON keys.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

data class WatchTimeRequest(
    @SerializedName("course_id")
    val courseId: String,
    @SerializedName("lesson_id")
    val lessonId: String,
    val status: Int,
    // 视频时长
    val duration: Long,
    // 测评id 没有时可不传
    @SerializedName("task_id")
    val taskId: String? = null
)
