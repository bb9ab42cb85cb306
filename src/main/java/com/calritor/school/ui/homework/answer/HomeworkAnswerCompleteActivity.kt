/*
 * Shows the result of an answered homework: the correct rate and the error count, each drawn as a
 * large number over a small label. The homework id from the intent drives a reload notification
 * and a detail fetch, and the observed result fills both text views through setText. When the
 * error count is non-zero, its label becomes a link to a web page that lists the errors for this
 * homework. The confirm button only closes the screen.
 */
package com.calritor.school.ui.homework.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.observeNonNull
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivityHomeworkCompleteBinding
import com.calritor.school.ui.homework.HomeworkViewModel
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

class HomeworkAnswerCompleteActivity : BaseActivity() {

    private lateinit var mBinding: ActivityHomeworkCompleteBinding
    private val mViewModel by viewModels<HomeworkViewModel>()
    private lateinit var mHomeworkId: String
    private lateinit var mHomeworkName: String

    override fun initData(bundle: Bundle?) {
        // Missing keys yield empty strings.
        bundle?.let {
            mHomeworkId = it.getString(BUNDLE_HOMEWORK_ID, "")
            mHomeworkName = it.getString(BUNDLE_HOMEWORK_NAME, "")
        }
    }

    override fun onBindLayout(): Int = R.layout.activity_homework_complete

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let { mBinding = ActivityHomeworkCompleteBinding.bind(contentView) }
        val title = StringUtils.getString(R.string.homework_detail_title)
        setToolbar(title, NavIconType.BACK, block = {
            defImmersionBar(it)
        })
    }

    override fun doBusiness() {
        mBinding.btnConfirm.setOnClickListener {
            finish()
        }


        // Registered before the fetch below starts, so its result reaches this observer.
        observeNonNull(mViewModel.homeworkDetailResult, this) {
            setText(
                mBinding.tvCorrectRate,
                "${it.answerCorrectRate}%",
                R.string.homework_correct_rate,
                false
            )
            // An errorNum of -1 shows as "--". The link is added for any non-zero value: 3 shows
            // "3" with a link, 0 shows "0" without one, and -1 shows "--" with one.
            setText(
                mBinding.tvErrorCount,
                if (it.errorNum != -1) it.errorNum.toString() else "--",
                R.string.homework_error_count,
                it.errorNum != 0
            )
        }

        // Sent on each doBusiness call, before the detail fetch starts.
        HomeworkNotifyManager.getInstance().sendHomeworkReloadNotify(mHomeworkId)

        mViewModel.fetchHomeworkDetail(mHomeworkId)
    }

    /**
     * Builds three lines: digital at 24dp in black, an empty 4dp line as a small gap, then the
     * label at 12dp in grey. create() writes the span into textView.
     */
    private fun setText(
        textView: AppCompatTextView,
        digital: String,
        text: Int,
        showError: Boolean
    ) {
        val span = SpanUtils.with(textView).apply {
            appendLine(digital)
            setFontSize(24, true)
            setForegroundColor(ColorUtils.getColor(R.color.black))
            appendLine()
            setFontSize(4, true)
            append(getText(text))
            setFontSize(12, true)
            setForegroundColor(ColorUtils.getColor(R.color.grey_800))
            if (showError) {
                // The click builds the error-page URL from Const.HOMEWORK_ERROR with this
                // homework's id, type 1 and the current user token, and opens it in
                // WebviewActivity under the error-page title.
                setClickSpan(ColorUtils.getColor(R.color.grey_800), false) {
                    val error = "${Const.HOMEWORK_ERROR}?task_id=$mHomeworkId&type=1&token=${SchoolUserManager.getToken()}"
                    val title = getString(R.string.homework_detail_error_title)
                    WebviewActivity.start(this@HomeworkAnswerCompleteActivity, title, error)
                }
            }
        }
        span.create()
    }

    companion object {

        private const val BUNDLE_HOMEWORK_ID = "homeworkId"
        private const val BUNDLE_HOMEWORK_NAME = "homeworkName"

        /**
         * The extras use the same keys that initData reads.
         */
        @JvmStatic
        fun start(context: Context, homeworkId: String, homeworkName: String) {
            context.startActivity(
                Intent(context, HomeworkAnswerCompleteActivity::class.java)
                    .putExtra(BUNDLE_HOMEWORK_ID, homeworkId)
                    .putExtra(BUNDLE_HOMEWORK_NAME, homeworkName)
            )
        }
    }
}
