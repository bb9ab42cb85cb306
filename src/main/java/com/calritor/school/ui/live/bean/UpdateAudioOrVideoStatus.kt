/*
 * Mic and camera statuses default to null, so a caller may set just one.
 */
package com.calritor.school.ui.live.bean

data class UpdateAudioOrVideoStatus(val mic_status: Int? = null, val camera_status: Int? = null, val user_id: String)
