/*
 * Looks up one member's info by both channelId and userId through SchoolLiveServices, returning a
 * single GroupMemberInfoBean inside a Result rather than a list.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.GroupMemberInfoBean

// 获取成员信息
suspend fun LiveRepository.fetchGroupMemberInfo(channelId: String, userId: String): Result<GroupMemberInfoBean> {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).fetchGroupMemberInfo(channelId, userId)
    return response.convertToResult()
}
