/*
 * Lists the callbacks a SchoolClassContext relays from its TRTC listener: own room entry and exit,
 * remote joins and leaves, audio and video availability, and per-user volume.
 */
package com.calritor.school.ui.live.sdk.trtc

import com.tencent.trtc.TRTCCloudDef

interface SchoolClassEventListener {
    fun onMeEnterRoomByTXSDK(result: Long)
    fun onMeExitRoomByTXSDK(reason: Int)
    fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>)
    fun onRemoteUserEnterRoom(userId: String)
    /**
     * Called only for leaves that the SDK reports with reason 0.
     */
    fun onRemoteUserLeaveRoom(userId: String)
    fun onUserAudioAvailable(userId: String, available: Boolean)
    fun onUserVideoAvailable(userId: String, available: Boolean)
}
