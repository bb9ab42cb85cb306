/*
 * Gson reads the question sets under the list key into QuestionInfoBean items.
 */
package com.calritor.school.ui.homework.bean

import com.google.gson.annotations.SerializedName

data class QuestionInfoResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("list")
    val list: ArrayList<QuestionInfoBean>
)
