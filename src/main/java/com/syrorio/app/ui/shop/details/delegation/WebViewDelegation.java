/*
 * Shows a product's description page in the product page's WebView. The constructor only keeps
 * link taps inside that WebView, and nothing loads until init, which can be called again to
 * reload. onDestroy empties and destroys the view.
 */
package com.syrorio.app.ui.shop.details.delegation;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calritor.data.HybridPage;
import com.syrorio.app.databinding.ShopActivityDetailsBinding;
import com.valrelia.core.base.BaseDelegation;

/**
 * 课程介绍: the product's description, an H5 page shown inside the product page.
 */
public class WebViewDelegation extends BaseDelegation {

    private final ShopActivityDetailsBinding mBinding;
    private final String skuCode;

    public WebViewDelegation(Context context, ShopActivityDetailsBinding binding, String skuCode) {
        super(context);
        mBinding = binding;
        this.skuCode = skuCode;
        // Returning true after loading the URL here keeps followed links in this WebView.
        mBinding.webDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * (Re)loads the description page of the product.
     */
    public void init() {
        mBinding.webDetails.loadUrl(HybridPage.INSTANCE.productDetails(skuCode));
    }

    @Override
    protected void onDestroy() {
        WebView webView = mBinding.webDetails;
        // The view is blanked and cleared, then detached from its parent before destroy, which is
        // the last call the WebView gets.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
