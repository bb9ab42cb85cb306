/*
 * Asks the repository for upload details for a local file, uploads the file there, and on success
 * posts the download URL to one of the view model's LiveData fields.
 */
package com.calritor.school.ui.live

import androidx.lifecycle.viewModelScope
import com.calritor.school.data.FileUrlReq
import com.calritor.school.ui.live.util.FileUploadHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun LiveViewModel.fetchFileUrl(fileUrl: String, fileType: Int,width:Int,height:Int) {
    val file = File(fileUrl)
    val req = FileUrlReq(file.extension, fileType)
    // getOrThrow makes a failed request throw to the caller before any upload starts.
    val fileInfo = mLiveRepository.fetchFileUrl(req).getOrThrow()
    FileUploadHelper.upload(
        fileInfo.uploadUrl,
        file, fileInfo.contentType
    ) {
        // The upload result arrives in a callback, so the LiveData is set in viewModelScope on the
        // main thread.
        viewModelScope.launch(Dispatchers.Main) {
            if (it) {
                // Type 1 posts only the URL; any other type also posts the given width and height.
                if (fileType == 1) {
                    _headPortraitLiveDate.value = fileInfo.downloadUrl
                } else {
                    _fileUrlLiveDate.value = Triple(fileInfo.downloadUrl,width,height)
                }
            }
        }
    }
}
