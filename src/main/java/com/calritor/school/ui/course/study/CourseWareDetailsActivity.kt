/*
 * Shows a courseware's pages as a paged list and reports the ware as finished once the user
 * scrolls to the bottom of the last page. initView reads the launch extras, builds the toolbar and
 * list, and fetches the ware library and course name; doBusiness wires the confirm button,
 * observes list results, loads page 1 and records the ware progress at start. The scroll listener
 * reveals the confirm button and, once per instance, calls updateToServiceAndCheckDialog, which
 * posts completion and may then fetch tips to broadcast an event or show a dialog. isLastPage,
 * hadUpdateCompleteToService and wareProgressWhenActivityCreate are the state these steps share.
 */
package com.calritor.school.ui.course.study

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.SpacesItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.compoent.DefaultPaging2Listener
import com.calritor.school.compoent.Paging2
import com.calritor.school.databinding.ActivityCourseWarePicturesBinding
import com.calritor.school.ui.course.answer.CourseAnswerBottomDialog
import com.calritor.school.ui.course.bean.CourseCompletedEvent
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.course.bean.CourseWareList
import com.calritor.school.ui.course.details.CourseNotifyManager
import com.calritor.school.ui.course.details.CourseWareAdapter
import com.calritor.school.ui.course.details.CourseWholeQAWebActivity
import com.calritor.school.ui.course.details.WareLibraryBottomDialog
import com.calritor.school.weiget.loading.LoadingStateView
import com.calritor.school.weiget.loading.NavIconType
import com.calritor.school.weiget.loading.ToolbarDelegate

/**
 * @Description: 课程_课程资源_查看详情
 */
class CourseWareDetailsActivity : BaseActivity() {
    /**
     * Scoped to this activity by the viewModels delegate; every network call and the list LiveData
     * go through it.
     */
    private val mViewModel by viewModels<CourseStudyViewModel>()

    /**
     * Assigned only in initView when contentView is non-null; any later access before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityCourseWarePicturesBinding

    private val mAdapter = CourseWareAdapter()

    /**
     * Created in initRecycler, so calls use the safe-call operator.
     */
    private var mPaging: Paging2<CourseWareList>? = null

    /**
     * Written by the list observer as the negation of the result pair's first element, and read by
     * the scroll listener to decide whether reaching the bottom means completion.
     */
    private var isLastPage: Boolean = false

    //打开activity时传入包括
    private var wareId = ""
    private var wareName = ""
    /**
     * Drives both the confirm button (answer dialog when true, finish when false) and the
     * completion status sent to the server (1 when true, 2 when false).
     */
    private var wareContainsQA = false
    private var courseContainsQA = false
    private var courseId = ""
    private var courseTaskId = ""

    /**
     * Stays empty until fetchCourseDetailsSimple answers; it is the title handed to
     * CourseWholeQAWebActivity.
     */
    private var courseName = ""//通过接口获取赋值

    //打开activity时的课件进度
    var wareProgressWhenActivityCreate = 0

    //是否已经更新到服务器
    private var hadUpdateCompleteToService = false

