/*
 * Runs a courseware panel that is inflated once and attached to or detached from the given
 * FrameLayout, showing a paged list of courseware items above a confirm button. Page requests go
 * out through onPagingListener, and the caller answers with setCourseWareListData or getDataError.
 * When the last page is loaded and the list rests at its bottom, the button appears and completion
 * is reported once per show() through the view model. On success a status of 2 also fetches
 * progress tips, which may raise onNeedShowAllWareCompleteDialogListener. The confirm button opens
 * a question dialog or closes the panel, depending on the flag given to show().
 */
package com.calritor.school.ui.course.study

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.visible
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.SpacesItemDecoration
import com.calritor.school.R
import com.calritor.school.compoent.DefaultPaging2Listener
import com.calritor.school.compoent.Paging2
import com.calritor.school.databinding.FragmentCourseStudyWareBoardBinding
import com.calritor.school.ui.course.answer.CourseAnswerBottomDialog
import com.calritor.school.ui.course.bean.CourseCompletedEvent
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.course.bean.CourseWareList
import com.calritor.school.ui.course.details.CourseNotifyManager
import com.calritor.school.ui.course.details.CourseWareAdapter
import com.calritor.school.ui.course.details.WareLibraryBottomDialog
import com.calritor.school.util.ResourceStringUtils

/**
 * Its only lifecycle work is in onDestroy, so the owner must register it as an observer for the
 * paging to be released.
 */
