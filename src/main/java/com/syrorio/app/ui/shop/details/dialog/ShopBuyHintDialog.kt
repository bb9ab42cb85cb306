/*
 * Turns the limit-hint layout into a confirmation dialog for buying. The hint and both button
 * labels come from string resources, and the cancel button, which the layout may hide, is made
 * visible. The back key is consumed so that only the buttons close it. Continue dismisses and then
 * runs the callback set through setListener; cancel only dismisses.
 */
package com.syrorio.app.ui.shop.details.dialog

import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.DialogSeeLimitHintBinding

/**
 * 提示的Dialog
 */
class ShopBuyHintDialog : BaseDialog() {

    companion object {

        fun newInstance(): ShopBuyHintDialog {
            return ShopBuyHintDialog()
        }

    }

    private var listener: (() -> Unit?)? = null
    private lateinit var mBinding: DialogSeeLimitHintBinding

    override fun onBindLayout(): Int {
        return R.layout.dialog_see_limit_hint
    }

    fun setListener(listener: () -> Unit?) {
        this.listener = listener
    }

    override fun doBusiness() {
        mBinding = DialogSeeLimitHintBinding.bind(mView)
        // Returning true for KEYCODE_BACK consumes the event so back cannot close the dialog,
        // while other keys return false and are handled as usual; if dialog is null no key
        // listener is installed.
        dialog?.setOnKeyListener { _, keyCode: Int, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        mBinding.cl.background = DrawableBuilder()
            .fill(ColorUtils.getColor(R.color.white))
            .corner(8f)
            .build()
        mBinding.tvCancel.visibility = View.VISIBLE
        mBinding.tvHint.text = getString(R.string.shop_buy_hint)
        mBinding.tvBuy.text = getString(R.string.shop_keep_buying)
        mBinding.tvCancel.text = getString(R.string.shop_consider)
        // Dismissal comes first, then the callback, which is skipped when none was set.
        mBinding.tvBuy.setOnClickListener {
            dismiss()
            // 执行点击继续购买的操作
            listener?.let { it() }
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }

    }

}
