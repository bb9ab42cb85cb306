/*
 * Shows one web page in a WebView, wrapped by WebViewHelper, with an optional title bar,
 * right-side action and back label, all set from Intent extras that start() writes. initView reads
 * those extras, styles the status bar with ImmersionBar, wires the back controls, then creates the
 * helper and registers the JavaScript bridge. doBusiness then attaches the page listener and loads
 * the URL. mWebViewHelper is lateinit and set only at the end of initView, so initView must run
 * before doBusiness, the lifecycle callbacks and the back handlers use it.
 */
package com.calritor.school.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.util.AppLanguageUtils
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.databinding.ActivityWebviewBinding
import com.calritor.school.util.JsBridgeHelperImpl
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.util.WebViewHelper

class WebviewActivity : BaseActivity() {
    private lateinit var mBinding: ActivityWebviewBinding
    private lateinit var mWebViewHelper: WebViewHelper
    private var title = ""
    private var url = ""
    private var right = ""
    private var backTitle = ""
    private var showTitle = true

    override fun onBindLayout(): Int {
        return R.layout.activity_webview
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let { mBinding = ActivityWebviewBinding.bind(it) }

        intent?.let {
            // A missing extra becomes the text "null" through Kotlin's nullable toString; start()
            // always puts all five extras.
            title = it.getStringExtra(BUNDLE_TITLE).toString()
            url = it.getStringExtra(BUNDLE_URL).toString()
            right = it.getStringExtra(BUNDLE_RIGHT_TEXT).toString()
            backTitle = it.getStringExtra(BUNDLE_BACK_TITLE).toString()
            showTitle = it.getBooleanExtra(BUNDLE_SHOW_TITLE, true)
        }

        //初始化状态栏
        val immersionBar=ImmersionBar.with(this,false)
        // With the title bar, the status bar is white and the root view gets a top margin for it;
        // without the title bar the page is full screen. Both cases use dark status icons.
        if (showTitle){
            immersionBar.barColor(R.color.white)
            immersionBar.titleBarMarginTop(mBinding.root)
        }else{
            immersionBar.fullScreen(true)
        }
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        mBinding.ivBack.setOnClickListener {
            // When the helper's canGoBack() returns true the click stops here; only otherwise is
            // the activity finished.
            if (mWebViewHelper.canGoBack()) return@setOnClickListener
            finish()
        }
        mBinding.tvTitle.text =title
        mBinding.tvBackTitle.text = backTitle
        mBinding.tvBackTitle.setOnClickListener {
            if (mWebViewHelper.canGoBack()) return@setOnClickListener
            finish()
        }

        mBinding.groupTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        val layoutParams = mBinding.flContent.layoutParams as ConstraintLayout.LayoutParams
        // The content sits below the guideline with a title bar, or at the parent's top without
        // one.
        layoutParams.topToTop = if (showTitle) R.id.guideline else ConstraintLayout.LayoutParams.PARENT_ID

        mWebViewHelper = WebViewHelper.with(mBinding.webView)
        initJsFun()
    }


    override fun initData(bundle: Bundle?) {
    }

    override fun doBusiness() {
        // Shown only when right text was passed. It opens the feedback page in a new instance of
        // this activity with no right text, so that page has no action of its own.
        if (right.isNotEmpty()) {
            mBinding.tvRight.text = right
            mBinding.tvRight.setOnClickListener {
                val title = ResourceStringUtils.getString(this, R.string.user_center_feedback)
                // No separator is added before the token, so Const.FEEDBACK must supply it.
                val url = Const.FEEDBACK + SchoolUserManager.getToken() + "&languageType=${AppLanguageUtils.getLanguageType()}"
                start(this, title, url)
            }
        }

        // The progress bar is visible while a page loads and hidden once it finishes; progress
        // values are ignored.
        mWebViewHelper.setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                mBinding.progressWebview.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                mBinding.progressWebview.visibility = View.GONE
            }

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
     * The back key is consumed without finishing when the helper reports canGoBack(); otherwise
     * default handling runs.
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
        // Exposed to pages as JsBridgeHelper and built with the title from the Intent, so this
        // must run after the extras are read.
        mWebViewHelper.addJavascriptInterface(
            JsBridgeHelperImpl.Builder().setActivity(this).setTitle(title).build(),
            "JsBridgeHelper"
        )
    }

    companion object {
        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_URL = "url"
        private const val BUNDLE_RIGHT_TEXT = "rightText"
        private const val BUNDLE_BACK_TITLE = "BACKText" //左上角返回键内容
        private const val BUNDLE_SHOW_TITLE = "showTitle" //是否显示titleBar

        /**
         * Only url is required; the defaults give an empty title, no right action, no back label
         * and a visible title bar.
         */
        @JvmStatic
        fun start(
            context: Context,
            title: String = "",
            url: String,
            right: String = "",
            backTitle: String = "",
            showTitle: Boolean = true
        ) {
            context.startActivity(
                Intent(context, WebviewActivity::class.java)
                    .putExtra(BUNDLE_TITLE, title)
                    .putExtra(BUNDLE_URL, url)
                    .putExtra(BUNDLE_RIGHT_TEXT, right)
                    .putExtra(BUNDLE_BACK_TITLE, backTitle)
                    .putExtra(BUNDLE_SHOW_TITLE, showTitle)
            )
        }
    }
}
