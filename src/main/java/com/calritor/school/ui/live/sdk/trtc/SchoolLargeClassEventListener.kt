/*
 * Callback the large-class context fires when the screen should be left.
 */
package com.calritor.school.ui.live.sdk.trtc

interface SchoolLargeClassEventListener {
    /**
     * 退出房间
     */
    fun onScreenLeave()
}
