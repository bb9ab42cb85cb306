/*
 * Request body for fetchFileUrl, serialized as file_extension and file_type.
 */
package com.calritor.school.data

import com.google.gson.annotations.SerializedName

data class FileUrlReq(
    @SerializedName("file_extension")
    val fileExtension: String,
    @SerializedName("file_type")
    val fileType: Int
)
