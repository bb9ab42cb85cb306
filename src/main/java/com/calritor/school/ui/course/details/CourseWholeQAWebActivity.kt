/*
 * Shows a course question-and-answer or report web page in a WebView, set up from Intent extras
 * that the companion's start writes. initView reads the extras, styles the status bar and title
 * area, wraps the WebView in WebViewHelper and registers the JavaScript bridge. doBusiness then
 * adds a return-to-course button for homework report URLs, toggles the progress bar while pages
 * load, loads the URL and requests course tips. The page calls back through the lazily built
 * helper, which closes the activity and, for task submission, first posts a StudyInfoUpdateEvent.
 * Pause, resume and destroy are forwarded to the helper.
 */
package com.calritor.school.ui.course.details

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.Const
import com.calritor.school.databinding.ActivityWebviewBinding
import com.calritor.school.ui.user.bean.StudyInfoUpdateEvent
import com.calritor.school.util.JsBridgeHelper
import com.calritor.school.util.JsBridgeHelperImpl
import com.calritor.school.util.JsHelperImpl
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.util.WebViewHelper
import org.json.JSONObject

class CourseWholeQAWebActivity : BaseActivity() {

    private val mViewModel: CourseWholeQAWebViewModel by viewModels()

    private lateinit var mBinding: ActivityWebviewBinding
    private lateinit var mWebViewHelper: WebViewHelper

    private var title: String = ""
    private var url: String = ""
    private var courseId: String? = null
    private var courseTaskId: String? = null
    private var showTitle: Boolean = true

    /**
     * Passed to the bridge builder in initJsFun while it still holds 0, because the tips request
     * that yields a progress value only starts later, in doBusiness.
     */
    private var wareProgressWhenActivityCreate: Int = 0

    override fun onBindLayout(): Int = com.calritor.school.R.layout.activity_webview

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let { mBinding = ActivityWebviewBinding.bind(contentView) }
        intent?.apply {
            // A missing extra makes getStringExtra return null, and Kotlin's toString on null
            // yields the text "null", so title and url are never null.
            title = getStringExtra(BUNDLE_TITLE).toString()
            url = getStringExtra(BUNDLE_URL).toString()
            courseId = getStringExtra(BUNDLE_courseId)
            courseTaskId = getStringExtra(BUNDLE_courseTaskId)
            // Defaults to true, so the title bar is shown unless start was told otherwise.
            showTitle = getBooleanExtra(BUNDLE_SHOT_TITLE, true)
        }
        // With the title shown, the root gets a top margin for the white status bar; without it
        // the page runs full screen.
        val with = ImmersionBar.with(this, false)
        if (showTitle) {
            with.barColor(com.calritor.school.R.color.white)
                .titleBarMarginTop(mBinding.root)
        } else {
            with.fullScreen(true)
        }
        with.statusBarDarkFont(true)
            .init()

        mBinding.apply {
            mBinding.ivBack.setOnClickListener {
                // The activity finishes only when the helper reports it cannot go back.
                if (mWebViewHelper.canGoBack()) return@setOnClickListener
                finish()
            }
            tvTitle.text = title
            // Together with the next statement, this keeps the content below the guideline when
            // the title is visible and pins it to the parent top when it is hidden.
            groupTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
            (flContent.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                if (showTitle) com.calritor.school.R.id.guideline else ConstraintLayout.LayoutParams.PARENT_ID
            // The helper must exist before initJsFun, doBusiness and the lifecycle overrides use
            // it.
            mWebViewHelper = WebViewHelper.with(webView)
        }
        initJsFun()

    }

    override fun initData(bundle: Bundle?) {
    }

