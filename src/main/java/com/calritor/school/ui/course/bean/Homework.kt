/*
 * Holds one homework entry in a course: question counts, answer progress, whether the student can
 * answer, an optional total score, and a course status read from the JSON key course_status.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

data class Homework(
    val id: String,
    val taskId: String,
    val name: String,
    var available: Boolean, // 学生是否可作答
    val questionNum: Int, // 题量
    val finishQuestionNum: Int, // 做题数量
    val tipsStringRes: Int,
    val questionProgress: Int, // 完成答题进度
    @SerializedName("score")
    val score: Double?, // 总得分
    @SerializedName("course_status")
    val courseStatus: String
)
