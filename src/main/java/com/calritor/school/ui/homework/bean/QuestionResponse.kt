/*
 * Gson fills questionList from the question_list_list key, and order comes from its own key.
 */
package com.calritor.school.ui.homework.bean

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    val order: Int,
    @SerializedName("question_list_list")
    val questionList: List<QuestionBean>,
) {

}
