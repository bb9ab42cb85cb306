/*
 * Shows an exercise's H5 page in a bottom popup. The constructor inflates the layout and hides the
 * progress bar whenever a page finishes loading. loadPage shows the bar again and loads the
 * exercise address for a topic and orientation. Closing the popup calls the listener set with
 * setListener.
 */
package com.calritor.live.classroom.dialog;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calritor.data.HybridPage;
import com.calritor.live.R;
import com.calritor.live.databinding.DialogPracticeBinding;
import com.valrelia.core.base.BaseBottomPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 课堂练习: the exercise the teacher pushed, as its H5 page in a bottom popup.
 */
public class PracticeDialog extends BaseBottomPopupWindow {

    private final DialogPracticeBinding mBinding;
    private Function0<Unit> mListener;

    public PracticeDialog(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_practice));
        mBinding = DialogPracticeBinding.bind(getContentView());
        // The bar is hidden in onPageFinished, so each loadPage call keeps it visible until that
        // page is done.
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mBinding.progress.hide();
            }
        });
    }

    public void setViewHeight(int height) {
        setHeight(height);
    }

    /**
     * @param orientation 0 portrait, 1 landscape
     */
    public void loadPage(String topicUuid, int orientation) {
        mBinding.progress.show();
        mBinding.webView.loadUrl(HybridPage.INSTANCE.livePractice(topicUuid, orientation));
    }

    /**
     * Called when the popup closes.
     */
    public void setListener(Function0<Unit> listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss() {
        // The base class handles the dismiss first, then the listener runs; with no listener set,
        // nothing else happens.
        super.onDismiss();
        if (mListener != null) {
            mListener.invoke();
        }
    }
}
