/*
 * Drives two live-stream players for a large class, a main one and a secondary one, which share
 * one observer and one main-thread handler. Callers create a player, attach its render view and
 * start it with a URL. The URL is kept so that playback errors can trigger timed restarts, and
 * after too many errors the listener is told to leave. Statistics callbacks hold off a delayed
 * leave while isEnter is false. Lifecycle callbacks pause and resume both players unless a click
 * stop, a reset or the keepFetchStream flag says otherwise, and stop or destroy cancel the queued
 * runnables.
 */
package com.calritor.school.ui.live.sdk.trtc

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calritor.school.ui.live.helper.LiveVideoPlayerHelper
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView

class SchoolLargeClassContext(context: Context) : SchoolClassContext(context) {
    companion object {
        /**
         * Limit on counted errors; once retryNum reaches it, the next retry run calls
         * onScreenLeave instead of restarting the streams.
         */
        private const val RETRY_MAX = 5
    }

    private var schoolLargeClassEventListener: SchoolLargeClassEventListener? = null
    private val mHandle: Handler = ThreadUtils.getMainHandler()
    private var mMainLivePlayer: V2TXLivePlayerImpl? = null
    /**
     * Last URL passed to startMainPlay, which retryRun replays; it stays empty until a main play
     * starts.
     */
    private var tempMainUrl: String = ""

    private var mSecondaryLivePlayer: V2TXLivePlayerImpl? = null
    private var tempSecondaryUrl: String = ""

    /**
     * Set by pause; while it is true, onResume leaves the players paused.
     */
    private var isClickStop = false
    /**
     * Set by reset and cleared by createMainLivePlayer; while it is true, lifecycle pause and
     * resume are ignored.
     */
    private var isDestroy = false
    private var retryNum = 0

    init {
        // Both players are still null at this point, so this call changes nothing; the create
        // methods call preConfig again once a player exists.
        preConfig()
    }

    fun setSchoolLargeClassEventListener(schoolLargeClassEventListener: SchoolLargeClassEventListener) {
        this.schoolLargeClassEventListener = schoolLargeClassEventListener
    }

    /**
     * Applies to whichever players exist, so each create call also reapplies these settings to the
     * other player.
     */
    override fun preConfig() {


        mMainLivePlayer?.showDebugView(false)
        mSecondaryLivePlayer?.showDebugView(false)


        // Keeps each player's cache between 1 and 5 seconds.
        mMainLivePlayer?.setCacheParams(1f, 5f)
        mSecondaryLivePlayer?.setCacheParams(1f, 5f)

    }

    fun createSecondaryLivePlayer() {
        if (mSecondaryLivePlayer == null) {
            mSecondaryLivePlayer = V2TXLivePlayerImpl(context)
            mSecondaryLivePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
            preConfig()
        }
        // Runs even when the player already exists, so both players report to the shared observer.
        mSecondaryLivePlayer?.setObserver(mV2TXLivePlayerObserver)
    }


    fun createMainLivePlayer(currentShareOrWhiteBoard: Int) {
        // Clearing this re-enables lifecycle pause and resume after reset.
        isDestroy = false
        if (mMainLivePlayer == null) {
            mMainLivePlayer = V2TXLivePlayerImpl(context)
            resetMainLivePlayerFillMode(currentShareOrWhiteBoard)
            preConfig()
        }
        mMainLivePlayer?.setObserver(mV2TXLivePlayerObserver)
    }

    // Both branches currently use the fit fill mode
    fun resetMainLivePlayerFillMode(currentShareOrWhiteBoard: Int) {
        if (currentShareOrWhiteBoard == 2) {
            mMainLivePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
        } else {

            mMainLivePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
        }


    }

    private val retryRun = object : Runnable {
        override fun run() {
            // retryNum is only advanced by onError and cleared by onConnected; with the limit at
            // 5, the run after the fifth counted error leaves the screen instead of replaying.
            if (retryNum < RETRY_MAX) {
                // An empty URL means that stream was never started, so it is not retried.
                if (tempMainUrl.isNotEmpty()) {
                    mMainLivePlayer?.startLivePlay(tempMainUrl)
                }

                if (tempSecondaryUrl.isNotEmpty()) {
                    mSecondaryLivePlayer?.startLivePlay(tempSecondaryUrl)
                }

                LogUtils.e("tempMainUrl = ", tempMainUrl)
                LogUtils.e("tempSecondaryUrl = ", tempSecondaryUrl)

                // Reschedules itself every 3 s until onConnected, stop or onDestroy removes it.
                mHandle.postDelayed(this, 3000)
            } else {
                schoolLargeClassEventListener?.onScreenLeave()
            }
        }
    }

