/*
 * Shows the correct answer next to the user's answer after a live quiz question. Both strings
 * travel only through the arguments bundle: newInstance stores them, onParseIntent copies them
 * into the lateinit fields, and doBusiness renders them. onParseIntent must run before doBusiness,
 * because reading an unset lateinit field throws. The dialog has no outcome; the close icon only
 * dismisses it.
 */
package com.calritor.school.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R
import com.calritor.school.databinding.DialogAnswerResultBinding
import com.calritor.school.util.ResourceStringUtils

/**
 * @desc 答案结果dialog
 */
class AnswerResultDialog : BaseDialog() {

    private lateinit var mBinding: DialogAnswerResultBinding

    private lateinit var mCorrectAnswers: String

    private lateinit var mUserAnswers: String

    companion object {
        private const val ARGUMENT_CORRECT_ANSWERS = "correctAnswers"
        private const val ARGUMENT_USER_ANSWERS = "userAnswers"

        /**
         * 创建弹窗
         * @param correctAnswers 正确答案
         * @param userAnswers 用户选择的答案
         */
        fun newInstance(correctAnswers: String, userAnswers: String): AnswerResultDialog {
            return AnswerResultDialog().apply {
                arguments = bundleOf(
                    Pair(ARGUMENT_CORRECT_ANSWERS, correctAnswers),
                    Pair(ARGUMENT_USER_ANSWERS, userAnswers),
                )
            }
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_answer_result
    }

    override fun onParseIntent(bundle: Bundle) {
        mCorrectAnswers = bundle.getString(ARGUMENT_CORRECT_ANSWERS, "")
        mUserAnswers = bundle.getString(ARGUMENT_USER_ANSWERS, "")
    }

    override fun doBusiness() {
        mBinding = DialogAnswerResultBinding.bind(mView)
        mBinding.container.drawableBuilder(Color.WHITE, 8f)

        mBinding.ivClose.setOnClickListener { dismiss() }

        // Builds one styled line with two spans, both 20sp: the label plus a full-width colon in
        // grey_800, then the answer in the main color.
        SpanUtils.with(mBinding.tvCorrectAnswer)
            .append("${context?.resources?.getString(R.string.live_correct_answer)}：").setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.grey_800))
            .append(mCorrectAnswers).setFontSize(20, true).setForegroundColor(ColorUtils.getColor(R.color.main))
            .create()

        // ifBlank swaps an empty or whitespace-only answer such as "" or "  " for the not-selected
        // string; an answer like "AB" is passed unchanged as the format argument of
        // live_answer_result.
        mBinding.tvUserAnswer.text =
            ResourceStringUtils.getString(context, R.string.live_answer_result, mUserAnswers.ifBlank { context?.resources?.getString(R.string.live_notselect) })
    }
}
