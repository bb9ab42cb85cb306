/*
 * Runs a step-by-step device check before a live session: camera preview, then a ringtone for the
 * speaker, then a microphone volume meter, and finally a summary with a restart option. The step
 * is held in mCheckIndex, and each pass or fail tap sends it through checkResult. checkResult
 * closes the current step's device work, records its result and moves the step-bar highlight
 * forward. The shared TRTCCloud instance drives both preview and audio. A single Ringtone is
 * started and stopped through setPlayStatus.
 */
package com.calritor.school.ui.live.dialog

import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.view.KeyEvent
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.setDrawableTop
import com.valrelia.core.ext.topCorner
import com.valrelia.core.ext.visible
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogLiveDeviceCheckBinding
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

class LiveDeviceCheckDialog : BaseDialog() {

    private lateinit var mBinding: DialogLiveDeviceCheckBinding

    /**
     * Current step, one of the CHECK_* constants; checkResult advances it in the cycle CAMERA →
     * SPEAKER → MICRO → RESULT → CAMERA.
     */
    private var mCheckIndex: Int = CHECK_CAMERA

    /**
     * Assigned in init, so no code may touch it before init has run.
     */
    private lateinit var trtcCloud: TRTCCloud

    private lateinit var ringtone: Ringtone

    private var mOnClickListener: (() -> Unit)? = null

    /**
     * Kept as one field so removeCallbacks can find and cancel the exact Runnable that postDelayed
     * queued earlier.
     */
    private val mStopPlayRunnable = Runnable { setPlayStatus(false) }

    companion object {
        private const val CHECK_CAMERA = 0

        private const val CHECK_SPEAKER = 1

        private const val CHECK_MICRO = 2

        private const val CHECK_RESULT = 3

        fun newInstance(): LiveDeviceCheckDialog {
            return LiveDeviceCheckDialog()
        }
    }


    override fun onBindLayout(): Int {
        return R.layout.dialog_live_device_check
    }

    override fun doBusiness() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so back cannot close the dialog. Within
        // this class, dismiss is called only from the tvStart button.
        dialog!!.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        // The binding must exist before init, which styles views and registers listeners through
        // it.
        mBinding = DialogLiveDeviceCheckBinding.bind(mView)
        init()

