/*
 * A dialog that plays a preview video for a limited number of minutes. newInstance stores the URL
 * and the minute limit. doBusiness blocks back-press and outside cancelling, turns the limit into
 * milliseconds, configures the player, and either starts playback or first asks for confirmation
 * on a non-Wi-Fi network. The progress listener counts down the remaining seconds and ends
 * playback at the limit or at the video's end, as the completion callbacks also do. The lifecycle
 * methods switch the host window's screen flags and the player state, and onDestroyView releases
 * the player.
 */
package com.syrorio.app.ui.shop.details.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ViewUtils;
import com.valrelia.core.base.BaseDialog;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.syrorio.app.R;
import com.syrorio.app.databinding.DialogTryItBinding;
import com.syrorio.app.ui.user.AppSettingManager;

/**
 * 试看弹窗
 */
public class TryItDialog extends BaseDialog {

    private DialogTryItBinding mBinding;
    private static final String BUNDLE_URL = "url";
    private static final String BUNDLE_TRY_IT_TIME = "time";
    /**
     * Holds the limit in milliseconds once doBusiness has run; until then it is zero.
     */
    private int tryItTime;

    public static TryItDialog newInstance(String url, int tryItTime) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_URL, url);
        bundle.putInt(BUNDLE_TRY_IT_TIME, tryItTime);
        TryItDialog dialog = new TryItDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int onBindLayout() {
        return R.layout.dialog_try_it;
    }

    @Override
    public void doBusiness() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With cancelling off and back consumed below, the close icon is the only way out of
            // the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes both the down and the up event of the back key.
                    return true;
                }
                return false;
            });
        }

        mBinding = DialogTryItBinding.bind(mView);
        mBinding.ivClose.setOnClickListener(view -> dismiss());
        mBinding.videoPlayer.setIsTouchWiget(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String playUrl = arguments.getString(BUNDLE_URL);
            // Minutes become milliseconds: 3 gives 180000, and the countdown starts at "180".
            // Limits above 35791 minutes overflow int.
            tryItTime = arguments.getInt(BUNDLE_TRY_IT_TIME) * 60 * 1000;
            mBinding.videoPlayer.setTimeText(String.valueOf(tryItTime / 1000));
            //根据 wifi/移动网络 状态，展示Wi-Fi状态对话框或者直接播放视频
            new GSYVideoOptionBuilder()
                    .setUrl(playUrl)
                    .setNeedShowWifiTip(!AppSettingManager.INSTANCE.getVideoPlayMode())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            playEnd();
                        }

                        @Override
                        public void onComplete(String url, Object... objects) {
                            super.onComplete(url, objects);
                            playEnd();
                        }
                    })
                    .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                        // The remaining seconds are shown here: a 180000 limit at position 45000
                        // shows "135". Playback ends once the position reaches the limit or equals
                        // the duration.
                        mBinding.videoPlayer.setTimeText(String.valueOf((tryItTime - currentPosition) / 1000));
                        if (currentPosition >= tryItTime || currentPosition == duration) {
                            playEnd();
                        }
                    })
                    .build(mBinding.videoPlayer.getCurrentPlayer());

            // When a network confirmation is needed, the box appears after 1200 ms. Confirm starts
            // playback; cancel only closes the box and leaves the player idle.
            if (mBinding.videoPlayer.isShowNetConfirm()) {
                ViewUtils.runOnUiThreadDelayed(() -> {
                    MaterialDialog dialogBox = new MaterialDialog(mContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialogBox.message(R.string.tips_not_wifi, null, null);
                    dialogBox.positiveButton(R.string.tips_not_wifi_confirm, null, materialDialog -> {
                                materialDialog.dismiss();
                                mBinding.videoPlayer.startPlayLogic();
                                return null;
                            })
                            .negativeButton(R.string.tips_not_wifi_cancel, null, materialDialog -> {
                                materialDialog.dismiss();
                                return null;
                            });
                    dialogBox.show();
                }, 1200);
            } else {
                mBinding.videoPlayer.startPlayLogic();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the keep-screen-on and keyguard flags that onResume adds to the host activity's
        // window, and pauses the video.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        mBinding.videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding.videoPlayer.getCurrentPlayer().onVideoResume();

    }

    /**
     * Releases the player and shows the preview-ended text; it may run from both the progress
     * listener and the completion callbacks.
     */
    private void playEnd() {
        mBinding.videoPlayer.getCurrentPlayer().release();
        mBinding.videoPlayer.showTryItText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding.videoPlayer.getCurrentPlayer().release();
    }
}
