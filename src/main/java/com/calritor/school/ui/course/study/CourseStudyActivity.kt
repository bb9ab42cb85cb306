package com.calritor.school.ui.course.study

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.compoent.CommonViewPagerAdapter2
import com.calritor.school.databinding.ActivityCourseStudyBinding
import com.calritor.school.ui.course.bean.CourseCompletedEvent
import com.calritor.school.ui.course.bean.CourseDetailsResponse
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import com.calritor.school.ui.course.bean.CourseVideoModel
import com.calritor.school.ui.course.bean.GSYSeekVideoModel
import com.calritor.school.ui.course.bean.VideoEvent
import com.calritor.school.ui.course.details.CourseNotifyManager
import com.calritor.school.ui.course.details.CourseWholeQAWebActivity

/**
 * @Description: 课程_视频学习
 * Plays the course videos from the chosen lesson on, with the lesson list, the courseware list and
 * the introduction as pages below the player, and the courseware board over them.
 */
class CourseStudyActivity : BaseActivity(), OnVideoPlayerListener,
    CourseNotifyManager.NeedReloadListener {

    /**
     * Activity-scoped, so the three pages and the dialogs share the lesson state with this screen.
     */
    val mViewModel by viewModels<CourseStudyViewModel>()

    private lateinit var mBinding: ActivityCourseStudyBinding
    private lateinit var mVideoPlayerDelegate: VideoPlayerDelegate
    private lateinit var mCourseWareHelper: CourseWareHelper
    private val mRecordWatchTimeHelper = RecordWatchTimeHelper()

    private val mContentListFragment = CourseStudyContentListFragment.newInstance()
    private val mCourseWareFragment = CourseStudyCourseWareFragment.newInstance()

    // 进入页面时选中的课时
    private var mStartItem: CourseVideoModel? = null

    private val courseId: String
        get() = mViewModel.response?.id ?: ""

    private val courseTaskId: String
        get() = mViewModel.response?.taskId ?: ""

    companion object {
        /**
         * The chosen lesson and its course travel in memory, not as extras: the lesson models are
         * the details screen's own rows, so progress written here shows there on RESULT_OK.
         */
        private var sVideoEvent: VideoEvent? = null

        @JvmStatic
        fun start(
            context: Context,
            response: CourseDetailsResponse,
            item: CourseVideoModel
        ): Intent {
            sVideoEvent = VideoEvent(item, response)
            return Intent(context, CourseStudyActivity::class.java)
        }
    }

    override fun initData(bundle: Bundle?) {
        // A recreated screen keeps the view model's course, so the event is only read once.
        sVideoEvent?.let {
            if (mViewModel.response == null) {
                mViewModel.response = it.response
                mStartItem = it.currentItem
            }
        }
        sVideoEvent = null
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_course_study
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            mBinding = ActivityCourseStudyBinding.bind(it)
        }
        ImmersionBar.with(this, false).run {
            fitsSystemWindows(true)
            statusBarDarkFont(false)
            barColor(R.color.black)
            init()
        }

        mVideoPlayerDelegate = VideoPlayerDelegate(this, mBinding.root)
        mVideoPlayerDelegate.setOnVideoPlayerListener(this)
        mVideoPlayerDelegate.player.setOnSingleCompletionListener(this)
        lifecycle.addObserver(mVideoPlayerDelegate)

        // 每5秒上报一次观看进度
        mRecordWatchTimeHelper.setCallback { recordWatchTime(false) }
        lifecycle.addObserver(mRecordWatchTimeHelper)

        initCourseWare()
        initPages()
        CourseNotifyManager.getInstance().addOnNeedReloadListener(this)
    }

    private fun initPages() {
        val fragments = listOf<Fragment>(
            mContentListFragment,
            mCourseWareFragment,
            CourseStudyIntroduceFragment.newInstance()
        )
        val titles = intArrayOf(
            R.string.course_details_content_name,
            R.string.course_details_course_ware_name,
            R.string.course_details_introduce_name
        )
        mBinding.vp.adapter = CommonViewPagerAdapter2(this, fragments)
        TabLayoutMediator(mBinding.tab, mBinding.vp) { tab, position ->
            tab.setText(titles[position])
        }.attach()
    }

    private fun initCourseWare() {
        mCourseWareHelper = CourseWareHelper(
            this,
            mViewModel,
            courseId,
            courseTaskId,
            mViewModel.courseName,
            mBinding.flCourseWare
        )
        lifecycle.addObserver(mCourseWareHelper)
        // The report dialog appears only when the ware progress first turns from 0 to 1.
        mCourseWareHelper.wareProgressWhenActivityCreate = mViewModel.response?.ware_progress ?: 0
        mCourseWareHelper.onCloseClickListener = { mCourseWareFragment.unselectAll() }
        mCourseWareHelper.onPagingListener = { page, pageSize ->
            mViewModel.fetchCourseWareListData(page = page, pageSize = pageSize)
        }
        mCourseWareHelper.onNeedShowAllWareCompleteDialogListener = { title, model ->
            showCompleteDialog(title, model, false)
        }
    }

    override fun doBusiness() {
        mViewModel.updateLiveData.observeNonNull(this) {
            playCurrentVideo()
        }
        mViewModel.courseWareListLiveData.observeNonNull(this) {
            mCourseWareHelper.setCourseWareListData(it.second.toMutableList(), it.first)
        }
        mViewModel.courseWareListFailLiveData.observeNonNull(this) {
            mCourseWareHelper.getDataError()
        }
        // Marks the chosen lesson as studying and starts it through updateLiveData.
        mStartItem?.let { mViewModel.updateVideo(null, it) }
        mStartItem = null
    }

    /**
     * Starts the player on the current lesson at its saved position. Lessons without a video are
     * not in the play list, so the index is looked up by lesson id.
     */
    private fun playCurrentVideo() {
        val urls = mViewModel.videoUrls
        val index = urls.indexOfFirst { it.lid == mViewModel.lessonId }
        if (index < 0) return
        mVideoPlayerDelegate.start(urls, index, mViewModel.seekOnStart)
        mRecordWatchTimeHelper.start()
    }

    fun getUrlList(): List<GSYVideoModel> {
        return mVideoPlayerDelegate.getUrlList()
    }

    /**
     * 打开课件面板
     */
    fun showCourseWareView(name: String, wareId: String, wareContainsQA: Boolean) {
        mCourseWareHelper.setCourseWareName(name)
        mCourseWareHelper.show(wareId, wareContainsQA)
        mViewModel.fetchCourseWareListData(wareId, 1, 10)
    }

    /**
     * Reports the watched time of the current lesson; a completed lesson reports its full length.
     * Before playback has begun there is no position to report, so the saved one is kept. On
     * success the lesson row shows the player's progress.
     */
    private fun recordWatchTime(isCompleted: Boolean, successBlock: (() -> Unit)? = null) {
        val lessonId = mViewModel.lessonId
        val duration =
            if (isCompleted) mViewModel.totalDuration else mVideoPlayerDelegate.currentPositionWhenPlaying()
        if (!isCompleted && duration == 0L) return
        mViewModel.recordWatchTime(isCompleted, duration, {
            val model = getUrlList().find { it is GSYSeekVideoModel && it.lid == lessonId }
            if (model is GSYSeekVideoModel) {
                mContentListFragment.refreshProgressTV(lessonId, model.progress)
            }
            setResult(RESULT_OK)
            successBlock?.invoke()
        }, null)
    }

    override fun onVideoPause() {
        recordWatchTime(false)
        mRecordWatchTimeHelper.stop()
    }

    override fun onVideoResume() {
        mRecordWatchTimeHelper.start()
    }

    /**
     * The last lesson has ended (the earlier ones go on through onSingleCompletion).
     */
    override fun onAutoComplete() {
        mRecordWatchTimeHelper.stop()
        recordWatchTime(true) { onLastVideoComplete() }
    }

    override fun enableToPlayNextWhenSingleEnd(): Boolean = true

    override fun enableToPlayNextWhenTimerDownEnd(): Boolean = true

    /**
     * A lesson before the last one has ended: it is reported complete and the next one starts
     * from where it was left.
     */
    override fun onSingleCompletion() {
        recordWatchTime(true)
        mViewModel.nextVideo(getUrlList())
        // The player marks the ended lesson complete once this returns, so the next one starts after.
        mBinding.root.post { mVideoPlayerDelegate.executePlayNextVideo() }
    }

    private fun onLastVideoComplete() {
        val response = mViewModel.response ?: return
        CourseNotifyManager.getInstance().sendCourseLastVideoCompleteNotify(response.id)
        mViewModel.fetchCourseDetailTips(courseId, courseTaskId) {
            if (it.video_progress == 1 && it.ware_progress == 1 && it.question_progress != 0) {
                UiMessageUtils.getInstance().send(COURSE_COMPLETED_ID, CourseCompletedEvent())
            }
            // Only a course whose videos are all done gets the dialog; its button leads to the
            // questions or, when the videos were done just now, to the report.
            if (it.video_progress != 1) return@fetchCourseDetailTips
            val title =
                if (it.ware_progress == 1 && it.question_progress == 0 && it.question_tip == 1) {
                    getString(R.string.course_answer_now)
                } else if (response.video_progress == 0 && it.ware_progress == 1 && it.question_progress != 0) {
                    getString(R.string.course_view_report)
                } else {
                    ""
                }
            showCompleteDialog(
                title,
                CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(it),
                true
            )
        }
    }

    /**
     * Shows the completion dialog; its button opens the report or the question page.
     */
    private fun showCompleteDialog(
        buttonTitle: String,
        tipsProgressAdapterModel: CourseTipsProgressRecyclerAdapterModel,
        isVideoEnd: Boolean
    ) {
        val dialog = AllVideosCompleteDialog.newInstance(
            buttonTitle,
            courseId,
            courseTaskId,
            tipsProgressAdapterModel,
            isVideoEnd,
            if (isVideoEnd) mViewModel.courseCourseVideoModelList.size else 0
        )
        dialog.onClickListener = {
            val isReport = it == getString(R.string.course_view_report)
            val url = (if (isReport) Const.COURSE_HOMEWORK_REPORT else Const.QUESTION_ANSWER) +
                    "?task_type=course&id=$courseId&course_id=$courseId&task_id=$courseTaskId" +
                    "&token=${SchoolUserManager.getToken()}" +
                    "&languageType=${AppLanguageUtils.getLanguageType()}"
            CourseWholeQAWebActivity.start(
                this,
                mViewModel.courseName,
                url,
                courseId,
                courseTaskId,
                isReport
            )
        }
        dialog.show(supportFragmentManager, AllVideosCompleteDialog::class.java.name)
    }

    /**
     * Another screen reported a courseware change: the ware rows take the new status.
     */
    override fun onNeedReloadFinish(courseId: String) {
        mViewModel.fetchCourseDetails(this.courseId, courseTaskId) {
            mCourseWareFragment.reloadList(it.courseWareModel)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mVideoPlayerDelegate.onConfigurationChanged(newConfig)
    }

    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) return
        if (mCourseWareHelper.isShow) {
            mCourseWareHelper.dismiss()
            mCourseWareFragment.unselectAll()
            return
        }
        super.onBackPressed()
    }

    /**
     * The positions and progress reached are written back to the lessons, which the details
     * screen shows again on RESULT_OK.
     */
    override fun finish() {
        mViewModel.saveHistoricalTime(getUrlList())
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        CourseNotifyManager.getInstance().removeOnNeedReloadListener(this)
    }
}
