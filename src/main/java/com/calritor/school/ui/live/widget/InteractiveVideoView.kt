/*
 * Configures SecondaryVideoView to show the user name and speaker icon, leaving tvLoadView as the
 * parent sets it. It maps mute flags onto the parent's overlays.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import com.valrelia.core.ext.visible

/**
 * 功能: 连麦显示视窗
 */

class InteractiveVideoView : SecondaryVideoView {

    constructor(context: Context) : super(context) {
        visible(tvUserName)
        visible(ivSpeaker)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visible(tvUserName)
        visible(ivSpeaker)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        visible(tvUserName)
        visible(ivSpeaker)
    }


    /**
     * A true value shows the image loading overlay and false hides it, the same mapping
     * ConfluenceVideoView uses.
     */
    fun muteVideo(mute: Boolean) {
        if (mute) {
            showIvLoadView()
        } else {
            hideLoadView()
        }
    }


    /**
     * Shows the no-stream overlay when true and hides it when false.
     */
    fun muteNotStream(mute: Boolean) {
        if (mute) {
            showNotStream()
        } else {
            hideNotStream()
        }
    }

}
