/*
 * Shows a rounded white hint dialog with two buttons. The consider button only dismisses; the buy
 * button dismisses and then runs the callback given to setListener, if one was set. The callback
 * is dropped in onDestroy, so a callback set before then runs at most on clicks made while the
 * dialog lives.
 */
package com.syrorio.app.ui.shop.details.dialog

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.ShopDialogLiveStartHintBinding

/**
 * 提示的Dialog
 */
class LiveStartHintDialog : BaseDialog() {

    companion object {

        fun newInstance(): LiveStartHintDialog {
            return LiveStartHintDialog()
        }

    }

    /**
     * Nullable so that the buy button simply dismisses when no callback was set.
     */
    private var listener: (() -> Unit?)? = null
    private lateinit var mBinding: ShopDialogLiveStartHintBinding

    override fun onBindLayout(): Int {
        return R.layout.shop_dialog_live_start_hint
    }

    fun setListener(listener: () -> Unit?) {
        this.listener = listener
    }

    override fun doBusiness() {
        mBinding = ShopDialogLiveStartHintBinding.bind(mView)

        mBinding.cl.background = DrawableBuilder()
            .fill(ColorUtils.getColor(R.color.white))
            .corner(8f)
            .build()

        mBinding.tvConsider.setOnClickListener {
            dismiss()
        }
        mBinding.tvBuy.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback's work starts with
            // the dialog already closing.
            dismiss()
            // 执行点击购买的操作
            listener?.let { it() }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

}
