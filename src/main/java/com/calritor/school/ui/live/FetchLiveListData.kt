/*
 * Requests one page of the live list for a date, passing pageNo and pageSize through unchanged,
 * and wraps the service reply as a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.LiveList

suspend fun fetchLiveListData(date: String, pageNo: Int, pageSize: Int): Result<List<LiveList>> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.fetchLiveListData(date, pageNo, pageSize).convertToResult()
}
