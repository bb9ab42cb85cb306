/*
 * Fetches the award count for one user in one live session, with both ids given as Long, and
 * returns it as a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.MyAwardNumResponse

suspend fun fetchMyAwardNum(liveId: Long, userId: Long): Result<MyAwardNumResponse> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.fetchMyAwardNum(liveId, userId).convertToResult()
}
