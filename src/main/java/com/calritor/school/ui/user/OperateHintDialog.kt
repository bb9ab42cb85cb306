/*
 * Shows a white card with rounded corners, one hint message and confirm and cancel buttons. The
 * message comes in through the fragment arguments that newInstance builds. The confirm callback is
 * attached separately with setListener and is released in onDestroy.
 */
package com.calritor.school.ui.user

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogOperateHintBinding

class OperateHintDialog : BaseDialog() {

    private lateinit var mBinding: DialogOperateHintBinding
    private var mHint = ""
    private var mListener: (() -> Unit)? = null

    companion object {
        private const val ARGUMENT_HINT = "hint"

        @JvmStatic
        fun newInstance(hint: String): OperateHintDialog = OperateHintDialog().apply {
            arguments = bundleOf(ARGUMENT_HINT to hint)
        }
    }

    override fun onParseIntent(bundle: Bundle) {
        // If the argument is missing, the default empty string is used, so the hint view shows
        // nothing.
        mHint = bundle.getString(ARGUMENT_HINT, "")
    }

    override fun onBindLayout(): Int = R.layout.dialog_operate_hint

    override fun doBusiness() {
        mBinding = DialogOperateHintBinding.bind(mView)
        mBinding.root.drawableBuilder(ColorUtils.getColor(R.color.white), 8F)
        mBinding.tvHint.text = mHint
        // Only confirm runs the callback, and it runs before dismiss(). Cancel only dismisses, and
        // if no listener was set, confirm also only dismisses.
        mBinding.tvConfirm.setOnClickListener {
            mListener?.invoke()
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener { dismiss() }
    }

    fun setListener(listener: () -> Unit) {
        mListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback lets go of whatever the caller's lambda captured once the dialog
        // is gone.
        mListener = null
    }
}
