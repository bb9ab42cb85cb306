/*
 * Applies the current user's saved connect-member entry to local media: each status picks mute or
 * unmute in the live context, resets the buttons and sets the grid mute flag. A speaker also gets
 * a camera cover check.
 */
package com.calritor.school.ui.live

import com.blankj.utilcode.util.LogUtils
import com.calritor.school.ui.live.bean.ConnectMemberResponseModel

/**
 * 找到上次被杀的自己之后的回调
 */
internal class MicStateAction(
    private val activity: SchoolLargeClassActivity,
) : (ConnectMemberResponseModel) -> Unit {

    override fun invoke(it: ConnectMemberResponseModel) {
        LogUtils.e("找到上次被杀的我了 ---- ${it.userId} 麦克风 -- ${it.micStatus}； 摄像头 -- ${it.cameraStatus}")
        // Statuses 0 and 2 mute and 1 and 3 unmute; any other value leaves the microphone
        // untouched.
        when (it.micStatus) {
            0,
            2 -> {
                // 麦状态
                activity.mLargeClassContext.muteLocalAudio(true)
                activity.mInteractiveAreaFragment.resetAudioButtonsUI(true)
                // Only status 2 also calls setAudioEnabled(false), so micStatus 2 mutes and makes
                // that call, while micStatus 0 only mutes.
                if (it.micStatus == 2) activity.mInteractiveAreaFragment.setAudioEnabled(false)
                activity.setMuteMicToMainOrRightGrid(activity.mUserId, true)
            }

            1,
            3 -> {
                // 麦状态
                activity.mLargeClassContext.muteLocalAudio(false)
                activity.mInteractiveAreaFragment.resetAudioButtonsUI(false)
                activity.setMuteMicToMainOrRightGrid(activity.mUserId, false)
            }
        }
        // 摄像头状态
        when (it.cameraStatus) {
            0,
            2 -> {
                activity.mLargeClassContext.muteLocalVideo(mute = true)
                activity.mInteractiveAreaFragment.resetVideoButtonsUI(true)
                // The camera uses the same mapping, and only status 2 calls
                // setVideoEnabled(false).
                if (it.cameraStatus == 2) activity.mInteractiveAreaFragment.setVideoEnabled(false)
                activity.setMuteVideoToMainOrRightGrid(activity.mUserId, true)
            }

            1,
            3 -> {
                activity.mLargeClassContext.muteLocalVideo(mute = false)
                activity.mInteractiveAreaFragment.resetVideoButtonsUI(false)
                activity.setMuteVideoToMainOrRightGrid(activity.mUserId, false)
            }
        }
        // 当前用户是主讲人时
        if (activity.mUserId == activity.speakerId) activity.checkSpeakerCameraCover(it.cameraStatus)
    }
}
