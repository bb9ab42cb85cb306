/*
 * Shows a course-ware Q&A web page in a WebView. The activity is launched for a result through
 * start, which passes the page URL and course identifiers as intent extras. initView reads those
 * extras into fields, sets up the system bars and title area, wraps the WebView in WebViewHelper
 * and registers the JavaScript bridge. doBusiness then loads the page and fetches course detail;
 * once the detail arrives, the bridge is registered again with the fetched progress and name, and
 * the page is reloaded. While the helper reports it can go back, neither the back key nor the back
 * icon finishes the activity, and pause, resume and destroy are forwarded to the helper.
 */
package com.calritor.school.ui.course.details

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrelia.core.base.common.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.databinding.ActivityWebviewBinding
import com.calritor.school.util.JsBridgeHelperImpl
import com.calritor.school.util.WebViewHelper

class CourseWareQAWebActivity : BaseActivity() {
    private val mCourseDetailsViewModel by viewModels<CourseSingleWareViewModel>()

    companion object {

        const val RESULT_WareQAFinish = 153

        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_URL = "url"
        private const val BUNDLE_courseId = "courseId"
        private const val BUNDLE_courseTaskId = "courseTaskId"
        private const val BUNDLE_wareId = "wareId"
        private const val BUNDLE_SHOW_TITLE = "showTitle"
        /**
         * @param showTitle true 显示标题栏(含返回键) false 全屏（沉浸式）
         */
        @JvmStatic
        fun start(
            activity: Activity, title: String = "",
            url: String, courseId: String, courseTaskId: String, wareId: String, showTitle: Boolean = true
        ) {
            // Request code 1 is fixed, and the string templates store each argument as its text
            // form.
            activity.startActivityForResult(Intent(activity, CourseWareQAWebActivity::class.java)
                .putExtra(BUNDLE_TITLE, title)
                .putExtra(BUNDLE_URL, "$url")
                .putExtra(BUNDLE_courseId, "$courseId")
                .putExtra(BUNDLE_courseTaskId, "$courseTaskId")
                .putExtra(BUNDLE_wareId, "$wareId")
                .putExtra(BUNDLE_SHOW_TITLE, showTitle), 1)
        }
    }

    private var title: String = ""
    private var url: String = ""
    private var courseId: String = ""
    private var courseTaskId:String = ""
    private var wareId:String = ""
    private var showTitle: Boolean = true

    private lateinit var mWebViewHelper: WebViewHelper
    override fun onBindLayout(): Int = R.layout.activity_webview

    private lateinit var mBinding: ActivityWebviewBinding

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let { mBinding = ActivityWebviewBinding.bind(contentView) }

        // Every field below must be set before initJsFun runs, since the bridge is built from
        // their values at the moment of that call.
        intent?.apply {
            title = getStringExtra(BUNDLE_TITLE).toString()
            url = getStringExtra(BUNDLE_URL).toString()
            courseId = getStringExtra(BUNDLE_courseId).toString()
            courseTaskId = getStringExtra(BUNDLE_courseTaskId).toString()
            wareId = getStringExtra(BUNDLE_wareId).toString()
            showTitle = getBooleanExtra(BUNDLE_SHOW_TITLE, true)
        }
        // With a title, the bars are white and the root is pushed below the status bar; without
        // one, the page goes full screen. Dark status-bar text is used in both cases.
        val builder = ImmersionBar.with(this, false)
        if (showTitle) {
            builder.barColor(R.color.white)
            builder.titleBarMarginTop(mBinding.root)
        } else {
            builder.fullScreen(true)
        }
        builder.statusBarDarkFont(true)
        builder.init()
        mBinding.ivBack.setOnClickListener {
            // When the helper's canGoBack reports true, the tap is consumed and the activity stays
            // open; only otherwise does it finish.
            if (mWebViewHelper.canGoBack()) return@setOnClickListener
            finish()
        }
        // flContent's top is tied to the guideline under the title bar when the title is shown, or
        // to the parent edge when it is hidden, so the content takes the space the title group
        // leaves.
        mBinding.apply {
            tvTitle.text = title
            groupTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
            (flContent.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                if (showTitle) R.id.guideline else ConstraintLayout.LayoutParams.PARENT_ID
        }
        val webView = mBinding.webView
        // mWebViewHelper is lateinit, so it must be assigned here before the click listener,
        // doBusiness or any lifecycle callback touches it.
        mWebViewHelper = WebViewHelper.with(webView)

        // This first registration uses an empty course name and progress 0, because course detail
        // has not been fetched yet.
        initJsFun()
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun doBusiness() {
        // The progress bar shows from page start until page finish; numeric progress changes are
        // ignored.
        mWebViewHelper.setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
            override fun onPageStarted(webView: WebView?, url: String?, b: Bitmap?) {
                mBinding.progressWebview.visibility = View.VISIBLE
            }
            override fun onPageFinished(webView: WebView?, s: String?) {
                mBinding.progressWebview.visibility = View.GONE
            }

            override fun onProgressChanged(view: WebView, progress: Int) {}
        })


        mWebViewHelper.loadUrl(url)
        Log.e("dz","WareQAWeb url =$url")

        // On success, the fields are filled, the bridge is registered again with the fetched
        // values, and the URL is loaded a second time, because a WebView exposes an added
        // JavaScript interface only to pages loaded after it was added.
        mCourseDetailsViewModel.fetchCourseDetail(courseId, courseTaskId) {
            wareProgressWhenActivityCreate = it.ware_progress
            courseName = it.name
            initJsFun()
            mWebViewHelper.loadUrl(url)
        }

    }

    /**
     * This stays 0, and courseName stays null, until fetchCourseDetail delivers; initJsFun passes
     * a null name as "".
     */
    private var wareProgressWhenActivityCreate = 0
    private var courseName:String? = null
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
     * This follows the same rule as the back icon: the back key is swallowed while canGoBack is
     * true, and otherwise it goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebViewHelper.canGoBack()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initJsFun() {
        mWebViewHelper.addJavascriptInterface(JsBridgeHelperImpl.Builder()
            .setActivity(this)
            .setTitle(title)
            .setCourseId(courseId)
            .setCourseTaskId(courseTaskId)
            .setWareId(wareId)
            .setCourseName(courseName?:"")
            .setWareProgressWhenActivityCreate(wareProgressWhenActivityCreate)
            .build(), "JsBridgeHelper")
    }
}
