/*
 * Carries a livestream id, a stream id and a list of per-user image sizes.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson writes layoutConfig under the key preset_layout_config.
 */
data class PushLivestreamSizeRequest(
    @SerializedName("livestream_id")
    val livestreamId: Long,
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("preset_layout_config")
    val layoutConfig: List<PushLivestreamSizeTencentConfig>
)