class CourseWareHelper(
    val context: FragmentActivity,
    val mViewModel: CourseStudyViewModel,
    val courseId: String,
    val courseTaskId: String,
    val courseName: String,
    private val root: FrameLayout
) :
    DefaultLifecycleObserver {
    /**
     * True between show() and dismiss(); nothing in this class reads it.
     */
    var isShow = false
    private var wareId: String? = null
    /**
     * These callbacks default to no-ops and are assigned by the owner; the close callback runs
     * after dismiss() has already hidden the panel.
     */
    var onCloseClickListener: () -> Unit = {}
    var onPagingListener: (Int, Int) -> Unit = { _, _ -> }
    var onNeedShowAllWareCompleteDialogListener: (String, CourseTipsProgressRecyclerAdapterModel) -> Unit =
        { _, _ -> }

    private val mHandle = ThreadUtils.getMainHandler()

    /**
     * Inflated without a parent, and the same view instance is reused by every show() and
     * dismiss().
     */
    private val courseWareView = View.inflate(context, R.layout.fragment_course_study_ware_board, null)
    private val mBinding = FragmentCourseStudyWareBoardBinding.bind(courseWareView)
    /**
     * Captured before any change, so show() can restore the width after a non-empty library list
     * has widened the button.
     */
    private val defaultConfirmButtonWidth = mBinding.confirmButton.layoutParams.width
    private val mAdapter: CourseWareAdapter

    //加载更多
    private val mPaging: Paging2<CourseWareList>
    /**
     * Set by show(); it picks the button label, the button action and the status value sent on
     * completion.
     */
    private var wareContainsQA: Boolean = false

    init {
        mBinding.ivClose.setOnClickListener {
            dismiss()
            onCloseClickListener.invoke()
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(context)
        mAdapter = CourseWareAdapter()
        mAdapter.addFooterView(View.inflate(context, R.layout.layout_empty_footerview, null))
        val spacesItemDecoration =
            SpacesItemDecoration(context, 1)
                .setParam(R.color.divider_color, 10, 0f, 0f)
        mBinding.recycler.addItemDecoration(spacesItemDecoration)
        mBinding.recycler.adapter = mAdapter
        // Paging2 drives page loading for the recycler and adapter, and its onAction requests are
        // passed on unchanged as (page, size).
        mPaging = Paging2<CourseWareList>(mRecycler = mBinding.recycler, mAdapter = mAdapter)
        mPaging.setPaging2Listener(object : DefaultPaging2Listener() {
            override fun onAction(page: Int, size: Int) {
                onPagingListener.invoke(page, size)
            }
        })
        // findViewById also matches the view itself when its id is equal, so this finds
        // confirmButton.
        mBinding.confirmButton.findViewById<AppCompatButton>(R.id.confirm_button)
            .setOnClickListener {
                // Question info is fetched before the answer dialog opens; the failure callback is
                // empty, so a failed fetch leaves the panel as it is.
                if (wareContainsQA) {
                    mViewModel.fetchHomeworkQuestionInfo(
                        wareId!!, courseTaskId,
                        {
                            val dialog = CourseAnswerBottomDialog.newInstance(it, courseTaskId, courseId, wareId!!)
                            dialog.setOnQuestionSelectListener(dialog.courseQuestionSelect)
                                .show(context.supportFragmentManager, "CourseAnswerBottomDialog")
                        },
                        {
                        })
                } else {
                    dismiss()
                    onCloseClickListener.invoke()
                }
            }

        mBinding.recourseTv.setOnClickListener {
            val wareLibraryBottomDialog = WareLibraryBottomDialog.newInstance(wareId!!)
            wareLibraryBottomDialog.show(context.supportFragmentManager, WareLibraryBottomDialog::class.java.name)

        }

        mBinding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //滑动停在最后一页底部时，显示确认按钮，并上报一次课件完成
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(recyclerView) && isLastPage) {
                    mBinding.confirmButton.visibility = View.VISIBLE
                    if (hadUpdateCompleteToService) {
                        return
                    }
                    hadUpdateCompleteToService = true
                    //如果本页面包含问答，则状态传1，否则传2
                    val wareCompleteStatus = if (wareContainsQA) 1 else 2
                    updateToServiceAndCheckDialog(wareCompleteStatus, wareId!!)
                }
            }
        })
    }

    /**
     * Sends the completion request and, on success, always posts a course reload notice; only
     * status 2 also fetches the progress tips. Example: video 1, ware 1, question 0, tip 1 opens
     * the answer-now dialog and sends no completed event. Video 1, ware 1, question 2, with the
     * stored progress at 0, sends the completed event and opens the view-report dialog.
     */
    fun updateToServiceAndCheckDialog(paramsStatus: Int, wareId: String) {
        // 1表示包含问答，2表示不包含问答
        val courseWareCompleteRequest = CourseWareCompleteRequest(courseId, courseTaskId, wareId, paramsStatus)
        mViewModel.fetchCourseWareComplete(requestModel = courseWareCompleteRequest, block = {
            if (paramsStatus == 2) {
                //请求入口一（课件页自动更新）
                mViewModel.fetchCourseDetailTips(courseId, courseTaskId,
                    block = {
                        //视频、课件都已完成且答题进度不为0，发送课程完成消息
                        if (it.video_progress == 1 && it.ware_progress == 1 && it.question_progress != 0) {
                            UiMessageUtils.getInstance().send(COURSE_COMPLETED_ID, CourseCompletedEvent())
                        }
                        //如果观看完并且最新的答题进度还是0，提示去答题
                        if (it.video_progress == 1 && it.ware_progress == 1 && it.question_progress == 0 && it.question_tip == 1) {
                            val title = ResourceStringUtils.getString(context, R.string.course_answer_now)
                            onNeedShowAllWareCompleteDialogListener(title, CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(it))
                        } else if (wareProgressWhenActivityCreate == 0 && it.ware_progress == 1 && it.video_progress == 1 && it.question_progress != 0) {
                            //课件进度从0变成1才弹出
                            val title = ResourceStringUtils.getString(context, R.string.course_view_report)
                            onNeedShowAllWareCompleteDialogListener(
                                title,
                                CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(it)
                            )
                        }
                        wareProgressWhenActivityCreate = it.ware_progress
                    })
            }
            Log.e("dz", "Helper 滚到底部or答题，发出通知")
            CourseNotifyManager.getInstance().sendCourseReloadNotify(courseId)
        })
    }

    fun show(wareId: String, wareContainsQA: Boolean) {
        // A view that already has a parent cannot be added again, so it is detached first when
        // show() is called twice without dismiss().
        if (courseWareView.parent == root) {
            root.removeView(courseWareView)
        }
        // Reset for each shown courseware, so a new one can report its completion.
        hadUpdateCompleteToService = false
        mPaging.page = 1
        visible(root)
        root.addView(courseWareView)
        isShow = true
        this.wareId = wareId
        this.wareContainsQA = wareContainsQA
        mBinding.confirmButton.setText(
            if (wareContainsQA) R.string.course_details_ware_answer_now else R.string.school_back
        )
        mBinding.confirmButton.visibility = View.GONE //默认是不可见的
        // The library list sets the bottom layout. An empty list hides the library entry and
        // restores the saved width, while a non-empty one shows the entry and removes the spacer.
        mViewModel.fetchWareLibraryList(wareId, {
            if (it.isEmpty()) {
                mBinding.recourseTv.visibility = View.GONE
                mBinding.bottomButtonRightWeightView.visibility = View.VISIBLE
                mBinding.confirmButton.layoutParams.width = defaultConfirmButtonWidth
            } else {
                mBinding.recourseTv.visibility = View.VISIBLE
                //有课件库时隐藏右侧占位，语言类型为3时加宽确认按钮
                mBinding.bottomButtonRightWeightView.visibility = View.GONE
                if (AppLanguageUtils.getLanguageType() == 3) {
                    mBinding.confirmButton.layoutParams.width = ConvertUtils.dp2px(140f)
                }
            }
        })
    }

    /**
     * Only detaches and hides the panel; paging state and list data stay until the next show().
     */
    fun dismiss() {
        gone(root)
        root.removeView(courseWareView)
        isShow = false
    }

    /**
     * Guards the completion report; set before the request is sent, so a failed request is not
     * retried within the same show().
     */
    private var hadUpdateCompleteToService = false

    //列表是否加载到最后一页
    private var isLastPage = false

    //开始Activity时的该课件进度，用于判断课件进度是否从0变成1
    var wareProgressWhenActivityCreate = 0

    //课件名称
    fun setCourseWareName(name: String) {
        mBinding.tvLessonName.text = name
    }

    /**
     * Passes the page to Paging2, then only the last page can reveal the button; any earlier page
     * hides it.
     */
    fun setCourseWareListData(data: MutableList<CourseWareList>, hasNextPage: Boolean) {
        mPaging.setResult(data, hasNextPage)
        isLastPage = !hasNextPage
        if (isLastPage) {
            // The runnable is posted to the main handler with a 1000 ms delay and is not removed
            // anywhere, so it reads wareId and the flags as they are when it runs.
            mHandle.postDelayed({ // 因为显示有滑动停顿时间，再判断一次，只有当滑动到最底部时，确认按钮才显示
                if (isBottom(mBinding.recycler)) {
                    mBinding.confirmButton.visibility = View.VISIBLE
                    if (!hadUpdateCompleteToService) {
                        hadUpdateCompleteToService = true
                        updateToServiceAndCheckDialog(if (wareContainsQA) 1 else 2, wareId!!)
                    }
                } else {
                    mBinding.confirmButton.visibility = View.GONE
                }
            }, 1000)
        } else {
            mBinding.confirmButton.visibility = View.GONE
        }
    }

    /**
     * Treats the list as at the bottom when the visible height plus the scrolled distance reaches
     * the full content height. Example: extent 800, offset 1200, range 2000 gives true. A list
     * shorter than the view has offset 0 and extent not smaller than range, so it also counts as
     * being at the bottom.
     */
    private fun isBottom(recyclerView: RecyclerView): Boolean {
        val computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        //2.当前RecyclerView已经划过的高度
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        //3.整体的高度，注意是整体，包括在屏幕显示的，也包括屏幕外不可见的
        val computeVerticalScrollRange = recyclerView.computeVerticalScrollRange()

        return (computeVerticalScrollExtent + computeVerticalScrollOffset
                >= computeVerticalScrollRange)
    }

    /**
     * Reports a failed load to Paging2; isLastPage and the button stay as they were.
     */
    fun getDataError() {
        mPaging.failed()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Forwards the destroy event so Paging2 can release what it holds for this owner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mPaging.onDestroy(owner)
    }

}
