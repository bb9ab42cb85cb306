/*
 * Carries two notice counts, matched to JSON keys by their property names.
 */
package com.calritor.school.ui.user.bean

data class NoticeResponse(
    val studyNoticeCount: Int,
    val systemNoticeCount: Int
)
