/*
 * Toggles a view between shown and gone, with separate process-wide flags for portrait and
 * landscape.
 */
package com.calritor.live.classroom.herlper

import android.view.View

class SecondaryActionBarHelper {

    companion object {
        var portraitShow = false
        var landscapeShow = false

        /**
         * Reads the flag before flipping it: starting from false, the first call shows the view
         * and the second hides it.
         */
        fun portraitToggle(view: View) {
            view.visibility = if (portraitShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
            portraitShow = !portraitShow
        }

        fun landscapeToggle(view: View) {
            view.visibility = if (landscapeShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
            landscapeShow = !landscapeShow
        }

        /**
         * Clears only the flags and leaves views as they are, so the next toggle shows them.
         */
        fun reset() {
            portraitShow = false
            landscapeShow = false
        }
    }
}
