/*
 * Provides three process-wide executors for disk work, network work and main-thread delivery, each
 * created on first use and then shared by every caller.
 */
package com.valrelia.core.compoent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppExecutors {
    private val mDiskIO: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val mNetworkIO: ExecutorService by lazy { Executors.newFixedThreadPool(3) }
    private val mMainThread: AppExecutors.MainThreadExecutor by lazy { MainThreadExecutor() }

    fun diskIO(): Executor = mDiskIO

    fun networkIO(): Executor = mNetworkIO

    fun mainThread(): Executor = mMainThread

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            // Posting means execute returns at once and the command runs later on the main looper,
            // even when called from the main thread.
            mainThreadHandler.post(command)
        }
    }
}
