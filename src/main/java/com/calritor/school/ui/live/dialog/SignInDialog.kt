/*
 * Shows a sign-in prompt that the back key and outside taps cannot close, and runs it in two
 * countdown phases. The first phase counts down the time passed to newInstance (three minutes if
 * none was passed) and shows what remains as minutes and seconds. Pressing confirm stops that
 * countdown and calls the listener. It then changes the title and button text and starts a
 * four-second countdown that closes the dialog. A second press, or the end of either countdown,
 * dismisses the dialog, and onDestroyView cancels whichever timer is running.
 */
package com.calritor.school.ui.live.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import com.valrelia.core.base.BaseDialog
import com.calritor.school.R
import com.calritor.school.databinding.DialogSignInBinding
import com.calritor.school.util.ResourceStringUtils

class SignInDialog : BaseDialog() {

    private lateinit var mBinding: DialogSignInBinding

    private lateinit var mCountDownTimer: CountDownTimer

    /**
     * 签到界面倒计时时间
     */
    private var mTotalTime = 3 * 60 * 1_000L

    private var mListener: (() -> Unit)? = null

    /**
     * 是否确认签到
     */
    private var isConfirm = false

    override fun onBindLayout(): Int = R.layout.dialog_sign_in

    override fun onParseIntent(bundle: Bundle) {
        // If the argument is missing, the countdown falls back to the same three minutes.
        mTotalTime = bundle.getLong(ARGUMENT_TOTAL_TIME, 3 * 60 * 1_000L)
    }

    override fun doBusiness() {
        /*屏蔽返回键*/
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        // The listener returns true only for the back key, which consumes it; other keys keep
        // their normal handling.
        dialog!!.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        // The binding must exist before any timer starts, because onTick writes to tvHint.
        mBinding = DialogSignInBinding.bind(mView)

        /*确认签到*/
        mBinding.btnConfirm.setOnClickListener {
            if (!isConfirm) {
                /*签到成功*/
                mCountDownTimer.cancel()

                mListener?.invoke()

                // The first timer was cancelled above, so it cannot tick over the new text or
                // dismiss the dialog early.
                mCountDownTimer = createCountDownTimer(false, R.string.live_sign_in_auto_close)
                mBinding.apply {
                    tvTitle.setText(R.string.live_sign_in_title_success)
                    btnConfirm.setText(R.string.live_sign_in_close)
                }
                mCountDownTimer.start()

                isConfirm = true
            } else {
                /*关闭弹框*/
                mCountDownTimer.cancel()

                dismiss()
            }
        }

        mCountDownTimer = createCountDownTimer(true, R.string.live_sign_in_countdown)
        mCountDownTimer.start()
    }

    override fun onDestroyView() {
        // The countdown goes with the view, so it neither writes to a dead view nor dismisses a
        // dialog that is gone.
        if (::mCountDownTimer.isInitialized) mCountDownTimer.cancel()
        super.onDestroyView()
    }

    /**
     * 设置监听
     */
    fun setListener(listener: () -> Unit) {
        mListener = listener
    }

    private fun createCountDownTimer(isSignIn: Boolean, resId: Int): CountDownTimer =
        object : CountDownTimer(if (isSignIn) mTotalTime else 4 * 1_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For 125000 ms left, second is 125, minute is 125 % 60 = 5 and hour is 125000 /
                // 60000 % 60 = 2, so the hint shows "2:05". The second phase shows the whole
                // seconds, such as "3".
                val second = millisUntilFinished / 1_000
                val minute = second % 60
                val hour = millisUntilFinished / (60 * 1_000) % 60

                mBinding.tvHint.text =
                    ResourceStringUtils.getString(context, resId, if (isSignIn) "$hour:${if (minute < 10) "0$minute" else "$minute"}" else "$second")
            }

            // Both phases dismiss when they finish, so an unconfirmed dialog closes without
            // calling the listener; also while the app is in the background, after its state was
            // saved.
            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }

    companion object {

        private const val ARGUMENT_TOTAL_TIME = "totalTime"

        @JvmStatic
        fun newInstance(totalTime: Long): SignInDialog = SignInDialog().apply {
            arguments = Bundle().apply {
                putLong(ARGUMENT_TOTAL_TIME, totalTime)
            }
        }
    }
}
