/*
 * Shows a notice, which cannot be dismissed any other way, that the user was removed from the
 * large class. Its one confirm button closes the topmost activity and then the dialog. Cancel,
 * outside touches and the back key are all blocked in doBusiness, so confirm is the only way out.
 */
package com.calritor.school.ui.live.dialog

import android.view.KeyEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogKickOutBinding

/**
 * Description:被踢出大班弹窗
 */
class KickOutDialog : BaseDialog() {
    private lateinit var mBinding: DialogKickOutBinding

    companion object {

        @JvmStatic
        fun newInstance() = KickOutDialog()
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_kick_out
    }

    override fun doBusiness() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes the event, so back never reaches the dialog.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
        mBinding = DialogKickOutBinding.bind(mView)
        mBinding.root.drawableBuilder(colorInt = ColorUtils.getColor(R.color.white), rounded = 8F)
        mBinding.tvHint.text = context?.resources?.getText(R.string.live_school_kick)
        mBinding.tvConfirm.setOnClickListener {
            // Finishes whichever activity is on top when tapped, which need not be the one that
            // showed this dialog.
            ActivityUtils.getTopActivity().finish()
            dismiss()
        }
    }
}
