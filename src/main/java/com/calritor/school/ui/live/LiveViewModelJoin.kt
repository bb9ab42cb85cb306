/*
 * Joins a livestream with any cached token, saves the returned sign when it differs from the
 * stored one and isSaveToken holds, then publishes the response.
 */
package com.calritor.school.ui.live

import com.calritor.school.SchoolUserManager
import com.calritor.school.ui.live.bean.JoinRequest
import com.calritor.school.ui.live.bean.JoinResponse

internal suspend fun LiveViewModel.joinLive(livestreamId: Long, isAuth: Boolean, isTry: Boolean, userType: Int, ticket: String?) {
    val token: String? = SchoolUserManager.getLiveToken(livestreamId.toString(), isAuth && isTry)
    // Blank tokens are sent as null; a failed join throws before anything is saved or published.
    val await: JoinResponse = mLiveRepository.join(JoinRequest(livestreamId, userType, ticket = ticket, authToken = token.takeIf { it.isNullOrBlank().not() })).getOrThrow()
    // Store the sign returned by the server when it differs from the cached token
    if (SchoolUserManager.getLiveToken(livestreamId.toString(), isTry) != await.sign) {
        if (isSaveToken) {
            SchoolUserManager.saveLiveToken(livestreamId.toString(), await.sign, isTry)
        }
    }
    _joinLiveData.value = await
}
