/*
 * Board user entry whose userId is a String, unlike the Long in LiveUserInfoRequest, read from
 * user_id.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class MyboardUserInfo(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("head_url")
    val headUrl: String?,
    val name: String?
)
