/*
 * Requests replay data for a live id, forwards the caller's auth token unchanged, and wraps the
 * service reply as a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.ReplayResponse

suspend fun fetchReplayUrl(
    authToken: String,
    liveId: Long
): Result<ReplayResponse> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.fetchReplayUrl(authToken,liveId).convertToResult()
}
