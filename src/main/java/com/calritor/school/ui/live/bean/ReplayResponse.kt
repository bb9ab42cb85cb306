package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

/**
 * 回放地址
 */
data class ReplayResponse(
    @SerializedName("url")
    val url: String
)
