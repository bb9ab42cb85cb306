/*
 * Requests a file URL by sending a FileUrlReq to FileServices rather than SchoolLiveServices, and
 * returns the reply as a Result<FileResponse> through convertToResult.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.FileResponse
import com.calritor.school.data.FileServices
import com.calritor.school.data.FileUrlReq

// 获取文件 URL
suspend fun LiveRepository.fetchFileUrl(req: FileUrlReq): Result<FileResponse>{
    val response = NetworkClient.getInstance().create2( FileServices::class.java).fetchFileUrl(req)
    return response.convertToResult()
}
