/*
 * Plays a course's list of videos and limits how far forward the user can seek. For
 * GSYSeekVideoModel items, onProgress records the furthest position watched. Both gesture seeks
 * (touchSurfaceUp) and seek-bar drags (onStopTrackingTouch) are clamped to that position until the
 * model reports complete. When one item ends, onAutoCompletion asks playNext, which marks the item
 * fully watched and hands the decision to an OnSingleCompletionListener; moving to the next item
 * is a separate call, executePlayNextVideo. The listener and the other callbacks are copied to the
 * fullscreen and small-window players, and the isFullScreen flag set on those copies decides where
 * the brightness overlay is placed.
 */
package com.calritor.school.weiget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.calritor.school.R
import com.calritor.school.ui.course.bean.GSYSeekVideoModel
import com.calritor.school.ui.course.study.OnSingleCompletionListener
import com.calritor.school.util.CustomToast

import moe.codeest.enviews.ENDownloadView

class SchoolListGSYVideoPlayer: ListGSYVideoPlayer, GSYVideoProgressListener {

    /**
     * Set to true on the player made by startWindowFullscreen and to false on the one restored by
     * resolveNormalVideoShow; showBrightnessDialog reads it to pick the overlay's horizontal
     * gravity.
     */
    private var isFullScreen = false

    /**
     * In this file the three lambda callbacks are only copied from player to player in
     * cloneParams, so a fullscreen or small-window copy keeps the handlers set on the original.
     */
    var onCloseClickListener: () -> Unit = {}

    var onRevertClickListener: () -> Unit = {}

    var onSmallSingleCompletionListener: (Boolean) -> Unit = {}

