/*
 * Shows the privacy or service agreement in a dialog whose web view loads a protocol page chosen
 * by the type given to newInstance. The type travels in the arguments bundle and is read back in
 * onParseIntent; doBusiness then binds the layout, sets the title and URL, and toggles the
 * progress bar from page start and finish callbacks. The web view helper created there is paused,
 * resumed and torn down along with the dialog's own lifecycle.
 */
package com.calritor.school.ui.login

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.valrelia.core.base.BaseDialog
import com.valrelia.core.util.AppLanguageUtils
import com.valrelia.core.widget.DrawableBuilder
import com.calritor.school.Const
import com.calritor.school.R
import com.calritor.school.databinding.DialogProtocolBinding
import com.calritor.school.util.WebViewHelper

class ProtocolDialog : BaseDialog() {

    /**
     * Stays 0 when the argument is missing; then neither branch in doBusiness sets a title or
     * loads a page.
     */
    private var type = 0
    private lateinit var mBinding: DialogProtocolBinding
    private lateinit var mWebViewHelper: WebViewHelper

    companion object {

        private const val BUNDLE_TYPE = "dialog_type"
        const val PRIVACY = 1
        const val SERVICE = 2

        /**
         * Passing the type in arguments rather than a field keeps it when the dialog fragment is
         * recreated.
         */
        fun newInstance(type: Int): ProtocolDialog {
            val args = Bundle()
            args.putInt(BUNDLE_TYPE, type)
            val fragment = ProtocolDialog()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_protocol
    }

    override fun onParseIntent(bundle: Bundle) {
        type = bundle.getInt(BUNDLE_TYPE)
    }

    override fun doBusiness() {
        mBinding = DialogProtocolBinding.bind(mView)
        mBinding.container.background = DrawableBuilder()
            .corner(6f)
            .fill(Color.WHITE)
            .build()
        mWebViewHelper = WebViewHelper.with(mBinding.webView)
        mBinding.btnRead.setOnClickListener { dismiss() }
        if (type == PRIVACY) {
            mBinding.appCompatTextView2.setText(R.string.login_protocol_text4)
            // The app's language type is appended as a query parameter, so the loaded page can
            // match the current language.
            mWebViewHelper.loadUrl(Const.PROTOCOL_PRIVACY + "?languageType=" + AppLanguageUtils.getLanguageType())
        } else if (type == SERVICE) {
            mBinding.appCompatTextView2.setText(R.string.login_protocol_text2)
            mWebViewHelper.loadUrl(Const.PROTOCOL_SERVE + "?languageType=" + AppLanguageUtils.getLanguageType())
        }
        // The progress bar is shown on page start and hidden on finish; progress values themselves
        // are ignored.
        mWebViewHelper.setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
            override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
                mBinding.progressWebview.visibility = View.VISIBLE
            }

            override fun onPageFinished(webView: WebView, url: String) {
                mBinding.progressWebview.visibility = View.GONE
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {

            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the web view helper, which is set in doBusiness and so must exist
        // by now.
        mWebViewHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebViewHelper.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebViewHelper.onDestroyView()
        // Clearing the listener drops the callbacks that still hold mBinding.
        mWebViewHelper.setOnPageChangedListener(null)
    }

}
