/*
 * Asks for group-member info on one user in the current chat group and hands the result to
 * GroupMembersCallback, which updates the cache and adds the user.
 */
package com.calritor.school.ui.live

import com.blankj.utilcode.util.LogUtils

/**
 * 从群成员信息中查询远端用户
 */
internal class RemoteUserLookupAction(
    private val activity: SchoolLargeClassActivity,
    private val userId: String,
) : () -> Unit {

    override fun invoke() {
        LogUtils.e("小明居然没找到 ---- $userId")
        activity.mGroupInfoProvider.getGroupMembersInfo(activity.mChatInfo.id, listOf(userId), GroupMembersCallback(activity, userId))
    }
}
