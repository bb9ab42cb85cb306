/*
 * Updates the live-user info for session liveId through a newly created SchoolLiveServices client,
 * reporting success() of the reply as a Boolean.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.LiveUserInfoRequest

suspend fun liveRepositoryUpdateLiveUserInfo(liveId: Long, request: LiveUserInfoRequest): Boolean {
    return NetworkClient.getInstance().create(SchoolLiveServices::class.java)
        .updateLiveUserInfo(liveId, request).success()
}
