/*
 * Asks the user to confirm leaving. Cancel only dismisses, while confirm dismisses and then
 * finishes whichever activity is on top at click time. The tag the dialog was shown with picks the
 * hint icon and cancel colour. The BaseClassActivity simple name gives blue and accent, any other
 * non-null tag gives orange, and a null tag keeps the layout defaults. Window focus,
 * navigation-bar hiding and sizing match the name dialog.
 */
package com.calritor.live.classroom.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.live.R
import com.calritor.live.classroom.BaseClassActivity
import com.calritor.live.databinding.DialogLeaveHintBinding

class LeaveHintDialog : BaseDialog() {

    companion object {
        fun newInstance(): LeaveHintDialog {
            return LeaveHintDialog()
        }
    }

    private lateinit var mBinding: DialogLeaveHintBinding


    override fun onBindLayout(): Int {
        return R.layout.dialog_leave_hint
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding FLAG_NOT_FOCUSABLE before showing and clearing it in the show listener keeps the
        // navigation bar hidden when the dialog appears.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                // Not focusable until shown, so showing the dialog does not bring back the navigation bar
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.setOnShowListener {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    BarUtils.setNavBarVisibility(window, false)
                }
            }
        }
    }


    override fun doBusiness() {
        setWidth75(false)

        mBinding = DialogLeaveHintBinding.bind(mView)

        // The card gets a white fill with 8f corners; the builder calls are chained here instead
        // of using apply.
        val drawableBuilder =
            DrawableBuilder().fill(ColorUtils.getColor(R.color.white)).corner(8f)

        mBinding.cl.background = drawableBuilder.build()

        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            // The top activity is looked up after dismiss, at the moment of the click, rather than
            // when the dialog was created.
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
        }

        // With a null tag neither branch runs.
        tag?.let {
            if (it == BaseClassActivity::class.simpleName) {
                val d =
                    ResourceUtils.getDrawable(R.drawable.ic_leave_hint_blue)
                // setCompoundDrawables draws only within the drawable's bounds, so they are set to
                // its minimum size first.
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                mBinding.tvHint.setCompoundDrawables(null, d, null, null)
                mBinding.tvCancel.setTextColor(ColorUtils.getColor(R.color.colorAccent))
            } else {
                val d =
                    ResourceUtils.getDrawable(R.drawable.ic_leave_hint_orgnge)
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                mBinding.tvHint.setCompoundDrawables(null, d, null, null)
                mBinding.tvCancel.setTextColor(ColorUtils.getColor(R.color.main_orange))
            }
        }

    }


    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        // Same sizing as the name dialog: 72% of the screen width in portrait, 280 dp in
        // landscape, and wrap-content height.
        dialogWindow?.setLayout(if (ScreenUtils.isPortrait()) (ScreenUtils.getAppScreenWidth() * 0.72).toInt() else ConvertUtils.dp2px(
            280f), -2)

    }


}
