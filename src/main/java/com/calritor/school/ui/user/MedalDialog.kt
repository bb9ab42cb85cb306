/*
 * A modal dialog that shows a medal image, its name, an optional task-completed line and an
 * optional condition line. newInstance packs the values into arguments, and onParseIntent reads
 * them back by key before doBusiness builds the view. The medal icon is loaded through Coil into
 * the image view, and the loaded drawable is passed to gifLoopOnce. showCondition builds the
 * condition text from the duration and the percent, and a zero value drops that part.
 */
package com.calritor.school.ui.user

import android.os.Bundle
import android.view.KeyEvent

import androidx.core.os.bundleOf

import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.gone
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.databinding.DialogMedalBinding
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.util.gifLoopOnce

/**
 * 勋章弹窗
 *
 */
class MedalDialog : BaseDialog() {

    private lateinit var mBinding: DialogMedalBinding

    /**
     * Defaults that hold until onParseIntent copies the arguments in; a missing key leaves empty
     * text or 0.
     */
    private var mIconUrl = ""
    private var mMedalName = ""
    private var mTaskName = ""
    private var mPercent = 0
    private var mDuration = 0

    override fun onBindLayout(): Int {
        return R.layout.dialog_medal
    }

    override fun onParseIntent(bundle: Bundle) {
        super.onParseIntent(bundle)
        mIconUrl = bundle.getString(ARGUMENT_URL, "")
        mMedalName = bundle.getString(ARGUMENT_MEDAL_NAME, "")
        mTaskName = bundle.getString(ARGUMENT_TASK_NAME, "")
        mPercent = bundle.getInt(ARGUMENT_PERCENT)
        mDuration = bundle.getInt(ARGUMENT_DURATION)
    }

    override fun doBusiness() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can only be closed with the close button
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        mBinding = DialogMedalBinding.bind(mView)
        mBinding.container.drawableBuilder(ColorUtils.getColor(R.color.white), 8F)
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        val imageRequest = ImageRequest
            .Builder(mBinding.ivMedal.context)
            .data(mIconUrl)
            .target(mBinding.ivMedal)
            .listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)
                    // Runs only on a successful load; a failed load leaves the image view as it
                    // was.
                    gifLoopOnce(result.drawable)
                }

            })
            .build()
        Coil.imageLoader(mBinding.ivMedal.context).enqueue(imageRequest)

        mBinding.tvMedalName.text = mMedalName
        // A blank name, including one made only of whitespace, hides the whole task line instead
        // of formatting an empty name into it.
        if (mTaskName.isBlank()) {
            mBinding.tvTaskComplete.gone()
        } else {
            mBinding.tvTaskComplete.text =
                ResourceStringUtils.getString(context, R.string.medal_task_complete, mTaskName)
        }
        showCondition()
    }

    private fun showCondition() {
        // A zero in both values hides the line. In any other case the text is part1, then the
        // duration part if it is non-zero, then a separator only if both are non-zero, then the
        // percent part if it is non-zero.
        if (mDuration == 0 && mPercent == 0) {
            mBinding.tvCondition.gone()
        } else {
            val partDuration = ResourceStringUtils.getString(
                context,
                R.string.medal_get_condition_part2,
                mDuration
            )
            val partPercent = ResourceStringUtils.getString(
                context,
                R.string.medal_get_condition_part3,
                mPercent
            )

            // Example: duration 30 and percent 0 give part1 plus the formatted duration with no
            // separator; duration 30 and percent 80 give part1, the duration part, a comma and the
            // percent part.
            var conditionText =
                ResourceStringUtils.getString(context, R.string.medal_get_condition_part1) +
                        (if (mDuration == 0) "" else partDuration)
            // English uses a half-width comma, other languages a full-width one
            conditionText += if (AppLanguageUtils.getLanguageType() == 3) {
                ((if (mDuration == 0 || mPercent == 0) "" else ", "))
            } else {
                ((if (mDuration == 0 || mPercent == 0) "" else "，"))
            }

            conditionText += (if (mPercent == 0) "" else partPercent)

            mBinding.tvCondition.text = conditionText
        }
    }

    companion object {
        private const val ARGUMENT_URL = "iconUrl"
        private const val ARGUMENT_MEDAL_NAME = "medalName"
        private const val ARGUMENT_TASK_NAME = "taskName"
        private const val ARGUMENT_PERCENT = "percent"
        private const val ARGUMENT_DURATION = "duration"

        @JvmStatic
        fun newInstance(
            iconUrl: String,
            medalName: String,
            taskName: String,
            duration: Int,
            percent: Int
        ): MedalDialog {
            val dialog = MedalDialog()
            // Values are stored by key, so it does not matter that the parameter order differs
            // from the order in which onParseIntent reads them.
            dialog.arguments = bundleOf(
                ARGUMENT_URL to iconUrl,
                ARGUMENT_MEDAL_NAME to medalName,
                ARGUMENT_TASK_NAME to taskName,
                ARGUMENT_DURATION to duration,
                ARGUMENT_PERCENT to percent
            )
            return dialog
        }
    }
}
