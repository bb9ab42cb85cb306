/*
 * Runs the user settings screen. It reads the current values from AppSettingManager,
 * BiometricHelper, the login manager and the cache size, and shows them in the bound views. Each
 * row is wired so that a change is stored back or starts an action such as clearing the cache,
 * logging out or switching to the school side. onBindView creates the binding that initView and
 * doBusiness later use, so it must run before them. The list dialogs return an index into the same
 * string arrays this class keeps as fields.
 */
package com.syrorio.app.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.component.CacheDataManager;
import com.syrorio.app.component.MaterialDialogManager;
import com.syrorio.app.databinding.UserFragmentInfoSettingBinding;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.other.CommonWebViewActivity;
import com.syrorio.app.ui.user.AppSettingManager;
import com.syrorio.app.widget.MessageDialog;
import com.calritor.data.HybridPage;
import com.calritor.data.NetworkClient;
import com.calritor.school.SchoolLoginManager;
import com.calritor.school.SystemManager;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.calritor.school.ui.user.OperateHintDialog;

import java.util.Locale;

/**
 * 设置
 */
public class UserSettingActivity extends ToolbarActivity {

    /**
     * Set in onBindView; every later method reads views through it.
     */
    private UserFragmentInfoSettingBinding mBinding;

    /**
     * Loaded from the same array resource that switchLanguage's dialog lists, so a picked index
     * maps straight to its label here.
     */
    private final String[] languageArray = StringUtils.getStringArray(R.array.language);
    /**
     * Same array as the resolution dialog shows, so the index passed back by
     * showResolutionRatioDialog is always a valid position here.
     */
    private final String[] resolutionRatioArray = StringUtils.getStringArray(R.array.resolutionRatio);

