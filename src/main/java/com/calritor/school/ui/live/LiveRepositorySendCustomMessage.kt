/*
 * Posts a custom live-room message through a SchoolLiveServices client built on each call,
 * returning the reply's success() as a Boolean.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.CustomMsgRequest

suspend fun liveRepositorySendCustomMessage(customMsgRequest: CustomMsgRequest): Boolean {
    return NetworkClient.getInstance().create(SchoolLiveServices::class.java)
        .sendCustomMessage(customMsgRequest).success()
}
