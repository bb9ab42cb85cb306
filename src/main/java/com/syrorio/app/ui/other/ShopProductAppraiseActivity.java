/*
 * Shows a caller-given URL in a full-screen WebView under a transparent status bar, with a close
 * button and no toolbar. doBusiness wires the close button and WebView clients before loading the
 * URL from the intent. Back walks web history, and onDestroy clears and destroys the WebView.
 */
package com.syrorio.app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.BarUtils;
import com.syrorio.app.databinding.CommonWebviewBinding;
import com.valrelia.core.base.activity.SimpleActivity;

/**
 * 课程评价: all reviews of a product (HybridPage.productAppraise).
 */
public class ShopProductAppraiseActivity extends SimpleActivity {

    private static final String EXTRA_URL = "extra_url";

    private CommonWebviewBinding mBinding;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, ShopProductAppraiseActivity.class);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }

    protected void initView() {
        BarUtils.transparentStatusBar(this);
    }

    protected void doBusiness() {
        mBinding.ivClose.setVisibility(View.VISIBLE);
        // Close ends the activity at once, while the back key first steps back through the page
        // history.
        mBinding.ivClose.setOnClickListener(v -> this.finish());
        mBinding.webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps every followed link in this WebView.
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (progress == 100) {
                    mBinding.progress.setVisibility(View.GONE);
                }
            }
        });
        // Loaded last, so the clients above already handle the first page.
        mBinding.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected View onBindView() {
        mBinding = CommonWebviewBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Blanking, clearing history and detaching from the parent all come before destroy, which
        // is the last call the WebView gets.
        mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mBinding.webView.clearHistory();
        ((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
