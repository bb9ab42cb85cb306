/*
 * Shows one homework's name and, once the view model reports its detail, either a first-start
 * prompt or the student's earlier progress, correct rate and error count. start() passes the id
 * and name as intent extras, which initData reads before doBusiness uses them. Tapping start
 * builds the answer-page URL from the id, the user token and the language type, opens it and
 * closes this screen. Tapping the error count opens a web page listing the wrong answers.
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
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivityHomeworkStartBinding
import com.calritor.school.ui.homework.HomeworkViewModel
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

class HomeworkStartActivity : BaseActivity() {

    private lateinit var mBinding: ActivityHomeworkStartBinding

    private val mViewModel: HomeworkViewModel by viewModels()

    private lateinit var mHomeworkName: String
    private lateinit var mHomeworkId: String

    //记录错题数
    private var errorNum = -1

    companion object {
        private const val BUNDLE_HOMEWORK_ID = "homeworkId"
        private const val BUNDLE_HOMEWORK_NAME = "homeworkName"

        @JvmStatic
        fun start(context: Context, homeworkId: String, homeworkName: String) {
            context.startActivity(Intent(context, HomeworkStartActivity::class.java)
                    .putExtra(BUNDLE_HOMEWORK_ID, homeworkId)
                    .putExtra(BUNDLE_HOMEWORK_NAME, homeworkName))
        }
    }

    override fun initData(bundle: Bundle?) {
        bundle?.run {
            // Each missing extra becomes an empty string; the fields are assigned only when a
            // bundle is given.
            mHomeworkId = getString(BUNDLE_HOMEWORK_ID, "")
            mHomeworkName = getString(BUNDLE_HOMEWORK_NAME, "")
        }
    }

    override fun onBindLayout(): Int = R.layout.activity_homework_start

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.run {
            mBinding = ActivityHomeworkStartBinding.bind(this)
        }
        setToolbar(StringUtils.getString(R.string.homework_detail_title), NavIconType.BACK) {
            defImmersionBar(it)
        }
    }

    override fun doBusiness() {

        mBinding.tvHomeworkName.text = mHomeworkName

        mBinding.btnStart.setOnClickListener {
            // The token and language are read at click time, so the URL carries their current
            // values; finish() keeps back navigation from returning here.
            val url = Const.HOMEWORK_ANSWER + "?task_id=" + mHomeworkId + "&token=" + SchoolUserManager.getToken() + "&languageType=" + AppLanguageUtils.getLanguageType()
            HomeworkAnswerActivity.start(this, mHomeworkName, url)
            finish()
        }

        mBinding.tvErrorCount.setOnClickListener {
            // errorNum stays -1 until a detail with nonzero progress arrives; only an exact 0
            // blocks the page, so an unknown count still opens it.
            if (errorNum != 0) {
                val url = Const.HOMEWORK_ERROR + "?task_id=" + mHomeworkId + "&type=1&token=" + SchoolUserManager.getToken() + "&languageType=" + AppLanguageUtils.getLanguageType()
                WebviewActivity.start(this, getString(R.string.homework_detail_error_title), url)
            }
        }

        observeNonNull(mViewModel.homeworkDetailResult, this) {
            // Progress 0 means not yet attempted and shows the image with the start label; any
            // other value, for example 40, shows "40%" with the retry label and the stats group.
            when (it.progress) {
                0 -> {
                    visible(mBinding.ivHomework)
                    mBinding.btnStart.setText(R.string.homework_start)
                }
                else -> {
                    errorNum = it.errorNum
                    mBinding.btnStart.setText(R.string.homework_retry)
                    visible(mBinding.groupStudyInfo)
                    setText(mBinding.tvCompleteProgress, "${it.progress}%", R.string.homework_complete_progress)
                    setText(mBinding.tvCorrectRate, "${it.answerCorrectRate}%", R.string.homework_correct_rate)
                    // An error count of -1 is shown as "--" rather than a number.
                    setText(mBinding.tvErrorCount, if (it.errorNum != -1) it.errorNum.toString() else "--", R.string.homework_error_count)
                }
            }
        }

        // The fetch runs after the listeners and observer are set; its result comes back through
        // homeworkDetailResult.
        mViewModel.fetchHomeworkDetail(mHomeworkId)

    }

    /**
     * Builds a two-line span: the value in bold dark 18sp text, then the label resource in grey
     * 12sp text on the next line.
     */
    private fun setText(textView: AppCompatTextView, content: String, id: Int) {
        SpanUtils.with(textView)
                .append(content)
                .setFontSize(18, true)
                .setBold()
                .setForegroundColor(ColorUtils.getColor(R.color.black_1e))
                .appendLine()
                .appendLine(getText(id))
                .setFontSize(12, true)
                .setForegroundColor(ColorUtils.getColor(R.color.grey_800))
                .create()
    }

}
