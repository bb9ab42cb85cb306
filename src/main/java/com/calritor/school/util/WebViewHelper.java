package com.calritor.school.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valrelia.core.widget.CommonWebView;

/**
 * Puts a WebView (JavaScript and DOM storage on) into a container and drives it: loading a page
 * or an HTML text, going back, the JS bridge, the page callbacks and the host's lifecycle.
 */
public class WebViewHelper {

    /**
     * Page callbacks. Declared in Java, so implementations may take the views and urls as
     * nullable or not.
     */
    public interface OnPageChangedListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);
    }

    private final WebView mWebView;
    private OnPageChangedListener mOnPageChangedListener;

    private WebViewHelper(FrameLayout container) {
        mWebView = new CommonWebView(container.getContext());
        container.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Links open in this WebView rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mOnPageChangedListener != null) {
                    mOnPageChangedListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mOnPageChangedListener != null) {
                    mOnPageChangedListener.onPageFinished(view, url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mOnPageChangedListener != null) {
                    mOnPageChangedListener.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    public static WebViewHelper with(FrameLayout container) {
        return new WebViewHelper(container);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Shows an HTML text, such as a rich-text introduction. Null shows a blank page.
     */
    public void loadHtml(String html) {
        mWebView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /**
     * Goes back one page when there is one. Returns whether it did, so a back press is consumed
     * only then.
     */
    public boolean canGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListener = listener;
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    /**
     * Takes the WebView out of its container and destroys it; the helper is not used afterwards.
     */
    public void onDestroyView() {
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
    }
}
