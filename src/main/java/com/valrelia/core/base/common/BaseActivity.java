/*
 * Runs the IBaseView hooks in a fixed order in onCreate: portrait lock, brightness listener start,
 * initData with the intent extras, content inflated from onBindLayout, initView with that view,
 * then doBusiness. The nested EyeProtection holds the window weakly and applies a dimmed level
 * when the stored flag is set. It then follows toggles sent under message id 1000, and onDestroy
 * stops it. A single loading dialog is created on first use and dismissed by hideLoading or
 * onDestroy. Views registered through applyDebouncingClickListener send their clicks to
 * onDebouncingClick.
 */
package com.valrelia.core.base.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.R;
import com.valrelia.core.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * <p>描述：每个Activity的基类</p>
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    protected Activity mActivity;

    protected Context mContext;

    protected View mContentView;

    private LoadingDialog mLoadingDialog;

    private EyeProtection mEyeProtection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so they are already set for anything reached from it.
        mActivity = this;
        mContext = this;
        super.onCreate(savedInstanceState);

        ScreenUtils.setPortrait(this);

        // getWindow is used here, after super.onCreate, and the helper keeps only a weak reference
        // to the window.
        mEyeProtection = new EyeProtection(getWindow());
        mEyeProtection.start();


        //获取Activity传递过来的参数
        initData(getIntent().getExtras());

        //初始化View
        setContentView();

        // mContentView is null here when onBindLayout returns zero or less, unless a subclass set
        // it itself.
        initView(savedInstanceState, mContentView);

        //做具体业务
        doBusiness();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onDestroy() {
        if (mEyeProtection != null) {
            mEyeProtection.stop();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setContentView() {
        // A layout id of zero or less means this method sets no content, and the subclass must do
        // it itself.
        if (onBindLayout() <= 0) return;
        // Inflating with a null parent drops the root's layout_ attributes; setContentView then
        // fills the window.
        mContentView = LayoutInflater.from(this).inflate(onBindLayout(), null);
        setContentView(mContentView);
    }

    /**
     * 全局防抖点击和按下缩放效果
     */
    public void applyDebouncingClickListener(View... views) {
        // Clicks on all views registered this way are debounced together rather than one view at a
        // time.
        ClickUtils.applyGlobalDebouncing(views, mClickListener);
        ClickUtils.applyPressedViewScale(views);
    }

    private final View.OnClickListener mClickListener = this::onDebouncingClick;

    @Override
    public void onDebouncingClick(View view) {

    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected synchronized void showLoading() {
        showLoading("");
    }

    protected synchronized void showLoading(CharSequence msg) {
        // The first message is kept; later messages do not change the text of an existing dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, msg);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showProgressDialog() {
        showLoading(getString(R.string.loading));
    }

    public static class EyeProtection {

        /**
         * Key of the stored boolean flag in the default SPUtils store; 1000 matches the literal id
         * used in start and stop.
         */
        public static final String EYE_PROTECTION_TAG = "eyeProtectionMode";
        public static final int EYE_PROTECTION_ID = 1000;
        /**
         * The window is held weakly. start() and the callback each resolve it when they run.
         */
        private final WeakReference<Window> mWindow;

        private UiMessageUtils.UiMessageCallback mCallback;

        public EyeProtection(Window window) {
            this.mWindow = new WeakReference<>(window);
        }

        public final void start() {
            // The window may already be gone, and it is then passed on as null.
            Window window = mWindow.get();

            if (SPUtils.getInstance().getBoolean(EYE_PROTECTION_TAG)) {
                BrightnessUtils.setWindowBrightness(window, 10);
            }

            // 监听护眼模式是否更改
            UiMessageUtils.UiMessageCallback callback = message -> {
                Window w = mWindow.get();
                // Once the window has been collected, toggles are ignored.
                if (w == null) return;
                Boolean object = (Boolean) message.getObject();
                if (object) {
                    BrightnessUtils.setWindowBrightness(w, 10);
                } else {
                    WindowManager.LayoutParams lp = w.getAttributes();
                    // 设置为负数表示不再覆盖亮度，恢复跟随系统亮度。
                    lp.screenBrightness = -1;
                    w.setAttributes(lp);
                }
            };
            // Kept so that stop removes this same instance; a second start call replaces it, and
            // stop then removes only the latest one.
            mCallback = callback;
            UiMessageUtils.getInstance().addListener(1000, callback);
        }

        /**
         * Private, but the enclosing activity can still call it because the class is nested.
         */
        private void stop() {
            if (mCallback != null) {
                UiMessageUtils.getInstance().removeListener(1000, mCallback);
                mCallback = null;
            }
        }
    }
}
