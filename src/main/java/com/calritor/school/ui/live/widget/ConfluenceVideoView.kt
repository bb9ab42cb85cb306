/*
 * Configures SecondaryVideoView to show the user name and speaker icon and to hide tvLoadView. It
 * maps two mute flags onto the parent's overlay show and hide methods.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible

/**
 * 功能: 同屏显示视窗
 */

class ConfluenceVideoView : SecondaryVideoView {

    constructor(context: Context) : super(context) {
        visible(tvUserName)
        visible(ivSpeaker)
        gone(tvLoadView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visible(tvUserName)
        visible(ivSpeaker)
        gone(tvLoadView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        visible(tvUserName)
        visible(ivSpeaker)
        gone(tvLoadView)
    }

    /**
     * A true value shows the parent's image loading overlay in place of video, and false hides it
     * again.
     */
    fun muteVideo(mute: Boolean) {
        if (mute) {
            showIvLoadView()
        } else {
            hideLoadView()
        }
    }

    /**
     * Toggles the parent's no-stream overlay; true shows it and false hides it.
     */
    fun muteNotStream(mute: Boolean) {
        if (mute) {
            showNotStream()
        } else {
            hideNotStream()
        }
    }


}
