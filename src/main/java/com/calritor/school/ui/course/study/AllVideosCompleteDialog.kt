/*
 * Shows a completion dialog for a course session that cannot be cancelled. It reads a hint, course
 * and task ids, an optional step-progress model, an end flag and a video count from its arguments,
 * then builds the view in doBusiness. The step row uses the passed model, or fetches course
 * details through the activity-scoped CourseStudyViewModel and converts them before drawing. When
 * videoCount is positive, a second fetch fills a height-capped lesson list; otherwise a single
 * message is chosen by isVideoEnd. Tapping the hint text dismisses the dialog and passes the hint
 * to onClickListener.
 */
package com.calritor.school.ui.course.study

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.SpacesItemDecoration
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.calritor.school.R
import com.calritor.school.databinding.DialogAllVideosCompleteBinding
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import kotlin.math.min

class AllVideosCompleteDialog : BaseDialog() {

    /**
     * Bound in doBusiness before checkLoadStepLayout runs, because executeShowStepLayout reads it,
     * including from the fetch callback.
     */
    private lateinit var mBinding: DialogAllVideosCompleteBinding
    /**
     * Created only when videoCount is positive; it stays null otherwise.
     */
    private var adapter: CourseSimpleLessonAdapter? = null
    private var mHint: String = ""
    /**
     * Scoped to the host activity rather than to this dialog.
     */
    private val mViewModel: CourseStudyViewModel by activityViewModels()
    private var courseId = ""
    private var courseTaskId = ""
    /**
     * Null when the caller passed no model; checkLoadStepLayout then fills it from a course-detail
     * fetch.
     */
    private var tipsProgressAdapterModel: CourseTipsProgressRecyclerAdapterModel? = null
    /**
     * Defaults to true when the argument is absent, matching the newInstance default.
     */
    private var isVideoEnd: Boolean = true
    /**
     * A value of zero or less hides the lesson list and shows the single completion message
     * instead.
     */
    private var videoCount: Int = 0

    override fun onParseIntent(bundle: Bundle) {
        // Missing strings become empty, so the later isEmpty check treats an absent hint and a
        // blank hint alike.
        mHint = bundle.getString(ARGUMENT_HINT) ?: ""
        courseId = bundle.getString(ARGUMENT_COURSE_ID) ?: ""
        courseTaskId = bundle.getString(ARGUMENT_COURSE_TASK_ID) ?: ""
        // Read back through the Serializable cast, so the model newInstance stores must be
        // Serializable; if the key is absent, the result is null.
        tipsProgressAdapterModel = bundle.getSerializable(
            ARGUMENT_TipsProgressRecyclerAdapterModel
        ) as CourseTipsProgressRecyclerAdapterModel?

        isVideoEnd = bundle.getBoolean(ARGUMENT_isVideoEnd, true)
        videoCount = bundle.getInt(ARGUMENT_videoCount, 0)
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_all_videos_complete
    }

