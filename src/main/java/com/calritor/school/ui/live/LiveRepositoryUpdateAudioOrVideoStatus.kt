/*
 * Sends an audio or video status update through SchoolLiveServices. Unlike the Boolean siblings,
 * the reply goes through convertToResult() and reaches callers as Result<Unit>.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.UpdateAudioOrVideoStatus

import kotlin.Result
import kotlin.Unit

suspend fun liveRepositoryUpdateAudioOrVideoStatus(status: UpdateAudioOrVideoStatus): Result<Unit> {
    return NetworkClient.getInstance().create(SchoolLiveServices::class.java)
        .updateAudioOrVideoStatus(status).convertToResult()
}