    private val leaveRun = Runnable {
        schoolLargeClassEventListener?.onScreenLeave()
    }

    private val mV2TXLivePlayerObserver = object : V2TXLivePlayerObserver() {
        override fun onError(
            player: V2TXLivePlayer,
            code: Int,
            msg: String,
            extraInfo: Bundle
        ) {
            super.onError(player, code, msg, extraInfo)
            LogUtils.e(code, msg)
            if (code != 0) {
                // Each non-zero error reschedules the single retry 3 s later and counts toward RETRY_MAX.
                // Both players share this observer, so errors from either add to the same count.
                mHandle.removeCallbacks(retryRun)
                mHandle.postDelayed(retryRun, 3000)
                retryNum++
            }
        }


        override fun onConnected(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onConnected(player, extraInfo)
            // Removes the queued retry.
            mHandle.removeCallbacks(retryRun)
            retryNum = 0
        }


        override fun onStatisticsUpdate(
            player: V2TXLivePlayer,
            statistics: V2TXLiveDef.V2TXLivePlayerStatistics?
        ) {
            super.onStatisticsUpdate(player, statistics)
            // Each statistics update pushes the leave back, so onScreenLeave fires only after 12 s
            // without updates while isEnter is false.
            mHandle.removeCallbacks(leaveRun)
            if (!isEnter) {
                mHandle.postDelayed(
                    leaveRun,
                    12000L
                )
            }
        }


    }

    fun setMainRenderView(mainView: TXCloudVideoView) {
        (mainView.tag as? String)?.let {
            stopRemoteView(userId = it)
        }
        mMainLivePlayer?.setRenderView(mainView)
    }

    fun setSecondaryRenderView(secondaryView: TXCloudVideoView) {
        secondaryView.tag?.let {
            stopRemoteView(userId = it as String)
        }
        mSecondaryLivePlayer?.setRenderView(secondaryView)
    }


    fun startMainPlay(mainUrl: String) {
        // Stored so retryRun can restart this stream after errors.
        tempMainUrl = mainUrl
        mMainLivePlayer?.startLivePlay(mainUrl)
    }

    fun startSecondaryPlay(secondaryUrl: String) {
        tempSecondaryUrl = secondaryUrl
        mSecondaryLivePlayer?.startLivePlay(secondaryUrl)
    }

    fun stopMainPlay() {
        mMainLivePlayer?.stopPlay()
    }

    fun stopSecondaryPlay() {
        mSecondaryLivePlayer?.stopPlay()
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A click stop or a reset keeps the players paused when the screen comes back.
        if (!isClickStop && !isDestroy) {
            LiveVideoPlayerHelper.keepFetchStream = false
            resume()
        }
    }

    fun resume() {
        mMainLivePlayer?.resumeVideo()
        mMainLivePlayer?.resumeAudio()

        mSecondaryLivePlayer?.resumeVideo()
        mSecondaryLivePlayer?.resumeAudio()
    }

    fun stop() {
        mMainLivePlayer?.stopPlay()
        mSecondaryLivePlayer?.stopPlay()

        // Cancels queued retries and the pending leave, so neither restarts playback nor fires
        // after a deliberate stop.
        mHandle.removeCallbacks(retryRun)
        mHandle.removeCallbacks(leaveRun)
    }

    fun reset() {
        // Drops the players without stopping them; the next create call builds new ones.
        mMainLivePlayer = null
        mSecondaryLivePlayer = null
        isDestroy = true
    }

    fun removeLeaveRun() {
        mHandle.removeCallbacks(leaveRun)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // While keepFetchStream is true, the streams keep playing when the screen is paused.
        if (!LiveVideoPlayerHelper.keepFetchStream && !isDestroy) {
            pause()
        }
    }

    fun pause(isClickStop: Boolean = false) {
        // Lifecycle pauses pass false, so they clear an earlier click stop.
        this.isClickStop = isClickStop
        mMainLivePlayer?.pauseVideo()
        mMainLivePlayer?.pauseAudio()

        mSecondaryLivePlayer?.pauseVideo()
        mSecondaryLivePlayer?.pauseAudio()

    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Both runnables are cancelled before the players stop, so no retry or leave runs after
        // destroy; the player references are kept.
        mHandle.removeCallbacks(retryRun)

        mHandle.removeCallbacks(leaveRun)

        mMainLivePlayer?.stopPlay()

        mSecondaryLivePlayer?.stopPlay()
    }

}
