/*
 * Shows a white card with rounded corners that has a hint line, a subtitle line and two buttons,
 * each button with its own optional callback. newInstance puts both strings into the fragment
 * arguments, and onParseIntent reads them back into fields. doBusiness then puts those fields into
 * the views and wires the buttons. Callbacks set through the two setters are kept only until
 * onDestroy clears them.
 */
package com.calritor.school.ui.user

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogOperateHintSubtitleBinding

class OperateHintSubtitleDialog : BaseDialog() {

    private lateinit var mBinding: DialogOperateHintSubtitleBinding
    private var mHint = ""
    private var mSubtitle = ""
    private var mConfirmListener: (() -> Unit)? = null
    private var mCancelListener: (() -> Unit)? = null

    companion object{
        private const val ARGUMENT_HINT = "hint"
        private const val ARGUMENT_Subtitle = "Subtitle"

        @JvmStatic
        fun newInstance(hint: String, subtitle: String): OperateHintSubtitleDialog = OperateHintSubtitleDialog().apply {
            arguments = bundleOf(ARGUMENT_HINT to hint, ARGUMENT_Subtitle to subtitle)
        }
    }

    override fun onParseIntent(bundle: Bundle) {
        mHint = bundle.getString(ARGUMENT_HINT, "")
        // A missing key gives an empty string, so either text view can end up blank without any
        // error.
        mSubtitle = bundle.getString(ARGUMENT_Subtitle, "")
    }

    override fun onBindLayout(): Int = R.layout.dialog_operate_hint_subtitle

    override fun doBusiness() {
        mBinding = DialogOperateHintSubtitleBinding.bind(mView)
        mBinding.root.drawableBuilder(ColorUtils.getColor(R.color.white), 8F)
        mBinding.tvHint.text = mHint
        mBinding.tvSubtitle.text = mSubtitle
        // Each button runs its own callback first, if one is set, and then calls dismiss().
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
     * Calling this again replaces the earlier callback, because only one callback is stored for
     * each button.
     */
    fun setConfirmListener(listener: () -> Unit) {
        mConfirmListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        mCancelListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both callbacks are cleared so that neither lambda is held after the dialog is destroyed.
        mConfirmListener = null
        mCancelListener = null
    }
}
