/*
 * Remembers the last large-class and small-class announcement text so callers can tell whether a
 * given announcement differs from it.
 */
package com.calritor.live.classroom.herlper

/**
 * 教室中的提醒管理
 */
object ClassRoomReminderManager {

    var largeClassAnnouncement: String? = null
    var smallClassAnnouncement: String? = null

    /**
     * Resets to empty strings, not null, so after clearing, a null announcement still counts as
     * unread.
     */
    fun clear() {
        largeClassAnnouncement = ""
        smallClassAnnouncement = ""
    }

    fun largeClassUnread(announcement: String?): Boolean {
        return largeClassAnnouncement != announcement
    }

    fun smallClassUnread(announcement: String?): Boolean {
        return smallClassAnnouncement != announcement
    }

}
