/*
 * Wraps a replay video player: it configures the player for button-driven fullscreen, forwards the
 * host's pause, resume and destroy events to it, and reports watch time by calling recordTime once
 * per minute. Pause paths (lifecycle pause, stop clicks) call sumTime to bank the milliseconds
 * since mTime into mSpan. A main-looper handler started by start() fires message 115 immediately
 * and then every 60 seconds. On each tick it calls recordTime if neither pause flag is set, and
 * turns any banked whole minutes into extra calls. onDestroy removes the pending message, which
 * ends the loop.
 */
package com.calritor.school.ui.live.delegate

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.valrelia.core.base.advanced.BaseDelegate
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.calritor.school.ui.live.replay.ReplayVideoPlayer

/**
 * 录播 - 视频播放器代理
 */
class ReplayDelegate(
    private val mActivity: Activity,
    private val mReplayVideoPlayer: ReplayVideoPlayer
) : BaseDelegate(mReplayVideoPlayer), VideoAllCallBack {

    /**
     * Milliseconds banked by sumTime that have not yet been turned into recordTime calls; the
     * handler keeps only the remainder below one minute.
     */
    private var mSpan = 0L
    /**
     * Timestamp in milliseconds from which the next sumTime measures; it is reset after each
     * tick's call and after each bank.
     */
    private var mTime = 0L
    private var isPlay = false
    private var isPause = false
    private var isClickPause = false

    private val mOrientationUtils: OrientationUtils

    private var mHandler: Handler

    var recordTime: () -> Unit = {}

    init {

        mTime = TimeUtils.getNowMills()
        mOrientationUtils = OrientationUtils(mActivity, curPlay)
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // A per-minute call is made only while the player is neither paused by the
                // lifecycle or completion nor stopped by the user.
                if (!isPause && !isClickPause) {

                    recordTime.invoke()

                    mTime = TimeUtils.getNowMills()
                }
                // Banked time becomes one call per whole minute. For example, mSpan 150000 gives
                // 150000 / 60000 = 2 calls and leaves 30000.
                if (mSpan >= 60000) {
                    var index = 0L
                    while (index < mSpan / 60000) {
                        index++

                        recordTime.invoke()
                    }
                    mSpan %= 60000
                    mTime = TimeUtils.getNowMills()
                }
                // Reschedules itself, so the loop runs until onDestroy removes message 115.
                sendEmptyMessageDelayed(115, 60000)
            }
        }
        //外部辅助的旋转，全屏
        GSYVideoOptionBuilder()
            .setShowFullAnimation(true)
            .setRotateWithSystem(false)
            .setCacheWithPlay(true)
            .setShowPauseCover(true)
            .build(curPlay)
        // These settings leave rotation and fullscreen to showFull and onConfigurationChanged
        // instead of the player's automatic handling.
        curPlay.setRotateViewAuto(false)
        curPlay.setAutoFullWithSize(false)
        curPlay.setLockLand(false)
        curPlay.setShowFullAnimation(false)
        curPlay.setNeedLockFull(false)
        curPlay.setNeedOrientationUtils(false)
        curPlay.setRotateWithSystem(false)
        curPlay.setShowPauseCover(true)
        curPlay.backButton.visibility = View.GONE
        curPlay.titleTextView.visibility = View.GONE
        mOrientationUtils.setEnable(false)
        // Routes the player's callbacks below into this delegate, which keeps the pause flags
        // current.
        curPlay.videoAllCallBack = this
        curPlay.fullscreenButton.setOnClickListener { v: View? -> showFull() }
        curPlay.setLockClickListener { view, lock ->
            //配合下方的onConfigurationChanged
            mOrientationUtils.setEnable(!lock)
        }
    }

    /**
     * Resolves to the player's currentPlayer when it is set, such as a fullscreen instance, so
     * calls reach the visible player. It is a getter with no backing field, so the init block can
     * use it before this declaration.
     */
    private val curPlay: ReplayVideoPlayer
        private get() = if (mReplayVideoPlayer.currentPlayer != null) {
            mReplayVideoPlayer.currentPlayer as ReplayVideoPlayer
        } else mReplayVideoPlayer

    fun onConfigurationChanged(newConfig: Configuration) {
        curPlay.onConfigurationChanged(mActivity,
            newConfig,
            mOrientationUtils,
            true,
            true)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onVideoPause()
        // The lifecycle pause is recorded both in the orientation helper and in isPause, which
        // stops per-minute calls until onResume.
        mOrientationUtils.isPause = true
        isPause = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Playback is not restarted if the user stopped it by tapping before the app was paused.
        if (!isClickPause) {
            curPlay.onVideoResume()
        }
        mOrientationUtils.isPause = false
        isPause = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Release happens only after start() has set up a URL.
        if (isPlay) {
            curPlay.release()
        }
        mOrientationUtils.releaseListener()
        if (mHandler.hasMessages(115)) {
            mHandler.removeMessages(115)
        }
    }

    fun backToProtVideo() {
        mOrientationUtils.backToProtVideo()
    }

    private fun showFull() {
        Log.e("dz", " showFull click () =  " + mOrientationUtils.getIsLand())
        // A value other than 1 means the screen is not yet landscape, so it rotates first and then
        // opens window fullscreen.
        if (mOrientationUtils.getIsLand() != 1) {
            //直接横屏
            mOrientationUtils.resolveByClick()
        }
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        curPlay.startWindowFullscreen(mContext, true, true)
    }

    fun onVideoPause() {
        curPlay.onVideoPause()
        // Banks the time played up to this pause into mSpan.
        sumTime()
    }

    fun start(url: String) {
        // Sets the URL with caching enabled and an empty title.
        curPlay.setUp(url, true, "")
        isPlay = true
        // After 250 ms, playback starts directly unless netConfirm() is true, in which case the
        // Wi-Fi hint dialog is shown.
        ThreadUtils.runOnUiThreadDelayed({
            if (curPlay.netConfirm()) {
                curPlay.showWifiHintDialog()
            } else {
                curPlay.startPlayLogic()
            }
        }, 250L)
        LogUtils.e(url)
        // Starts the minute loop; the first tick runs right away.
        mHandler.sendEmptyMessage(115)
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {}
    override fun onClickStartError(url: String?, vararg objects: Any?) {}
    override fun onClickStop(url: String?, vararg objects: Any?) {
        // User stop: banks the elapsed time and suppresses per-minute calls until onClickResume or
        // onClickResumeFullscreen.
        isClickPause = true
        sumTime()
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
        isClickPause = true
        sumTime()
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        isClickPause = false
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
        isClickPause = false
    }

    override fun onClickSeekbar(url: String?, vararg objects: Any?) {}
    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {}
    override fun onClickStartThumb(url: String?, vararg objects: Any?) {}
    override fun onClickBlank(url: String?, vararg objects: Any?) {}
    override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {}
    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {}
    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {}
    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {}
    override fun onPlayError(url: String?, vararg objects: Any?) {}
    /**
     * Once playback ends, isPause stays true, so no more per-minute calls are made unless onResume
     * clears it.
     */
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        isPause = true
    }

    override fun onComplete(url: String?, vararg objects: Any?) {
        isPause = true
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        // 全屏
        curPlay.updateSpeedTextView()
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        // 退出全屏
        mOrientationUtils.backToProtVideo()
        // Refreshes the speed label for the player in use after leaving fullscreen.
        curPlay.updateSpeedTextView()
    }

    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {}
    override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {}
    override fun onPrepared(url: String?, vararg objects: Any?) {}
    override fun onStartPrepared(url: String?, vararg objects: Any?) {}

    private fun sumTime() {
        // Adds the time since the last mark. For example, mTime at 0 and a pause at 40000 ms adds
        // 40000 to mSpan.
        mSpan += TimeUtils.getNowMills() - mTime
        mTime = TimeUtils.getNowMills()
    }
}
