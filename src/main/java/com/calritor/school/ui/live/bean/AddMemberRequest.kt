/*
 * Request body pairing a livestream ID with a user ID, under snake_case Gson keys.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class AddMemberRequest(@SerializedName("livestream_id") val livestreamId: Long,
                            @SerializedName("user_id") val userId: Long)
