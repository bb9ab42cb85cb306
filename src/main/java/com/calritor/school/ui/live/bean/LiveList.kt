/*
 * Describes one entry in a list of live streams, parsed by Gson through the SerializedName keys.
 * Only onlineStatus is a var, so it can be changed after parsing.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class LiveList(
    @SerializedName("begin_time") val beginTime: Long,
    @SerializedName("channel") val channel: String,
    @SerializedName("cover_url") val coverUrl: String,
    @SerializedName("en_name") val enName: String?,
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("online_status") var onlineStatus: Int,
    @SerializedName("teacher_name") val teacherName: String
)
