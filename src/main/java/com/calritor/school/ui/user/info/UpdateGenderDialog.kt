/*
 * Bottom sheet that lets the user pick one of two gender codes and reports the choice through a
 * callback. A caller builds it with newInstance, which stores the current code in the arguments
 * bundle. onParseIntent copies that code from the bundle it is given into mGender, and doBusiness
 * uses mGender to highlight the matching option. Tapping an option recolors both views, invokes
 * the listener registered with setListener and dismisses the sheet.
 */
package com.calritor.school.ui.user.info

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseBottomSheetDialogFragment
import com.valrelia.core.ext.setColor
import com.valrelia.core.ext.topCorner
import com.calritor.school.R
import com.calritor.school.databinding.DialogUpdateGenderBinding

class UpdateGenderDialog : BaseBottomSheetDialogFragment() {
    /**
     * Current gender code: 1 highlights the male text, 2 the female text, and 0 or any other value
     * leaves both gray.
     */
    private var mGender: Int = 0
    private var mListener: ((gender : Int) -> Unit)? = null
    private lateinit var mBinding: DialogUpdateGenderBinding

    companion object {
        private const val ARGUMENT_GENDER = "gender"

        @JvmStatic
        fun newInstance(gender: Int): UpdateGenderDialog {
            val args = Bundle()
            args.putInt(ARGUMENT_GENDER, gender)
            val fragment = UpdateGenderDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setStyle only takes effect if it is called before the dialog is created, which happens
        // after onAttach.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }
    override fun onBindLayout(): Int {
        return R.layout.dialog_update_gender
    }

    override fun doBusiness() {
        mBinding = DialogUpdateGenderBinding.bind(mView)
        topCorner(mBinding.root, 16, ColorUtils.getColor(R.color.white))
        setColor(mBinding.tvGenderMale, if (mGender == 1) R.color.main else R.color.gray_33)
        setColor(mBinding.tvGenderFemale, if (mGender == 2) R.color.main else R.color.gray_33)
        mBinding.tvGenderFemale.setOnClickListener {
            selectGender(2)
        }
        mBinding.tvGenderMale.setOnClickListener {
            selectGender(1)
        }
    }

    override fun onParseIntent(bundle: Bundle?) {
        if (null != bundle) {
            mGender = bundle.getInt(ARGUMENT_GENDER)
        }
    }

    /**
     * Example: selectGender(2) paints the female text main and the male text gray_33, then passes
     * 2 to the listener; with no listener set, the choice is only shown before the sheet is
     * dismissed.
     */
    private fun selectGender(gender: Int) {
        setColor(mBinding.tvGenderMale, if (gender == 1) R.color.main else R.color.gray_33)
        setColor(mBinding.tvGenderFemale, if (gender == 2) R.color.main else R.color.gray_33)
        mListener?.invoke(gender)
        dismiss()
    }

    fun setListener(listener: (gender : Int) -> Unit) {
        mListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback releases whatever the lambda captured once the fragment is
        // destroyed, so a new instance needs setListener again.
        mListener = null
    }
}
