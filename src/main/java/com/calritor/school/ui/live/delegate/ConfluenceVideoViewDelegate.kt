/*
 * Builds each cell of a video-user grid in a RecyclerView. The cell height comes from the display
 * mode and the total height. Binding shows the user's name, volume and mute flags, then attaches a
 * video stream: the current user's local preview starts at once, while other users' streams start
 * 200 ms later on the main thread. The video view's tag holds the bound user ID, so a delayed
 * start is dropped if the cell was rebound to someone else in the meantime.
 */
package com.calritor.school.ui.live.delegate

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.calritor.school.ui.live.bean.VideoUserGridModel
import com.calritor.school.ui.live.sdk.trtc.SchoolLargeClassContext
import com.calritor.school.ui.live.widget.ConfluenceVideoView
import com.calritor.school.weiget.multitype.ViewDelegate

class ConfluenceVideoViewDelegate(
    context: Context,
    private val userId: String,
    private val displayMode: Int,
    private val totalHeight: Int,
    private val mLargeClassContext: SchoolLargeClassContext
) : ViewDelegate<VideoUserGridModel, ConfluenceVideoView>() {
    /**
     * Main-thread handler on which the delayed remote-stream starts are posted.
     */
    private val mHandle = ThreadUtils.getMainHandler()
    override fun onCreateView(context: Context): ConfluenceVideoView {
        val videoView = ConfluenceVideoView(context)
        // 按显示模式决定每个画面的高度
        val height = when (displayMode) {
            2 -> {
                totalHeight
            }
            3 -> {
                totalHeight / 2
            }
            4 -> {
                totalHeight / 4
            }
            else -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        videoView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return videoView
    }

    override fun onBindView(view: ConfluenceVideoView, item: VideoUserGridModel) {
        view.setUserName(item.userName)
        view.setVolume(item.volume, item.muteAudio)
        view.muteVideo(item.muteVideo)

        // The no-stream state shows only while video is unmuted, so a user with muted video shows
        // the mute state instead.
        view.muteNotStream(item.notStream && !item.muteVideo)
        //如果是自己，开启本地预览；如果是对方，开启对方的画面
        if (item.userId == userId) {
            val localUserID = view.mTXCloudVideoView.tag
            mLargeClassContext.startLocalPreview(true, view.mTXCloudVideoView)
        } else {
            val remoteUserID = view.mTXCloudVideoView.tag
            //延时200毫秒再开启对方的画面
            mHandle.postDelayed({
                // Runs only if the tag still equals this item's ID after 200 ms.
                if (view.mTXCloudVideoView.tag == item.userId) mLargeClassContext.startRemoteSmallView(item.userId, view.mTXCloudVideoView)
            }, 200)
        }
        // The tag is written after the post, so the runnable sees this ID unless the cell is
        // rebound first.
        view.mTXCloudVideoView.tag = item.userId
    }
}
