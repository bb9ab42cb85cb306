/*
 * Describes a session shown in the course UI: its URL, names, start and end times, live id, online
 * status, access settings, trial minutes and teacher avatar.
 */
package com.calritor.school.ui.course.bean

data class Info(
    val url: String,
    val name: String,
    val taskOrTeacherName: String,
    val startTime: Long,
    val endTime: Long,
    val liveId: Long,
    var onlineStatus: Int,
    val authSetting: LiveDetailResponse.AuthSetting?,
    val tryMin: Int,
    val isLive: Boolean = true,
    val teacherAvatar:String? = null
) {
    /**
     * Builds a non-live entry: liveId, onlineStatus and tryMin become zero, authSetting is null,
     * and isLive is false.
     */
    constructor(
        url: String,
        name: String,
        taskName: String,
        startTime: Long,
        endTime: Long,
        teacherAvatar: String?
    ) : this(url, name, taskName, startTime, endTime, 0L, 0, null, 0,false,teacherAvatar )
}
