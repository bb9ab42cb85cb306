/*
 * Wraps the list video player found in a root view. The constructor configures it once and hooks
 * its callbacks, and the lifecycle overrides pause, resume and release it. Its playback callbacks
 * set three private flags and are forwarded to an optional OnVideoPlayerListener. The lifecycle
 * methods read those flags: isPlay gates configuration changes, isClickPause keeps a user pause
 * across resume, and hadPrepared gates release. Every playback call goes through getCurPlay, so it
 * reaches the fullscreen copy when one exists. Callers construct the delegate, optionally set the
 * listener, then call start.
 */
package com.calritor.school.ui.course.study

import android.content.res.Configuration
import android.util.Log
import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import com.valrelia.core.base.advanced.BaseDelegate
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.calritor.school.R
import com.calritor.school.weiget.SchoolListGSYVideoPlayer

class VideoPlayerDelegate(
    var activity: ComponentActivity? = null,
    rootView: View
) : BaseDelegate(rootView), VideoAllCallBack {

    private val mPlayer: SchoolListGSYVideoPlayer
    private val mOrientationUtils: OrientationUtils

    /**
     * Set true by onPrepared; onConfigurationChanged forwards rotation only once it is true.
     */
    private var isPlay = false
    /**
     * True after the user pauses (inline or fullscreen), false after they resume; onResume reads
     * it so a deliberate pause is not undone when the screen returns.
     */
    private var isClickPause = false
    /**
     * Set by onPrepared; onDestroy releases the player only when it is true.
     */
    private var hadPrepared = false

    private var onVideoPlayerListener: OnVideoPlayerListener? = null

    // 获取Player
    val player: SchoolListGSYVideoPlayer
        get() = mPlayer

    init {

        // Must be assigned first, because getCurPlay reads mPlayer.
        mPlayer = rootView.findViewById(R.id.player)

        mOrientationUtils = OrientationUtils(activity, getCurPlay())
        // The run block below sets showFullAnimation again, so its false value is the one that
        // stays in effect.
        GSYVideoOptionBuilder()
            .setShowFullAnimation(true)
            .setRotateWithSystem(false)
            .setCacheWithPlay(true)
            .setShowPauseCover(true)
            .build(getCurPlay())
        // 配置播放器视图
        getCurPlay().run {
            // 设置是否支持旋转 -true支持;-false,不支持;
            setRotateViewAuto(false)
            // 是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
            setAutoFullWithSize(false)
            // 全屏时，切换锁屏模式;true:直接固定横屏锁定;false:需要调用setLockLand()时，才锁定
            setLockLand(false)
            // 全屏的播放动画
            setShowFullAnimation(false)
            // 是否需要全屏锁定屏幕功能 -true,需要;-false,不需要
            setNeedLockFull(false)
            // 是否需要旋转工具类
            setNeedOrientationUtils(false)
            // 是否跟随系统旋转
            setRotateWithSystem(false)
            // 暂停时是否显示封面
            setShowPauseCover(true)
            // 是否显示全屏的返回箭头；true,显示；false，不显示
            backButton.visibility = View.GONE
            // 是否显示播放的一行文本； true,显示; false,不显示
            titleTextView.visibility = View.GONE
        }

        // Orientation handling starts disabled; only the lock listener below changes it, enabling
        // it when the screen is unlocked.
        mOrientationUtils.isEnable = false

        // 设置播放回调
        getCurPlay().setVideoAllCallBack(this as VideoAllCallBack)

        // 全屏点击事件
        getCurPlay().fullscreenButton.setOnClickListener { showFull() }

        // 锁屏监听事件
        getCurPlay().setLockClickListener { _, lock -> mOrientationUtils.isEnable = !lock }

    }

    fun onConfigurationChanged(newConfig: Configuration) {
        if (isPlay) {
            getCurPlay().onConfigurationChanged(
                activity,
                newConfig,
                mOrientationUtils,
                true,
                true
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pauses whichever player is active, even if the user already paused it.
        getCurPlay().onVideoPause()
        mOrientationUtils.setIsPause(true)
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.e("dz", "Player onResume isClickPause = $isClickPause")
        // Auto-resume only when the pause came from the lifecycle, not from a user click.
        if (!isClickPause)
            getCurPlay().onVideoResume(false)
        mOrientationUtils.setIsPause(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (hadPrepared) { // 初始化成功化后，才需要进行销毁操作
            getCurPlay().release()
        }
        // Runs even when the player was never prepared.
        mOrientationUtils.releaseListener()
    }

    /**
     * A non-null currentPlayer is returned, cast to SchoolListGSYVideoPlayer; otherwise the inline
     * player is used.
     */
    private fun getCurPlay(): SchoolListGSYVideoPlayer {
        return if (mPlayer.currentPlayer != null) {
            mPlayer.currentPlayer as SchoolListGSYVideoPlayer
        } else {
            mPlayer
        }
    }

    fun setOnVideoPlayerListener(onVideoPlayerListener: OnVideoPlayerListener) {
        this.onVideoPlayerListener = onVideoPlayerListener
    }

    fun start(
        videoUrlList: List<GSYVideoModel>,
        position: Int,
        seekOnStart: Long
    ) {
        // Short offsets are ignored. For example, 3000 starts from the beginning, while 12000
        // seeks to that point once playback starts.
        if (seekOnStart > 5000) {
            getCurPlay().setSeekOnStart(seekOnStart)
        }
        // Loads the whole list and selects the entry at position as the current video.
        getCurPlay().setUp(videoUrlList, true, position)
        // 这里一定要注意判断netConfirm()
        if (getCurPlay().netConfirm()) {
            // The Wi-Fi hint dialog is shown instead of starting, so playback does not begin in
            // this branch.
            getCurPlay().showWifiHintDialog()
        } else {
            getCurPlay().startPlayLogic()
        }
    }

    fun backToProtVideo() {
        mOrientationUtils.backToProtVideo()
    }

    fun clearFullscreenLayout() {
        // Checks the inline player, not getCurPlay, because the fullscreen state belongs to it.
        if (mPlayer.isIfCurrentIsFullscreen) {
            mPlayer.onBackFullscreen()
        }
    }

    fun executePlayNextVideo() {
        getCurPlay().executePlayNextVideo()
    }

    fun getUrlList(): List<GSYVideoModel> {
        return mPlayer.urlList
    }

    fun currentPositionWhenPlaying(): Long {
        // Milliseconds to whole seconds by integer division, for example 12345 becomes 12.
        return getCurPlay().currentPositionWhenPlaying / 1000
    }

    fun isCompleted(): Boolean {
        // Compares raw values, so it is also true when both the position and the duration are 0.
        return getCurPlay().currentPositionWhenPlaying >= getCurPlay().duration
    }



    /**
     * 全屏点击切换
     */
    private fun showFull() {
        Log.e("dz", " showFull click () =  ${mOrientationUtils.isLand}")

        // Rotates via the orientation helper unless isLand is already 1, then opens the fullscreen
        // window.
        if (mOrientationUtils.isLand != 1) {
            mOrientationUtils.resolveByClick()
        }
        // mContext comes from BaseDelegate.
        getCurPlay().startWindowFullscreen(mContext, true, true)
    }

    override fun onStartPrepared(url: String?, vararg objects: Any?) {

    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        hadPrepared = true
        isPlay = true
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {

    }

    override fun onClickStartError(url: String?, vararg objects: Any?) {

    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        // The fullscreen variant below does the same, so a pause in either mode is reported the
        // same way.
        isClickPause = true
        onVideoPlayerListener?.onVideoPause()
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
        isClickPause = true
        onVideoPlayerListener?.onVideoPause()
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        // Clears the flag so the next onResume resumes playback automatically.
        isClickPause = false
        onVideoPlayerListener?.onVideoResume()
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
        isClickPause = false
        onVideoPlayerListener?.onVideoResume()
    }

    override fun onClickSeekbar(url: String?, vararg objects: Any?) {

    }

    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {

    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        // Only the playlist-level completion is forwarded; onComplete below does nothing.
        onVideoPlayerListener?.onAutoComplete()
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {

    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        // Leaving fullscreen restores portrait orientation through the orientation helper.
        backToProtVideo()
    }

    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {

    }

    override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {

    }

    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {

    }

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {

    }

    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {

    }

    override fun onPlayError(url: String?, vararg objects: Any?) {
        // A playback error is reported to the listener as a pause, not as a separate event.
        onVideoPlayerListener?.onVideoPause()
    }

    override fun onClickStartThumb(url: String?, vararg objects: Any?) {

    }

    override fun onClickBlank(url: String?, vararg objects: Any?) {

    }

    override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {

    }

    /**
     * Required by VideoAllCallBack; the empty overrides here and above ignore their events.
     */
    override fun onComplete(url: String?, vararg objects: Any?) {

    }
}
