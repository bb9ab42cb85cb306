/*
 * Shows the result screen after a homework is answered, with the correct rate, the error count
 * and, when earned, a medal dialog. Callers open it through start(), which stores the homework id,
 * task id and name as extras that initData copies into lateinit fields. initView uses the name as
 * the toolbar title. doBusiness uses the ids to fetch the result and render it through the view
 * model's live data. The confirm button and the error-count link both build a web URL in urlJump
 * and open CourseWholeQAWebActivity.
 */
package com.calritor.school.ui.course.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivityCourseAnswerCompleteBinding
import com.calritor.school.ui.course.details.CourseWholeQAWebActivity
import com.calritor.school.ui.course.study.CourseStudyViewModel
import com.calritor.school.ui.course.study.MedalShowDialog
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

/**
 * 描述：完成作答结果页面
 */
class CourseAnswerCompleteActivity : BaseActivity() {
    /**
     * Bound in initView only when contentView is non-null, and used by doBusiness and the
     * observer.
     */
    private lateinit var mBinding: ActivityCourseAnswerCompleteBinding

    /**
     * Activity-scoped view model whose courseCompleteLiveData drives both result texts and the
     * medal dialog.
     */
    private val mViewModel: CourseStudyViewModel by viewModels()

    private lateinit var mHomeworkId: String
    private lateinit var mTaskId: String
    private lateinit var mHomeworkName: String

    /**
     * Copies the three extras written by start(). A missing extra becomes the text "null" through
     * toString(). A null bundle leaves all three lateinit fields unset, so any later read throws.
     */
    override fun initData(bundle: Bundle?) {
        bundle?.apply {
            mHomeworkId = getString(BUNDLE_HOMEWORK_ID).toString()
            mTaskId = getString(BUNDLE_TASK_ID).toString()
            mHomeworkName = getString(BUNDLE_HOMEWORK_NAME).toString()
        }
    }

    override fun onBindLayout() = R.layout.activity_course_answer_complete
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let { mBinding = ActivityCourseAnswerCompleteBinding.bind(it) }
        // The homework name is the toolbar title, shown with a back icon.
        setToolbar(mHomeworkName, NavIconType.BACK) { defImmersionBar(it) }
    }

    override fun doBusiness() {
        // Opens the homework report page in the web activity, titled with the homework name.
        mBinding.btnConfirm.setOnClickListener {
            urlJump(Const.COURSE_HOMEWORK_REPORT, mHomeworkName)
        }
        // The observer is registered before the fetch below, so the result is rendered once the
        // fetch posts it.
        mViewModel.courseCompleteLiveData.observeNonNull(this) {
            // A requiredCorrect of 0 means no requirement. For example, correctRate 80 with
            // requiredCorrect 90 shows "80%" with the required-correct text filled with "90", as
            // plain grey detail because click is false.
            setText(mBinding.tvCorrectRate, "${it.correctRate}%", if (it.requiredCorrect != 0) {
                getString(R.string.course_details_answer_required_correct, it.requiredCorrect.toString())
            } else getString(R.string.course_details_answer_no_required), R.string.course_correct_rate, false)
            // An errorNum of -1 is shown as "--". The detail is passed as clickable, so setText
            // adds the error link unless the count is "0".
            setText(
                mBinding.tvErrorCount, if (it.errorNum != -1) it.errorNum.toString() else "--",
                resources.getString(R.string.course_details_see), R.string.homework_error_count, true
            )
            // The dialog is tagged with its class name in the fragment manager.
            if (it.isShowMedal()) {
                val dialog = MedalShowDialog.newInstance(it.medalName, it.dynamicMedalIcon)
                dialog.show(supportFragmentManager, MedalShowDialog::class.java.name)
            }
        }
        mViewModel.fetchCourseCompleteInfo(mHomeworkId, mTaskId)
    }

    /**
     * Builds the text as a large black value, a small spacer line, a grey label, a tiny spacer and
     * a detail. With click false the detail is grey text. With click true and a value other than
     * "0", it becomes an underlined "detail>" link to the error page, so "--" still links while
     * zero errors shows no detail.
     */
    private fun setText(
        view: AppCompatTextView, text: String, detail: String,
        resId: Int, click: Boolean
    ) {
        val builder = SpanUtils.with(view)
            .appendLine(text).setFontSize(26, true)
            .setForegroundColor(ColorUtils.getColor(R.color.black)).appendLine().setFontSize(4, true)
            .appendLine(getText(resId)).setFontSize(16, true)
            .setForegroundColor(ColorUtils.getColor(R.color.grey_500)).appendLine().setFontSize(1, true)
        if (!click) builder.append(detail).setFontSize(12, true)
            .setForegroundColor(ColorUtils.getColor(R.color.grey_500))
        else if (click && text != "0") builder.append("$detail>").setFontSize(12, true)
            .setForegroundColor(ColorUtils.getColor(R.color.main)).setUnderline().setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    urlJump(Const.COURSE_HOMEWORK_ERROR, mHomeworkName)
                }
            })
        // create() finishes the spannable for the view given to SpanUtils.with.
        builder.create()
    }

    /**
     * Appends course_id (the homework id), task_id, a fixed type=1, the current user token and the
     * app language type to urlHead.
     */
    private fun urlJump(urlHead: String, title: String) {
        val url = "$urlHead?course_id=$mHomeworkId&task_id=$mTaskId&type=1" +
                "&token=${SchoolUserManager.getToken()}&languageType=${AppLanguageUtils.getLanguageType()}"
        CourseWholeQAWebActivity.start(this, title, url, mHomeworkId, mTaskId)
    }

    companion object {
        private const val BUNDLE_HOMEWORK_ID = "homeworkId"
        private const val BUNDLE_TASK_ID = "taskId"
        private const val BUNDLE_HOMEWORK_NAME = "homeworkName"

        /**
         * Uses the same keys that initData reads back.
         */
        @JvmStatic
        fun start(context: Context, homeworkId: String, taskId: String, homeworkName: String) {
            val starter = Intent(context, CourseAnswerCompleteActivity::class.java)
                .putExtra(BUNDLE_HOMEWORK_ID, homeworkId)
                .putExtra(BUNDLE_TASK_ID, taskId)
                .putExtra(BUNDLE_HOMEWORK_NAME, homeworkName)
            context.startActivity(starter)
        }
    }
}
