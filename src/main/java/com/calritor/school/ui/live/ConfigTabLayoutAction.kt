/*
 * Sets up a tab layout so that every change of selected view is handled by SelectViewChangeAction.
 */
package com.calritor.school.ui.live

import com.angcyo.tablayout.DslTabLayoutConfig

internal object ConfigTabLayoutAction : (DslTabLayoutConfig) -> Unit {

    override fun invoke(config: DslTabLayoutConfig) {
        config.onSelectViewChange = SelectViewChangeAction
    }
}
