/*
 * Returns the activity's ViewModelStore on each call, for code that takes a function supplying a
 * store.
 */
package com.calritor.school.ui.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
