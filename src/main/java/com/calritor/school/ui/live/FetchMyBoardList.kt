/*
 * Loads the board's user entries for one live id through SchoolLiveServices and returns them as a
 * Result holding a list.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.MyboardUserInfo

suspend fun fetchMyBoardList(liveId: Long): Result<List<MyboardUserInfo>> {
    val services = NetworkClient.getInstance().create(SchoolLiveServices::class.java)
    return services.fetchMyBoardList(liveId).convertToResult()
}
