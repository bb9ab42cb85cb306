/*
 * Shows a modal dialog that announces an earned medal with its image and name. Neither the back
 * key nor a tap outside closes it; the confirm button dismisses it. newInstance stores the name
 * and URL as arguments, onParseIntent reads them back, and doBusiness builds the view from those
 * fields. An optional dismiss listener runs on each dismiss and is cleared in onDestroy.
 */
package com.calritor.school.ui.course.study

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import coil.load
import com.blankj.utilcode.util.ScreenUtils
import com.valrelia.core.base.BaseDialog
import com.calritor.school.R
import com.calritor.school.databinding.DialogMedalShowBinding
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.util.gifLoopOnce

class MedalShowDialog : BaseDialog() {

    private lateinit var mBinding: DialogMedalShowBinding
    private lateinit var mMedalName: String
    private lateinit var mMedalUrl: String
    private var mDismissListener: (() -> Unit)? = null

    override fun onParseIntent(bundle: Bundle) {
        // Missing keys fall back to an empty string, so both lateinit fields are set once this has
        // run.
        mMedalName = bundle.getString(ARGUMENT_MEDAL_NAME, "")
        mMedalUrl = bundle.getString(ARGUMENT_MEDAL_URL, "")
    }

    override fun onBindLayout() = R.layout.dialog_medal_show

    override fun doBusiness() {
        // The key listener returns true only for BACK, which consumes that key. Other keys fall
        // through.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // 拦截返回键
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            KeyEvent.KEYCODE_BACK == keyCode
        }

        mBinding = DialogMedalShowBinding.bind(mView)

        // When the image loads successfully, the drawable is passed to gifLoopOnce.
        mBinding.ivMedal.load(mMedalUrl) {
            this.listener(onSuccess = { _, result ->
                gifLoopOnce(result.drawable)
            })
        }

        mBinding.tvMedalName.text =
            ResourceStringUtils.getString(context, R.string.course_medal_certified, mMedalName)
        mBinding.btnConfirm.setOnClickListener {
            dismiss()
        }

        (mBinding.btnConfirm.layoutParams as LinearLayout.LayoutParams).apply {
            // The top margin is 64dp in portrait and 26dp in landscape, converted with the system
            // display metrics. At a density of 2, for example, portrait gives 128px.
            topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (ScreenUtils.isPortrait()) 64f else 26f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // Assigning the params back makes the view apply the changed margin.
            mBinding.btnConfirm.layoutParams = this
        }
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        mDismissListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        mDismissListener = null
    }

    /**
     * The listener runs after the base dismissal, each time the dialog is dismissed while a
     * listener is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDismissListener?.invoke()
    }

    companion object {

        private const val ARGUMENT_MEDAL_NAME = "medalName"
        private const val ARGUMENT_MEDAL_URL = "medalUrl"

        @JvmStatic
        fun newInstance(medalName: String, medalUrl: String) =
            MedalShowDialog().apply {
                this.arguments = bundleOf(
                    ARGUMENT_MEDAL_NAME to medalName,
                    ARGUMENT_MEDAL_URL to medalUrl
                )
            }
    }
}
