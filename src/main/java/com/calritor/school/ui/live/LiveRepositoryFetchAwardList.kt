/*
 * Fetches the award list for one live session, identified by its numeric id, through
 * SchoolLiveServices.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.AwardResponse

// 获取奖励列表
suspend fun LiveRepository.fetchAwardList(liveId: Long): Result<List<AwardResponse>> {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).fetchAwardList(liveId)
    // convertToResult maps the reply to the Result<List<AwardResponse>> the caller receives.
    return response.convertToResult()
}
