/*
 * Shows one homework's questions and opens the chosen one in a web page. start passes the id and
 * name as extras, which initData reads; initView binds the layout and toolbar, and doBusiness
 * shows the name. Each onResume reloads the questions through HomeworkViewModel and builds a fresh
 * adapter. Tapping an item's confirm button hands that question to homeworkQuestionSelect, which
 * builds a URL, starts WebviewActivity and then closes this screen.
 */
package com.calritor.school.ui.homework.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.SpacesItemDecoration
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivityHomeworkDetailBinding
import com.calritor.school.ui.course.answer.OnQuestionSelectListener
import com.calritor.school.ui.course.answer.QuestionInfoAdapter
import com.calritor.school.ui.homework.HomeworkViewModel
import com.calritor.school.ui.homework.bean.QuestionInfoBean
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

class HomeworkDetailActivity : BaseActivity() {

    private lateinit var mBinding: ActivityHomeworkDetailBinding
    private val mViewModel by viewModels<HomeworkViewModel>()
    private var mAdapter: QuestionInfoAdapter? = null
    private lateinit var mHomeworkId: String
    private lateinit var mHomeworkName: String
    private var mData: ArrayList<QuestionInfoBean>? = null

    override fun initData(bundle: Bundle?) {
        bundle?.run {
            // Both fields are set only when a bundle arrives; a missing key gives an empty string
            // instead of null.
            mHomeworkId = getString(BUNDLE_HOMEWORK_ID, "")
            mHomeworkName = getString(BUNDLE_HOMEWORK_NAME, "")
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_homework_detail
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.run {
            // Binds to the view that is passed in rather than inflating a new one; doBusiness and
            // fetchData read mBinding, so it must be set here first.
            mBinding = ActivityHomeworkDetailBinding.bind(this)
        }
        setToolbar(
            StringUtils.getString(R.string.homework_detail_title),
            NavIconType.BACK
        ) {
            defImmersionBar(it)
        }
    }

    override fun doBusiness() {
        mBinding.tvHomeworkName.text = mHomeworkName
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list is rebuilt from the latest server
        // data each time.
        fetchData()
    }

    private fun fetchData() {
        mViewModel.fetchHomeworkQuestionInfo(mHomeworkId, block = {

            mBinding.recycler.layoutManager = LinearLayoutManager(this)
            val itemDecoration = SpacesItemDecoration(mContext, 1)
                .setParam(R.color.divider_color, 1, 0f, 0f)
            // fetchData runs on every resume; add the divider only once
            if (mBinding.recycler.itemDecorationCount == 0) {
                mBinding.recycler.addItemDecoration(itemDecoration)
            }
            mData = it.list
            mAdapter = QuestionInfoAdapter(mData)
            mBinding.recycler.adapter = mAdapter
            mAdapter?.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btn_confirm) {
                    // position indexes mData, the same list the adapter was given, so the tapped
                    // row's question is the one passed on.
                    homeworkQuestionSelect.onQuestionSelect(mData?.get(position))
                    finish()
                }
            }

        }, error = {

        })
    }
    val homeworkQuestionSelect: OnQuestionSelectListener = object : OnQuestionSelectListener {

        override fun onQuestionSelect(questionInfoBean: QuestionInfoBean?) {
            questionInfoBean?.run {
                // Only status "0" opens the answer page. Any other value, including null, opens
                // the detail page. For example, "0" gives QUESTION_ANSWER?task_type=homework&id=…,
                // while "1" gives QUESTION_DETAIL with the same query.
                val requestSubmit = status == "0"
                val url =
                    (if (requestSubmit) Const.QUESTION_ANSWER else Const.QUESTION_DETAIL) + "?task_type=homework&id=$mHomeworkId" +
                            "&store_id=$storeId" +
                            "&token=${SchoolUserManager.getToken()}" +
                            "&languageType=${AppLanguageUtils.getLanguageType()}"
                // The regex replaces everything from "token=" up to the next "&", so the token
                // value never reaches the log.
                Log.d("Homework", "url: ${url.replace(Regex("token=[^&]*"), "token=***")}")
                WebviewActivity.start(
                    this@HomeworkDetailActivity,
                    url = url,
                    showTitle = false
                )
            }
        }
    }
    companion object {
        private const val BUNDLE_HOMEWORK_ID = "homeworkId"
        private const val BUNDLE_HOMEWORK_NAME = "homeworkName"
        @JvmStatic
        fun start(context: Context, homeworkId: String, homeworkName: String) {
            context.startActivity(
                Intent(context, HomeworkDetailActivity::class.java)
                    .putExtra(BUNDLE_HOMEWORK_ID, homeworkId)
                    .putExtra(BUNDLE_HOMEWORK_NAME, homeworkName)
            )
        }
    }
}
