/*
 * Shows a hint that the user must answer by choosing take-on or take-off. Back-key presses,
 * outside touches and cancel are all blocked, so only the two buttons close it. Callers create it
 * with newInstance and attach callbacks through setConfirmListener and setCancelListener. Each
 * button runs its callback, if one is set, and then dismisses. The callbacks live only in fields,
 * not in the arguments, and onDestroy releases them.
 */
package com.calritor.school.ui.live.dialog

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogOperateHintBinding

/**
 * @desc 同时操作音视频的弹窗
 */
class KeepAudioVideoStateDialog : BaseDialog() {

    private lateinit var mBinding: DialogOperateHintBinding

    private var mHint = ""

    /**
     * When this is null, pressing confirm only dismisses the dialog.
     */
    private var mConfirmListener: (() -> Unit)? = null

    private var mCancelListener: (() -> Unit)? = null

    companion object {
        private const val ARGUMENT_HINT = "hint"

        @JvmStatic
        fun newInstance(hint: String): KeepAudioVideoStateDialog {
            return KeepAudioVideoStateDialog().apply {
                arguments = bundleOf(ARGUMENT_HINT to hint)
            }
        }
    }

    override fun onParseIntent(bundle: Bundle) {
        mHint = bundle.getString(ARGUMENT_HINT, "")
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_operate_hint
    }

    override fun doBusiness() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes the event, so the dialog stays open; other keys
        // return false and get default handling.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            // 点击返回键时，不做任何操作，避免弹窗退回页面

            keyCode == KeyEvent.KEYCODE_BACK
        }

        mBinding = DialogOperateHintBinding.bind(mView)
        mBinding.root.drawableBuilder(ColorUtils.getColor(R.color.white), 8f)

        mBinding.tvHint.text = mHint
        mBinding.tvConfirm.setText(R.string.school_take_on)
        mBinding.tvCancel.setText(R.string.school_take_off)

        // The callback runs before dismiss, so the caller acts while the dialog is still attached.
        mBinding.tvConfirm.setOnClickListener {
            mConfirmListener?.invoke()
            dismiss()
        }

        mBinding.tvCancel.setOnClickListener {
            mCancelListener?.invoke()
            dismiss()
        }

    }

    /**
     * Clearing the callbacks drops this dialog's references to the caller's lambdas, which may
     * capture an activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mConfirmListener = null
        mCancelListener = null
    }

    fun setConfirmListener(listener: () -> Unit) {
        mConfirmListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        mCancelListener = listener
    }

}
