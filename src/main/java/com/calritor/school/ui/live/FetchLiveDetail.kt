/*
 * Fetches one live session's details by id through SchoolLiveServices and hands the reply to
 * convertToResult, which turns it into a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.course.bean.LiveDetailResponse

suspend fun fetchLiveDetail(id: String): Result<LiveDetailResponse> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.fetchLiveDetail(id).convertToResult()
}
