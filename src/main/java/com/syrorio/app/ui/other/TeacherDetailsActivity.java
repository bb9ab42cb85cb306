/*
 * Shows a teacher's details as a web page inside a WebView. The teacher id comes from the start
 * extra or, failing that, from a "schemeData" JSON extra. dealPushResponse loads the page for that
 * id at first launch and again on each new intent. Links stay inside the WebView and the back key
 * walks its history. The page can call back through a "JsBridgeHelper" object to open a product or
 * the login screen.
 */
package com.syrorio.app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.activity.SimpleActivity;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.databinding.CommonWebviewBinding;
import com.syrorio.app.ui.login.FingerprintLoginActivity;
import com.syrorio.app.ui.login.LoginActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.calritor.data.HybridPage;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDetailsActivity extends SimpleActivity {

    private static final String EXTRA_ID = "extra_id";

    private CommonWebviewBinding mBinding;

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, TeacherDetailsActivity.class);
        starter.putExtra(EXTRA_ID, id);
        context.startActivity(starter);
    }

    protected void initView() {
        BarUtils.transparentStatusBar(this);
    }

    protected void doBusiness() {
        mBinding.ivClose.setVisibility(View.VISIBLE);
        dealPushResponse(getIntent());
        mBinding.ivClose.setOnClickListener(v -> this.finish());
        mBinding.webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps every link in this WebView instead
            // of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // The progress bar is hidden once loading reaches 100, and nothing shows it again
                // for later pages.
                if (progress == 100) {
                    mBinding.progress.setVisibility(View.GONE);
                }
            }
        });
        // Page scripts reach this object as JsBridgeHelper, and only the methods marked
        // @JavascriptInterface are callable from JavaScript.
        mBinding.webView.addJavascriptInterface(new Serializable() {
            @JavascriptInterface
            public void openGoodsDetails(String json) throws JSONException {
                // The JSON must hold a "sku_code" string; if it is missing or malformed,
                // JSONException is thrown out of the bridge call and no screen opens.
                JSONObject jsonObject = new JSONObject(json);
                ShopProductDetailsActivity.start(mContext, jsonObject.getString("sku_code"));
            }

            @JavascriptInterface
            public void openLogin() {
                // Opens fingerprint login when the biometric helper's state is true, and otherwise
                // the regular login screen.
                if (BiometricHelper.INSTANCE.getState()) {
                    FingerprintLoginActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        }, "JsBridgeHelper");
    }

    @Override
    protected View onBindView() {
        try {
            mBinding = CommonWebviewBinding.inflate(getLayoutInflater());
            return mBinding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBinding.getRoot();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the new intent so an already running instance loads the page for the newly
        // passed teacher.
        super.onNewIntent(intent);
        dealPushResponse(intent);
    }

    /**
     * An explicit EXTRA_ID wins, and the extras are scanned for "schemeData" only when it is
     * empty. For example, schemeData {"teacher_id":"42"} gives id "42". Bad JSON or a missing key
     * is logged and leaves id empty, so no page is loaded and any current one stays.
     */
    private void dealPushResponse(Intent intent) {
        String id = intent.getStringExtra(EXTRA_ID);
        if (StringUtils.isEmpty(id)) {
            Bundle bundle = intent.getExtras();
            String schemeData = "";
            if (bundle != null) {
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (key.equals("schemeData")) {
                        schemeData = (String) bundle.get(key);
                        try {
                            if (!StringUtils.isEmpty(schemeData)) {
                                JSONObject jsonObject = new JSONObject(schemeData);
                                id = jsonObject.getString("teacher_id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stops at the first "schemeData" key, so the remaining extras are not
                        // examined.
                        break;
                    }
                }
            } else {
                id = null;
            }
        }
        if (!StringUtils.isEmpty(id)) {
            try {
                String url = HybridPage.INSTANCE.teacherDetails(id);
                mBinding.webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and leaves the activity only when there is
        // no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading a blank page and clearing history stop the current content. The WebView is then
        // detached from its parent so destroy() runs on a view no longer in the hierarchy, with
        // super.onDestroy() last.
        mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mBinding.webView.clearHistory();
        ((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
