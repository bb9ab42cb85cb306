/*
 * Once a replay player exists, builds a ReplayDelegate for it, stores that delegate on the
 * activity and adds it as a lifecycle observer. It then attaches RecordTimeAction and starts
 * playback of the response URL.
 */
package com.calritor.school.ui.live

import com.calritor.school.ui.live.bean.ReplayResponse
import com.calritor.school.ui.live.delegate.ReplayDelegate
import com.calritor.school.ui.live.replay.ReplayVideoPlayer

internal class ReplayLoader(
    private val activity: SchoolLargeClassActivity,
    private val response: ReplayResponse,
) : (ReplayVideoPlayer) -> Unit {

    override fun invoke(player: ReplayVideoPlayer) {
        activity.mReplayDelegate = ReplayDelegate(activity, player)
        activity.lifecycle.addObserver(activity.mReplayDelegate!!)
        activity.mReplayDelegate!!.recordTime = RecordTimeAction(activity)
        activity.mReplayDelegate!!.start(response.url)
    }
}
