/*
 * One question set bound to a courseware, with its name, store id and question count.
 */
package com.calritor.school.ui.course.bean

data class CourseWareQuestionModel(
    val name: String,
    val store_id: String,
    val question_num: Int
)