    /**
     * playNext dereferences this with !! whenever a later item exists, so it must be set through
     * setOnSingleCompletionListener before any item except the last one finishes.
     */
    private var onSingleCompletionListener: OnSingleCompletionListener? = null

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.school_video_progress_dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.video_layout_standard_school
    }

    /**
     * Registering this player as its own progress listener is what drives onProgress and so the
     * furthest-watched limit; setNeedLockFull(false) keeps the lock button hidden in the changeUi
     * methods below.
     */
    override fun init(context: Context?) {
        super.init(context)
        this.setDialogProgressBar(ResourceUtils.getDrawable(R.drawable.school_video_dialog_progress))
        this.setDialogVolumeProgressBar(ResourceUtils.getDrawable(R.drawable.school_video_volume_progress))
        setGSYVideoProgressListener(this)
        setNeedLockFull(false)

        mThumbImageViewLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * With no network at all, playback starts at once without asking. Otherwise a dialog asks
     * first: only the positive button starts playback, and cancel just dismisses the dialog.
     */
    override fun showWifiDialog() {
        if (!NetworkUtils.isAvailable(Utils.getApp())) {
            startPlayLogic()
            return
        }
        MaterialDialog(context).apply {
            this.message(R.string.tips_not_wifi)
            positiveButton(R.string.tips_not_wifi_confirm) {
                it.dismiss()
                startPlayLogic()
            }
            negativeButton(R.string.tips_not_wifi_cancel) {
                it.dismiss()
            }
        }.show()
    }

    override fun startPlayLogic() {
        super.startPlayLogic()
    }

    override fun onPrepared() {
        super.onPrepared()
    }

    /**
     * When playNext accepts a following item, only the completion state and the per-item counters
     * are reset, leaving audio focus, the screen-on flag and the listener in place; otherwise the
     * full completion path below runs.
     */
    override fun onAutoCompletion() {
        if (playNext()) {
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE)
            mSaveChangeViewTIme = 0
            mCurrentPosition = 0
            mHadPlay = false
        } else {
            overrideAutoCompletionInGSYVideoView()
        }
    }

    /**
     * Follows the base completion handling step by step. It zeroes the saved view-change time and
     * position, and clears the manager's last listener only when not fullscreen. It releases audio
     * focus, the screen-on flag and the network watcher, notifies the all-callback only if this
     * view is the current listener, and unlocks a locked screen.
     */
    private fun overrideAutoCompletionInGSYVideoView() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE)
        mSaveChangeViewTIme = 0
        mCurrentPosition = 0
        mTextureViewContainer.childCount
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null)
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener)
        if (mContext is Activity) {
            // A failure while clearing the window flag only prints a stack trace, so the remaining
            // completion steps still run.
            try {
                (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        releaseNetWorkState()
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete")
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this)
        }
        mHadPlay = false
        if (mLockCurScreen) {
            lockTouchLogic()
            mLockScreen.visibility = View.GONE
        }


    }

    /**
     * Dropping the progress listener after release stops onProgress from updating a model once
     * this player is torn down.
     */
    override fun release() {
        super.release()
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener = null
        }
    }

    /**
     * Applies only to horizontal drag gestures (mChangePosition). Example: the user drags to
     * 300000 ms, the model's furthest point is 180000 ms and the item is not complete. The target
     * becomes 180000, is capped at duration, and a toast is shown. The base method then seeks to
     * the clamped value.
     */
    override fun touchSurfaceUp() {
        if (mChangePosition) {
            val model = mUriList[mPlayPosition]
            if (model is GSYSeekVideoModel) {
                if (!model.complete()) {
                    if (mSeekTimePosition > model.maxSeekOnStart) {
                        mSeekTimePosition = model.maxSeekOnStart
                        if (mSeekTimePosition >= duration) {
                            mSeekTimePosition = duration
                        }
                        CustomToast.showShort(R.string.course_video_fast_forward)
                    }
                }

            }
        }
        super.touchSurfaceUp()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
    }

    /**
     * Replaces the base handler so the target can be clamped before the seek. The seek-bar
     * callbacks still fire first, and the seek happens only once playback has begun (mHadPlay).
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen) {
                Debuger.printfLog("onClickSeekbarFullscreen")
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this)
            } else {
                Debuger.printfLog("onClickSeekbar")
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this)
            }
        }
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                // The bar runs from 0 to 100, so a drag to 40 on a 600000 ms video gives 40 *
                // 600000 / 100 = 240000 ms. If the furthest watched point is 120000 ms and the
                // item is not complete, the target drops to 120000 and a toast is shown.
                var time: Long = seekBar.progress * duration / 100
                val model = mUriList[mPlayPosition]
                if (model is GSYSeekVideoModel) {
                    if (!model.complete()) {
                        if (time > model.maxSeekOnStart) {
                            time = model.maxSeekOnStart
                            if (time >= duration) {
                                time = duration
                            }
                            CustomToast.showShort(R.string.course_video_fast_forward)
                        }
                    }
                }
                getGSYVideoManager().seekTo(time)

            } catch (e: Exception) {
                // Any exception from the list lookup or the seek is only logged as a warning.
                Debuger.printfWarning(e.toString())
            }

        }
        // Reset whether or not a seek was made.
        mHadSeekTouch = false
    }

    /**
     * Called from onAutoCompletion. It first marks the current item 100 percent watched. It
     * returns true only when a later item exists and the listener allows going on, notifying the
     * listener first, and it never changes mPlayPosition itself. Example: with three items at
     * position 2, 2 < 2 fails and false is returned.
     */
    override fun playNext(): Boolean {
        correctionProgress()
        Log.e("dz", "原始播放器回调 playNext")
        var result = false
        if (mPlayPosition < mUriList.size - 1) {
            if (onSingleCompletionListener!!.enableToPlayNextWhenSingleEnd()) {
                result= true
                onSingleCompletionListener?.onSingleCompletion()
            }
        }
        return result
    }

    /**
     * Moves to the following item and restarts playback, and does nothing at the last index. A
     * positive seekOnStart on the new model is applied before setUp so playback begins there, and
     * the title view is refreshed when the model has a title.
     */
    fun executePlayNextVideo() {
        if (mPlayPosition < mUriList.size - 1) {
            mPlayPosition++
            val model = mUriList[mPlayPosition]
            if (model is GSYSeekVideoModel) {
                val seekOnStart = model.seekOnStart
                if (seekOnStart > 0) {
                    setSeekOnStart(seekOnStart)
                }
            }
            mSaveChangeViewTIme = 0
            setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false)
            if (!TextUtils.isEmpty(model.title) && mTitleTextView != null) {
                mTitleTextView.setText(model.title)
            }
            startPlayLogic()
        }
    }

    /**
     * Exceptions, such as an out-of-range mPlayPosition, are printed and swallowed so playNext
     * still continues.
     */
    private fun correctionProgress() {
        try {
            val model = mUriList[mPlayPosition]
            if (model is GSYSeekVideoModel) {
                model.setVideoProgress(100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建小屏播放
     *
     * @return 小窗口
     */
    override fun showSmallVideo(
        moveToPoint: Point?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer? {
        return super.showSmallVideo(moveToPoint, actionBar, statusBar)
    }

    /**
     * Both players must be SchoolListGSYVideoPlayer instances, or the casts throw. After the base
     * copy, the four callbacks are carried over, so completion and button handling follow the
     * player across fullscreen and small-window switches.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val fromExtra = from as SchoolListGSYVideoPlayer
        val toExtra = to as SchoolListGSYVideoPlayer
        toExtra.onCloseClickListener = fromExtra.onCloseClickListener
        toExtra.onRevertClickListener = fromExtra.onRevertClickListener
        toExtra.onSmallSingleCompletionListener = fromExtra.onSmallSingleCompletionListener
        toExtra.onSingleCompletionListener = fromExtra.onSingleCompletionListener
    }

    /**
     * 隐藏小窗口
     */
    override fun hideSmallVideo() {
        // The small-window player is looked up before it is removed so its parameters can be
        // copied back into this player. The manager's saved listener is then restored and cleared,
        // its saved state is re-applied to the UI, and the texture view is re-attached here.
        val vp = viewGroup

        val full = vp.findViewById<GSYVideoPlayer>(smallId)
        removeVideo(vp, smallId)
        mCurrentState = getGSYVideoManager().lastState
        if (full != null) {
            cloneParams(full, this)
        }
        getGSYVideoManager().setListener(getGSYVideoManager().lastListener())
        getGSYVideoManager().setLastListener(null)
        setStateAndUi(mCurrentState)

        LogUtils.e(mCurrentState)

        addTextureView()
        // Stored here as the current time, whereas the completion paths and executePlayNextVideo
        // reset it to 0.
        mSaveChangeViewTIme = System.currentTimeMillis()

        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onQuitSmallWidget")
            mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle, this)
        }
    }

    private fun setIsTouch(isTouch: Boolean) {
        setIsTouchWiget(isTouch)
        setIsTouchWigetFull(isTouch)
        mChangeVolume = isTouch
        mBrightness = isTouch
    }


    /**
     * Resolves the activity's content root from this view's context; hideSmallVideo searches it
     * for the small-window player.
     */
    private val viewGroup: ViewGroup
        get() {
            val vp = CommonUtil.scanForActivity(context).findViewById<View>(Window.ID_ANDROID_CONTENT)
            return vp as ViewGroup
        }


    /**
     * Removes the found view's parent container rather than the view itself, and does nothing when
     * no view has that id.
     */
    private fun removeVideo(vp: ViewGroup, id: Int) {
        val old = vp.findViewById<View>(id)
        if (old != null) {
            if (old.parent != null) {
                val viewGroup = old.parent as ViewGroup
                vp.removeView(viewGroup)
            }
        }
    }

    /**
     * The playing and paused layouts show both control bars and the start button, and hide the
     * loading view, the thumbnail and the bottom progress bar. The lock button appears only in
     * fullscreen with mNeedLockFull set, which init turns off.
     */
    override fun changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }

        updateStartImage()
    }

    /**
     * Same layout as playing, plus a call to updatePauseCover.
     */
    override fun changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        updateStartImage()
        updatePauseCover()
    }

    /**
     * While preparing, the loading view is shown and the lock is hidden; an ENDownloadView
     * animation is started only while its currentState is 0.
     */
    override fun changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            if ((mLoadingProgressBar as ENDownloadView).currentState == 0) {
                (mLoadingProgressBar as ENDownloadView).start()
            }
        }
    }

    /**
     * The base class builds the fullscreen copy. This override passes on the completion listener,
     * if one is set, and marks the copy fullscreen so its brightness overlay uses end gravity.
     */
    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        val ffPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        ffPlayer?.let {
            val fullSchoolPlayer = it as SchoolListGSYVideoPlayer

            onSingleCompletionListener?.let {
                fullSchoolPlayer.setOnSingleCompletionListener(onSingleCompletionListener!!)
            }

            fullSchoolPlayer.isFullScreen = true
        }

        return ffPlayer
    }

    /**
     * The reverse step for leaving fullscreen: the player shown again at normal size gets the
     * listener and is marked as not fullscreen.
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        gsyVideoPlayer?.let {
            val schoolPlayer = it as SchoolListGSYVideoPlayer

            onSingleCompletionListener?.let {
                schoolPlayer.setOnSingleCompletionListener(onSingleCompletionListener!!)
            }

            schoolPlayer.isFullScreen = false
        }
    }

    /**
     * The dialog is built once and reused. Its window is not focusable, touchable or touch-modal,
     * so touches keep reaching the player while it shows. Each call moves it to the player's
     * on-screen location with the player's width and height. Example: percent 0.37 gives the text
     * 37%.
     */
    override fun showBrightnessDialog(percent: Float) {
        if (mBrightnessDialog == null) {
            val localView = LayoutInflater.from(activityContext).inflate(brightnessLayoutId, null)
            if (localView.findViewById<View>(brightnessTextId) is TextView) {
                mBrightnessDialogTv = localView.findViewById<View>(brightnessTextId) as TextView
            }
            mBrightnessDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mBrightnessDialog.setContentView(localView)
            mBrightnessDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mBrightnessDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mBrightnessDialog.window!!
                    .addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            mBrightnessDialog.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            mBrightnessDialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val localLayoutParams = mBrightnessDialog.window!!.attributes
        if (isFullScreen) {
            localLayoutParams.gravity = Gravity.TOP or Gravity.END
            localLayoutParams.width = measuredWidth
        } else {
            localLayoutParams.gravity = Gravity.TOP or Gravity.START
            localLayoutParams.width = measuredWidth
        }
        localLayoutParams.height = height
        val location = IntArray(2)
        getLocationOnScreen(location)
        localLayoutParams.x = location[0]
        localLayoutParams.y = location[1]
        mBrightnessDialog.window!!.attributes = localLayoutParams
        if (!mBrightnessDialog.isShowing) {
            mBrightnessDialog.show()
        }
        if (mBrightnessDialogTv != null) {
            mBrightnessDialogTv.text = "${(100 * percent).toInt()}%"
        }

    }

    /**
     * Gets playback updates through the listener set in init. While the model's progress is below
     * 100, the furthest position can only grow: at a maximum of 90000 ms, seeking back to 60000
     * leaves it at 90000. The current position and progress are stored on the model in every case.
     */
    override fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
        val model = mUriList[mPlayPosition]
        if (model is GSYSeekVideoModel) {
            if (model.progress < 100) {
                // 记录已播放到的最远位置，用于限制快进
                model.maxSeekOnStart = Math.max(model.maxSeekOnStart, currentPosition)
            }
            model.currentPosition = currentPosition
            model.setVideoProgress(progress.toInt())
        }
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_school_video_shrink
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_school_video_enlarge
    }

    /**
     * True only for remote sources (not file or android.resource URLs), and only when wifi is not
     * connected, the wifi tip is enabled and the manager has no cached copy.
     */
    override fun isShowNetConfirm(): Boolean {
        return (!mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(Utils.getApp()) && mNeedShowWifiTip
                && !getGSYVideoManager().cachePreview(mContext.applicationContext, mCachePath, mOriginUrl))
    }

    /**
     * The playing state shows the stop icon and every other state the start icon; a start button
     * that is not an ImageView is left as it is.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                GSYVideoView.CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.ic_school_video_play_stop)
                }
                GSYVideoView.CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.ic_school_video_play_start)
                }
                else -> {
                    imageView.setImageResource(R.drawable.ic_school_video_play_start)
                }
            }
        }
    }

    /**
     * Returns the base class's mUriList reference directly.
     */
    val urlList: List<GSYVideoModel>
        get() = mUriList

    fun setOnSingleCompletionListener(onSingleCompletionListener: OnSingleCompletionListener) {
        this.onSingleCompletionListener = onSingleCompletionListener
    }

    /**
     * Public wrappers around isShowNetConfirm and showWifiDialog for callers outside this class.
     */
    fun netConfirm(): Boolean {
        return isShowNetConfirm()
    }

    fun showWifiHintDialog() {
        showWifiDialog()
    }
}
