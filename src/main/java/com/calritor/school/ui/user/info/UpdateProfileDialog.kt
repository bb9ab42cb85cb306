/*
 * Bottom sheet that asks the user to choose between camera and gallery and reports the choice
 * through a callback. It passes true for the camera row and false for the gallery row, then
 * dismisses itself. The binding is built from mView in doBusiness, and the callback comes from
 * setListener.
 */
package com.calritor.school.ui.user.info

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseBottomSheetDialogFragment
import com.valrelia.core.ext.topCorner
import com.calritor.school.R
import com.calritor.school.databinding.DialogUpdateProfileBinding

class UpdateProfileDialog: BaseBottomSheetDialogFragment()  {
    private lateinit var mBinding : DialogUpdateProfileBinding
    private var mListener : ((Boolean)->Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setStyle has to run before the dialog is created for the theme to take effect, which is
        // why it runs here and not in doBusiness.
        setStyle(STYLE_NO_TITLE,R.style.CustomBottomSheetDialogTheme)
    }
    override fun onBindLayout(): Int  = R.layout.dialog_update_profile


    override fun doBusiness() {
        mBinding = DialogUpdateProfileBinding.bind(mView)
        // Rounds only the top corners with a radius of 16 and a white fill, matching a sheet that
        // rises from the bottom edge.
        mBinding.root.topCorner(16, ColorUtils.getColor(R.color.white))

        mBinding.tvCamera.setOnClickListener {
            // With no listener set, the tap only dismisses the sheet.
            mListener?.invoke(true)
            dismiss()
        }
        mBinding.tvGallery.setOnClickListener{
            mListener?.invoke(false)
            dismiss()
        }

    }

    override fun onParseIntent(bundle: Bundle?){}

    /**
     * Replaces any earlier listener, and only the latest one receives the choice.
     */
    fun setListener(listener : (Boolean) -> Unit){
        mListener = listener
    }

    companion object {
        fun newInstance(): UpdateProfileDialog {
            return UpdateProfileDialog()
        }
    }

}
