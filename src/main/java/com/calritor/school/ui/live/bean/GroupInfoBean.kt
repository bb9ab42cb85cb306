/*
 * Holds a live group's mode, speaker and status; three fields accept null, and bs is 1 when not
 * passed to the constructor.
 */
package com.calritor.school.ui.live.bean

data class GroupInfoBean(
    val mode: Int,
    val openRtc: String,
    val speakerId: String,
    /**
     * 直播状态
     */
    val status: Int,
    /**
     * 切屏模式
     */
    val switchScreen: String?,
    val displayMode: String?,
    val rewardStatus: Int?,
    val bs:Int=1

)
