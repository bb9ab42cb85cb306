/*
 * Wraps a single user id, which Gson writes under the key user_id.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @SerializedName("user_id")
    val userId: Long
)
