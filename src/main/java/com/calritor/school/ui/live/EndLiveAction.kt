/*
 * Tells the given main video container to show its end view.
 */
package com.calritor.school.ui.live

import com.calritor.school.ui.live.widget.MainVideoContainerFL

internal object EndLiveAction : (MainVideoContainerFL) -> Unit {

    override fun invoke(liveView: MainVideoContainerFL) {
        liveView.showEndView()
    }

}
