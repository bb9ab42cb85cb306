/*
 * Holds one user's record in a live stream as read by Gson. Annotated fields come from snake_case
 * keys, and the rest use their property names.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

/**
 * microphoneStatus and status are strings, while kickStatus and speakStatus are integers, so
 * compare each by its type.
 */
data class LiveUserInfoResponse(
    @SerializedName("livestream_id")
    val livestreamId: Long,
    @SerializedName("head_url")
    val headUrl: String,
    @SerializedName("kick_status")
    val kickStatus: Int,
    @SerializedName("speak_status")
    val speakStatus: Int,
    @SerializedName("sign_up_position")
    val signUpPosition: Int,
    @SerializedName("tenant_id")
    val tenantId: Long,
    @SerializedName("microphone_status")
    val microphoneStatus: String,
    val id: Long,
    val role: Int,
    val ticket: String,
    val name: String,
    val title: String,
    val status: String,
    val permission: String,
    val ip: String,
    val source: String,
    val number: String
)
