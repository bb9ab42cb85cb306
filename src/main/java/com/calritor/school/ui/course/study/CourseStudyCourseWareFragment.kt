/*
 * Shows the host activity's courseware list in a RecyclerView and handles taps on each row. The
 * list comes from the activity-scoped CourseStudyViewModel and is put into the adapter in
 * onLazyInitView. If that list is empty, a single Empty placeholder row is shown instead. Row taps
 * do one of three things: start a download and track it in downloadState, mark the row as studying
 * and ask CourseStudyActivity to open it, or fetch homework questions and open the answer dialog.
 * Each of these changes a flag on the models and then redraws the whole adapter with
 * notifyDataSetChanged.
 */
package com.calritor.school.ui.course.study

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.valrelia.core.base.common.BaseFragment
import com.calritor.school.R
import com.calritor.school.databinding.SchoolCommonRvBinding
import com.calritor.school.ui.course.answer.CourseAnswerBottomDialog
import com.calritor.school.ui.course.bean.CourseWareModel
import com.calritor.school.ui.live.util.FileDownloadHelper
import com.calritor.school.ui.live.util.NetWorkCallback
import com.calritor.school.util.CustomToast
import com.calritor.school.util.Empty
import com.calritor.school.weiget.EmptyDelegate
import com.calritor.school.weiget.multitype.MultiTypeAdapter
import okhttp3.Request
import okhttp3.Response

/**
 * 课件
 */
class CourseStudyCourseWareFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment and the activity's other fragments share one
     * courseware list.
     */
    private val mViewModel by activityViewModels<CourseStudyViewModel>()
    /**
     * Set in initView only when contentView is non-null, and it binds mContentView rather than the
     * parameter. Any later access before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: SchoolCommonRvBinding
    internal val mAdapter = MultiTypeAdapter()

    override fun onBindLayout(): Int {
        return R.layout.school_common_rv
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            mBinding = SchoolCommonRvBinding.bind(mContentView)
        }

        // Clears every studying flag each time the view is created, so no row starts out
        // highlighted as current.
        unselectAll()

        mBinding.recycler.layoutManager =
            LinearLayoutManager(mContext)
        // Top padding of 30 raw pixels, not dp.
        mBinding.recycler.setPadding(0, 30, 0, 0)

        val binder =
            CourseWareStudyItemViewBinder(mContext).apply {
                setClickListener { view, t ->
                    if (view.id == R.id.button_download) {
                        // downloadState as used here: 1 while the download runs, 2 after success,
                        // back to 0 after failure.
                        t.downloadState = 1
                        FileDownloadHelper.downLoadFileToSdcard(
                            t.resourceUrl,
                            t.fileName,
                            object : NetWorkCallback {
                                override fun onSuccess(
                                    okhttpResponse: Response?,
                                    result: String
                                ) {
                                    // Model changes and the adapter refresh go through
                                    // runOnUiThread because they touch views.
                                    runOnUiThread {
                                        t.downloadState = 2
                                        // Guarded by isAdded because Fragment.getResources throws
                                        // once the fragment is detached, and the download may
                                        // finish after that. The toast appends the callback's
                                        // result string after a comma.
                                        if (isAdded) ToastUtils.showLong(
                                            resources
                                                .getString(R.string.course_download_completed) + ", " + result
                                        )
                                        mAdapter.notifyDataSetChanged()
                                    }
                                }

                                override fun onFailure(
                                    okhttpRequest: Request?,
                                    e: java.lang.Exception?
                                ) {
                                    runOnUiThread {
                                        t.downloadState = 0
                                        mAdapter.notifyDataSetChanged()
                                        if (isAdded) ToastUtils.showLong(
                                            resources.getString(R.string.course_download_fail)
                                        )
                                    }
                                }

                                // Progress updates are ignored, so the row gets no progress
                                // display.
                                override fun onProgress(
                                    bytesWritten: Long,
                                    totalSize: Long
                                ) {

                                }
                            })
                    } else if (view.id == R.id.tv_see_details || view.id == R.id.body_ll) {
                        // Status 2 and status 3 stop the row from opening and only show a toast.
                        // Every other status goes on to open the row.
                        if (t.status == 2) {
                            CustomToast.showShort(R.string.course_ware_convert)
                            return@setClickListener
                        } else if (t.status == 3) {
                            CustomToast.showShort(R.string.course_ware_error)
                            return@setClickListener
                        }

                        // Marks only rows whose id equals the tapped id. For example, with ids A,
                        // B, C and a tap on B, only B gets studying = true.
                        mViewModel.courseWareModelList.forEach {
                            it.studying = (it.id == t.id)
                        }
                        mAdapter.notifyDataSetChanged()

                        // The third argument is true when the courseware has at least one
                        // question.
                        if (mActivity is CourseStudyActivity) {
                            (mActivity as CourseStudyActivity).showCourseWareView(
                                t.name,
                                t.id,
                                !t.wareQuestionList.isNullOrEmpty()
                            )
                        }
                    } else if (view.id == R.id.question_btn) {
                        if (mActivity is CourseStudyActivity) {
                            // The activity's own response supplies taskId and id. If it is null,
                            // the tap does nothing.
                            val taskItem =
                                (mActivity as CourseStudyActivity).mViewModel.response

                            taskItem?.let { response ->
                                mViewModel.fetchHomeworkQuestionInfo(
                                    t.id,
                                    response.taskId,
                                    {
                                        // The success lambda receives the fetched question data.
                                        // The failure lambda is empty, so a failed fetch shows
                                        // nothing.
                                        val dialog = CourseAnswerBottomDialog.newInstance(
                                            it
                                            , response.taskId, response.id, t.id
                                        )
                                        // The dialog's own courseQuestionSelect is set as its
                                        // listener. The dialog is shown in the child fragment
                                        // manager.
                                        dialog.setOnQuestionSelectListener(dialog.courseQuestionSelect)
                                            .show(
                                                childFragmentManager,
                                                "CourseAnswerBottomDialog"
                                            )
                                    },
                                    {

                                    }
                                )
                            }
                        }
                    }
                }
            }

        // Maps item classes to row views. Empty rows show the no-courseware text and icon.
        mAdapter.register(CourseWareModel::class.java, binder)
        mAdapter.register(
            Empty::class.java,
            EmptyDelegate(R.string.course_school_not_course_ware, R.drawable.ic_not_course_ware)
        )
        mBinding.recycler.adapter = mAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance(): CourseStudyCourseWareFragment {
            return CourseStudyCourseWareFragment()
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun doBusiness() {

    }

    /**
     * Fills the adapter lazily. An empty model list becomes one Empty row.
     */
    override fun onLazyInitView() {
        val modelList = mViewModel.courseWareModelList
        if (modelList.isEmpty()) {
            mAdapter.items = listOf(Empty())
        } else {
            mAdapter.items = modelList
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Goes over the view model's list, not the adapter items, then redraws.
     */
    fun unselectAll() {
        mViewModel.courseWareModelList.forEach {
            it.studying = false
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Linear search that returns the first row with an equal id. It returns null on an empty list
     * or when nothing matches.
     */
    private fun findCourseWareModelInList(
        newList: List<CourseWareModel>,
        id: String?
    ): CourseWareModel? {
        for (item in newList) {
            if (id == item.id) {
                return item
            }
        }
        return null
    }

    /**
     * Copies only status and wareRecord from rows whose id appears in newList, and skips Empty
     * rows. Rows in newList that the adapter does not hold are not added. For example, if the
     * adapter holds A and B and newList holds B with status 2 and C, then B becomes status 2, A is
     * unchanged and C is ignored.
     */
    fun reloadList(newList: List<CourseWareModel>) {
        mAdapter.items.forEach {
            if (it is CourseWareModel) {
                findCourseWareModelInList(newList, it.id)?.let { item ->
                    it.status = item.status
                    it.wareRecord = item.wareRecord
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

}
