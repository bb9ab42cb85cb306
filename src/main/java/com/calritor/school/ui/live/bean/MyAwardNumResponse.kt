package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

/**
 *  奖杯信息
 */
data class MyAwardNumResponse(
    @SerializedName("reward_num")
    val rewardNum: Int //奖杯数量
)
