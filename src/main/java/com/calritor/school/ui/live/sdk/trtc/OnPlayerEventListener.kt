/*
 * Callback contract with two methods: stop, and player, which takes a URL and a View.
 */
package com.calritor.school.ui.live.sdk.trtc

import android.view.View

interface OnPlayerEventListener {

    fun stop()
    fun player(
        url: String,
        view: View
    )
}
