/*
 * Takes the group-member lookup result for one user ID and updates or creates that user's cached
 * connect-member entry from the member's online state. It then passes the user's ID and name to
 * addRemoteUserAfterGetName. On error the user is still passed on, with an empty name.
 */
package com.calritor.school.ui.live

import android.util.Log
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel
import com.calritor.school.ui.live.sdk.im.bean.MembersInfoBean
import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback

/**
 * 获取群成员的回调
 */
internal class GroupMembersCallback(
    private val activity: SchoolLargeClassActivity,
    private val userId: String,
) : IUIKitCallback<List<MembersInfoBean>>() {

    override fun onSuccess(data: List<MembersInfoBean>) {
        // Only the member whose userId matches is used; if none matches, nothing is updated or
        // added.
        data.find { it.userId == userId }?.let { bean ->
            val findUserInConnectMemberList = activity.mLiveViewModel.findUserInConnectMemberList(userId)
            if (findUserInConnectMemberList != null) {
                findUserInConnectMemberList.cameraStatus = if (bean.onlineState) 1 else 0
            } else {
                Log.e("dz", "腾讯sdk，有人进来，但是 缓存里没刚进来的这个学生！！！！！！！")
                // A new entry gets the same value in all three status fields: 1 when online and 0
                // when offline.
                val connectMemberResponseModel = ConnectMemberResponseModel(
                    userId,
                    if (bean.onlineState) 1 else 0,
                    if (bean.onlineState) 1 else 0,
                    if (bean.onlineState) 1 else 0,
                    bean.userName
                )
                activity.mLiveViewModel.insertOrUpdateUserCameraInConnectMemberList(connectMemberResponseModel)
            }
            if (userId == activity.speakerId) {
                // 主讲人进入时无需额外处理
            }
            activity.addRemoteUserAfterGetName(userId = bean.userId, userName = bean.userName)
        }
    }

    override fun onError(module: String?, errCode: Int, errMsg: String) {
        activity.addRemoteUserAfterGetName(userId = userId, userName = "")
    }
}
