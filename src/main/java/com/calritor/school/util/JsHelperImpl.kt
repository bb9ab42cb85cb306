/*
 * Implements the JsBridgeHelper callbacks for a host activity, and each callback takes a JSON
 * string, logs it, then finishes the activity, posts completion events or asks a view model for
 * course progress. lastQuestionToAnswer reads the course and task ids and passes them to
 * updateToServiceAndCheckDialog. With status 2 that method fetches progress tips and may show the
 * all-complete dialog, whose button opens the web activity for answering or for the report.
 * lastCourseAnswerSubmited fetches completion info and shows the medal dialog when its status is
 * 1. The nullable delegate supplies wareId, courseName and the ware-progress baseline shared
 * across calls.
 */
package com.calritor.school.util

import android.content.Intent
import android.util.Log
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.ui.course.bean.CourseCompletedEvent
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.course.details.CourseNotifyManager
import com.calritor.school.ui.course.details.CourseSingleWareViewModel
import com.calritor.school.ui.course.details.CourseWholeQAWebActivity
import com.calritor.school.ui.course.details.CourseWholeQAWebViewModel
import com.calritor.school.ui.course.study.AllVideosCompleteDialog
import com.calritor.school.ui.course.study.CourseWareDetailsActivity
import com.calritor.school.ui.course.study.MedalShowDialog
import com.calritor.school.ui.user.bean.MedalUpdateEvent
import com.calritor.school.ui.user.bean.StudyInfoUpdateEvent
import org.json.JSONObject

/**
 * mActivity is both the exposed context and the owner of the view models, the progress dialog and
 * the fragment manager used below.
 */
open class JsHelperImpl(val mActivity: BaseActivity) : JsBridgeHelper {
    /**
     * Every read of delegate is a safe call, so without one wareId becomes an empty string, the
     * progress baseline counts as 0 and dialog titles fall back to string resources.
     */
    override var delegate: JsBridgeHelperImpl? = null
        set(value) {
            field = value
        }

    override val context: BaseActivity
        get() = mActivity

    override fun finishTaskAnswer(json: String) {
        LogUtils.eTag(TAG, "finishTaskAnswer $json")
        // The JSONObject constructor throws JSONException on malformed input, so a bad payload
        // stops here, before the event is emitted or the activity finishes.
        val dataJson = JSONObject(json)
        SharedFlowBus.with(StudyInfoUpdateEvent::class.java)
            .tryEmit(StudyInfoUpdateEvent())
        context.finish()
    }

    override fun finishCourseAnswer(json: String) {
        LogUtils.eTag(TAG, "finishCourseAnswer $json")
        val dataJson = JSONObject(json)
        // Posts CourseCompletedEvent under COURSE_COMPLETED_ID through UiMessageUtils before
        // closing the activity.
        UiMessageUtils.getInstance().send(COURSE_COMPLETED_ID, CourseCompletedEvent())
        context.finish()
    }

    override fun lastQuestionToAnswer(json: String) {
        LogUtils.eTag(TAG, "lastQuestionToAnswer $json")
        val dataJson = JSONObject(json)
        // getString throws JSONException if course_id or task_id is absent, so both keys are
        // required.
        val courseId = dataJson.getString("course_id")
        val taskId = dataJson.getString("task_id")
        // Status 2 is the only value for which updateToServiceAndCheckDialog fetches progress
        // tips; any other value just hides the loader.
        updateToServiceAndCheckDialog(
            2,
            courseId,
            taskId,
            delegate?.wareId.orEmpty(),
        )
    }

    /**
     * 拉取课程进度提示，并按需弹出课件全部完成弹窗
     */
    private fun updateToServiceAndCheckDialog(
        paramsStatus: Int,
        courseId: String,
        taskId: String,
        wareId: String,
    ) {
        val request =
            CourseWareCompleteRequest(
                courseId,
                taskId,
                wareId,
                paramsStatus,
            )
        // Hidden again in the success and failure callbacks, or at once when the status is not 2.
        mActivity.showProgressDialog()
        // viewModels gives a lazy delegate scoped to the activity, so repeated calls reuse the
        // same CourseSingleWareViewModel.
        val viewModel by mActivity.viewModels<CourseSingleWareViewModel>()
        if (paramsStatus == 2) {
            viewModel.fetchCourseDetailTips(
                courseId,
                taskId,
                {
                    mActivity.hideLoading()
                    // The completion event is posted when video and ware progress are both 1 and
                    // question progress is nonzero, for example 1, 1, 2 posts it while 1, 1, 0
                    // does not.
                    if (it.video_progress == 1 && it.ware_progress == 1 && it.question_progress != 0) {
                        UiMessageUtils.getInstance()
                            .send(COURSE_COMPLETED_ID, CourseCompletedEvent())
                    }
                    // Answer-now case: all videos and wares are done, questions are at 0 and
                    // question_tip is 1. For example 1, 1, 0, 1 shows the dialog with the
                    // course_answer_now label.
                    if (it.video_progress == 1 &&
                        it.ware_progress == 1 &&
                        it.question_progress == 0 &&
                        it.question_tip == 1
                    ) {
                        executeShowAllWareCompleteDialog(
                            mActivity.getString(R.string.course_answer_now),
                            courseId,
                            taskId,
                            CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(
                                it,
                            ),
                        )
                    } else if ((delegate?.wareProgressWhenActivityCreate ?: 0) == 0 &&
                        it.ware_progress == 1 &&
                        it.video_progress == 1 &&
                        it.question_progress != 0
                    ) {
                        // 当前课件学习完成，且其他课件也已学习完成,只是不查阅了答案
                        // 已经学习完成后，重复上报课件完成接口时不再弹窗
                        executeShowAllWareCompleteDialog(
                            mActivity.getString(R.string.course_view_report),
                            courseId,
                            taskId,
                            CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(
                                it,
                            ),
                        )
                    }
                    // Stores the fetched ware progress as the new baseline. Example: baseline 0,
                    // then a fetch with ware 1, video 1 and question 2 shows the report dialog and
                    // sets the baseline to 1, so the same values next time show nothing.
                    delegate?.wareProgressWhenActivityCreate = it.ware_progress
                },
                {
                    // On failure the loader is hidden, and no event or dialog follows.
                    mActivity.hideLoading()
                },
            )
        } else {
            mActivity.hideLoading()
        }
        // Sent for every status, outside the callbacks, so it does not depend on whether the tips
        // fetch succeeds.
        CourseNotifyManager.getInstance().sendCourseReloadNotify(courseId)
    }

