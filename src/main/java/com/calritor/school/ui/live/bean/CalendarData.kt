/*
 * Immutable data class wrapping a single Long time value.
 */
package com.calritor.school.ui.live.bean

data class CalendarData(val time: Long)
