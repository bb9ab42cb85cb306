/*
 * Hides all of the activity's widgets, then reposts itself after mDismissControlTime while
 * mPostDismiss is set; a finishing activity ends the cycle.
 */
package com.calritor.school.ui.live

internal class DismissControlRunnable(
    private val activity: SchoolLargeClassActivity,
) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        activity.hideAllWidget()
        if (activity.mPostDismiss) {
            activity.mHandle.postDelayed(this, activity.mDismissControlTime.toLong())
        }
    }
}