    override fun doBusiness() {
        //回到课程详情
        if (url.startsWith(Const.COURSE_HOMEWORK_REPORT)) {
            // Shown only for URLs under the homework report prefix, and the button reopens
            // CourseDetailsActivity as not live with the same course and task ids.
            mBinding.tvRight.text =
                ResourceStringUtils.getString(this, com.calritor.school.R.string.back_course_detail)
            mBinding.tvRight.setOnClickListener {
                val intent = Intent(this, CourseDetailsActivity::class.java)
                intent.putExtra("courseId", courseId)
                    .putExtra("taskId", courseTaskId)
                    .putExtra("isLive", false)
                startActivity(intent)
            }
        }
        mWebViewHelper.apply {
            setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    mBinding.progressWebview.setVisibility(View.VISIBLE)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    mBinding.progressWebview.setVisibility(View.GONE)
                }

            })
            Log.e("dz", "WholeQA webUrl = $url")
            loadUrl(url)
        }

        courseId?.let {
            // Sent only when a course id was supplied; a missing task id becomes an empty string,
            // and failures are ignored.
            mViewModel.fetchCourseDetailTips(it, courseTaskId ?: "", {
                // The fetched ware_progress is written through the helper's delegate, and nothing
                // happens if the delegate is null.
                helper.delegate?.wareProgressWhenActivityCreate = it.ware_progress
            }, {})
        }
    }

    override fun onPause() {
        super.onPause()
        mWebViewHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebViewHelper.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebViewHelper.onDestroyView()
    }

    /**
     * 处理网页返回键点击事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // disable WebView Back Btn
            // Returning true consumes the back key, so the activity stays open while the helper
            // reports back history.
            if (mWebViewHelper.canGoBack()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun initJsFun() {
        // Reading helper here builds the lazy object, so it exists before any page script can call
        // it.
        mWebViewHelper.addJavascriptInterface(
            JsBridgeHelperImpl.Builder()
                .setActivity(this)
                .setTitle(title)
                .setCourseId(courseId ?: "")
                .setCourseTaskId(courseTaskId ?: "")
                .setWareProgressWhenActivityCreate(wareProgressWhenActivityCreate)
                .setHelper_2(helper)
                .build(),
            "JsBridgeHelper"
        )
    }


    /**
     * Built on first access and reused, so the bridge and the tips callback share one instance.
     */
    val helper: JsBridgeHelper by lazy {
        object : JsHelperImpl(this@CourseWholeQAWebActivity) {


            /**
             * 结束一场课后诊断
             */
            override fun finishCourseAnswer(json: String) {
                LogUtils.eTag("JsBridgeHelper", json)
                // The result is discarded; a malformed payload throws JSONException, and finish is
                // then never reached.
                JSONObject(json)
                this@CourseWholeQAWebActivity.finish()
            }

            /**
             * 结束一次任务提交
             */
            override fun finishTaskAnswer(json: String) {
                LogUtils.eTag("JsBridgeHelper", json)
                JSONObject(json)
                // Emitted before finishing so that listeners can refresh study info after a task
                // submission.
                SharedFlowBus.with(StudyInfoUpdateEvent::class.java).tryEmit(StudyInfoUpdateEvent())
                this@CourseWholeQAWebActivity.finish()
            }

        }
    }

    companion object {
        val TAG: String = CourseWholeQAWebActivity::class.java.toString()

        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_URL = "url"
        private const val BUNDLE_courseId = "courseId"
        private const val BUNDLE_courseTaskId = "courseTaskId"
        private const val BUNDLE_SHOT_TITLE = "shotTitle"

        @JvmStatic
        fun start(
            context: Context,
            title: String = "",
            url: String,
            courseId: String?,
            courseTaskId: String?,
            showTitle: Boolean = true,
        ) {
            // Null ids are not put into the Intent, so initView reads them back as null.
            context.startActivity(
                Intent(context, CourseWholeQAWebActivity::class.java)
                    .putExtra(BUNDLE_TITLE, title)
                    .putExtra(BUNDLE_URL, url)
                    .apply { courseId?.run { putExtra(BUNDLE_courseId, this) } }
                    .apply { courseTaskId?.run { putExtra(BUNDLE_courseTaskId, this) } }
                    .putExtra(BUNDLE_SHOT_TITLE, showTitle)
            )
        }
    }
}
