/*
 * Callback that hands a selected question's info, possibly null, to a listener.
 */
package com.calritor.school.ui.course.answer

import com.calritor.school.ui.homework.bean.QuestionInfoBean

/**
 * 描述：问题队列选择监听器
 */
interface OnQuestionSelectListener {
    fun onQuestionSelect(info: QuestionInfoBean?)
}
