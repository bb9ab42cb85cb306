/*
 * Callbacks the socket engine raises on the UI thread for server notices.
 */
package com.calritor.data.socket

interface OnWsEngineEventListener {
    fun onTimesWatchedEnd()
    fun onMultiLimit()
    fun onExpired()
}
