/*
 * Shows a product explanation text in a rounded white dialog with a close icon. newInstance stores
 * the text in the fragment arguments, onParseIntent reads it back from the bundle, and doBusiness
 * then puts it into the text view. Closing pops through the fragment manager when there is one,
 * otherwise removes this fragment, and then dismisses.
 */
package com.syrorio.app.ui.shop.details.dialog

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.util.AndroidXFragmentUtils
import com.valrelia.core.widget.DrawableBuilder
import com.syrorio.app.R
import com.syrorio.app.databinding.ShopDialogProductExplainBinding

/**
 * 课程说明的Dialog
 */
class ProductExplainDialog : BaseDialog() {

    companion object {

        /**
         * Bundle key shared by newInstance and onParseIntent; both must use it for the text to
         * arrive.
         */
        private const val PRODUCT_EXPLAIN = "productExplain"

        fun newInstance(explain: String): ProductExplainDialog {
            val dialog = ProductExplainDialog()
            val bundle = Bundle()
            bundle.putString(PRODUCT_EXPLAIN, explain)
            dialog.arguments = bundle
            return dialog
        }

    }

    /**
     * Stays null if the argument is missing, and the text view then shows nothing.
     */
    private var explain: String? = null
    private lateinit var mBinding: ShopDialogProductExplainBinding

    override fun onBindLayout(): Int {
        return R.layout.shop_dialog_product_explain
    }

    override fun onParseIntent(bundle: Bundle) {
        super.onParseIntent(bundle)
        explain = bundle.getString(PRODUCT_EXPLAIN)
    }

    override fun doBusiness() {
        mBinding = ShopDialogProductExplainBinding.bind(mView)

        mBinding.cl.background = DrawableBuilder()
            .fill(ColorUtils.getColor(R.color.white))
            .corner(8f)
            .build()
        mBinding.tvExplain.text = explain

        mBinding.ivClose.setOnClickListener {
            pop()
            dismiss()
        }

    }

    /**
     * Without an attached fragment manager there is nothing to pop, so the fragment is removed
     * directly instead.
     */
    private fun pop() {
        val manager = this.fragmentManager
        if (manager != null) {
            AndroidXFragmentUtils.pop(manager)
        } else {
            AndroidXFragmentUtils.remove(this)
        }
    }

}
