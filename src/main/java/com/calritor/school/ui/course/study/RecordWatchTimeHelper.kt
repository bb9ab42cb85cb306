package com.calritor.school.ui.course.study

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

/**
 * Runs a callback on the main thread every 5 seconds while started, re-posting itself after each
 * run. The isStart flag makes repeated start or stop calls no-ops. As a lifecycle observer, it
 * removes pending runs and drops the callback when its owner is destroyed.
 */
class RecordWatchTimeHelper : DefaultLifecycleObserver {

    private val mainHandler: Handler = ThreadUtils.getMainHandler()
    private var isStart = false

    fun start() {
        if (!isStart) {
            // The first callback fires 5000 ms after start, not immediately.
            mainHandler.postDelayed(task, DELAYED_TIME)
            isStart = true
            LogUtils.e("start")
        }
    }

    fun stop() {
        if (isStart) {
            mainHandler.removeCallbacks(task)
            isStart = false
            LogUtils.e("stop")
        }
    }

    // 每隔 DELAYED_TIME 回调一次，直到停止
    private val task = Runnable {
        callback?.invoke()
        // This is checked after the callback, so a stop() made inside the callback ends the cycle.
        if (isStart) {
            run()
        }
    }

    private fun run() {
        mainHandler.postDelayed(task, DELAYED_TIME)
    }

    private var callback: (() -> Unit)? = null
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mainHandler.removeCallbacks(task)
        callback = null
    }

    companion object {
        private const val DELAYED_TIME = 5000L
    }
}
