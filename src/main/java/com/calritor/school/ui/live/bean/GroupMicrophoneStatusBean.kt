/*
 * Gson fills the board permission from JSON key "w" and the RTC status from "rtc".
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class GroupMicrophoneStatusBean(
    @SerializedName("w")
    val myBoardPermission: Int = 0,
    @SerializedName("rtc")
    val myRtcStatus: Int?
)
