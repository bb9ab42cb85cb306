/*
 * Formats chat timestamps relative to the device's current time, in the default time zone and
 * locale.
 */
package com.calritor.school.ui.live.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtil {

    /**
     * 聊天时间：当天只显示时分，今年内显示月日时分，更早的带上年份
     */
    fun getTimeFormatText(date: Date): String {
        val now = Calendar.getInstance()
        val time = Calendar.getInstance().apply { this.time = date }
        val sameYear = now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
        val pattern = when {
            // A day-of-year match alone would also hold for the same day in another year, so the
            // year check comes first.
            sameYear && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR) -> "HH:mm"
            sameYear -> "MM-dd HH:mm"
            else -> "yyyy-MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
