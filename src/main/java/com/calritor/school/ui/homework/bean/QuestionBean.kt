/*
 * Holds one question as Gson reads it. The options field stays a raw JSON string until
 * findOptionBeanList parses it into QuestionOptionBean objects and caches them in optionBeanList.
 */
package com.calritor.school.ui.homework.bean

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class QuestionBean(
    val id: Int,
    @SerializedName("homework_id")
    val homeworkId: String,
    @SerializedName("store_id")
    val storeId: String,
    @SerializedName("question")
    val question: String,
    val img_url: String,
    val right_answer: String,
    val options: String,
    var optionBeanList: List<QuestionOptionBean>,
) {

    // Gson may leave optionBeanList null; parse it lazily from the options JSON
    fun findOptionBeanList(): List<QuestionOptionBean> {
        if (optionBeanList == null) {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose.
            val type = object : TypeToken<ArrayList<QuestionOptionBean>>() {}.type
            // Storing the result back means later calls skip the parse; options must hold a JSON
            // array of objects with content and number.
            optionBeanList = Gson().fromJson(options, type)
        }
        return optionBeanList
    }

}
