/*
 * Runs the same request-then-upload flow as fetchFileUrl, but hands the result to the caller's
 * callback instead of LiveData.
 */
package com.calritor.school.ui.live

import androidx.lifecycle.viewModelScope
import com.calritor.school.data.FileUrlReq
import com.calritor.school.ui.live.util.FileUploadHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun LiveViewModel.fetchFileUrlReturn(
    fileUrl: String,
    fileType: Int,
    callback:(String?)->Unit
) {
    val file = File(fileUrl)
    val req = FileUrlReq(file.extension, fileType)
    val fileInfo = mLiveRepository.fetchFileUrl(req).getOrThrow()
    FileUploadHelper.upload(
        fileInfo.uploadUrl,
        file, fileInfo.contentType
    ) {
        // The callback is always called on the main thread, with the download URL on success or
        // null on failure.
        viewModelScope.launch(Dispatchers.Main) {
            if (it) {
                callback.invoke(fileInfo.downloadUrl)
            } else {
                callback.invoke(null)
            }
        }
    }
}
