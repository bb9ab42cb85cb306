/*
 * Declares two file calls: one requests upload and download addresses for a file, and the other
 * posts a multipart body directly.
 */
package com.calritor.school.data

import com.valrelia.core.network.response.HttpResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FileServices {
    /**
     * 获取文件上传地址
     */
    @POST("/api/e/file/upload")
    suspend fun fetchFileUrl(@Body fileUrlReq: FileUrlReq): HttpResult<FileResponse>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's own path rather
     * than the host root.
     */
    @POST("api/f/files/upload/images")
    suspend fun uploadFile(
        @Body body: MultipartBody
    ): HttpResult<FileResult>
}