    /**
     * Keys shared by start and initView; the lesson keys carry the ware id and ware name.
     */
    companion object {
        private const val EXTRA_WARE_CONTAINS_QA = "wareContainsQA"
        private const val EXTRA_LESSON_ID = "lessonId"
        private const val EXTRA_LESSON_NAME = "lessonName"
        private const val EXTRA_COURSE_CONTAINS_QA = "courseContainsQA"
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_COURSE_TASK_ID = "taskId"

        /**
         * Launches for a result with request code 1, so this screen's own onActivityResult is not
         * involved; the caller receives the result.
         */
        @JvmStatic
        fun start(
            context: Activity,
            lessonId: String,
            lessonName: String,
            wareContainsQA: Boolean,
            courseContainsQA: Boolean,
            courseId: String,
            taskId: String
        ) {
            val intent = Intent(context, CourseWareDetailsActivity::class.java)
            intent.putExtra(EXTRA_LESSON_ID, lessonId)
                .putExtra(EXTRA_LESSON_NAME, lessonName)
                .putExtra(EXTRA_WARE_CONTAINS_QA, wareContainsQA)
                .putExtra(EXTRA_COURSE_CONTAINS_QA, courseContainsQA)
                .putExtra(EXTRA_COURSE_ID, courseId)
                .putExtra(EXTRA_COURSE_TASK_ID, taskId)

            context.startActivityForResult(intent, 1)
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_course_ware_pictures
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        if (contentView != null) {
            mBinding = ActivityCourseWarePicturesBinding.bind(contentView)
        }

        val intent = intent
        if (null != intent) {
            // Missing string extras become empty strings rather than null, so later requests
            // always get a non-null id.
            wareId = intent.getStringExtra(EXTRA_LESSON_ID) ?: ""
            wareName = intent.getStringExtra(EXTRA_LESSON_NAME) ?: ""
            wareContainsQA = intent.getBooleanExtra(EXTRA_WARE_CONTAINS_QA, false)
            courseContainsQA = intent.getBooleanExtra(EXTRA_COURSE_CONTAINS_QA, false)
            courseId = intent.getStringExtra(EXTRA_COURSE_ID) ?: ""
            courseTaskId = intent.getStringExtra(EXTRA_COURSE_TASK_ID) ?: ""
        }

        initToolbar()
        initRecycler()

        // A non-empty library list shows the library button and hides the right-hand weight view;
        // an empty one hides the library button.
        mViewModel.fetchWareLibraryList(wareId) {
            if (it.isEmpty()) {
                mBinding.recourseTv.visibility = View.GONE
            } else {
                //如果有wareLibrary，显示资料库按钮，隐藏右边按钮
                mBinding.recourseTv.visibility = View.VISIBLE
                mBinding.bottomButtonRightWeightView.visibility = View.GONE
                mBinding.recourseTv.setOnClickListener {
                    WareLibraryBottomDialog.newInstance(wareId)
                        .show(supportFragmentManager, WareLibraryBottomDialog::class.java.name)
                }

                //语言类型为3时手动指定确认按钮宽度
                if (AppLanguageUtils.getLanguageType() == 3) {
                    mBinding.confirmButton.layoutParams.width =
                        ConvertUtils.dp2px(140f)
                }
            }
        }

        // Fills courseName asynchronously; if the report dialog is used before this returns, the
        // web page gets an empty title.
        mViewModel.fetchCourseDetailsSimple(courseId, courseTaskId) {
            courseName = it.name
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun doBusiness() {
        // Label and click action are both chosen by wareContainsQA, so the two always match.
        mBinding.confirmButton.setText(if (wareContainsQA) R.string.course_details_ware_answer_now else R.string.school_back)
        mBinding.confirmButton.findViewById<AppCompatButton>(R.id.confirm_button)!!
            .setOnClickListener {
                if (wareContainsQA) {
                    // Loads the question info first and builds CourseAnswerBottomDialog from it;
                    // the error callback is empty, so a failed fetch leaves the screen unchanged.
                    mViewModel.fetchHomeworkQuestionInfo(
                        wareId,
                        courseTaskId,
                        block = {
                            val answerBottomDialog = CourseAnswerBottomDialog.newInstance(
                                it,
                                courseTaskId,
                                courseId,
                                wareId
                            )
                            answerBottomDialog.setOnQuestionSelectListener(
                                answerBottomDialog.courseQuestionSelect
                            )
                                .show(supportFragmentManager, "CourseAnswerBottomDialog")
                        },
                        error = {}
                    )
                } else {
                    finish()
                }
            }

        // Observers are attached before the page-1 request below.
        handleObserve()

        ///////////////////////////////////////////////////////////////////////////////////////////////
        //获取网络数据
        ///////////////////////////////////////////////////////////////////////////////////////////////
        fetchCourseWareListData(1, 10)

        //获取之前课件的进度
        mViewModel.fetchCourseDetailTips(courseId, courseTaskId) {
            // Baseline for case b in updateToServiceAndCheckDialog, which shows the report dialog
            // only when this was 0 and the new tips report 1.
            wareProgressWhenActivityCreate = it.ware_progress
        }
    }

    private fun initToolbar() {
        //状态栏白色，文字黑色，标题栏标题：课件名称
        val loadingStateView = LoadingStateView(this)
        // Toolbar title is the ware name taken from the extras.
        val toolbarDelegate = ToolbarDelegate(wareName, NavIconType.BACK)
        loadingStateView.setDecorHeader(*arrayOf(toolbarDelegate))
        with(ImmersionBar.with(this, false)) {
            titleBar(loadingStateView.decorView.findViewById(R.id.toolbar))
            statusBarDarkFont(true)
            barColor(R.color.white)
            init()
        }
    }

    private fun initRecycler() {
        mBinding.recycler.run {
            // mContext comes from BaseActivity.
            layoutManager = LinearLayoutManager(mContext)
            //分割线
            val mSpacesItemDecoration =
                SpacesItemDecoration(this@CourseWareDetailsActivity, 1, 0, 0)
                    .setParam(R.color.divider_color, 10, 0f, 0f)
            addItemDecoration(mSpacesItemDecoration)
        }

        val listEmptyView =
            View.inflate(this, R.layout.layout_empty_footerview, null)
        // The empty footer is added once, before the adapter is attached.
        mAdapter.addFooterView(listEmptyView)
        mBinding.recycler.adapter = mAdapter

        // Paging2 ties refresh and load-more to the adapter; onAction passes its page numbers
        // straight to fetchCourseWareListData.
        mPaging = Paging2(
            lifecycle, mBinding.recycler, mAdapter, mBinding.refresh, true
        )
        mPaging?.setPaging2Listener(object : DefaultPaging2Listener() {
            override fun onAction(page: Int, pageSize: Int) {
                fetchCourseWareListData(page, pageSize)
            }
        })
        mBinding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }

            // Acts only when scrolling stops; reaching the bottom of a non-final page does
            // nothing.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //列表静止且滑动到最底部，并且已是最后一页
                when {
                    newState == RecyclerView.SCROLL_STATE_IDLE -> {
                        when {
                            isBottom(recyclerView) -> {
                                if (isLastPage) {
                                    mBinding.confirmButton.visibility = View.VISIBLE

                                    // The confirm button is shown on every such stop, but the
                                    // completion request is sent at most once per activity
                                    // instance.
                                    if (hadUpdateCompleteToService) return

                                    hadUpdateCompleteToService = true
                                    // Example: wareContainsQA false gives status 2, the only
                                    // status that triggers the tips check afterwards; true gives
                                    // 1.
                                    val value = if (!wareContainsQA) 2 else 1
                                    updateToServiceAndCheckDialog(value)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 通知服务器课件已完成，并按进度决定是否弹框
     * @param paramsStatus Int
     */
    private fun updateToServiceAndCheckDialog(paramsStatus: Int) {
        ///////////////////////////////////////////////////////////////////////////////////////////////
        //通知服务器已经完成
        ///////////////////////////////////////////////////////////////////////////////////////////////
        val courseWareCompleteRequest = CourseWareCompleteRequest(
            courseId,
            courseTaskId,
            wareId,
            status = paramsStatus
        )
        // Everything below runs in the success callback of the completion request, so the tips
        // check waits for it.
        mViewModel.fetchCourseWareComplete(courseWareCompleteRequest) {
            //当用户滚动到底部的时候, 需要先调用这个接口：tips
            // 当"video_progress、ware_progress"都为1，根据question_progress、question_tip进行业务逻辑处理
            //只有当状态2的时候才会弹
            if (paramsStatus == 2) {
                // Example: tips video 1, ware 1, question 0, tip 1 sends no event and shows the
                // dialog labelled course_answer_now; tips 1, 1, 2 send the completed event and, if
                // the baseline was 0, show the course_view_report dialog.
                mViewModel.fetchCourseDetailTips(courseId, courseTaskId) {
                    if (it.video_progress == 1 && it.ware_progress == 1 && it.question_progress != 0) {
                        UiMessageUtils.getInstance().send(
                            COURSE_COMPLETED_ID,
                            CourseCompletedEvent()
                        )
                    }

                    //a. question_progress == 0 && question_tip == 1
                    if (it.video_progress == 1 && it.ware_progress == 1 && it.question_progress == 0 && it.question_tip == 1) {
                        //弹框按钮：getString(R.string.course_answer_now)
                        executeShowAllWareCompleteDialog(
                            getString(R.string.course_answer_now),
                            courseId,
                            courseTaskId,
                            CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(
                                it
                            )
                        )
                    }
                    //b.ware_progress 首次从0变为1，且 question_progress != 0 && video_progress == 1
                    else if (wareProgressWhenActivityCreate == 0 && it.ware_progress == 1 && it.video_progress == 1 && it.question_progress != 0) {
                        //弹框按钮：getString(R.string.course_view_report)
                        executeShowAllWareCompleteDialog(
                            getString(R.string.course_view_report),
                            courseId,
                            courseTaskId,
                            CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(
                                it
                            )
                        )
                    }

                    //记录最新的课件进度
                    wareProgressWhenActivityCreate = it.ware_progress
                }
            }

            //通知上一个页面刷新当前数据
            Log.e("dz", "\u6eda\u5230\u5e95\u90e8or\u7b54\u9898\uff0c\u53d1\u51fa\u901a\u77e5")
            // Sent for both statuses, after the tips request has been started but not awaited.
            CourseNotifyManager.getInstance().sendCourseReloadNotify(courseId)
        }
    }

    private fun handleObserve() {
        // The pair's first element goes to Paging2 unchanged and is inverted for isLastPage; an
        // empty or null list shows the confirm button at once.
        mViewModel.courseWareListLiveData.observeNonNull(this,
            observer = {
                val isLast = it.first //是否还有下一页
                val wareList = it.second  //课程集合

                mPaging?.setResult(wareList, isLast)  //设置列表分页返回结果。

                isLastPage = !isLast

                if (wareList.isNullOrEmpty()) {
                    mBinding.confirmButton.visibility = View.VISIBLE
                }
            })

        //服务器异常
        mViewModel.courseWareListFailLiveData.observe(this) {
            // Lets Paging2 leave its loading state when the list request fails.
            mPaging?.failed()
        }
    }

    private fun fetchCourseWareListData(page: Int, pageSize: Int) {
        mViewModel.fetchCourseWareListData(wareId, page, pageSize)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 153 from a screen started from here closes this one too, whatever the
        // request code.
        if (resultCode == 153) {
            finish()
        }
    }

    /**
     * The dialog callback receives the clicked button label, and comparing it with
     * course_view_report picks the report URL or the answer URL.
     */
    fun executeShowAllWareCompleteDialog(
        buttonTitle: String,
        courseId: String,
        courseTaskId: String,
        tipsProgressAdapterModel: CourseTipsProgressRecyclerAdapterModel
    ) {
        //自定义弹窗
        val allVideosCompleteDialog =
            AllVideosCompleteDialog.newInstance(
                buttonTitle,
                courseId,
                courseTaskId,
                tipsProgressAdapterModel,
                isVideoEnd = false
            )
        //任务完成按钮监听
        allVideosCompleteDialog.onClickListener = {
            val viewReportButtonIsClick =
                it == getString(R.string.course_view_report)
            val url =
                //课程课件：在[原接口地址]后面，拼接在
                // ?task_type=course&id=docs-course-id&course_id=docs-course-id&task_id=taskId
                if (viewReportButtonIsClick) {
                    // courseId fills both id and course_id; the user token and language type are
                    // appended as plain query parameters without encoding.
                    Const.COURSE_HOMEWORK_REPORT + "?task_type=course&id=" + courseId + "&course_id=" + courseId + "&task_id=" + courseTaskId + "&token=" + SchoolUserManager.getToken() + "&languageType=" + AppLanguageUtils.getLanguageType()
                } else {
                    Const.QUESTION_ANSWER + "?task_type=course&id=" + courseId + "&course_id=" + courseId + "&task_id=" + courseTaskId + "&token=" + SchoolUserManager.getToken() + "&languageType=" + AppLanguageUtils.getLanguageType()
                }

            CourseWholeQAWebActivity.start(
                this,
                courseName,
                url,
                courseId,
                courseTaskId,
                viewReportButtonIsClick
            )
            finish()
        }
        // Tagged with the class's toString text; the callback above finishes this activity after
        // starting the web page.
        allVideosCompleteDialog.show(
            supportFragmentManager,
            CourseWareDetailsActivity::class.java.toString()
        )
    }

    /**
     * 判断是否到达RecyclerView底部
     */
    private fun isBottom(view: RecyclerView): Boolean {
        // True when the visible extent plus offset reaches the range, e.g. 800 + 1200 >= 2000;
        // content shorter than the view has offset 0 and extent equal to range, so it counts as
        // bottom too.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange()
    }
}
