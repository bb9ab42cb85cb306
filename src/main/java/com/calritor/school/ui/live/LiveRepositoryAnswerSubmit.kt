/*
 * Submits an answer as an AnswerRequest through SchoolLiveServices; callers get only the Boolean
 * from success(), never the response body.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.AnswerRequest

// 答案提交
suspend fun LiveRepository.answerSubmit(request: AnswerRequest): Boolean {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).answerSubmit(request)
    return response.success()
}
