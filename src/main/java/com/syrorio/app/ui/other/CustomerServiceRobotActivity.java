/*
 * Shows the contact page from HybridPage in a WebView under a grey toolbar titled with the
 * technical-support string. onBindView inflates the shared web layout into mBinding, which every
 * later method reads. doBusiness loads the page and keeps link taps inside the same WebView. The
 * back key walks the page history before leaving, and onDestroy tears the WebView down.
 */
package com.syrorio.app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.calritor.data.HybridPage;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CommonWebviewBinding;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.util.StatusBarUtils;

/**
 * 技术支持: the customer-service page, opened from the FAQ page.
 */
public class CustomerServiceRobotActivity extends ToolbarActivity {

    /**
     * Set only in onBindView; the lifecycle methods below use it without a null check, so they
     * depend on onBindView having run first.
     */
    private CommonWebviewBinding mBinding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceRobotActivity.class));
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Paints the status bar the same grey as the toolbar, so the two read as one band.
        StatusBarUtils.setColor(this, ColorUtils.getColor(R.color.gray_f2f4f8), 0);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void doBusiness() {
        mBinding.webView.loadUrl(HybridPage.INSTANCE.contact());
        mBinding.webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps every followed link in this WebView
            // instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // The bar is hidden at 100 and never shown again, so later page loads run without
                // it.
                if (progress == 100) {
                    mBinding.progress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View onBindView() {
        mBinding = CommonWebviewBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.technical_support)
                .setBackButton(R.drawable.btn_left_arrows_black)
                .setBackgroundColor(ColorUtils.getColor(R.color.gray_f2f4f8))
                .setTitleTextColor(ContextCompat.getColor(getContext(), R.color.gray_33));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back in the web history while there is any; only on the first page
        // does the key reach the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The page is blanked and its history cleared first, then the view is detached from its
        // parent before destroy, so the WebView is out of the view tree when it is destroyed.
        mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mBinding.webView.clearHistory();
        ((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
