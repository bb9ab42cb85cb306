/*
 * Carries the upload URL, download URL and content type returned for a file.
 */
package com.calritor.school.data

import com.google.gson.annotations.SerializedName

/**
 * Gson reads contentType from either of the two listed JSON keys.
 */
data class FileResponse(
    @SerializedName("upload_url")
    val uploadUrl: String,
    @SerializedName("download_url")
    val downloadUrl: String,
    @SerializedName(value = "content_type", alternate = ["content_ype"])
    val contentType: String
)
