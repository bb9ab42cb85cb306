/*
 * Shows a result dialog whose text, icon and button label depend on an integer type stored in the
 * fragment arguments. A factory method stores the type and an optional message. doBusiness binds
 * the view, chooses the content for that type, sets a white background with 8f corners, and wires
 * the button to dismiss the dialog and then run the listener.
 */
package com.syrorio.app.ui.user.voucher

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.DialogConvertSuccessBinding

class ExchangeDialog : BaseDialog() {
    companion object {

        private const val BUNDLE_MSG = "msg"
        private const val BUNDLE_TYPE = "type"

        fun newInstance(type: Int) = ExchangeDialog().apply {
            arguments = Bundle().apply {
                putInt(BUNDLE_TYPE, type)
            }
        }

        /**
         * Only type 3 reads msg; all other types ignore it.
         */
        fun newInstance(type: Int, msg: String) = ExchangeDialog().apply {
            arguments = Bundle().apply {
                putInt(BUNDLE_TYPE, type)
                putString(BUNDLE_MSG, msg)
            }
        }
    }

    private lateinit var mBinding: DialogConvertSuccessBinding

    /**
     * Stays uninitialized unless setListener is called, which is why the click handler checks
     * isInitialized before calling it.
     */
    private lateinit var listener: () -> Unit

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onBindLayout(): Int = R.layout.dialog_convert_success

    override fun doBusiness() {
        mBinding = DialogConvertSuccessBinding.bind(mView)

        val builder = DrawableBuilder()
        builder.fill(ColorUtils.getColor(R.color.white))
            .corner(8f)

        arguments?.let { bundle ->
            val type = bundle.getInt(BUNDLE_TYPE)
            // Any type other than 2, 3 or 4 leaves the layout's own text, icon and button label.
            when (type) {
                2 -> {
                    mBinding.tvHint.setText(R.string.user_use_convert_success)
                    mBinding.btnToUse.setText(R.string.user_exchange_ok)
                }
                3 -> {
                    mBinding.tvHint.text = bundle.getString(BUNDLE_MSG)
                    mBinding.ivIcon.setImageResource(R.drawable.ic_gold_coin_used)
                    mBinding.btnToUse.setText(R.string.empty_back)
                }
                4 -> {
                    mBinding.btnToUse.setText(R.string.user_to_use)
                }
            }
        }

        mBinding.cl.background = builder.build()
        mBinding.btnToUse.setOnClickListener {
            // The dialog is dismissed first, so the callback runs while the dialog is already
            // closing.
            dismiss()
            if (::listener.isInitialized) {
                listener.invoke()
            }
        }
    }

}
