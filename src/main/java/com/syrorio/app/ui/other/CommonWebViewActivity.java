package com.syrorio.app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dw.sdk.share.ShareClient;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.util.StatusBarUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.databinding.CommonWebviewBinding;
import com.syrorio.app.ui.login.FingerprintLoginActivity;
import com.syrorio.app.ui.login.LoginActivity;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.calritor.school.util.PictureUtils;
import com.calritor.school.util.SimpleResult;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewActivity extends ToolbarActivity {
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_URL = "url";
	public static final int NEWER_REQUEST_CODE = 101;
	public static final int LOGIN_SUCCESS_CODE = 201;
	private static final int REQUEST_CODE_SCAN = 0x0301;
	private CommonWebviewBinding mBinding;
	private String title = "";
	private String url;
	private View webVideoView = null;
	private ValueCallback<Uri[]> filePathCallback;

	public static void start(Context ctx, String title, String url) {
		Intent intent = new Intent(ctx, CommonWebViewActivity.class);
		intent.putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url);
		ctx.startActivity(intent);
	}

	@Override
	protected void onViewCreated(@Nullable Bundle savedInstanceState) {
		super.onViewCreated(savedInstanceState);
		StatusBarUtils.setLightMode(this);
		title = getIntent().getStringExtra(EXTRA_TITLE);
	}

	@Override
	protected View onBindView() {
		mBinding = CommonWebviewBinding.inflate(getLayoutInflater());
		return mBinding.getRoot();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void doBusiness() {
		url = getIntent().getStringExtra(EXTRA_URL);
		mBinding.webView.loadUrl(url);
		mBinding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				CommonWebViewActivity.this.url = url;
				return true;
			}
		});

		mBinding.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress == 100) {
					mBinding.progress.hide();
				}
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
				((ViewGroup) mBinding.webView.getParent()).removeView(
						mBinding.webView);
				mBinding.flVideoView.addView(view);
				mBinding.flVideoView.setVisibility(View.VISIBLE);
				webVideoView = view;
				setFullScreen();
			}

			@Override
			public void onHideCustomView() {
				super.onHideCustomView();
				if (webVideoView != null) {
					mBinding.flVideoView.removeAllViews();
					mBinding.flParent.addView(mBinding.webView);
					mBinding.flVideoView.setVisibility(View.GONE);
					webVideoView = null;
					quitFullScreen();
				}
			}

			// 浏览器文件上传操作
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				CommonWebViewActivity.this.filePathCallback = filePathCallback;
				PictureUtils.Companion.selectSingle(
						CommonWebViewActivity.this, null, false, new SimpleResult() {
							@Override
							public void onResult(@NotNull ArrayList<LocalMedia> result) {
								File file = new File(result.get(0).getAvailablePath());
								Uri[] uris = new Uri[]{FileProvider.getUriForFile(CommonWebViewActivity.this, "com.syrorio.app.fileProvider", file)};
								CommonWebViewActivity.this.filePathCallback.onReceiveValue(uris);
								CommonWebViewActivity.this.filePathCallback = null;
							}

							@Override
							public void onCancel() {
								CommonWebViewActivity.this.filePathCallback.onReceiveValue(new Uri[]{});
								CommonWebViewActivity.this.filePathCallback = null;
							}
						}
				);
				return true;
			}
		});

		mBinding.webView.addJavascriptInterface(new JSExtend(), "JsBridgeHelper");

		getToolbar().setBackButton(R.drawable.btn_left_arrows_black, v -> finish());
	}

	private void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		hideToolbar();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		showToolbar();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
		if (title == null) return builder.setTitle("");
		if (title.equals(getString(R.string.user_q_a))) {
			builder.addRightText(R.string.technical_support, ColorUtils.getColor(R.color.main_blue), 14, v ->
					LoginContextImpl.getInstance()
							.verifyStatus(mContext, () -> CustomerServiceRobotActivity.start(mContext))
			);
		}
		return builder.setTitle(title);
	}

	private class JSExtend {
		@JavascriptInterface
		public void openGoodsDetails(String str) throws JSONException {
			JSONObject obj = new JSONObject(str);
			ShopProductDetailsActivity.start(mContext, obj.getString("sku_code"));
		}

		// 跳转到登录界面
		@JavascriptInterface
		public void openLogin() {
			if (BiometricHelper.INSTANCE.getState(

			)) {
				FingerprintLoginActivity.start(mContext);
			} else {
				LoginActivity.start(mContext);
			}
		}

		// 拨打电话
		@JavascriptInterface
		public void call(String json) throws JSONException {
			String phoneNumber = new JSONObject(json).getString("phoneNumber");
			PhoneUtils.dial(phoneNumber);
		}

		@JavascriptInterface
		public void share() {
			ShareClient.Companion.startShare(mContext, title, "", url);
		}

		// 扫描二维码
		@JavascriptInterface
		public void scanQRCode() {
			LoginContextImpl.getInstance()
					.verifyStatus(mContext, () -> PermissionHelper.requestCamera(
							() -> {
								Intent intent = new Intent(mContext, SimpleCaptureActivity.class);
								startActivityForResult(intent, REQUEST_CODE_SCAN);
							}));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == NEWER_REQUEST_CODE && resultCode == LOGIN_SUCCESS_CODE) {
			finish();
		}
		if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN) {
			String qrCoede = data.getStringExtra("SCAN_RESULT");
			if (!StringUtils.isEmpty(qrCoede)) {
				// 扫码结果作为JS字符串字面量传入，避免注入
				mBinding.webView.evaluateJavascript("javascript:window.scanSuccess(" + JSONObject.quote(qrCoede) + ")", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String s) {
					}
				});
			}
		}
	}

	@Override
	protected void onDestroy() {
		mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
				null);
		mBinding.webView.clearHistory();

		if (mBinding.webView.getParent() != null) {
			((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
		}
		mBinding.webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
			if (url.contains("activity/invite")) {
				return super.onKeyDown(keyCode, event);
			}
			mBinding.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
