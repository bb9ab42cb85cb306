/*
 * Shows one course's details as a single RecyclerView list whose rows are drawn by a type-keyed
 * adapter, and sends row taps on to the study, courseware, question and live-class screens.
 * initView reads the course and task ids from the intent, then builds the loading state, the title
 * header and the adapter bindings. doBusiness requests the data and subscribes to the view models.
 * Each successful load replaces the whole item list. Pull-to-refresh, a flagged onResume and
 * reload notices all start a new load, while live-state notices ask for live details instead.
 */
package com.calritor.school.ui.course.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.setNullDrawable
import com.valrelia.core.util.AppLanguageUtils
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivityCourseDetailsBinding
import com.calritor.school.ui.course.CourseViewModel
import com.calritor.school.ui.course.answer.CourseAnswerBottomDialog
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import com.calritor.school.ui.course.bean.CourseVideoModel
import com.calritor.school.ui.course.bean.CourseWareModel
import com.calritor.school.ui.course.bean.Homework
import com.calritor.school.ui.course.bean.Info
import com.calritor.school.ui.course.bean.Introduce
import com.calritor.school.ui.course.bean.ModuleName
import com.calritor.school.ui.course.details.item.ContentItemViewBinder
import com.calritor.school.ui.course.details.item.CourseWareItemViewBinder
import com.calritor.school.ui.course.details.item.HomeworkItemViewBinder
import com.calritor.school.ui.course.details.item.InfoItemViewBinder
import com.calritor.school.ui.course.details.item.IntroduceWebItemViewBinder
import com.calritor.school.ui.course.details.item.ModuleTitleItemViewBinder
import com.calritor.school.ui.course.details.item.ProgressItemViewBinder
import com.calritor.school.ui.course.study.CourseStudyActivity
import com.calritor.school.ui.course.study.CourseWareDetailsActivity
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.SchoolLargeClassActivity
import com.calritor.school.ui.live.bean.LiveStateNotice
import com.calritor.school.ui.live.util.FileDownloadHelper
import com.calritor.school.ui.live.util.NetWorkCallback
import com.calritor.school.util.CustomToast
import com.calritor.school.weiget.loading.LoadingStateView
import com.calritor.school.weiget.multitype.MultiTypeAdapter
import okhttp3.Request
import okhttp3.Response

/**
 * Implements both CourseNotifyManager listener interfaces. It registers itself in handleObserve
 * and unregisters in onDestroy, so the manager keeps no reference to a finished activity.
 */
