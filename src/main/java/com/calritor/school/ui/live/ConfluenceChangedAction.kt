/*
 * Given a video view, starts the speaker's remote stream in it, then sets the camera-state icon's
 * visibility from the view model's camera lookup for the speaker.
 */
package com.calritor.school.ui.live

import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.tencent.rtmp.ui.TXCloudVideoView

internal class ConfluenceChangedAction(
    private val activity: SchoolLargeClassActivity,
) : (TXCloudVideoView) -> Unit {

    override fun invoke(bigLargeVideoView: TXCloudVideoView) {
        activity.mLargeClassContext.startRemoteBigView(activity.speakerId, bigLargeVideoView)

        val findUserInConnectMemberList = activity.mLiveViewModel.findUserCameraInConnectMemberList(activity.speakerId, activity.mClassContext.isCameraTurnOn)
        // A true lookup result hides the icon and false shows it.
        if (findUserInConnectMemberList) {
            gone(activity.mBinding.ivCameraState)
        } else {
            visible(activity.mBinding.ivCameraState)
        }
    }
}
