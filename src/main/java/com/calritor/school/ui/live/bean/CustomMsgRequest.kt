/*
 * Request body for a custom channel message; data is typed Any, so any payload object can be
 * attached.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class CustomMsgRequest(
    val action: String,
    @SerializedName("channel_id")
    val channelId: String,
    val data: Any
)
