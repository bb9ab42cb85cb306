/*
 * Looks up live-related user info for a user id through SchoolLiveServices and converts the
 * service reply into a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.LiveUserInfoResponse

suspend fun fetchLiveUserInfo(userId: String): Result<LiveUserInfoResponse> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.fetchLiveUserInfo(userId).convertToResult()
}
