/*
 * Gson fills this homework summary from snake_case JSON keys; id, name and progress have no
 * annotation, so their JSON keys match the field names.
 */
package com.calritor.school.ui.homework.bean

import com.google.gson.annotations.SerializedName

data class HomeworkDetailResponse(
    @SerializedName("error_num")
    val errorNum: Int,
    @SerializedName("correct_quantity")
    val correctQuantity: Int,
    @SerializedName("question_num")
    val questionNum: Int,
    @SerializedName("answer_correct_rate")
    val answerCorrectRate: Int,
    val id: Int,
    val name: String,
    val progress: Int
)
