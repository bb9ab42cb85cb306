/*
 * Shows one participant of a video grid in an InteractiveVideoView whose size comes from
 * itemWidth. onBindView copies the name, volume and mute or leave flags from the
 * VideoUserGridModel. It then hands the view's mTXCloudVideoView to mLargeClassContext, using the
 * local preview for the user whose id equals userId and a remote small view for everyone else.
 */
package com.calritor.school.ui.live.interactive.binder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.calritor.school.ui.live.bean.VideoUserGridModel
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassContext
import com.calritor.school.ui.live.widget.InteractiveVideoView
import com.calritor.school.weiget.multitype.ViewDelegate

class InteractiveVideoViewDelegate(
        val context: Context,
        val userId: String,
        val mLargeClassContext: SchoolLargeClassContext,
        val itemWidth: Double) : ViewDelegate<VideoUserGridModel, InteractiveVideoView>() {


    override fun onCreateView(context: Context): InteractiveVideoView {

        // 16:9 video cell
        return InteractiveVideoView(context).apply {
            // Height is the width times 9/16, truncated to an int, so an itemWidth of 320.0 gives
            // a 320 by 180 cell.
            layoutParams = RecyclerView.LayoutParams(itemWidth.toInt(), (itemWidth * 9 / 16).toInt())
        }
    }

    override fun onBindView(view: InteractiveVideoView, item: VideoUserGridModel) {

        view.setUserName(item.userName)
        view.setVolume(item.volume, item.muteAudio)
        view.muteVideo(item.muteVideo)
        view.muteNotStream(item.leave)

        // The constructor's userId marks this device's own user, and comparing each item against
        // it picks the local camera path or the remote stream path.
        if (item.userId == userId) {

            view.mTXCloudVideoView.tag
            mLargeClassContext.startLocalPreview(true, view.mTXCloudVideoView)
        } else {

            view.mTXCloudVideoView.tag
            mLargeClassContext.startRemoteSmallView(item.userId, view.mTXCloudVideoView)
        }
        // The tag is set after the stream is started, so it records which user's video this
        // recycled view now carries.
        view.mTXCloudVideoView.tag = item.userId
    }
}
