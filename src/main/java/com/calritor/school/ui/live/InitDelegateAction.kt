package com.calritor.school.ui.live

import android.view.View

/**
 * Stateless object, so one instance serves every caller; both arguments are ignored.
 */
internal object InitDelegateAction : (View, Int) -> Unit {

    override fun invoke(container: View, index: Int) {
        // Nothing to do here.
    }

}
