/*
 * Modal prompt that collects a live-session access code under a title and hint supplied by the
 * caller, and hands the result to listener. Arguments set in newInstance are read in onParseIntent
 * before doBusiness binds the views. Confirm sends a non-blank code with tryLive false, and the
 * trial button sends an empty code with tryLive true. Close dismisses the dialog and also finishes
 * the host when it is SchoolLargeClassActivity. Cancel, outside touches and the back key are
 * blocked.
 */
package com.calritor.school.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogLiveTokenBinding
import com.calritor.school.ui.live.SchoolLargeClassActivity

/**
 * Description:直播口令提示Dialog
 */
class LiveTokenDialog : BaseDialog() {
    private var mTitle = ""
    private var mHint = ""
    private var mTryMin = 0
    /**
     * When true, a confirm tap leaves the dialog showing after the listener runs.
     */
    private var isTryEnd = false

    private lateinit var mBinding: DialogLiveTokenBinding


    companion object {
        private const val ARGUMENT_TITLE = "title"
        private const val ARGUMENT_HINT = "hint"
        private const val ARGUMENT_TRY_MIN = "tryMin"
        private const val ARGUMENT_IS_TRY_END = "isTryEnd"

        fun newInstance(title: String, hint: String, tryMin: Int, isTryEnd: Boolean = false): LiveTokenDialog {
            val dialog = LiveTokenDialog()
            dialog.arguments = bundleOf(
                ARGUMENT_TITLE to title, ARGUMENT_HINT to hint,
                ARGUMENT_TRY_MIN to tryMin, ARGUMENT_IS_TRY_END to isTryEnd
            )
            return dialog
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_live_token
    }

    override fun onParseIntent(bundle: Bundle) {
        mTitle = bundle.getString(ARGUMENT_TITLE, "")
        mHint = bundle.getString(ARGUMENT_HINT, "")
        mTryMin = bundle.getInt(ARGUMENT_TRY_MIN)
        isTryEnd = bundle.getBoolean(ARGUMENT_IS_TRY_END)
    }

    /**
     * Defaults to a no-op, so taps made before assignment do nothing. The boolean separates a
     * trial request from a code submission.
     */
    var listener: ((token: String, tryLive: Boolean) -> Unit) = { _, _ -> }

    override fun doBusiness() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        mBinding = DialogLiveTokenBinding.bind(mView)
        mBinding.tvConfirm.drawableBuilder(colorInt = ColorUtils.getColor(R.color.main), rounded = 4F)
        mBinding.tvTitle.text = mTitle
        mBinding.etLiveToken.hint = mHint
        mBinding.container.drawableBuilder(colorInt = Color.WHITE, rounded = 4F)
        mBinding.etLiveToken.drawableBuilder(colorInt = ColorUtils.getColor(R.color.blue_grey_50), rounded = 4F)
        mBinding.ivClose.setOnClickListener {
            dismiss()

            // Only a large class host is closed; any other host just loses the dialog.
            if (mActivity is SchoolLargeClassActivity) {
                mActivity.finish()
            }

        }
        mBinding.tvConfirm.setOnClickListener {
            val liveToken = mBinding.etLiveToken.text.toString()
            // isBlank rejects input made only of spaces, such as three spaces, but a code with
            // surrounding spaces is passed on unchanged.
            if (liveToken.isBlank()) {
                ToastUtils.showShort(R.string.live_enter_ticket)
                return@setOnClickListener
            }
            listener(liveToken, false)

            if (!isTryEnd) dismiss()
        }
        mBinding.tvTryView.setOnClickListener {
            // An empty token with tryLive true marks the trial path, and this path dismisses
            // whatever isTryEnd holds.
            listener("", true)
            dismiss()
        }
    }
}
