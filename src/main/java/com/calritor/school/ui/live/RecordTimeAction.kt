/*
 * Records video time for mLiveId and mUserId; mUserId must be numeric, or toLong throws.
 */
package com.calritor.school.ui.live

internal class RecordTimeAction(
    private val activity: SchoolLargeClassActivity,
) : () -> Unit {

    override fun invoke() {
        activity.mLiveViewModel.recordVideoTime(activity.mLiveId, activity.mUserId.toLong())
    }
}
