/*
 * Fetches calendar entries for a date string that is passed on unchanged, so its format is
 * whatever SchoolLiveServices expects, and returns them through convertToResult.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.CalendarData

// 获取日历数据
suspend fun LiveRepository.fetchCalendarData(date: String): Result<List<CalendarData>> {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).fetchCalendarData(date)
    return response.convertToResult()
}