        // 预览
        val params = TRTCCloudDef.TRTCRenderParams()
        params.mirrorType = 2
        params.fillMode = 1
        trtcCloud.setLocalRenderParams(params)
        // Preview starts here because trtcCloud is first assigned inside init, one line above.
        trtcCloud.startLocalPreview(true, mBinding.preview)
    }

    private fun init() {
        drawableBuilder(mBinding.container, Color.WHITE, 4f)
        mBinding.view1.topCorner(4, ColorUtils.getColor(R.color.main))
        mBinding.view2.background = DrawableBuilder()
            .corner(0, 0, 4, 0)
            .fill("#404040")
            .build()
        drawableBuilder(mBinding.tvCheckPass, ColorUtils.getColor(R.color.main), 4f)
        drawableBuilder(mBinding.tvCheckFail, ColorUtils.getColor(R.color.grey_300), 4f)
        drawableBuilder(mBinding.tvStart, ColorUtils.getColor(R.color.main), 4f)
        drawableBuilder(mBinding.tvCheckAgain, ColorUtils.getColor(R.color.grey_300), 4f)

        // speaker
        drawableBuilder(mBinding.tvPlay, Color.WHITE, 4f, 1f, ColorUtils.getColor(R.color.main))
        SpanUtils.with(mBinding.tvPlay).appendImage(R.drawable.ic_speaker_test_normal)
            .append(mContext.getText(R.string.live_ringtone_start))
            .setFontSize(14, true).setForegroundColor(ColorUtils.getColor(R.color.main))
            .create()

        // trtc
        trtcCloud = TRTCCloud.sharedInstance(requireContext())
        // Turns on volume callbacks, which feed onUserVoiceVolume below; they only carry a level
        // while local audio runs in the microphone step.
        trtcCloud.enableAudioVolumeEvaluation(300)
        trtcCloud.setListener(object : TRTCCloudListener() {

            override fun onUserVoiceVolume(
                userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
                totalVolume: Int
            ) {
                // 测试麦克风，音量的一个范围：0 ~ 100
                if (!userVolumes.isNullOrEmpty()) {
                    // Only the first entry is read. A volume of 45 gives a meter index of 0.45.
                    mBinding.record.index = userVolumes[0].volume.toDouble() / 100
                }
            }
        })

        val notification =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        ringtone = RingtoneManager.getRingtone(mContext, notification)
        // Looping is set only on API 28 and up; on older versions the ringtone may end before the
        // 5000 ms stop fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.isLooping = true
        }

        // Each tap replaces any pending stop with a new one 5000 ms later.
        mBinding.tvPlay.setOnClickListener {
            mBinding.tvPlay.removeCallbacks(mStopPlayRunnable)
            setPlayStatus(true)
            mBinding.tvPlay.postDelayed(mStopPlayRunnable, 5000)
        }

        mBinding.tvCheckPass.setOnClickListener {
            checkResult(true)
        }

        mBinding.tvCheckFail.setOnClickListener {
            checkResult(false)
        }

        // The caller's callback runs before the dialog is dismissed, so it still sees the dialog
        // attached.
        mBinding.tvStart.setOnClickListener {
            mOnClickListener?.invoke()
            dismiss()
        }

        // In the result step, checkResult ignores the pass flag and only resets to the camera
        // step, so false is an arbitrary value here.
        mBinding.tvCheckAgain.setOnClickListener {
            checkResult(false)
        }
    }

    /**
     * Each branch releases the device used by the finished step, greys its step-bar item,
     * highlights the next item, records the result and sets up the next step. Tapping fail on the
     * speaker step, for example, stops the ringtone, hides tvPlay, shows the fail icon and text,
     * and then starts the microphone.
     */
    private fun checkResult(pass: Boolean) {
        when (mCheckIndex) {
            CHECK_CAMERA -> {
                mBinding.preview.invisible()
                // The preview is stopped so the camera is not in use during the later steps; the
                // RESULT branch starts it again.
                trtcCloud.stopLocalPreview()
                changeItemUi(
                    mBinding.tvCameraCheck,
                    R.string.live_check_camera,
                    R.drawable.ic_camera_normal,
                    false
                )
                changeItemUi(
                    mBinding.tvSpeakerCheck,
                    R.string.live_checking_speaker,
                    R.drawable.ic_speaker_checked,
                    true
                )
                // set result
                setPass(mBinding.ivCameraResult, pass)
                setPass(mBinding.tvCheckCameraResult, pass)
                mCheckIndex = CHECK_SPEAKER
                mBinding.tvTitle.setText(R.string.live_checking_speaker_title)
                mBinding.tvPlay.visible()
                setHint(
                    R.string.live_check_speaker_hint1,
                    R.string.live_check_speaker_hint2,
                    R.string.live_check_speaker_hint3
                )
            }
            CHECK_SPEAKER -> {
                // Playback must stop as the speaker step ends, or the ringtone (looping on newer
                // APIs) would keep sounding into the microphone step.
                setPlayStatus(false)
                mBinding.tvPlay.invisible()
                changeItemUi(
                    mBinding.tvSpeakerCheck,
                    R.string.live_check_speaker,
                    R.drawable.ic_speaker_normal,
                    false
                )
                changeItemUi(
                    mBinding.tvMicroCheck,
                    R.string.live_checking_micro,
                    R.drawable.ic_micro_checked,
                    true
                )
                // set result
                setPass(mBinding.ivSpeakerResult, pass)
                setPass(mBinding.tvCheckSpeakerResult, pass)
                mCheckIndex = CHECK_MICRO
                mBinding.tvTitle.setText(R.string.live_checking_micro_title)
                mBinding.record.visible()
                setHint(
                    R.string.live_check_micro_hint1,
                    R.string.live_check_micro_hint2,
                    R.string.live_check_micro_hint3
                )
                // Local audio is needed for onUserVoiceVolume to report levels to the record
                // meter; it is stopped again when the microphone step ends.
                trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
            }
            CHECK_MICRO -> {
                mBinding.record.invisible()
                trtcCloud.stopLocalAudio()
                changeItemUi(
                    mBinding.tvMicroCheck,
                    R.string.live_check_micro,
                    R.drawable.ic_micro_normal,
                    false
                )
                changeItemUi(
                    mBinding.tvDetection,
                    R.string.live_check_result,
                    R.drawable.ic_detection_checked,
                    true
                )
                // set micro result
                setPass(mBinding.ivMicroResult, pass)
                setPass(mBinding.tvCheckMicroResult, pass)
                mCheckIndex = CHECK_RESULT
                // Results stay visible until a restart; setPass already made each result icon
                // visible.
                showAllResult(true)
            }
            CHECK_RESULT -> {
                changeItemUi(
                    mBinding.tvDetection,
                    R.string.live_check_result,
                    R.drawable.ic_detection_normal,
                    false
                )
                changeItemUi(
                    mBinding.tvCameraCheck,
                    R.string.live_checking_camera,
                    R.drawable.ic_camera_checked,
                    true
                )
                // This hides the three result icons, so the new round starts with no old pass or
                // fail marks.
                showAllResult(false)
                mCheckIndex = CHECK_CAMERA
                mBinding.preview.visible()
                setHint(
                    R.string.live_check_camera_hint1,
                    R.string.live_check_camera_hint2,
                    R.string.live_check_camera_hint3
                )
                // preview
                val params = TRTCCloudDef.TRTCRenderParams()
                // Same render settings as the first preview in doBusiness, so the restarted
                // preview looks the same.
                params.mirrorType = 2
                params.fillMode = 1
                trtcCloud.setLocalRenderParams(params)
                trtcCloud.startLocalPreview(true, mBinding.preview)
                mBinding.tvTitle.setText(R.string.live_checking_camera_title)
            }
        }
        // The new step decides the button wording: only the speaker step uses the listen strings.
        // The microphone and result steps also get the see strings.
        mBinding.tvCheckPass.setText(if (mCheckIndex == CHECK_SPEAKER) R.string.live_check_pass_listen else R.string.live_check_pass_see)
        mBinding.tvCheckFail.setText(if (mCheckIndex == CHECK_SPEAKER) R.string.live_check_fail_listen else R.string.live_check_fail_see)
    }

    /**
     * The step in progress is drawn in white and the rest in white_alpha_40; the caller also swaps
     * the icon and label between their checking and normal forms.
     */
    private fun changeItemUi(
        textView: AppCompatTextView,
        stringId: Int,
        resId: Int,
        isCurrent: Boolean
    ) {
        textView.setDrawableTop(resId)
        textView.setTextColor(ColorUtils.getColor(if (isCurrent) R.color.white else R.color.white_alpha_40))
        textView.setText(stringId)
    }

    /**
     * The icons are hidden only when isShow is false, since setPass shows each icon as its step
     * ends.
     */
    private fun showAllResult(isShow: Boolean) {
        if (!isShow) {
            mBinding.ivCameraResult.invisible()
            mBinding.ivSpeakerResult.invisible()
            mBinding.ivMicroResult.invisible()
        }
        // isShow is handed to the invisible extension, which decides the visibility of the whole
        // result panel.
        mBinding.layoutCheckResult.invisible(isShow)
    }

    /**
     * The ImageView overload shows the result icon and picks the pass or fail drawable.
     */
    private fun setPass(imageView: AppCompatImageView, pass: Boolean) {
        imageView.visible()
        imageView.setImageResource(if (pass) R.drawable.ic_test_pass else R.drawable.ic_test_fail)
    }

    /**
     * The TextView overload sets the pass or fail label and its color: the first hex color for
     * pass, the second for fail.
     */
    private fun setPass(textView: AppCompatTextView, pass: Boolean) {
        textView.setText(if (pass) R.string.live_check_pass else R.string.live_check_fail)
        textView.setTextColor(ColorUtils.string2Int(if (pass) "#1DD680" else "#FD554C"))
    }

    /**
     * The same call restyles the button and drives the sound. While playing, the border, icon and
     * text turn grey_bb and the ringtone plays; when stopped, they go back to the main color and
     * the ringtone stops. It is called by a tap, by the delayed stop runnable and when the speaker
     * step ends.
     */
    private fun setPlayStatus(isPlaying: Boolean) {
        drawableBuilder(
            mBinding.tvPlay, Color.WHITE, 4f, 1f,
            ColorUtils.getColor(if (isPlaying) R.color.grey_bb else R.color.main)
        )
        SpanUtils.with(mBinding.tvPlay)
            .appendImage(if (isPlaying) R.drawable.ic_speaker_test_selected else R.drawable.ic_speaker_test_normal)
            .append(mContext.getText(if (isPlaying) R.string.live_ringtone_playing else R.string.live_ringtone_start))
            .setFontSize(14, true)
            .setForegroundColor(ColorUtils.getColor(if (isPlaying) R.color.grey_bb else R.color.main))
            .create()
        if (isPlaying) {
            ringtone.play()
        } else {
            ringtone.stop()
        }
    }

    /**
     * Every step shows exactly three hint lines, so all three are always replaced together.
     */
    private fun setHint(@StringRes hint1: Int, @StringRes hint2: Int, @StringRes hint3: Int) {
        mBinding.tvHint1.setText(hint1)
        mBinding.tvHint2.setText(hint2)
        mBinding.tvHint3.setText(hint3)
    }


    /**
     * The listener is stored here and invoked only when tvStart is tapped in the result step.
     */
    fun setOnClickListener(listener: () -> Unit) {
        mOnClickListener = listener
    }

}
