package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName
import com.calritor.school.R

/**
 * 课程详情
 * @property id 课堂id
 * @property name 课程名称
 * @property status 状态(完成课堂的状态)
 * @property taskId 作业id
 * @property video_progress 是否已跳过/播放完成视频
 * @property ware_progress 是否已查看完所有课件
 * @property question_progress 是否已完成所有作业
 * @property question_tip 作业提示值
 * @property ware_tip 课件提示值, 为1时需同时查看完课件
 * @property courseVideoModel 视频列表
 * @property courseWareModel 课件列表
 * @property startTime 开课时间
 * @property endTime 结束时间
 * @property taskName 作业名称
 * @property introduce 课程简介
 * @property url 图片url
 * @property questionNum 作业数量
 * @property finishQuestionNum 完成作业数量
 * @property score 成绩
 * @property courseStatus 课堂状态
 */
data class CourseDetailsResponse(
    val id: String,
    val name: String,
    val status: Int, // 状态(完成课堂的状态)
    var taskId: String = "",
    val video_progress: Int = 0, // 是否已跳过/播放完成视频
    val ware_progress: Int = 0, // 是否已查看完所有课件
    val question_progress: Int = 0, // 是否已完成所有作业
    val question_tip: Int = 0, // 作业提示值
    var ware_tip: Int = 0, // 课件提示值, 为1时需同时查看完课件
    @SerializedName("content") val courseVideoModel: List<CourseVideoModel>,
    @SerializedName("course_ware_list") val courseWareModel: List<CourseWareModel>,
    @SerializedName("start_time") val startTime: Long, // 开课时间
    @SerializedName("end_time") val endTime: Long, // 结束时间
    @SerializedName("task_name") val taskName: String?, // 作业名称
    @SerializedName("introduce") val introduce: String?, // 课程简介
    @SerializedName("img_url") val url: String, // 图片url
    @SerializedName("question_num") val questionNum: Int, // 作业数量
    @SerializedName("finish_question_num") val finishQuestionNum: Int, // 完成作业数量
    @SerializedName("score") val score: Double?, // 成绩
    @SerializedName("course_status") val courseStatus: String // 课堂状态
) {

    /**
     * 结课答题按钮是否可用
     */
    fun courseQAButtonEnable(): Boolean {
        // Video must be finished in every case, and ware_tip 1 adds the courseware requirement.
        // Only the value 1 counts as done, so 2 or -1 still disable the button.
        return if (ware_tip == 1) {
            video_progress == 1 && ware_progress == 1
        } else {
            video_progress == 1
        }
    }

    /**
     * 条件未满足时返回提示文案资源id, 否则返回0
     */
    fun courseQATips(): Int {
        // Mirrors courseQAButtonEnable: this returns 0 exactly when the button is enabled, so the
        // tip and the button state never disagree.
        return if (ware_tip == 1) {
            if (video_progress != 1 || ware_progress != 1) {
                // Same tip whether the video, the courseware or both are unfinished.
                R.string.course_qa_tips_ware
            } else {
                0
            }
        } else {
            if (video_progress != 1) {
                // Courseware progress is ignored here because ware_tip is not 1.
                R.string.course_qa_tips
            } else {
                0
            }
        }
    }

}
