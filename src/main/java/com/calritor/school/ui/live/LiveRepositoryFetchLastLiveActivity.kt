/*
 * Fetches the most recent live activity with no arguments; although named fetchLastLiveActivity,
 * it calls the service's fetchLastLiveDetail endpoint and wraps the reply in a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.course.bean.LastLiveActivityModel

//  获取上次直播详情
suspend fun LiveRepository.fetchLastLiveActivity(): Result<LastLiveActivityModel> {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).fetchLastLiveDetail()
    return response.convertToResult()
}
