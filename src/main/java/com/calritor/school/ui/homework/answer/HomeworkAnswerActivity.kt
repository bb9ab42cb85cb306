/*
 * Shows a homework or course answer page in a web view and closes once the page reports completion
 * through a JavaScript bridge. The title and URL arrive as intent extras read in initData.
 * initView sets up the bar, the WebViewHelper and the bridge, and doBusiness attaches a progress
 * listener and loads the URL. The page calls finishTaskAnswer or finishCourseAnswer on the object
 * registered as "JsBridgeHelper"; each checks that the payload parses as JSON, posts a refresh or
 * completion event and finishes. The pause, resume and destroy callbacks are passed on to the
 * helper.
 */
package com.calritor.school.ui.homework.answer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.calritor.school.ui.course.bean.COURSE_COMPLETED_ID
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.databinding.ActivityWebviewBinding
import com.calritor.school.ui.course.bean.CourseCompletedEvent
import com.calritor.school.ui.user.bean.StudyInfoUpdateEvent
import com.calritor.school.util.JsBridgeHelper
import com.calritor.school.util.JsBridgeHelperImpl
import com.calritor.school.util.JsHelperImpl
import com.calritor.school.util.WebViewHelper
import org.json.JSONObject

class HomeworkAnswerActivity : BaseActivity() {

    private lateinit var mBinding: ActivityWebviewBinding
    private lateinit var mWebViewHelper: WebViewHelper
    private var title: String = ""
    private var url: String = ""

    override fun initData(bundle: Bundle?) {
        // With no bundle both fields keep their empty initial values, and a missing key also
        // yields an empty string.
        bundle?.run {
            title = this.getString(BUNDLE_TITLE, "")
            url = this.getString(BUNDLE_URL, "")
        }
    }

    override fun onBindLayout(): Int = R.layout.activity_webview

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        mBinding = ActivityWebviewBinding.bind(contentView!!)
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.barColor(R.color.white)
        immersionBar.titleBarMarginTop(mBinding.root)
        immersionBar.statusBarDarkFont(true).init()
        mBinding.ivBack.setOnClickListener {
            // The icon closes the screen only when the web view has no history. mWebViewHelper is
            // assigned a few lines below, but it is read only at click time, after initView has
            // run.
            if (!mWebViewHelper.canGoBack())
                finish()
        }
        mBinding.tvTitle.text = title
        mWebViewHelper = WebViewHelper.with(mBinding.webView)
        // Must come after the helper is created, since the bridge object is registered on it.
        initJsFun()
    }

    override fun doBusiness() {
        mWebViewHelper.setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                mBinding.progressWebview.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                mBinding.progressWebview.visibility = View.GONE
            }

            // Left empty, so the bar is only shown or hidden and never set to a percentage.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }
        })
        mWebViewHelper.loadUrl(url)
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
     * While the web view has history, the back key is consumed and the activity stays open;
     * otherwise default handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && mWebViewHelper.canGoBack()) true else super.onKeyDown(
            keyCode,
            event
        )
    }

    /**
     * Created on first access in initJsFun and passed to the bridge builder; the two overrides are
     * the page's completion callbacks.
     */
    val helper: JsBridgeHelper by lazy {
        object : JsHelperImpl(this) {
            override fun finishTaskAnswer(json: String) {
                LogUtils.eTag("JsBridgeHelper", json)
                // Parsing rejects malformed payloads before acting on them
                JSONObject(json)
                // tryEmit does not suspend, so the refresh event is offered straight from the
                // bridge callback before finish runs.
                SharedFlowBus.with(StudyInfoUpdateEvent::class.java)
                    .tryEmit(StudyInfoUpdateEvent())
                finish()
            }

            override fun finishCourseAnswer(json: String) {
                LogUtils.eTag("JsBridgeHelper", json)
                // As in finishTaskAnswer, a payload that fails to parse throws here, before the
                // completion message is sent and the screen is finished.
                JSONObject(json)
                UiMessageUtils.getInstance().send(COURSE_COMPLETED_ID, CourseCompletedEvent())
                finish()
            }
        }
    }

    private fun initJsFun() {
        val build = JsBridgeHelperImpl.Builder()
            .setActivity(this)
            .setTitle(title)
            .setHelper_2(helper)
            .build()
        // The page's script reaches the bridge through this global name.
        mWebViewHelper.addJavascriptInterface(build, "JsBridgeHelper")
    }


    companion object {

        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_URL = "url"

        @JvmStatic
        fun start(context: Context, title: String = "", url: String) {
            // The literal keys match BUNDLE_TITLE and BUNDLE_URL, which initData reads back.
            context.startActivity(
                Intent(context, HomeworkAnswerActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("url", url)

            )
        }
    }
}
