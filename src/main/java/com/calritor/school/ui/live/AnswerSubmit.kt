/*
 * Submits the answers as one comma-separated string through the repository and returns its Boolean
 * result.
 */
package com.calritor.school.ui.live

import com.calritor.school.ui.live.bean.AnswerRequest

//答案提交
suspend fun LiveViewModel.answerSubmit(
    answer: List<String>,
    liveId: Long,
    userId: Long,
    questionId: Long
): Boolean {
    var answerResult = ""
    // Every value but the last gets a trailing comma, so ["A","C"] becomes "A,C".
    answer.forEachIndexed { index, value ->
        val isNotLast = index != answer.size - 1
        answerResult += if (isNotLast) "$value," else value
    }
    return mLiveRepository.answerSubmit(
        AnswerRequest(
            liveId,
            userId,
            questionId,
            answerResult
        )
    )
}
