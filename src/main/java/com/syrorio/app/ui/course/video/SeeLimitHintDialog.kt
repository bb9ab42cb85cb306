/*
 * Shows a dialog that cannot be dismissed, displaying hint text passed in through its arguments.
 * Its single button closes the dialog and then runs an optional callback. Create it with
 * newInstance so that onParseIntent finds the text, and call setListener before the button can be
 * tapped.
 */
package com.syrorio.app.ui.course.video

import android.os.Bundle
import android.view.KeyEvent
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.DialogSeeLimitHintBinding

class SeeLimitHintDialog : BaseDialog() {

    private lateinit var text: String
    private lateinit var mBinding: DialogSeeLimitHintBinding

    private var listener: (() -> Unit)? = null

    override fun onBindLayout() = R.layout.dialog_see_limit_hint

    override fun onParseIntent(bundle: Bundle) {
        super.onParseIntent(bundle)
        // If the key is missing, the default "" is used, so the hint view shows empty text rather
        // than failing.
        text = bundle.getString(BUNDLE_TEXT, "").toString()
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun doBusiness() {
        mBinding = DialogSeeLimitHintBinding.bind(mView)
        // Dialog初始化
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes the back key, so Back cannot close the dialog;
        // every other key returns false and is handled normally.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        val backgroundLight = DrawableBuilder().fill(ColorUtils.getColor(R.color.white)).corner(8f)
        mBinding.cl.background = backgroundLight.build()
        mBinding.tvHint.text = text

        mBinding.tvBuy.setTextColor(ColorUtils.getColor(R.color.main_blue))
        mBinding.ivIcon.setImageResource(R.drawable.ic_limit_hint)

        // The dialog is dismissed before the callback runs; with no listener set, the tap only
        // closes the dialog.
        mBinding.tvBuy.setOnClickListener {
            dismiss()
            listener?.invoke()
        }
    }

    companion object {
        private const val BUNDLE_TEXT = "text"

        fun newInstance(text: String): SeeLimitHintDialog {
            val dialog = SeeLimitHintDialog()
            val bundle = Bundle()
            bundle.apply {
                putString(BUNDLE_TEXT, text)
            }
            dialog.arguments = bundle
            return dialog
        }
    }
}
