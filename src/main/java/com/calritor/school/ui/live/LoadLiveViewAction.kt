/*
 * Decides what the main video container and the chat fragment show when invoked with the
 * container, branching on response.onlineStatus. For status 1 it sets chat mute and the top hint
 * from the activity's chatEnabled flag and the IM chat status, then shows a countdown or a
 * preparing view depending on the begin time. Status 2 posts a stream-service call onto the
 * activity's handler, and any other value shows a network error. Every change goes through the
 * activity's fragment, binding and containers.
 */
package com.calritor.school.ui.live

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.calritor.school.R
import com.calritor.school.ui.course.bean.LiveDetailResponse
import com.calritor.school.ui.live.widget.MainVideoContainerFL

/**
 * Sets up the main video container and the chat according to the live stream's online status.
 */
internal class LoadLiveViewAction(
    val response: LiveDetailResponse,
    private val context: SchoolLargeClassActivity
) : Function1<MainVideoContainerFL, Unit> {

    override fun invoke(loadLiveView: MainVideoContainerFL) {

        when (response.onlineStatus) {
            1 -> { // 正在直播，进入直播间
                if (!context.chatEnabled) {
                    context.mChatFragment.setTopViewState(context.getString(R.string.live_not_open_chat))

                    context.mChatFragment.setMuteChat(true)
                } else {
                    // This is a substring test, not equality, so any chatStatus containing "1"
                    // anywhere enables chat.
                    if (response.imSetting.chatStatus.contains("1")) {
                        context.mChatFragment.setMuteChat(false)
                        // Both like views follow praiseEnabled, but only on this path; the other
                        // paths leave their visibility unchanged.
                        context.mBinding.ivLike.visibility =
                            if (response.imSetting.praiseEnabled) View.VISIBLE else View.GONE
                        context.mBinding.likeView.visibility = if (
                            response.imSetting.praiseEnabled
                        ) View.VISIBLE else View.GONE
                    } else {
                        context.mChatFragment.setMuteChat(true)
                        context.mChatFragment.setTopViewState(context.getString(R.string.live_not_start_live))
                    }
                }
                // If beginTime is later than the current millisecond clock, a countdown is shown;
                // otherwise the preparing view is shown.
                if (TimeUtils.getNowMills() < response.beginTime) {
                    // 倒计时
                    loadLiveView.showCountDownView(response.beginTime)
                } else {
                    loadLiveView.showPreparingView(response.beginTime)
                }
                // This runs only in whiteboard mode, and the safe call skips it when the secondary
                // container is null.
                if (context.isWhiteBoard) {
                    context.secondaryVideoContainerCL?.showTvLoadView()
                }
            }
            2 -> { // 下一场直播开始了，进入下一场直播
                // Posting defers the stream-service call to a later handler pass, so it does not
                // run inside invoke.
                context.mHandle.post {
                    context.handleStreamService(true, LiveStreamCallback(context, loadLiveView))
                }
            }
            else -> {
                loadLiveView.showNetError()

            }
        }
    }
}
