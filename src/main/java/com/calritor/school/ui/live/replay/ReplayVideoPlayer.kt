/*
 * Customizes a GSY standard video player for replay playback with its own layouts, progress and
 * volume drawables, start and zoom icons, and a speed label. Tapping the label routes through
 * onClick to a speed-picker dialog, which sets the speed and rewrites the label. Network checks
 * decide whether a confirmation dialog appears before playback starts. The brightness dialog is
 * built once and then placed over the player's on-screen bounds on every call.
 */
package com.calritor.school.ui.live.replay

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.calritor.school.R
import com.calritor.school.ui.live.dialog.LiveSpeedDialog

@SuppressLint("NewApi")
class ReplayVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.school_video_progress_dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.video_replay_live
    }

    /**
     * super.init runs first so the views from getLayoutId exist before the speed label is looked
     * up and wired to this view's onClick.
     */
    override fun init(context: Context?) {
        super.init(context)
        setDialogProgressBar(ResourceUtils.getDrawable(R.drawable.school_video_dialog_progress))
        setDialogVolumeProgressBar(ResourceUtils.getDrawable(R.drawable.school_video_volume_progress))

        findViewById<TextView>(R.id.speed).setOnClickListener(this)
    }

    /**
     * The base handler still processes its own controls; the speed label only adds opening the
     * picker.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.speed) {
            showSpeedDialog()
        }
    }

    /**
     * With no network at all, playback starts without asking. Otherwise only the confirm button
     * starts playback, and cancel just closes the dialog.
     */
    override fun showWifiDialog() {
        if (!NetworkUtils.isAvailable(Utils.getApp())) {
            startPlayLogic()
            return
        }
        val dialog = MaterialDialog(context).apply {
            message(R.string.tips_not_wifi)
            positiveButton(R.string.tips_not_wifi_confirm) {
                this.dismiss()
                startPlayLogic()
            }
            negativeButton(R.string.tips_not_wifi_cancel) {
                this.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Only the playing state shows the stop icon; error and every other state show the start icon.
     * A start button that is not an ImageView is left untouched.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.ic_video_play_stop)
                CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.ic_video_play_start)
                else -> imageView.setImageResource(R.drawable.ic_video_play_start)
            }
        }
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_reply_zoom_out
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_reply_expand
    }

    /**
     * For example, 1.0 gives "1x", 1.5 gives "1.5x" and 0.75 gives "0.75x"; a whole speed other
     * than 1 or 2, such as 3.0, keeps its fraction and shows "3.0x".
     */
    @SuppressLint("SetTextI18n")
    fun updateSpeedTextView() {
        // Whole speeds (1x, 2x) are shown without a fraction
        val text = if (speed == 1F || speed == 2F) {
            speed.toInt().toString()
        } else {
            speed.toString()
        }
        val label = findViewById<TextView>(R.id.speed)
        label.text = "$text" + "x"
    }

    override fun showBrightnessDialog(percent: Float) {
        // Created lazily on the first call and reused after that. The window flags keep it from
        // taking focus or touches, so gestures keep reaching the player underneath.
        if (mBrightnessDialog == null) {
            val localView: View =
                LayoutInflater.from(activityContext).inflate(getBrightnessLayoutId(), null)
            if (localView.findViewById<View>(getBrightnessTextId()) is TextView) {
                mBrightnessDialogTv = localView.findViewById<TextView>(getBrightnessTextId())
            }
            mBrightnessDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mBrightnessDialog.setContentView(localView)
            mBrightnessDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mBrightnessDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mBrightnessDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            mBrightnessDialog.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            mBrightnessDialog.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val params = mBrightnessDialog.window!!.attributes
        // Both branches match the player's measured width; only the anchoring differs, top-end in
        // fullscreen and top-start otherwise.
        if (isIfCurrentIsFullscreen) {
            params.gravity = Gravity.END or Gravity.TOP
            params.width = measuredWidth
        } else {
            params.gravity = Gravity.START or Gravity.TOP
            params.width = measuredWidth
        }
        params.height = height
        val location = IntArray(2)
        // The dialog origin is set to the player's screen position, so it covers the player
        // exactly.
        getLocationOnScreen(location)
        params.x = location[0]
        params.y = location[1]
        mBrightnessDialog.window!!.attributes = params
        if (!mBrightnessDialog.isShowing) {
            mBrightnessDialog.show()
        }
        if (mBrightnessDialogTv != null){
            // toInt truncates the value, so a percent of 0.375 shows "37%".
            mBrightnessDialogTv.text = "${(percent * 100).toInt()}%"
        }

    }

    /**
     * Local file or resource URLs and wifi connections never need confirmation. Otherwise
     * confirmation is needed only when the wifi tip is enabled and no cached preview exists for
     * the URL.
     */
    override fun isShowNetConfirm(): Boolean {
        return if (mOriginUrl.startsWith("file") || mOriginUrl.startsWith("android.resource") || CommonUtil.isWifiConnected(
                Utils.getApp()
            )
        ) {
            false
        } else mNeedShowWifiTip && !getGSYVideoManager().cachePreview(
            mContext.applicationContext,
            mCachePath,
            mOriginUrl
        )
    }

    /**
     * These public wrappers expose the overridden network check and dialog to callers outside the
     * class hierarchy.
     */
    fun netConfirm(): Boolean {
        return isShowNetConfirm()
    }

    fun showWifiHintDialog() {
        showWifiDialog()
    }


    private fun showSpeedDialog() {
        // The cast throws a ClassCastException if the host context is not an AppCompatActivity.
        val activity = this.activityContext as AppCompatActivity
        val dialog = LiveSpeedDialog.newInstance(speed)
        // Applies the picked speed, then formats the label the same way updateSpeedTextView does.
        dialog.speedListener = { speed ->
            setSpeed(speed, true)
            val label = findViewById<TextView>(R.id.speed)
            val text = if (speed == 1F || speed == 2F) {
                speed.toInt().toString()
            } else {
                speed.toString()
            }
            label.text = "$text" + "x"

        }
        dialog.show(activity.supportFragmentManager, LiveSpeedDialog::class.java.name)
    }

}
