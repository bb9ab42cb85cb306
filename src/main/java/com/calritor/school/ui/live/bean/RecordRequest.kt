/*
 * Names a livestream and a user, and optionally a record.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

/**
 * recordId defaults to null, and a default Gson instance leaves null fields out of its output.
 */
data class RecordRequest(
    @SerializedName("livestream_id")
    val livestreamId: Long,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("record_id")
    val recordId: Long? = null
)
