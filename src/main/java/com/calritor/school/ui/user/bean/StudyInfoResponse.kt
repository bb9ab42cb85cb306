/*
 * Holds completed and incomplete counts for courses and homework, each read from a snake_case JSON
 * key ending in _quantity.
 */
package com.calritor.school.ui.user.bean

import com.google.gson.annotations.SerializedName

data class StudyInfoResponse(
    @SerializedName("course_incomplete_quantity")
    val courseIncomplete: Int,
    @SerializedName("course_complete_quantity")
    val courseComplete: Int,
    @SerializedName("homework_incomplete_quantity")
    val homeworkIncomplete: Int,
    @SerializedName("homework_complete_quantity")
    val homeworkComplete: Int
)
