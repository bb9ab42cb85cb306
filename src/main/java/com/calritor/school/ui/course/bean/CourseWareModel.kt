/*
 * Gson-mapped courseware record. The wareRecord field alone drives two checks: wareFinalComplete
 * is true only at 2, and questionEnable is true whenever wareRecord is not 0.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

data class CourseWareModel
/**
 * status, downloadState, studying and wareRecord are var, so they can be changed in place after
 * parsing; every other field is fixed once built.
 */
constructor(
    val id: String,
    val name: String, var status: Int, val cover: String?, val url: String?,
    var downloadState: Int, var studying: Boolean = false,
    @SerializedName("resource_url")
    val resourceUrl: String,
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("update_time")
    val updateTime: Long,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("download_enable")
    val downloadEnable: Int,
    /**
     * 课件学习进度状态
     * 0、未学习
     * 1、学习中
     * 2、学习完成（终态）
     */
    @SerializedName("ware_record")
    var wareRecord: Int,
    /**
     * 课件上绑定的习题集（可以有多个）
     */
    @SerializedName("ware_question_stores")
    val wareQuestionList: List<CourseWareQuestionModel>
){
    /**
     * 课件是否是完成状态（学习完成是终态）
     */
    fun wareFinalComplete(): Boolean{
        // Example: wareRecord 1 gives false here, while questionEnable gives true for the same
        // record.
        return wareRecord == 2
    }

    /**
     * 是否能做题的状态（学习中或学习完成）
     */

    fun questionEnable(): Boolean{
        // Any value other than 0 counts, so both 1 and 2 return true, and so would an unlisted
        // value such as 3.
        return wareRecord != 0
    }
}
