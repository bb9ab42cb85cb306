/*
 * A no-op callback: invoking it does nothing.
 */
package com.calritor.school.ui.live

internal object ScreenLeaveAction : () -> Unit {

    override fun invoke() {
    }
}
