/*
 * Holds a livestream id and user type plus optional nullable fields, which Gson maps to snake_case
 * JSON keys.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class JoinRequest(
    @SerializedName("livestream_id")
    val livestreamId: Long,
    @SerializedName("user_type")
    val userType: Int,
    val channel: String? = null,
    val ticket: String? = null,
    val name: String? = null,
    @SerializedName("language_type")
    val languageType: String? = null,
    @SerializedName("live_user_id")
    val liveUserId: Long? = null,
    @SerializedName("auth_token")
    val authToken: String? = null
)
