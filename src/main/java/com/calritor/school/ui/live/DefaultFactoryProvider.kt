/*
 * Returns the activity's default ViewModel factory on each call, for code that takes a function
 * supplying a factory.
 */
package com.calritor.school.ui.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
