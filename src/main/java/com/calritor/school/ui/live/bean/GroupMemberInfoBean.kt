/*
 * Holds a group member's online status, nullable mute end time and title, mapped by Gson from
 * single-letter JSON keys.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class GroupMemberInfoBean(
    @SerializedName("o")
    val onlineStatus:Int,

    /**
     * 禁言结束时间
     */
    @SerializedName("s")
    val shutUpUntil:Int?,

    /**
     * 用户称呼
     */
    @SerializedName("t")
    val title:String,
)
