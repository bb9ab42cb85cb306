/*
 * User profile data whose userId and headUrl map to the JSON keys user_id and head_url under Gson.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class LiveUserInfoRequest(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("head_url")
    val headUrl: String?,
    val name: String?,
    val title: String?
)
