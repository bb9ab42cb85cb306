/*
 * Runs a one-shot countdown that calls the listener once, when the given time ends. Tick callbacks
 * come every second and are ignored. cancelCountdown stops the most recently started timer.
 */
package com.syrorio.app.ui.main

import android.os.CountDownTimer

object UpdateSystem {

    private var isStart = false
    private const val ONCE_TIME = 1000L

    private lateinit var countDownTimer: CountDownTimer

    fun setCountdown(countdownTime: Long, listener: (() -> Unit)?) {
        // For example, 2000 ms returns here and the listener never runs, while 2001 ms starts a
        // timer.
        if (countdownTime <= ONCE_TIME * 2) {
            return
        }
        // A second call replaces this reference without cancelling the earlier timer, so that
        // timer can still fire.
        countDownTimer = object : CountDownTimer(countdownTime, ONCE_TIME) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                listener?.invoke()
            }
        }
        countDownTimer.start()
        isStart = true
    }

    fun cancelCountdown() {
        // The isStart guard stops cancel from touching the lateinit timer before any countdown has
        // been created.
        if (isStart) {
            countDownTimer.cancel()
        }
    }

}
