/*
 * Sets up every activity built on it in a fixed order in onCreate: it locks the screen to
 * portrait, runs a pre-layout hook, sets the view from onBindView, applies stored brightness, and
 * then runs initView and doBusiness. It also handles network and API errors for the display
 * contract. Connection failures become one toast, a set of API statuses is ignored, and a kick-out
 * status is broadcast. One loading dialog is created on first use and reused. The brightness
 * listener registered at creation is removed in onDestroy.
 */
package com.valrelia.core.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.R;
import com.valrelia.core.base.IBaseDisplay;
import com.valrelia.core.dialog.LoadingDialog;
import com.valrelia.core.network.ExceptionCode;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.util.StatusBarUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class SimpleActivity extends RxAppCompatActivity implements IBaseDisplay {

    public final String TAG = getClass().getSimpleName();

    protected Context mContext;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so onViewCreated, initView and showLoading can rely on it.
        mContext = this;
        ScreenUtils.setPortrait(this);
        // Runs before any content view exists, so subclasses can prepare state that onBindView
        // will need.
        onViewCreated(savedInstanceState);
        // Subclasses such as a toolbar activity change how the content is assembled by overriding
        // this step.
        setContentView();
        setEyeProtectionMode();
        initView();
        doBusiness();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale chosen through LanguageUtils, so resources
        // resolve in that language.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
    }

    protected void onViewCreated(Bundle savedInstanceState) {
    }


    protected abstract View onBindView();

    protected abstract void initView();

    protected abstract void doBusiness();

    private void setEyeProtectionMode() {
        if (SPUtils.getInstance().getBoolean("eyeProtectionMode")) {
            // If the stored flag is true, the window starts at the fixed brightness level 10.
            BrightnessUtils.setWindowBrightness(getWindow(), 10);
        }
        // The callback captures this activity, so it must be removed under the same id 1000 in
        // onDestroy.
        UiMessageUtils.getInstance().addListener(1000, callback);
    }

    private final UiMessageUtils.UiMessageCallback callback = message -> {
        // The payload must be a Boolean; a null payload throws on unboxing.
        Boolean object = (Boolean) message.getObject();
        if (object) {
            BrightnessUtils.setWindowBrightness(getWindow(), 10);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置为负数表示不再覆盖亮度，恢复跟随系统亮度。
            lp.screenBrightness = -1;
            window.setAttributes(lp);
        }
    };


    public void setContentView() {
        // onBindView is called twice, once for the check and once for the content, so a view
        // inflated afresh on each call is built twice and the second one is used.
        if (onBindView() == null) return;
        setContentView(onBindView());
    }

    public void setStatusBarLightMode() {
        StatusBarUtils.setLightMode(this);
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onApiException(ApiException e) {
        int status = e.getStatus();
        // Errors with these statuses produce neither a toast nor a message.
        if (status != 20102
                && status != 50401
                && status != 92302
                && status != 92304
                && status != 92306) {
            if (e.getStatus() == ExceptionCode.USER_KICK) {
                // A kick-out goes out as a UI message instead of a toast, so any registered
                // listener can react to it.
                UiMessageUtils.getInstance().send(ExceptionCode.USER_KICK);
            } else {
                ToastUtils.showShort(e.getMessage());
            }
        }
    }

    @Override
    public void showProgressDialog() {
        showLoading(StringUtils.getString(R.string.base_dialog_loading));
    }

    @Override
    public void showProgressDialog(CharSequence msg) {
        showLoading(msg);
    }

    @Override
    public void hideProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestFinish() {

    }

    public synchronized void showLoading(CharSequence msg) {
        // The dialog is built once with the first message; later calls with another message show
        // the existing dialog without changing its text.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext, msg);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // All three connection-level failures show the same toast.
        if (throwable instanceof ConnectException) {
            ToastUtils.showShort(StringUtils.getString(R.string.system_sleeping));
        } else if (throwable instanceof UnknownHostException) {
            ToastUtils.showShort(StringUtils.getString(R.string.system_sleeping));
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showShort(StringUtils.getString(R.string.system_sleeping));
        } else if (throwable instanceof ApiException) {
            onApiException((ApiException) throwable);
        } else {
            // Throwables of any other type are only printed.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onInaccessible() {
        ToastUtils.showShort(StringUtils.getString(R.string.inaccessible));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is torn down.
        hideProgressDialog();
        super.onDestroy();
        UiMessageUtils.getInstance().removeListener(1000, callback);
    }
}
