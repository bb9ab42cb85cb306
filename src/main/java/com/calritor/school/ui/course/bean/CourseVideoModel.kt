/*
 * Holds one lesson video's playback state, mapped by Gson from snake_case keys. Progress is
 * treated as a percentage, where 100 means done.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

data class CourseVideoModel(
    // id
    val lid: String,
    // 视频进度
    var progress: Int,
    // 视频是否正在学习
    var studying: Boolean = false,
    // 视频是否可学习
    var available: Boolean = true,
    // 课程名称
    @SerializedName("lesson_name") val lessonName: String,
    // 视频url
    @SerializedName("resource_url") var resourceUrl: String,
    // 学习时长
    @SerializedName("study_duration") var studyDuration: Long,
    // 视频时长
    @SerializedName("video_duration") val videoDuration: Long
) {
    // 课程是否已完成
    fun completed(): Boolean {
        return progress == 100
    }

    /**
     * 课程完成后，重置课程状态
     */
    fun resetProgressAndStudyDuration() {
        // Zeroes the study time and forces progress to 100, so completed() returns true
        // afterwards.
        studyDuration = 0
        progress = 100
    }
}