class CourseDetailsActivity : BaseActivity(),
    CourseNotifyManager.NeedReloadListener,
    CourseNotifyManager.LastVideoCompleteListener {

    private lateinit var mBinding: ActivityCourseDetailsBinding
    private lateinit var mCourseDetailsTitleDelegate: CourseDetailsTitleDelegate
    private lateinit var mLoadingState: LoadingStateView
    private val mCourseDetailsViewModel by viewModels<CourseViewModel>()
    private val mLiveViewModel by viewModels<LiveViewModel>()
    private val mAdapter = MultiTypeAdapter()
    /**
     * Read from the intent. It decides whether Info rows can join a live class, whether the report
     * view follows the course status, and whether live-state notices are observed.
     */
    private var isLive = false
    /**
     * Main-looper handler used only for the delayed reload in onNeedReloadFinish.
     */
    private val mHandle: Handler = ThreadUtils.getMainHandler()
    /**
     * When true, the next onResume clears it and reloads the course details once.
     */
    var currentIsPushToHomeWorkViewController = false

    /**
     * Both ids fall back to "" when the extra is missing. courseId must be numeric for a live
     * join, because the Info handler calls toLong on it.
     */
    private var courseId: String = ""
    private var courseTaskId: String = ""

    /**
     * When a launched screen returns RESULT_OK, this redraws only the content rows, from
     * contentListStartPosition onward. For example, a start of 3 and an end of 8 redraws 5 rows,
     * positions 3 to 7.
     */
    private val myActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                runOnUiThreadDelayed {
                    mAdapter.notifyItemRangeChanged(
                        mCourseDetailsViewModel.contentListStartPosition,
                        mCourseDetailsViewModel.contentListEndPosition - mCourseDetailsViewModel.contentListStartPosition
                    )
                }
            }
        }

    override fun onBindLayout() = R.layout.activity_course_details

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // mBinding is only assigned when a content view is supplied. init and every later binding
        // access depend on that assignment.
        contentView?.let {
            mBinding = ActivityCourseDetailsBinding.bind(it)
        }

        ImmersionBar.with(this, false).run {
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            barColor(R.color.white)
            init()
        }
        intent?.let {
            courseId = it.extras?.getString("courseId") ?: ""
            courseTaskId = it.extras?.getString("taskId") ?: ""
            isLive = it.getBooleanExtra("isLive", false)
        }
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedFlowBus.on(LiveStateNotice::class.java).removeObservers(this)

        CourseNotifyManager.getInstance()
            .removeOnLastVideoCompleteListener(this)
        CourseNotifyManager.getInstance()
            .removeOnNeedReloadListener(this)
    }

    override fun initData(bundle: Bundle?) {}
    override fun doBusiness() {
        fetchData(isLive)
        handleObserve()
    }

    private fun init() {
        mLoadingState = LoadingStateView(mBinding.root)
        // The header action opens the whole-course Q&A page. Its URL is the homework report base
        // with course id, task id, user token and language type added as query parameters.
        mCourseDetailsTitleDelegate = CourseDetailsTitleDelegate {
            CourseWholeQAWebActivity.start(
                this,
                mCourseDetailsViewModel.courseDetailsResponse.name,
                Const.COURSE_HOMEWORK_REPORT + "?course_id=$courseId&task_id=$courseTaskId" +
                        "&token=${SchoolUserManager.getToken()}" +
                        "&languageType=${AppLanguageUtils.getLanguageType()}",
                courseId,
                courseTaskId
            )
        }
        mLoadingState.setDecorHeader(mCourseDetailsTitleDelegate)
        // The loading view stays up until the first course-details result calls showContentView.
        mLoadingState.showLoadingView()
        mBinding.refresh.setOnRefreshListener {
            fetchData(isLive)
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(mContext)

        mAdapter.register(
            Info::class.java,
            InfoItemViewBinder(this) { id, isLive ->
                if (this.isLive) {
                    mLiveViewModel.join(
                        courseId.toLong(),
                        if (!id.isNullOrEmpty()) id else null,
                        isAuth = id != null
                    )
                }
            }
        )
        mAdapter.register(
            CourseTipsProgressRecyclerAdapterModel::class.java,
            ProgressItemViewBinder(this)
        )
        mAdapter.register(
            CourseVideoModel::class.java,
            ContentItemViewBinder(this) { view, item ->
                if (item.resourceUrl.isBlank()) {
                    CustomToast.showShort(R.string.course_video_error)
                    return@ContentItemViewBinder
                }
                // Launching through myActivityLauncher lets a RESULT_OK return refresh the content
                // rows.
                myActivityLauncher.launch(
                    CourseStudyActivity.start(
                        mContext,
                        mCourseDetailsViewModel.courseDetailsResponse,
                        item
                    )
                )
            }
        )

        mAdapter.register(
            ModuleName::class.java,
            ModuleTitleItemViewBinder()
        )

        mAdapter.register(
            CourseWareModel::class.java,
            CourseWareItemViewBinder(this) { view, item ->
                if (view.id == R.id.button_download) {
                    // downloadState moves to 1 before the download starts, then to 2 on success or
                    // back to 0 on failure. Both outcomes post to the UI thread before changing
                    // the item and the adapter.
                    item.downloadState = 1

                    FileDownloadHelper.downLoadFileToSdcard(
                        item.resourceUrl,
                        item.fileName,
                        object : NetWorkCallback {
                            override fun onSuccess(okhttpResponse: Response?, result: String) {
                                this@CourseDetailsActivity.runOnUiThread {
                                    item.downloadState = 2
                                    ToastUtils.showLong(
                                        resources.getString(R.string.course_download_completed) + ", " + result
                                    )
                                    // The whole list is redrawn because the item's adapter
                                    // position is not tracked here.
                                    mAdapter.notifyDataSetChanged()
                                }
                            }

                            override fun onFailure(okhttpRequest: Request?, e: Exception?) {
                                this@CourseDetailsActivity.runOnUiThread {
                                    item.downloadState = 0
                                    mAdapter.notifyDataSetChanged()
                                    ToastUtils.showLong(resources.getString(R.string.course_download_fail))
                                }
                            }

                            override fun onProgress(bytesWritten: Long, contentLength: Long) {
                            }
                        }
                    )
                } else if (view.id == R.id.tv_see_details) {
                    // The !! throws if course details have not loaded yet. The flags tell the
                    // details screen whether this ware has questions and whether the course's
                    // questionNum is above zero.
                    CourseWareDetailsActivity.start(
                        this@CourseDetailsActivity,
                        item.id,
                        item.name,
                        item.wareQuestionList.isNullOrEmpty().not(),
                        mCourseDetailsViewModel.courseDetailsResponse!!.questionNum > 0,
                        courseId,
                        courseTaskId
                    )
                } else if (view.id == R.id.question_btn) {
                    // Loads the questions for this ware and task, and on success shows them in a
                    // bottom sheet dialog tagged "CourseAnswerBottomDialog".
                    mCourseDetailsViewModel.fetchHomeworkQuestionInfo(
                        item.id,
                        courseTaskId,
                        { data ->
                            val dialog = CourseAnswerBottomDialog.newInstance(
                                data,
                                courseTaskId,
                                courseId,
                                item.id
                            )
                            // The dialog's own courseQuestionSelect is passed back as its select
                            // listener before it is shown.
                            dialog.setOnQuestionSelectListener(dialog.courseQuestionSelect)
                                .show(this.supportFragmentManager, "CourseAnswerBottomDialog")
                        },
                        {

                        })
                }

            }
        )

        mAdapter.register(
            Introduce::class.java,
            IntroduceWebItemViewBinder()
        )

        mAdapter.register(
            Homework::class.java,
            HomeworkItemViewBinder(this)
        )

        mBinding.recycler.adapter = mAdapter
    }

    private fun handleObserve() {
        // Each non-null course-details result updates the header, swaps in the content view, ends
        // any pull-to-refresh and replaces every adapter item.
        mCourseDetailsViewModel.courseDetailsLiveData.observeNonNull(this) {
            if (!isLive) {
                // Outside live mode, whether the loaded course's status equals 1 is passed to the
                // invisible extension on the report view.
                mCourseDetailsTitleDelegate.tvStudyReport?.invisible(mCourseDetailsViewModel.courseDetailsResponse!!.status==1)
            }
            // For language type 3 the report view's drawables are cleared.
            if (AppLanguageUtils.getLanguageType() == 3) {
                mCourseDetailsTitleDelegate.tvStudyReport?.setNullDrawable()
            }
            runOnUiThreadDelayed {
                mLoadingState.showContentView()
            }
            finishRefresh()
            mAdapter.items = it
            mAdapter.notifyDataSetChanged()
        }
        // An error only ends the refresh animation. The loading or content view is left as it was.
        mCourseDetailsViewModel.errorLiveData.observeNonNull(this) {
            finishRefresh();
        }

        // A successful join opens the large-class screen with the join result.
        mLiveViewModel.joinLiveData.observeNonNull(this) {
            SchoolLargeClassActivity.start(mContext, it)
        }
        mLiveViewModel.errorLiveData.observeNonNull(this) {
            // For status 10214 or 10213, both stored live tokens for this course are removed, the
            // second through the true flag, and live details are fetched again.
            if (it.status == 10214 || it.status == 10213) {
                SchoolUserManager.removeLiveToken(courseId)
                SchoolUserManager.removeLiveToken(courseId, true)
                mCourseDetailsViewModel.fetchLiveDetail(courseId)
            }
        }
        // These registrations are undone in onDestroy.
        CourseNotifyManager.getInstance().addOnLastVideoCompleteListener(this)
        CourseNotifyManager.getInstance().addOnNeedReloadListener(this)
        // Live-state notices are observed only in live mode. Each notice refetches live details
        // rather than the full course details.
        if (isLive) {
            SharedFlowBus.on(LiveStateNotice::class.java).observe(this) {
                mCourseDetailsViewModel.fetchLiveDetail(courseId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentIsPushToHomeWorkViewController) {
            // The flag is cleared before loading, so each setting causes exactly one reload.
            currentIsPushToHomeWorkViewController = false
            fetchData(isLive)
        }
    }

    private fun finishRefresh() {
        // finishRefresh(1500) is called only while a pull-to-refresh is in progress, so a load
        // started any other way never touches the refresh widget.
        if (mBinding.refresh.isRefreshing) {
            mBinding.refresh.finishRefresh(1500)
        }
    }

    /**
     * Requests the course details for the stored course and task ids. The list arrives through
     * courseDetailsLiveData in handleObserve.
     */
    private fun fetchData(isLive: Boolean) {
        mCourseDetailsViewModel.getCourseDetailsData(
            courseId,
            courseTaskId
        )
    }

    override fun onLastVideoComplete(courseId: String) {

    }

    companion object {
        /**
         * Puts the three extras that initView reads back. taskId defaults to "" and isLive to
         * false.
         */
        @JvmStatic
        fun start(
            context: Context,
            courseId: String,
            taskId: String = "",
            isLive: Boolean = false
        ) {
            val intent = Intent(
                context,
                CourseDetailsActivity::class.java
            )
            intent
                .putExtra("courseId", courseId)
                .putExtra("taskId", taskId)
                .putExtra("isLive", isLive)
            // The context is used as given to start the activity.
            context.startActivity(intent)
        }

        val TAG = CourseDetailsActivity::class.java.toString()

    }

    /**
     * Every reload notice waits 1500 ms on the main handler, then reloads. The courseId argument
     * is not compared with this screen's course.
     */
    override fun onNeedReloadFinish(courseId: String) {
        Log.e("dz", "课程详情Activity 监听到刷新")
        mHandle.postDelayed({
            fetchData(isLive)
        }, 1500)

    }

}
