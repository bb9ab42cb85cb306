/*
 * Builds a fresh LiveRepository on every call, keeping no shared instance.
 */
package com.calritor.school.ui.live

internal fun createLiveRepository(): LiveRepository = LiveRepository()
