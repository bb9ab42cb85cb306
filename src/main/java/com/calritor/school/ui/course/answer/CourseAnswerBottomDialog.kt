/*
 * Shows a bottom sheet listing practice questions and, when a row's confirm button is tapped,
 * hands that question to the registered listener and closes. A companion factory packs the list
 * and ids into arguments, onCreateView reads them back into fields, and onViewCreated binds the
 * list to QuestionInfoAdapter. The built-in courseQuestionSelect uses those ids to build a web URL
 * and open CourseWareQAWebActivity. It acts only after a caller passes it to
 * setOnQuestionSelectListener, which must happen before a row is tapped.
 */
package com.calritor.school.ui.course.answer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.SpacesItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.DialogBottomRecyclerAnswerBinding
import com.calritor.school.ui.homework.bean.QuestionInfoBean
import com.calritor.school.ui.homework.bean.QuestionInfoResponse
import com.calritor.school.ui.course.details.CourseWareQAWebActivity

/**
 * 练习题列表.
 */
class CourseAnswerBottomDialog : BottomSheetDialogFragment() {
    /**
     * Set in onAttach. The question listener casts it to Activity, so the host context must be an
     * Activity.
     */
    private var mContext: Context? = null

    /**
     * Null when the arguments carry no list, and the adapter is then built with null.
     */
    private var mData: ArrayList<QuestionInfoBean>? = null
    /**
     * Stays "" when the dialog is opened through newInstanceHomework, which stores none of the
     * task, course or ware ids.
     */
    private var taskId: String = ""
    private var courseId: String = ""
    private var wareId: String = ""
    private var homeworkId: String = ""

    /**
     * 题目选择接口.
     */
    private var onQuestionSelectListener: OnQuestionSelectListener? = null

    /**
     * 打开练习题作答或答案解析页面.
     */
    val courseQuestionSelect =
        object : OnQuestionSelectListener {
            // A null info does nothing. Status "0" picks the QUESTION_ANSWER base and any other
            // status picks QUESTION_DETAIL. The query then adds the ids read from arguments, the
            // question's store id, the current token and the language type. Example: status "1"
            // with taskId "7" gives QUESTION_DETAIL + "?task_type=courseware&task_id=7&...".
            override fun onQuestionSelect(info: QuestionInfoBean?) {
                if (info != null) {
                    val url =
                        (if (info.status == "0") {
                            Const.QUESTION_ANSWER
                        } else {
                            Const.QUESTION_DETAIL
                        }) +
                                "?task_type=courseware" +
                                "&task_id=$taskId" +
                                "&course_id=$courseId" +
                                "&ware_id=$wareId" +
                                "&store_id=${info.storeId}" +
                                "&token=${SchoolUserManager.getToken()}" +
                                "&languageType=${AppLanguageUtils.getLanguageType()}"
                    // Only the logged copy has its token value replaced by ***, and the URL that
                    // is opened keeps the real token.
                    LogUtils.d("CourseAnswerBottomDialog", "url: ${url.replace(Regex("token=[^&]*"), "token=***")}")
                    CourseWareQAWebActivity.start(mContext as Activity, "", url, courseId, taskId, wareId, false)
                }
            }
        }

    private var mBinding: DialogBottomRecyclerAnswerBinding? = null

    private var mAdapter: QuestionInfoAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Set here because the style has to be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Dims the window behind the sheet to half. The safe calls cover a dialog or window that
        // does not exist yet.
        dialog?.window?.attributes?.dimAmount = 0.5f

        val bundle = arguments
        if (bundle != null) {
            mData = bundle.getParcelableArrayList(BUNDLE_DATA)
            // A missing key falls back to "", so these fields are never null.
            taskId = bundle.getString(KEY_TASK_ID, "")
            courseId = bundle.getString(KEY_COURSE_ID, "")
            wareId = bundle.getString(KEY_WARE_ID, "")
            homeworkId = bundle.getString(KEY_HOMEWORK_ID, "")
        }
        mBinding = DialogBottomRecyclerAnswerBinding.inflate(inflater)
        return mBinding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        mBinding!!.recycler.layoutManager = LinearLayoutManager(context)
        val decoration =
            SpacesItemDecoration(mContext, LinearLayoutManager.VERTICAL)
                .setParam(R.color.divider_color, 1, 0f, 0f)
        mBinding!!.recycler.addItemDecoration(decoration)

        mAdapter = QuestionInfoAdapter(mData)
        mBinding!!.recycler.adapter = mAdapter
        // Only child clicks on btn_confirm are handled, and other child views are ignored.
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_confirm -> {
                    // The tapped position indexes the adapter's data. With no listener registered,
                    // the tap only closes the sheet.
                    onQuestionSelectListener?.onQuestionSelect(mAdapter!!.data[position] as QuestionInfoBean)
                    dismiss()
                }
            }
        }

        mBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained onto a factory result before show.
     */
    fun setOnQuestionSelectListener(onQuestionSelectListener: OnQuestionSelectListener?): CourseAnswerBottomDialog {
        this.onQuestionSelectListener = onQuestionSelectListener
        return this
    }

    companion object {
        private const val BUNDLE_DATA = "data"

        private const val KEY_TASK_ID = "task_id"
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_WARE_ID = "ware_id"
        private const val KEY_HOMEWORK_ID = "homework_id"

        /**
         * The values go into arguments, which the fragment keeps across re-creation, and
         * onCreateView reads them back. The homework id is left unset here.
         */
        fun newInstance(data: ArrayList<QuestionInfoBean>, taskId: String, courseId: String, wareId: String): CourseAnswerBottomDialog {
            val bundle = Bundle()
            bundle.putParcelableArrayList(BUNDLE_DATA, data)
            bundle.putString(KEY_TASK_ID, taskId)
            bundle.putString(KEY_COURSE_ID, courseId)
            bundle.putString(KEY_WARE_ID, wareId)
            val instance = CourseAnswerBottomDialog()
            instance.arguments = bundle
            return instance
        }

        /**
         * Only the response's list and the homework id are stored, so the task, course and ware
         * ids read back as "".
         */
        fun newInstanceHomework(data: QuestionInfoResponse, homeworkId: String): CourseAnswerBottomDialog {
            val bundle = Bundle()
            bundle.putParcelableArrayList(BUNDLE_DATA, data.list)
            bundle.putString(KEY_HOMEWORK_ID, homeworkId)
            val instance = CourseAnswerBottomDialog()
            instance.arguments = bundle
            return instance
        }
    }
}
