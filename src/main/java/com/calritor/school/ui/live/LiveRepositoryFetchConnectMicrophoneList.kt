/*
 * Fetches the microphone-connection member list for a live session as a Result of
 * ConnectMemberResponseModel items.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel

// 获取连麦列表，类型固定为 2
suspend fun LiveRepository.fetchConnectMicrophoneList(liveId: Long): Result<List<ConnectMemberResponseModel>> {
    // The first argument is always 2, so callers cannot ask for any other type through this
    // function.
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).fetchConnectMicrophoneList(2, liveId)
    return response.convertToResult()
}
