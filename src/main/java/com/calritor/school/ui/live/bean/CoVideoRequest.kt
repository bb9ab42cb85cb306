/*
 * Request body for a co-video operation on a livestream; Gson maps each property to the snake_case
 * key named in its annotation.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class CoVideoRequest(
    /** 直播ID */
    @SerializedName("livestream_id")
    val livestreamId: Long,
    /** 用户ID */
    @SerializedName("user_id")
    val userId: Long,
    /** 操作 */
    @SerializedName("operate")
    val operate: Int
)