    /**
     * buttonTitle is both the label and the mode switch, because the click handler compares it
     * with course_view_report to choose the report or answer path.
     */
    private fun executeShowAllWareCompleteDialog(
        buttonTitle: String,
        courseId: String,
        taskId: String,
        courseInfo: CourseTipsProgressRecyclerAdapterModel,
    ) {
        val dialog =
            AllVideosCompleteDialog.newInstance(
                buttonTitle,
                courseId,
                taskId,
                courseInfo,
                false,
            ).apply {
                // The URL passes courseId both as id and as course_id, plus the current token and
                // language type; isReport is also forwarded to CourseWholeQAWebActivity.
                onClickListener =
                    { title: String ->
                        val isReport =
                            title == mActivity.getString(R.string.course_view_report)
                        val url =
                            "${if (isReport) Const.COURSE_HOMEWORK_REPORT else Const.QUESTION_ANSWER}?task_type=course&id=$courseId&course_id=$courseId&task_id=$taskId&token=${SchoolUserManager.getToken()}&languageType=${AppLanguageUtils.getLanguageType()}"
                        var courseName: String? = delegate?.courseName
                        if (courseName == null) {
                            // Used only when the delegate or its courseName is null: the
                            // study-report label for the report button, the Q&A step label
                            // otherwise.
                            courseName =
                                if (title == mActivity.getString(R.string.course_view_report)) {
                                    ResourceStringUtils.getString(mActivity, R.string.user_center_study_report)
                                } else {
                                    ResourceStringUtils.getString(mActivity, R.string.course_step_qa)
                                }
                        }
                        CourseWholeQAWebActivity
                            .start(
                                mActivity,
                                courseName.orEmpty(),
                                url,
                                courseId,
                                taskId,
                                isReport,
                            )
                    }
            }
        // The fragment tag is CourseWareDetailsActivity's class string, whichever activity hosts
        // this helper.
        dialog.show(
            mActivity.supportFragmentManager,
            CourseWareDetailsActivity::class.java.toString(),
        )
    }

    /**
     * Returns result code 153 with the delegate's wareId in the "wareId" extra, which is null
     * without a delegate, to the activity that started this one.
     */
    override fun finishWareAnswer(json: String) {
        LogUtils.eTag(TAG, "finishWareAnswer $json")
        val data = Intent()
        data.putExtra("wareId", delegate?.wareId)
        mActivity.setResult(153, data)
        mActivity.finish()
    }

    override fun lastCourseAnswerSubmited(json: String) {
        LogUtils.eTag(TAG, "lastCourseAnswerSubmited $json")
        Log.e("dz", "lastCourseAnswerSubmited = $json")
        val dataJson = JSONObject(json)
        // Activity-scoped CourseWholeQAWebViewModel, reused across calls through the lazy
        // viewModels delegate.
        val viewModel by mActivity.viewModels<CourseWholeQAWebViewModel>()
        // Success and failure both send the reload notify and the completion event; only success
        // with status 1 also shows the medal dialog.
        viewModel.fetchCourseCompleteInfo(
            dataJson.getString("course_id"),
            dataJson.getString("task_id"),
            {
                CourseNotifyManager
                    .getInstance()
                    .sendCourseReloadNotify(dataJson.getString("course_id"))
                UiMessageUtils.getInstance().send(
                    COURSE_COMPLETED_ID,
                    CourseCompletedEvent(),
                )
                if (it.status == 1) {
                    showMedalDialog(it.medalName, it.dynamicMedalIcon)
                }
            },
            {
                CourseNotifyManager
                    .getInstance()
                    .sendCourseReloadNotify(dataJson.getString("course_id"))
                UiMessageUtils.getInstance().send(
                    COURSE_COMPLETED_ID,
                    CourseCompletedEvent(),
                )
            },
        )
    }

    /**
     * Emits MedalUpdateEvent before the dialog is shown, so listeners are notified even if the
     * dialog is never displayed.
     */
    fun showMedalDialog(
        medalName: String,
        url: String,
    ) {
        SharedFlowBus.with(MedalUpdateEvent::class.java).tryEmit(MedalUpdateEvent())
        val dialog =
            MedalShowDialog.newInstance(
                medalName,
                url,
            )
        dialog.setDismissListener {
        }
        dialog.show(
            mActivity.supportFragmentManager,
            CourseWholeQAWebActivity.TAG,
        )
    }
}
