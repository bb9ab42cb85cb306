/*
 * Sends a RecordRequest to SchoolLiveServices to record video time and returns the reply's String
 * payload as a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.RecordRequest

suspend fun recordVideoTime(recordRequest: RecordRequest): Result<String> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.recordVideoTime(recordRequest).convertToResult()
}
