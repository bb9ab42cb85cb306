/*
 * Converts files into form-data multipart bodies for upload, either one file or a list, and each
 * part is named "file" and carries its own file name.
 */
package com.calritor.school.util

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * File文件转Http的文件类型数据
 */
fun fileToMultipartBody(file: File): MultipartBody {
    val builder = MultipartBody.Builder()
    // Single and multiple uploads use the same field name and the multipart/form-data media type
    // for each part.
    val fileBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    builder.addFormDataPart("file", file.name, fileBody)
    builder.setType(MultipartBody.FORM)
    return builder.build()
}

/**
 * An empty list adds no parts, and OkHttp's build() then throws IllegalStateException because a
 * multipart body needs at least one part.
 */
fun filesToMultipartBody(files: List<File>): MultipartBody {
    val builder = MultipartBody.Builder()
    files.forEach {
        val fileBody = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        builder.addFormDataPart("file", it.name, fileBody)
    }
    builder.setType(MultipartBody.FORM)
    return builder.build()
}
