/*
 * Gson-mapped reward record naming the user and the reward, with the count kept as a string,
 * static and animated icon URLs, and an avatar field mapped under its own name.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class AwardResponse(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("user_name") val userName: String,
    @SerializedName("reward_name") val rewardName: String,
    @SerializedName("reward_num") val rewardNum: String,
    @SerializedName("reward_icon_url") val rewardIconUrl: String,
    @SerializedName("reward_dynamic_icon_url") val rewardDynamicIconUrl: String,
    val avatar: String
)
