/*
 * Holds a live-detail response and calls the activity's imLogin with it only when invoked.
 */
package com.calritor.school.ui.live

import com.calritor.school.ui.course.bean.LiveDetailResponse

internal class ImLoginAction(
    private val activity: SchoolLargeClassActivity,
    private val response: LiveDetailResponse,
) : () -> Unit {

    override fun invoke() {
        activity.imLogin(response)
    }
}
