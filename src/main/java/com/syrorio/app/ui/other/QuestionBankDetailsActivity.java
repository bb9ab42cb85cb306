/*
 * Shows one of two question pages in a WebView under a grey toolbar whose title the caller passes
 * in. start packs a question-bank id, an optional lesson id and the title into the intent.
 * onViewCreated keeps the title for setToolbar, and doBusiness picks the page: the bank's details
 * alone, or, given a lesson id, the page for answering that lesson's questions. Back walks web
 * history before leaving, and onDestroy tears the WebView down.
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
import com.blankj.utilcode.util.StringUtils;
import com.calritor.data.HybridPage;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CommonWebviewBinding;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.util.StatusBarUtils;

/**
 * 题库详情: the questions of a question bank, or with a lesson id the questions of that lesson to
 * answer.
 */
public class QuestionBankDetailsActivity extends ToolbarActivity {

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_LESSON_ID = "lesson_id";
    private static final String EXTRA_TITLE = "title";

    private CommonWebviewBinding mBinding;
    /**
     * Read from the intent in onViewCreated; setToolbar uses whatever value it holds when the
     * toolbar is built.
     */
    private String title;

    /**
     * lessonId may be null or empty, which opens the bank's details instead of the answer page.
     */
    public static void start(Context context, String questionLibraryId, String lessonId, String title) {
        Intent starter = new Intent(context, QuestionBankDetailsActivity.class);
        starter.putExtra(EXTRA_ID, questionLibraryId);
        starter.putExtra(EXTRA_LESSON_ID, lessonId);
        starter.putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        StatusBarUtils.setColor(this, ColorUtils.getColor(R.color.gray_f2f4f8), 0);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void doBusiness() {
        String id = getIntent().getStringExtra(EXTRA_ID);
        String lessonId = getIntent().getStringExtra(EXTRA_LESSON_ID);
        // With no bank id, nothing is loaded and the WebView stays blank, whatever the lesson id.
        if (!StringUtils.isEmpty(id)) {
            // Example: id "7" with lessonId null gives questionLibraryDetails("7"), while id "7"
            // with lessonId "3" gives questionLibraryDetailsAnswer("7", "3"). StringUtils.isEmpty
            // treats null and "" alike.
            mBinding.webView.loadUrl(StringUtils.isEmpty(lessonId)
                    ? HybridPage.INSTANCE.questionLibraryDetails(id)
                    : HybridPage.INSTANCE.questionLibraryDetailsAnswer(id, lessonId));
        }
        mBinding.webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps taps on links inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // Hidden at full progress and not shown again for later pages.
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
        return builder.setTitle(title)
                .setBackButton(R.drawable.btn_left_arrows_black)
                .setBackgroundColor(ColorUtils.getColor(R.color.gray_f2f4f8))
                .setTitleTextColor(ContextCompat.getColor(getContext(), R.color.gray_33));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one web page back while history remains; only then does the key reach the
        // activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The page is blanked and its history cleared, then the view is removed from its parent
        // before destroy, so the WebView is no longer in the view tree when destroyed.
        mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mBinding.webView.clearHistory();
        ((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
