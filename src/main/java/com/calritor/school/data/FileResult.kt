/*
 * Holds the file_url that uploadFile returns inside its HttpResult.
 */
package com.calritor.school.data

import com.google.gson.annotations.SerializedName

data class FileResult(
    @SerializedName("file_url")
    val fileUrl: String
)
