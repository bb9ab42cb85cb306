/*
 * Shows a bottom sheet of three language options and marks the current one in the primary colour.
 * When an option is tapped, it reports the option's index to the listener and then closes.
 * doBusiness binds the inflated view, reads the stored language type, styles the sheet and wires
 * the clicks. setListener can be called before or after showing, because the click handlers read
 * mListener only when a tap happens.
 */
package com.calritor.school.ui.user

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseBottomSheetDialogFragment
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogSchoolLanguageSwitchBinding

class LanguageSchoolSwitchDialog : BaseBottomSheetDialogFragment() {

    /**
     * Optional callback; while it is null, a tap only dismisses the sheet.
     */
    private var mListener: ClickListener? = null


    companion object {
        @JvmStatic
        fun newInstance(): LanguageSchoolSwitchDialog {
            return LanguageSchoolSwitchDialog()
        }
    }

    private lateinit var mBinding: DialogSchoolLanguageSwitchBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so the style is set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_school_language_switch
    }

    override fun onParseIntent(bundle: Bundle) {
    }

    override fun doBusiness() {
        mBinding = DialogSchoolLanguageSwitchBinding.bind(mView)
        val languageType = AppLanguageUtils.getLanguageType()
        // Highlight the currently selected language
        when (languageType) {
            1 -> {
                mBinding.tvChineseSimple.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
            }
            2 -> {
                mBinding.tvChineseTraditional.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
            }
            3 -> {
                mBinding.tvEnglish.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
            }
        }
        // Rounds only the top two corners, which suits a sheet that rises from the bottom edge.
        mBinding.root.background = DrawableBuilder()
            .fill(Color.WHITE)
            .corner(16, 16, 0, 0)
            .build()
        // The reported indices are 0 for traditional Chinese, 1 for English and 2 for simplified
        // Chinese, so they do not match the language type numbers used above.
        mBinding.tvChineseTraditional.setOnClickListener {
            mListener?.click(0)
            dismiss()
        }
        mBinding.tvEnglish.setOnClickListener {
            mListener?.click(1)
            dismiss()
        }
        mBinding.tvChineseSimple.setOnClickListener {
            mListener?.click(2)
            dismiss()
        }
    }

    fun setListener(listener: ClickListener) {
        mListener = listener
    }

    interface ClickListener {
        fun click(index: Int)
    }
}
