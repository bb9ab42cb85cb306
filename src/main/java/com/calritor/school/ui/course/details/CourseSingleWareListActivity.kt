/*
 * Shows the courseware list for one course task in a pull-to-refresh list and lets the user
 * download a ware file, open its details or answer its questions. The course and task ids are read
 * from the launching intent, and every fetch passes both of them to the view model. Results come
 * back through the view model's LiveData and replace all of the adapter's items, while a loading
 * view covers the list until the first result arrives. A download changes the tapped item's
 * download state in place and then redraws the whole adapter. A course reload notice triggers the
 * same fetch as a pull-to-refresh.
 */
package com.calritor.school.ui.course.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.observeNonNull
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.databinding.ActivityCourseSingleWareListBinding
import com.calritor.school.ui.course.answer.CourseAnswerBottomDialog
import com.calritor.school.ui.course.bean.CourseWareModel
import com.calritor.school.ui.course.details.item.CourseWareItemViewBinder
import com.calritor.school.ui.course.study.CourseWareDetailsActivity
import com.calritor.school.ui.live.util.FileDownloadHelper
import com.calritor.school.ui.live.util.NetWorkCallback
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.weiget.loading.LoadingStateView
import com.calritor.school.weiget.multitype.MultiTypeAdapter
import okhttp3.Request
import okhttp3.Response

/**
 * Registers itself as a reload listener in handleObserve and unregisters in onDestroy, so reload
 * callbacks stop once the screen is gone.
 */
class CourseSingleWareListActivity : BaseActivity(),
        CourseNotifyManager.NeedReloadListener {

    private val mCourseDetailsViewModel: CourseSingleWareViewModel by viewModels()

    private lateinit var mBinding: ActivityCourseSingleWareListBinding

    private lateinit var mLoadingState: LoadingStateView

    private val mAdapter = MultiTypeAdapter()

    /**
     * Stays empty if the intent lacks the extra, and that empty id is still sent to the view model
     * on fetch.
     */
    private var courseId: String = ""
    private var courseTaskId: String = ""

    companion object {

        @JvmStatic
        fun start(context: Context, courseId: String, taskId: String = "") {
            val starter = Intent(context, CourseSingleWareListActivity::class.java)
                    .putExtra("courseId", courseId)
                    .putExtra("taskId", taskId)
            context.startActivity(starter)
        }

        val TAG: String = CourseSingleWareListActivity::class.java.toString()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_course_single_ware_list
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        // init() below reads mBinding, so this path relies on the base class passing a non-null
        // content view.
        if (contentView != null) {
            mBinding = ActivityCourseSingleWareListBinding.bind(contentView)
        }

        ImmersionBar.with(this, false)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .barColor(R.color.white)
                .init()

        intent?.let {
            courseId = it.extras?.getString("courseId") ?: ""
            courseTaskId = it.extras?.getString("taskId") ?: ""
        }
        // Runs after the ids are read, because the click handlers set up in init() capture
        // courseId and courseTaskId.
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        CourseNotifyManager.getInstance().removeOnNeedReloadListener(this)
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun doBusiness() {
        // The fetch is started before the observers are attached, and a LiveData observer receives
        // the latest value when it becomes active, so an early result still reaches the list.
        fetchData()
        handleObserve()
    }

    private fun init() {

        // Shows the loading view over the list until handleObserve switches to the content view on
        // the first result.
        mLoadingState = LoadingStateView(mBinding.root)
        val headerTitle = CourseDetailsTitleDelegate { }
        mLoadingState.setDecorHeader(headerTitle)

        headerTitle.tvTitle?.text = ResourceStringUtils.getString(this, R.string.course_details_course_ware_name)
        mLoadingState.showLoadingView()

        mBinding.refresh.setOnRefreshListener {
            fetchData()
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(mContext)

        mAdapter.register(CourseWareModel::class.java, CourseWareItemViewBinder(this) { view, item ->

            when {

                view.id == R.id.button_download -> {
                    // The state becomes 1 when the download starts, 2 on success and 0 on failure,
                    // and each change is shown by redrawing the whole adapter.
                    item.downloadState = 1
                    FileDownloadHelper.downLoadFileToSdcard(item.resourceUrl, item.fileName, object : NetWorkCallback {

                        override fun onProgress(bytesWritten: Long, contentLength: Long) {
                        }

                        override fun onSuccess(okhttpResponse: Response?, result: String) {
                            // The download callbacks may arrive off the main thread, so the item
                            // change and the adapter redraw are posted to the UI thread.
                            runOnUiThread {
                                item.downloadState = 2
                                ToastUtils.showLong("${this@CourseSingleWareListActivity.resources.getString(R.string.course_download_completed)}, $result")
                                mAdapter.notifyDataSetChanged()
                            }
                        }

                        override fun onFailure(okhttpRequest: Request?, e: Exception?) {
                            runOnUiThread {
                                item.downloadState = 0
                                mAdapter.notifyDataSetChanged()
                                ToastUtils.showLong(this@CourseSingleWareListActivity.resources.getString(R.string.course_download_fail))
                            }
                        }
                    })
                }

                view.id == R.id.tv_see_details -> {
                    CourseWareDetailsActivity.start(
                        this,
                        item.id,
                        item.name,
                                (!item.wareQuestionList.isNullOrEmpty()),
                                (mCourseDetailsViewModel.courseDetailsResponse!!.questionNum > 0),
                                        courseId,
                                        courseTaskId
                    )
                }

                view.id == R.id.question_btn -> {
                    // Opens the answer bottom sheet only when the question info fetch succeeds,
                    // and a failure is silently ignored.
                    mCourseDetailsViewModel.fetchHomeworkQuestionInfo(
                            item.id,
                            courseTaskId,
                            {
                                val dialog = CourseAnswerBottomDialog.newInstance(it, courseTaskId, courseId, item.id)
                                dialog.setOnQuestionSelectListener(dialog.courseQuestionSelect)
                                    .show(this@CourseSingleWareListActivity.supportFragmentManager, "CourseAnswerBottomDialog")
                            },
                            {

                            }
                    )
                }

                else -> {

                }
            }
        })

        mBinding.recycler.adapter = mAdapter
    }

    private fun handleObserve() {
        mCourseDetailsViewModel.courseDetailsLiveData.observeNonNull(this) {
            // The content view is shown through runOnUiThreadDelayed, while the refresh spinner
            // stops and the items are replaced right away.
            runOnUiThreadDelayed { mLoadingState.showContentView() }
            finishRefresh()
            mAdapter.items = it
            mAdapter.notifyDataSetChanged()
        }

        // An error only ends the refresh, so on a first-load failure the loading view stays in
        // place.
        mCourseDetailsViewModel.errorLiveData.observeNonNull(this) {
            finishRefresh()
        }
        CourseNotifyManager.getInstance().addOnNeedReloadListener(this)
    }

    private fun finishRefresh() {
        if (mBinding.refresh.isRefreshing) {
            // This runs only during a pull-to-refresh, because the first load goes through the
            // loading view and never sets the refreshing state.
            mBinding.refresh.finishRefresh(1500)
        }
    }

    private fun fetchData() {
        mCourseDetailsViewModel.getCourseDetailsData(courseId, courseTaskId)
    }

    /**
     * The courseId argument is ignored, and the screen refetches its own course and task.
     */
    override fun onNeedReloadFinish(courseId: String) {
        fetchData()
    }
}
