/*
 * One answer choice, parsed from the options JSON of a QuestionBean.
 */
package com.calritor.school.ui.homework.bean

data class QuestionOptionBean(
    val content: String,
    val number: String,
) {

}
