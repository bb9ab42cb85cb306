/*
 * Sets up the standard screen chrome: defImmersionBar applies the default bar style, and
 * setToolbar wraps the activity in a LoadingStateView with a toolbar header, then runs a
 * caller-supplied ImmersionBar configuration before init.
 */
package com.calritor.school.util

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.weiget.loading.LoadingStateView
import com.calritor.school.weiget.loading.NavIconType
import com.calritor.school.weiget.loading.ToolbarDelegate

fun defImmersionBar(
    immersionBar: ImmersionBar,
) {
    // Content fits the system windows, with white bars and dark status-bar icons.
    immersionBar
        .fitsSystemWindows(true)
        .statusBarDarkFont(true)
        .barColor(R.color.white)
}

fun Activity.setToolbar(
    title: String,
    type: NavIconType = NavIconType.NONE,
    block: (ImmersionBar) -> Unit,
) = LoadingStateView(this).apply {
    setDecorHeader(ToolbarDelegate(title, type))
    // block runs on the builder before init(), so passing defImmersionBar gives the default style.
    ImmersionBar.with(this@setToolbar, false).also(block).init()
}
