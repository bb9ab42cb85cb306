/*
 * On a selection change, calls toggleChangeView with false for the previous view, if there is one,
 * and with true for the first selected view.
 */
package com.calritor.school.ui.live

import android.view.View

internal object SelectViewChangeAction : (
    View?,
    List<View>,
    Boolean,
    Boolean,
) -> Unit {

    override fun invoke(
        fromView: View?,
        selectViewList: List<View>,
        fromInit: Boolean,
        out: Boolean,
    ) {
        fromView?.let { toggleChangeView(false, it) }
        // first() throws if the selection list is empty.
        toggleChangeView(true, selectViewList.first())
    }
}
