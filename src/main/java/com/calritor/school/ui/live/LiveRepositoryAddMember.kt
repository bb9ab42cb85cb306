/*
 * Adds a member by sending an AddMemberRequest through the SchoolLiveServices proxy from
 * NetworkClient, then reduces the reply to a Boolean with success().
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.AddMemberRequest

// 添加成员
suspend fun LiveRepository.addMember(request: AddMemberRequest): Boolean {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).addMember(request)
    return response.success()
}
