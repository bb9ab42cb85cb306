package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

/**
 * 完成课堂任务
 */
data class CourseCompleteRequest(
    @SerializedName("course_id") val courseId: String,
    @SerializedName("task_id") val taskId: String
)
