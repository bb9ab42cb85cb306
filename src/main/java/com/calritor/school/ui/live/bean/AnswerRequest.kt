/*
 * Gson request body sending a user's answer string for item id within a livestream.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class AnswerRequest(
    @SerializedName("livestream_id") val livestreamId: Long,
    @SerializedName("user_id") val userId: Long,
    val id: Long,
    val answer: String
)
