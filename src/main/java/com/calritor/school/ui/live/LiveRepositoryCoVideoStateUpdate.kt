/*
 * Sends a CoVideoRequest to update co-video state through SchoolLiveServices, and reduces the
 * reply to success() so callers see only true or false.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.CoVideoRequest

// 连麦状态更新
suspend fun LiveRepository.coVideoStateUpdate(request: CoVideoRequest): Boolean {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).coVideoStateUpdate(request)
    return response.success()
}
