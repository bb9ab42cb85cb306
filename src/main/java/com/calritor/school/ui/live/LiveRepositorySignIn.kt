/*
 * Signs into the live session liveId through SchoolLiveServices, returning success() of the reply
 * as the Boolean result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.SignInRequest

suspend fun liveRepositorySignIn(liveId: Long, signInRequest: SignInRequest): Boolean {
    return NetworkClient.getInstance().create(SchoolLiveServices::class.java)
        .signIn(liveId, signInRequest).success()
}