    override fun doBusiness() {
        // Together with the key listener below, this leaves only ivClose and tvHomework as ways to
        // close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog cannot be dismissed with it
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK)
                true
            else
                false
        }

        mBinding = DialogAllVideosCompleteBinding.bind(mView)

        drawableBuilder(mBinding.container, ColorUtils.getColor(R.color.white), 8f)

        // An empty hint hides the clickable text, so onClickListener can fire only with a
        // non-empty hint.
        if (TextUtils.isEmpty(mHint))
            mBinding.tvHomework.visibility = View.GONE
        else {
            mBinding.tvHomework.visibility = View.VISIBLE
            mBinding.tvHomework.text = mHint
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.tvHomework.setOnClickListener {
            // Dismisses first, then notifies the listener with the same hint that was displayed.
            dismiss()
            onClickListener(mHint)
        }

        // The orientation is read once here and decides how many rows the lesson list may show.
        val isPortrait = ScreenUtils.isPortrait()

        // Draws the step row either now or later when the course-detail fetch returns, independent
        // of the list setup below.
        checkLoadStepLayout()

        if (videoCount > 0) {
            mBinding.tvHint.setText(R.string.course_current_session_complete)
            mBinding.lessonRecyclerView.visibility = View.VISIBLE
            // Caps the list height in rows. In portrait, videoCount 5 gives min(5, 2.5) = 2.5 ×
            // 50dp = 125dp, which leaves a half row visible. videoCount 2 gives 100dp, which fits
            // both rows exactly.
            val maxItem = if (isPortrait) 2.5f else 3.5f
            mBinding.lessonRecyclerView.layoutParams.height =
                (min(videoCount.toFloat(), maxItem) * dpToPx(50f)).toInt()
            adapter = CourseSimpleLessonAdapter()
            val layoutManager = LinearLayoutManager(mContext)
            mBinding.lessonRecyclerView.layoutManager = layoutManager
            mBinding.lessonRecyclerView.addItemDecoration(
                SpacesItemDecoration(
                    context,
                    1
                ).setParam(
                    R.color.divider_color,
                    1, 0f, 0f
                )
            )
            mBinding.lessonRecyclerView.adapter = adapter

            // The adapter receives the lesson list whenever this callback runs, after the dialog
            // has already been laid out.
            mViewModel.fetchCourseSimpleLessonListData(
                courseId,
                courseTaskId
            ) { course_ware_infos ->
                adapter?.setNewData(course_ware_infos)
            }
        } else {
            // With no lesson list, the text reports either video completion or courseware
            // completion, depending on isVideoEnd.
            mBinding.tvHint.setText(
                if (isVideoEnd)
                    R.string.course_study_dialog_video_completed
                else
                    R.string.course_study_dialog_ware_completed
            )
            mBinding.lessonRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Guarantees that executeShowStepLayout always receives a non-null model: either the one from
     * the arguments, or one converted from fetched details.
     */
    private fun checkLoadStepLayout() {
        if (tipsProgressAdapterModel == null) {
            mViewModel.fetchCourseDetails(
                courseId,
                courseTaskId
            ) {
                // Stores the converted model in the field as well as passing it on.
                tipsProgressAdapterModel =
                    CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(
                        it
                    )
                executeShowStepLayout(tipsProgressAdapterModel!!)
            }
        } else {
            executeShowStepLayout(tipsProgressAdapterModel!!)
        }
    }

    private fun executeShowStepLayout(tipsProgressAdapterModel: CourseTipsProgressRecyclerAdapterModel) {
        mBinding.stepProgress.visibility = View.GONE
        mBinding.stepLayout.visibility = View.VISIBLE
        mBinding.stepTitleLayout.visibility = View.VISIBLE
        // True only when none of the three progress values equals -1.
        var isAllProgress =
            tipsProgressAdapterModel.video_progress != -1 &&
                    tipsProgressAdapterModel.ware_progress != -1 &&
                    tipsProgressAdapterModel.question_progress != -1

        // In portrait, stepLayout is the screen width minus 80dp, and the title starts at the same
        // width before being adjusted. On a 360dp screen, stepLayout is 280dp. For a language type
        // other than 3, the title becomes 310dp with all progress present and 258dp without. For
        // type 3 without all progress, the title keeps 280dp.
        if (ScreenUtils.isPortrait()) {
            mBinding.stepLayout.layoutParams.width =
                CommonUtil.getScreenWidth(mContext) - dpToPx(80)
            mBinding.stepTitleLayout.layoutParams.width =
                mBinding.stepLayout.layoutParams.width
            if (AppLanguageUtils.getLanguageType() == 3) {
                if (isAllProgress) {
                    val extraWidth = dpToPx(34)
                    mBinding.stepTitleLayout.layoutParams.width =
                        mBinding.stepLayout.layoutParams.width + extraWidth
                }
            } else {
                if (isAllProgress) {
                    val extraWidth = dpToPx(30)
                    mBinding.stepTitleLayout.layoutParams.width =
                        mBinding.stepLayout.layoutParams.width + extraWidth
                } else {
                    val titleMinusWidth = dpToPx(22)
                    mBinding.stepTitleLayout.layoutParams.width =
                        mBinding.stepLayout.layoutParams.width - titleMinusWidth
                }
            }
        } else {
            // In landscape, stepLayout width is left unchanged. The title width is set to a fixed
            // 330dp or 320dp only when all progress is present.
            if (AppLanguageUtils.getLanguageType() == 3) {
                if (isAllProgress) {
                    val width = dpToPx(330)
                    mBinding.stepTitleLayout.layoutParams.width = width
                }
            } else {
                if (isAllProgress) {
                    val width = dpToPx(320)
                    mBinding.stepTitleLayout.layoutParams.width = width
                }
            }
        }

        // Both step views receive the same six values; the title view additionally shows titles in
        // its dialog mode.
        mBinding.stepLayout.initView(
            tipsProgressAdapterModel.video_progress,
            tipsProgressAdapterModel.ware_progress,
            tipsProgressAdapterModel.question_progress,
            tipsProgressAdapterModel.containsVideo,
            tipsProgressAdapterModel.containsWare,
            tipsProgressAdapterModel.containsQuestion
        )

        mBinding.stepTitleLayout.initView(
            tipsProgressAdapterModel.video_progress,
            tipsProgressAdapterModel.ware_progress,
            tipsProgressAdapterModel.question_progress,
            tipsProgressAdapterModel.containsVideo,
            tipsProgressAdapterModel.containsWare,
            tipsProgressAdapterModel.containsQuestion,
            showTitle = true,
            isInDialog = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sizes the window in onStart. The width is the screen width minus 40dp in both orientations;
     * the height wraps content in portrait and fills the screen in landscape.
     */
    override fun onStart() {
        super.onStart()
        if (ScreenUtils.isPortrait()) {
            dialog?.window?.setLayout(
                CommonUtil.getScreenWidth(mContext) - dpToPx(40),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            dialog?.window?.setLayout(
                CommonUtil.getScreenWidth(mContext) - dpToPx(40),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Read at click time, so it can be assigned any time before tvHomework is tapped; the default
     * does nothing.
     */
    var onClickListener: (String) -> Unit = { _ -> }

    /**
     * Keys for the arguments bundle; onParseIntent reads them back with matching types.
     */
    companion object {
        private const val ARGUMENT_HINT = "hint"
        private const val ARGUMENT_COURSE_ID = "courseId"
        private const val ARGUMENT_COURSE_TASK_ID = "taskId"
        private const val ARGUMENT_TipsProgressRecyclerAdapterModel = "tips"
        private const val ARGUMENT_isVideoEnd = "isVideoEnd"
        private const val ARGUMENT_videoCount = "videoCount"

        @JvmStatic
        fun newInstance(
            hint: String?, courseId: String?, courseTaskId: String?,
            tipsProgressAdapterModel: CourseTipsProgressRecyclerAdapterModel?,
            isVideoEnd: Boolean = true,
            videoCount: Int = 0
        ): AllVideosCompleteDialog {
            val args = AllVideosCompleteDialog().apply {
                // The model key is left out when the model is null, so onParseIntent yields null
                // and checkLoadStepLayout fetches details. A null hint or id is turned into an
                // empty string on parsing.
                if (tipsProgressAdapterModel == null) {
                    arguments = bundleOf(
                        ARGUMENT_HINT to hint,
                        ARGUMENT_COURSE_ID to courseId,
                        ARGUMENT_COURSE_TASK_ID to courseTaskId,
                        ARGUMENT_isVideoEnd to isVideoEnd,
                        ARGUMENT_videoCount to videoCount
                    )
                } else {
                    arguments = bundleOf(
                        ARGUMENT_HINT to hint,
                        ARGUMENT_COURSE_ID to courseId,
                        ARGUMENT_COURSE_TASK_ID to courseTaskId,
                        ARGUMENT_TipsProgressRecyclerAdapterModel to tipsProgressAdapterModel,
                        ARGUMENT_isVideoEnd to isVideoEnd,
                        ARGUMENT_videoCount to videoCount
                    )
                }
            }
            return args
        }
    }
}
