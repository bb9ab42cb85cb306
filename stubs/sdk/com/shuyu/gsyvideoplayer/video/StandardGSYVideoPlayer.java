/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard looks of a player (which
 * controls show in each state, the start icon, the seek, volume, brightness and Wi-Fi dialogs).
 * Its own layouts are res/layout/video_layout_standard.xml, video_progress_dialog.xml,
 * video_volume_dialog.xml and video_brightness.xml.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private Drawable mDialogProgressBarDrawable;
    private Drawable mVolumeProgressDrawable;
    private Dialog mProgressDialog;
    private ProgressBar mDialogProgressBar;
    private TextView mDialogSeekTime;
    private TextView mDialogTotalTime;
    private ImageView mDialogIcon;
    private Dialog mVolumeDialog;
    private ProgressBar mDialogVolumeProgressBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return resourceId("video_layout_standard", "layout");
    }

    /**
     * Off Wi-Fi: asks before playing (with no network at all, it plays at once).
     */
    @Override
    protected void showWifiDialog() {
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        new AlertDialog.Builder(getActivityContext())
                .setMessage(resourceId("tips_not_wifi", "string"))
                .setPositiveButton(resourceId("tips_not_wifi_confirm", "string"), (dialog, which) -> {
                    dialog.dismiss();
                    startPlayLogic();
                })
                .setNegativeButton(resourceId("tips_not_wifi_cancel", "string"), (dialog, which) -> dialog.dismiss())
                .show();
    }

    // ---------------------------------------------------------------- gesture dialogs

    protected int getProgressDialogLayoutId() {
        return resourceId("video_progress_dialog", "layout");
    }

    protected int getVolumeLayoutId() {
        return resourceId("video_volume_dialog", "layout");
    }

    protected int getBrightnessLayoutId() {
        return resourceId("video_brightness", "layout");
    }

    protected int getBrightnessTextId() {
        return resourceId("app_video_brightness", "id");
    }

    /**
     * The drawable stays with this player: no cloneParams override here passes it to a fullscreen
     * or small copy, as the library's StandardGSYVideoPlayer does with its dialog drawables.
     */
    public void setDialogProgressBar(Drawable drawable) {
        mDialogProgressBarDrawable = drawable;
    }

    public void setDialogVolumeProgressBar(Drawable drawable) {
        mVolumeProgressDrawable = drawable;
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        if (mProgressDialog == null) {
            View view = LayoutInflater.from(getActivityContext()).inflate(getProgressDialogLayoutId(), null);
            mDialogProgressBar = view.findViewById(resourceId("duration_progressbar", "id"));
            if (mDialogProgressBar != null && mDialogProgressBarDrawable != null) {
                mDialogProgressBar.setProgressDrawable(mDialogProgressBarDrawable);
            }
            mDialogSeekTime = view.findViewById(resourceId("tv_current", "id"));
            mDialogTotalTime = view.findViewById(resourceId("tv_duration", "id"));
            mDialogIcon = view.findViewById(resourceId("duration_image_tip", "id"));
            mProgressDialog = overlay(view);
        }
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
        if (mDialogSeekTime != null) mDialogSeekTime.setText(seekTime);
        if (mDialogTotalTime != null) mDialogTotalTime.setText(" / " + totalTime);
        if (mDialogProgressBar != null && totalTimeDuration > 0) {
            mDialogProgressBar.setProgress((int) (seekTimePosition * 100 / totalTimeDuration));
        }
        if (mDialogIcon != null) {
            // Uses the platform's fast-forward and rewind icons, while the library shows its own
            // forward and backward drawables.
            mDialogIcon.setImageResource(deltaX > 0 ? android.R.drawable.ic_media_ff : android.R.drawable.ic_media_rew);
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) {
            View view = LayoutInflater.from(getActivityContext()).inflate(getVolumeLayoutId(), null);
            mDialogVolumeProgressBar = view.findViewById(resourceId("volume_progressbar", "id"));
            if (mDialogVolumeProgressBar != null && mVolumeProgressDrawable != null) {
                mDialogVolumeProgressBar.setProgressDrawable(mVolumeProgressDrawable);
            }
            mVolumeDialog = overlay(view);
        }
        if (!mVolumeDialog.isShowing()) mVolumeDialog.show();
        if (mDialogVolumeProgressBar != null) mDialogVolumeProgressBar.setProgress(volumePercent);
    }

    @Override
    protected void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
            mVolumeDialog = null;
        }
    }

    /**
     * @param percent the window brightness, 0 to 1
     */
    @Override
    protected void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) {
            View view = LayoutInflater.from(getActivityContext()).inflate(getBrightnessLayoutId(), null);
            mBrightnessDialogTv = view.findViewById(getBrightnessTextId());
            mBrightnessDialog = overlay(view);
        }
        if (!mBrightnessDialog.isShowing()) mBrightnessDialog.show();
        if (mBrightnessDialogTv != null) mBrightnessDialogTv.setText((int) (percent * 100) + "%");
    }

    /**
     * A dialog over the player that takes no touches, so the gesture goes on.
     */
    private Dialog overlay(View content) {
        Dialog dialog = new Dialog(getActivityContext(), resourceId("video_style_dialog_progress", "style"));
        dialog.setContentView(content);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    // ---------------------------------------------------------------- controls per state

    /**
     * A tap on the surface shows the controls, or hides them if they show.
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToClear();
                else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) hideAllWidget();
                else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToClear();
                else changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToClear();
                else changeUiToCompleteShow();
                break;
            default:
                return;
        }
        if (!shown) startDismissControlViewTimer();
    }

    @Override
    protected void hideAllWidget() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToClear() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToNormal() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        showLock();
        updateStartImage();
        resetLoading();
    }

    @Override
    protected void changeUiToPreparingShow() {
        show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView
                && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        showLock();
        resetLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        showLock();
        resetLoading();
        updateStartImage();
        updatePauseCover();
    }

    @Override
    protected void changeUiToError() {
        show(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        showLock();
        resetLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        showLock();
        resetLoading();
        updateStartImage();
    }

    /**
     * There are no frames, so a paused player has no last frame to cover with.
     */
    protected void updatePauseCover() {
    }

    /**
     * Pause icon while playing, play icon otherwise.
     */
    protected void updateStartImage() {
        // In the error state an ImageView start button gets the play icon here, while the library
        // shows its own error icon then; the library's own play and pause drawables are also
        // replaced by the platform's icons.
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        if (mStartButton instanceof ENPlayView) {
            if (playing) ((ENPlayView) mStartButton).play();
            else ((ENPlayView) mStartButton).pause();
        } else if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void show(int bars, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, bars);
        setViewShowState(mBottomContainer, bars);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
    }

    private void showLock() {
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    private void resetLoading() {
        if (mLoadingProgressBar instanceof ENDownloadView) ((ENDownloadView) mLoadingProgressBar).reset();
    }
}
