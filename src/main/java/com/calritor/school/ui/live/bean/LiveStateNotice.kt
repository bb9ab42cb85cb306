/*
 * Pairs a live session's ID with an integer state value.
 */
package com.calritor.school.ui.live.bean

data class LiveStateNotice(
    val liveID: Long,
    val state: Int
)
