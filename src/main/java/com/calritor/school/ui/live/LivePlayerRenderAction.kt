/*
 * When invoked, makes this main video container the activity's live player render view.
 */
package com.calritor.school.ui.live

import com.calritor.school.ui.live.widget.MainVideoContainerFL

internal class LivePlayerRenderAction(
    private val activity: SchoolLargeClassActivity,
    private val liveView: MainVideoContainerFL,
) : () -> Unit {

    override fun invoke() {
        activity.setLivePlayerRenderView(liveView)
    }
}
