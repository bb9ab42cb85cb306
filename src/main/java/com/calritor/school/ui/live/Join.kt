/*
 * Submits a JoinRequest through SchoolLiveServices and returns the JoinResponse, which
 * convertToResult wraps in a Result; each call builds its own service instance.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.JoinRequest
import com.calritor.school.ui.live.bean.JoinResponse

suspend fun join(joinRequest: JoinRequest): Result<JoinResponse> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.join(joinRequest).convertToResult()
}
