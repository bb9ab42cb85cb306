/*
 * Pairs a livestream id with a user type; Gson writes snake_case keys.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class OnlineNumRequest(
    @SerializedName("livestream_id")
    val livestreamId: Long,
    @SerializedName("user_type")
    val userType: Int
)
