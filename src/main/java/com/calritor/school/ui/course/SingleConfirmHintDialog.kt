/*
 * Shows a one-button hint dialog. The text comes from its arguments, and tapping confirm runs an
 * optional callback and then closes the dialog.
 */
package com.calritor.school.ui.course

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogSingleConfirmBinding

class SingleConfirmHintDialog :BaseDialog() {
    private lateinit var mBinding:DialogSingleConfirmBinding


    override fun onBindLayout(): Int =R.layout.dialog_single_confirm
    override fun doBusiness() {
       mBinding=DialogSingleConfirmBinding.bind(mView)

        //设置圆角背景
        mBinding.root.drawableBuilder(ColorUtils.getColor(R.color.white),8f)
        // mHint holds what onParseIntent stored, or an empty string when the hint argument is
        // missing.
        mBinding.tvHint.text=mHint
        mBinding.tvConfirm.setOnClickListener {
            // The callback runs before dismiss, and nothing runs if setListener was never called.
            mListener?.invoke()
            dismiss()
        }
    }

    private  var mListener:(()->Unit)?=null
    override fun onParseIntent(bundle: Bundle) {
        mHint=bundle.getString(ARGUMENT_HINT,"")
    }
    private var mHint:String=""
    fun setListener(listener:()->Unit){
        mListener=listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops the destroyed dialog from keeping whatever the lambda
        // captured.
        mListener=null
    }

    companion object{
        private const val ARGUMENT_HINT="hint"

        @JvmStatic
        fun newInstance(hint:String):SingleConfirmHintDialog{
            val dialog=SingleConfirmHintDialog()
            // The hint is stored under ARGUMENT_HINT, the key onParseIntent reads.
            dialog.arguments= bundleOf(ARGUMENT_HINT to hint)
            return dialog
        }
    }
}
