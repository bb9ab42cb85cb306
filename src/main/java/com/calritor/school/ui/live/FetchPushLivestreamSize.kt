/*
 * Sends a push-stream size request to SchoolLiveServices; because the Result's value is Unit, it
 * carries only success or failure.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.PushLivestreamSizeRequest

suspend fun fetchPushLivestreamSize(streamConfigRequest: PushLivestreamSizeRequest): Result<Unit> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.fetchPushLivestreamSize(streamConfigRequest).convertToResult()
}