    public static void start(Context context) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder toolbar) {
        return toolbar.setTitle(R.string.user_set);
    }

    @Override
    protected View onBindView() {
        // Stores the binding in mBinding while returning its root view, so initView can use the
        // views afterwards.
        return (mBinding = UserFragmentInfoSettingBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
        // Gives the logout button an outlined, rounded background in gray_99.
        mBinding.tvLogout.setBackground(new DrawableBuilder().line(ColorUtils.getColor(R.color.gray_99))
                                                             .roundCorner()
                                                             .build());
    }

    @Override
    protected void doBusiness() {
        // Logout visibility is decided only once, here. It is not updated if the login state
        // changes while this screen stays open.
        boolean login = SyncClassLoginManager.INSTANCE.isLogin();
        mBinding.tvLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        setLanguage();
        setProtection();
        setVideoPlayMode();
        handleEvent();
    }

    /**
     * Fills the version, cache size, resolution and biometric rows and registers the click
     * handlers for every action row.
     */
    private void handleEvent() {
        // 版本号
        mBinding.tvVersion.setText(AppUtils.getAppVersionName());

        // 清理缓存
        cacheData();

        // 清晰度
        mBinding.tvResolutionRatio.setText(AppSettingManager.INSTANCE.getResolutionRatio());

        // 生物识别切换
        mBinding.biometric.setChecked(BiometricHelper.INSTANCE.getState());
        // The switch is checked before this listener is attached, so showing the stored state does
        // not call toggle.
        mBinding.biometric.setOnCheckedChangeListener((buttonView, isChecked) -> {
            BiometricHelper.INSTANCE.toggle(isChecked);
        });

        // 清晰度
        mBinding.bflResolutionRatioLayout.setOnClickListener(v -> showResolutionRatioDialog());

        // 退出登录
        mBinding.tvLogout.setOnClickListener(v -> {
            // The dialog is kept in a field so that its own click lambda can dismiss it. A new
            // dialog is built on every tap.
            logoutDialog = MessageDialog.Companion.newInstance()
                    .setTitle(R.string.logout_dialog_title)
                    .setMessage(R.string.logout_dialog_subtitle)
                    .setOnClickListener(view -> {
                        logoutDialog.dismiss();
                        SyncClassLoginManager.INSTANCE.logout();
                        finish();
                    });
            // Logs out and finishes this screen only when the dialog's button is pressed. Closing
            // the dialog any other way leaves the login unchanged.
            logoutDialog.show(getSupportFragmentManager(), "MainActivity");
        });

        // 切换学校
        mBinding.tvToggleSchool.setOnClickListener(v -> {
            OperateHintDialog dialog = OperateHintDialog.Companion.newInstance(getString(R.string.toggle_to_school));
            // Switches the app to school mode and clears the whole activity stack. It then opens
            // the school home page if the user is already logged in there, or the school login
            // page otherwise.
            dialog.setListener(() -> {
                SystemManager.INSTANCE.toSchool();
                ActivityUtils.finishAllActivities();
                if (SchoolLoginManager.INSTANCE.isLogin()) {
                    SchoolMainActivity.start(mContext);
                } else {
                    LoginRadioGroupActivity.start(mContext, true);
                }
                // The listener expects a return value, so null is returned.
                return null;
            });
            dialog.show(getSupportFragmentManager(), OperateHintDialog.class.getName());
        });

        // 常见问题
        mBinding.tvCommonProblem.setOnClickListener(v -> CommonWebViewActivity.start(mContext, getString(R.string.user_q_a), HybridPage.INSTANCE.question()));

        // 关于我们
        mBinding.tvAboutUs.setOnClickListener(v -> CommonWebViewActivity.start(mContext, getString(R.string.user_about), HybridPage.INSTANCE.contact()));


    }

    /**
     * Clear-cache confirmation dialog. It is created on the first tap and reused afterwards.
     */
    private MessageDialog dialog;

    /**
     * Measures the cache size on an IO thread, then shows it in the label. It also sets up the
     * confirm-and-clear flow on the cache row.
     */
    private void cacheData() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                return CacheDataManager.getTotalCacheSize(mContext);
            }

            @Override
            public void onSuccess(String totalCacheSize) {
                mBinding.tvClearCache.setText(totalCacheSize);
            }
        });

        // The size shown here is measured only once, in cacheData. After a clear, the label is
        // replaced with a fixed text instead of being measured again.
        mBinding.bflClearCache.setOnClickListener(v -> {
            if (dialog == null) {
                dialog = MessageDialog.Companion.newInstance()
                        .setMessage(R.string.hint_clear_cache)
                        .setOnClickListener(view -> {
                            // Clearing runs on an IO thread. The dialog is dismissed right away
                            // without waiting for the result.
                            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                                @Override
                                public Boolean doInBackground() {
                                    return CacheDataManager.clearAllCache();
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    // The label changes only when clearing reports success. On
                                    // false it keeps showing the old size.
                                    if (result) {
                                        mBinding.tvClearCache.setText(R.string.user_setting_empty_cache);
                                    }
                                }
                            });
                            dialog.dismiss();
                        });
            }

            // Stops a fast double tap from showing the same dialog fragment twice while it is
            // still attached.
            if (dialog.isAdded()) return;

            dialog.show(getSupportFragmentManager(), "UserSettingActivity");
        });
    }

    /**
     * 视频播放模式切换
     */
    private void setVideoPlayMode() {
        // The stored mode is applied before the listener is set, so the first display does not
        // write it back.
        mBinding.smVideoPlay.setChecked(AppSettingManager.INSTANCE.getVideoPlayMode());
        mBinding.smVideoPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettingManager.INSTANCE.setVideoPlayMode(isChecked);
        });
    }

    private void setProtection() {
        // 护眼保护
        mBinding.smProtection.setChecked(AppSettingManager.INSTANCE.getEyeProtectionMode());
        // Saves the new mode and also sends it under message id 1000 through UiMessageUtils, so
        // screens listening for that id can react.
        mBinding.smProtection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettingManager.INSTANCE.setEyeProtectionMode(isChecked);
            UiMessageUtils.getInstance().send(1000, isChecked);
        });
    }


    private MessageDialog logoutDialog;

    private void showResolutionRatioDialog() {
        // The callback receives the index of the chosen row. That index selects both the label
        // shown and the value saved.
        MaterialDialogManager.Companion.showListMaterialDialog(mContext, R.array.resolutionRatio, integer -> {
            mBinding.tvResolutionRatio.setText(resolutionRatioArray[integer]);
            AppSettingManager.INSTANCE.setResolutionRatio(resolutionRatioArray[integer]);
            return null;
        });
    }

    private void setLanguage() {
        mBinding.bflLanguageSet.setOnClickListener(v -> switchLanguage());
        // Shows one of the three labels according to the app's current language, without opening
        // any dialog.
        mBinding.tvLanguage.setText(AppLanguageUtils.Companion.getLanguageString("简体", "繁體", "English"));
    }


    private void switchLanguage() {
        // Applies the chosen locale, then updates the Language-Type request header and the hybrid
        // pages' language so that later requests match the choice.
        MaterialDialogManager.Companion.showListMaterialDialog(mContext, R.array.language, integer -> {
            mBinding.tvLanguage.setText(languageArray[integer]);
            // 更改语言
            LanguageUtils.applyLanguage(getLanguage(integer), true);
            // 刷新网络请求中的语言版本字段
            NetworkClient.getInstance().addSyncClassHeader("Language-Type", String.valueOf(AppLanguageUtils.Companion.getLanguageType()));
            // 刷新Hybrid中的语言
            HybridPage.INSTANCE.refreshLanguage();
            // The callback must return a value, so null is returned.
            return null;
        });
    }


    /**
     * Maps a dialog index to a Locale: 0 gives getHkLocale, 1 gives getEnglishLocale and 2 gives
     * getCnLocale.
     */
    private Locale getLanguage(int position) {
        if (position == 0) {
            return AppLanguageUtils.Companion.getHkLocale();
        } else if (position == 1) {
            return AppLanguageUtils.Companion.getEnglishLocale();
        } else if (position == 2) {
            return AppLanguageUtils.Companion.getCnLocale();
        }
        // Any other index falls back to the English locale.
        return AppLanguageUtils.Companion.getEnglishLocale();
    }
}
