/*
 * Shows a homework task's questions one at a time as single-choice items, highlighting and
 * remembering the option tapped for each question. start() passes the title and task id as extras,
 * and initData reads them back. doBusiness loads the question list through HomeworkViewModel,
 * stores it, then renders. resetCurrentQuestion redraws the screen whenever currentQuestionIndex
 * changes, for example after a pick in the question-book dialog. Two methods exposed to JavaScript
 * post completion events and close the screen.
 */
package com.calritor.school.ui.homework.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.databinding.ActivityQuestionBinding
import com.calritor.school.ui.course.bean.CourseCompletedEvent
import com.calritor.school.ui.homework.HomeworkViewModel
import com.calritor.school.ui.homework.bean.QuestionResponse
import com.calritor.school.ui.user.bean.StudyInfoUpdateEvent
import org.json.JSONObject

/**
 * 习题 列表
 */
class QuestionActivity : BaseActivity() {
    private lateinit var  mBinding:ActivityQuestionBinding
    private val mViewModel : HomeworkViewModel by viewModels()
    private var title = ""
    private var taskId = ""
    /**
     * Zero-based position in questionResponse's questionList, so it must stay within that list's
     * bounds.
     */
    private var currentQuestionIndex = 0

    /**
     * Keys are question positions and values are the tapped option's position as text. For
     * example, tapping the third option of question 0 stores "2" under key 0.
     */
    private val selectedOptions = SparseArray<String>()

    /**
     * Stays null until fetchQuestionList succeeds. resetCurrentQuestion dereferences it with !!,
     * so it must be loaded before any render.
     */
    private var questionResponse:QuestionResponse ?=null

    companion object {
        private const val BUNDLE_TITLE = "title"
        private const val TASKID = "TASKID"

        @JvmStatic
        fun start(context: Context, title: String = "", taskId:String) {
            val starter = Intent(context, QuestionActivity::class.java)
                .putExtra(BUNDLE_TITLE, title)
                .putExtra(TASKID, taskId)
            context.startActivity(starter)
        }
    }

    /**
     * Reads the same keys start() writes. If the bundle is null, title and taskId stay empty
     * strings.
     */
    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            title = bundle.getString(BUNDLE_TITLE, "")
            taskId = bundle.getString(TASKID, "")
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_question
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        mBinding = ActivityQuestionBinding.bind(contentView!!)
        ImmersionBar.with(this, false).run {
            barColor(R.color.white)
            titleBarMarginTop(mBinding.root)
            statusBarDarkFont(true)/*黑色图标*/
            init()
        }
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvTitle.text = title
        // Opens the question-book sheet with a fixed three-entry list serialized to JSON. Picking
        // an entry jumps to that entry's index and re-renders.
        mBinding.questionTv.setOnClickListener {
            val questionBookList = ArrayList<QuestionBookBean>().apply {
                add(QuestionBookBean("", 0, QuestionState.Normal))
                add(QuestionBookBean("2", 1, QuestionState.Normal))
                add(QuestionBookBean("3", 2, QuestionState.Normal))
            }
            val questionBookBottomDialog = QuestionBookBottomDialog.newInstance(GsonUtils.toJson(questionBookList) )
            questionBookBottomDialog.setOnQuestionBookSelectListener { id:String,questionBook:QuestionBookBean->
                questionBookBottomDialog.dismiss()
                currentQuestionIndex = questionBook.index
                resetCurrentQuestion()
            }

            questionBookBottomDialog.show(supportFragmentManager,"QuestionBookBottomDialog")
        }
    }

    override fun doBusiness() {
        // The response is stored before rendering because resetCurrentQuestion reads it. On
        // failure only a toast is shown.
        mViewModel.fetchQuestionList(taskId,{
            questionResponse = it
            resetCurrentQuestion()
        },{ ToastUtils.showShort("加载失败") })

    }

    private fun resetCurrentQuestion(){
        val typename = "<font color='#57A0F3'>[单选] </font>"
        val title = removeHeaderP(questionResponse!!.questionList[currentQuestionIndex].question)+"&nbsp;"
        mBinding.questionTv.text = HtmlCompat.fromHtml(typename+title, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Old rows are cleared so switching questions does not stack options. The views list keeps
        // the new rows so that one click can repaint all of them.
        mBinding.optionLl.removeAllViews()
        val views = ArrayList<View>()
        var index = 0
        questionResponse!!.questionList[currentQuestionIndex].findOptionBeanList().forEach {
            val view = View.inflate(mContext, R.layout.item_option, null)
            // Holds the option's zero-based position, which a click later saves into
            // selectedOptions.
            view.tag = index++
            view.findViewById<TextView>(R.id.option_tv).text = HtmlCompat.fromHtml(it.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
            mBinding.optionLl.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            views.add(view)
            view.setOnClickListener {
                selectedOptions.put(currentQuestionIndex, view.tag.toString())
                // Only the clicked row gets blue text and the selected radio background. Every
                // other row is reset to the normal look.
                views.forEach { v ->
                    if (v == it) {
                        v.findViewById<TextView>(R.id.option_tv).setTextColor(resources.getColor(R.color.blue_400))
                        v.findViewById<Button>(R.id.option_btn).setBackgroundResource(R.drawable.option_radio_btn_selected)
                    } else {
                        v.findViewById<TextView>(R.id.option_tv).setTextColor(resources.getColor(R.color.black_33))
                        v.findViewById<Button>(R.id.option_btn).setBackgroundResource(R.drawable.option_radio_btn_normal)
                    }
                }
            }
        }
    }

    /**
     * Drops a leading <p> and the last four characters. For example, "<p>abc</p>" (length 10)
     * keeps the range 3..5, giving "abc". Other strings pass through unchanged.
     */
    private fun removeHeaderP(orgString: String): String {
        return if (orgString.startsWith("<p>")) {
            orgString.substring(3..(orgString.length - 5))
        } else {
            orgString
        }
    }

    /**
     * Called from page script. If the JSON is malformed, the JSONObject parse throws, so no event
     * is sent and the screen stays open.
     */
    @JavascriptInterface
    fun finishCourseAnswer(json: String) {
        LogUtils.e(json)
        JSONObject(json)
        //收到课程答题完成
        UiMessageUtils.getInstance().send(COURSE_COMPLETED_ID, CourseCompletedEvent())
        finish()
    }

    @JavascriptInterface
    fun finishTaskAnswer(json: String) {
        LogUtils.e(json)
        JSONObject(json)
        //刷新学习信息
        SharedFlowBus.with(StudyInfoUpdateEvent::class.java).tryEmit(StudyInfoUpdateEvent())
        finish()
    }



}
