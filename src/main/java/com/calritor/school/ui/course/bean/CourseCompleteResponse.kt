/*
 * Holds the Gson-mapped reply after a course task is completed, with medal details and answer
 * statistics; isShowMedal turns the numeric status into the medal-display decision.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

/**
 * 任务完成返回数据
 */
data class CourseCompleteResponse(
    val status: Int, // 0 不显示,1 显示
    @SerializedName("medal_name") val medalName: String, // 徽章名
    @SerializedName("medal_icon") val medalIcon: String,
    @SerializedName("dynamic_medal_icon") val dynamicMedalIcon: String, // 动态图
    @SerializedName("correct_rate") val correctRate: Int, // 正确率
    @SerializedName("error_num") val errorNum: Int, // 不正确答案数
    @SerializedName("required_correct") val requiredCorrect: Int
) {
    /**
     * 是否显示徽章
     */
    fun isShowMedal(): Boolean {
        // Only status 1 shows the medal; 0 or any other value hides it.
        return status == 1
    }
}
