/*
 * Holds one banner entry parsed by Gson, mapping snake_case JSON keys to camelCase properties; the
 * adapter displays url as the image.
 */
package com.calritor.school.data.banner

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("update_time")
    val updateTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("release_type")
    val releaseType: Int,
    @SerializedName("skip_type")
    val skipType: Int,
    @SerializedName("skip_url")
    val skipUrl: String?,
    @SerializedName("start_time")
    val startTime: Long,
    val status: Int,
    val type: Int,
    val id:String,
    val location: Int,
    val description: String,
    val url: String,
    val weight: Int
)
