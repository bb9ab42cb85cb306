/*
 * Uploads a local file with an HTTP PUT through one shared OkHttp client and reports success as a
 * boolean.
 */
package com.calritor.school.ui.live.util

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

object FileUploadHelper {

    /**
     * Shared client with a 10-second connect timeout and a 60-second write timeout for the file
     * body; the read timeout stays at OkHttp's default.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * 把本地文件 PUT 到预签名的上传地址
     * @param uploadUrl 上传地址
     * @param contentType 文件类型，签名时的 Content-Type
     * @param callback 上传结果，在 OkHttp 的后台线程回调
     */
    fun upload(uploadUrl: String, file: File, contentType: String, callback: (Boolean) -> Unit) {
        val request = Request.Builder()
            .url(uploadUrl)
            .put(file.asRequestBody(contentType.toMediaTypeOrNull()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Any 2xx status counts as success. use closes the response even if the callback
                // throws.
                response.use { callback(it.isSuccessful) }
            }

            // Network errors, timeouts and cancellation all arrive here and are reported as false.
            override fun onFailure(call: Call, e: IOException) {
                callback(false)
            }
        })
    }
}
