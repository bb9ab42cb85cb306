/*
 * Video player for a playlist of lessons that adds a speed control, 15-second back and forward
 * buttons, and a moving watermark of the user's number and phone, and that shows a five-second
 * countdown before the next lesson. playNext advances the index, sets the new source and starts
 * the countdown, and its end or the next button calls startPlayLogic. The watermark follows the
 * player's state: it starts after prepare, pauses and resumes with the video, and its x offset is
 * handed to the fullscreen copy and back again. Speed is copied into the fullscreen copy by
 * cloneParams, and the speed chooser is a popup in fullscreen and a dialog otherwise.
 */
package com.syrorio.app.ui.course.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.Utils;
import com.valrelia.core.widget.CircleProgressBar;
import com.valrelia.core.widget.watermark.MarqueeTextView;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.syrorio.app.R;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

import java.util.Random;

/**
 * 优化全屏播放器
 */
public class OepStandardGSYVideoPlayer extends ListGSYVideoPlayer implements OnSpeedListener, MarqueeTextView.OnScrollListener {

    /**
     * Called when a lesson finishes on its own; it is passed on to the fullscreen copy.
     */
    private OnAutoCompletionListener onAutoCompletionListener;

    private ImageView backView;
    private ImageView fastForwardView;
    /**
     * Tracks whether the back and forward buttons are shown, so they change only when the bottom
     * bar really appears or goes.
     */
    private boolean isBottomContainerShow;
    private Random mRandom;
    private MarqueeTextView mMarqueeTextView;
    private ConstraintLayout layoutNextTransition;
    private TextView tvLessonName;
    private CircleProgressBar nextProgress;
    /**
     * The next-lesson countdown; it stays set after finishing, so the next button works on it even
     * then.
     */
    private ValueAnimator animator;
    /**
     * True from playNext until the countdown ends, the next button is tapped, or the player is
     * released.
     */
    private boolean showNextTransitionUi = false;

    /**
     * Current speed; 1 is normal speed. It is passed to the choosers as their starting value.
     */
    private float speed = 1;

    public OepStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OepStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public OepStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Seeds the random vertical placement of the watermark.
        mRandom = new Random();
        TextView speedView = findViewById(R.id.speed);
        speedView.setOnClickListener(this);
        backView = findViewById(R.id.iv_back);
        mMarqueeTextView = findViewById(R.id.marquee);
        backView.setOnClickListener(this);
        fastForwardView = findViewById(R.id.iv_fast_forward);
        layoutNextTransition = findViewById(R.id.layout_next_transition);
        tvLessonName = findViewById(R.id.tv_lesson_name);
        nextProgress = findViewById(R.id.next_progress);
        ImageView btnNext = findViewById(R.id.btn_next);
        fastForwardView.setOnClickListener(this);
        // Skips the countdown: cancels it, hides the overlay and starts the next lesson at once.
        // It does nothing before the first playNext has made the animator.
        btnNext.setOnClickListener(v -> {
            if (animator != null) {
                animator.cancel();
                showNextTransitionUi = false;
                layoutNextTransition.setVisibility(GONE);
                startPlayLogic();
            }
        });

        // Watermark text is the logged-in user's number and phone, joined by a dash.
        mMarqueeTextView.setText(
                SyncClassLoginManager.INSTANCE.getUserNumber() + " - " + SyncClassLoginManager.INSTANCE.getPhone());
        mMarqueeTextView.setOnScrollListener(this);
        setDialogProgressBar(ResourceUtils.getDrawable(R.drawable.my_video_dialog_progress));
        setDialogVolumeProgressBar(ResourceUtils.getDrawable(R.drawable.my_video_volume_progress));
    }

    //重载
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Both players must be of this class, or the casts fail; speed is copied before the base
        // class copies its own settings.
        OepStandardGSYVideoPlayer sf = (OepStandardGSYVideoPlayer) from;
        OepStandardGSYVideoPlayer st = (OepStandardGSYVideoPlayer) to;
        st.speed = sf.speed;
        super.cloneParams(from, to);
    }


    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.my_video_progress_dialog;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own controls first; only the three ids below are handled
        // here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.speed) {
            setSpeed();
        } else if (i == R.id.iv_back) {
            setTime(true);
        } else if (i == R.id.iv_fast_forward) {
            setTime(false);
        }
    }

    @Override
    protected void setTextAndProgress(int secProgress) {
        super.setTextAndProgress(secProgress);
        // The back and forward buttons appear alongside the bottom bar whenever the base class has
        // just shown it.
        if (mBottomContainer.getVisibility() == View.VISIBLE && !isBottomContainerShow) {
            isBottomContainerShow = true;
            backView.setVisibility(View.VISIBLE);
            fastForwardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (mBottomContainer.getVisibility() == View.VISIBLE && !isBottomContainerShow) {
            isBottomContainerShow = true;
            backView.setVisibility(View.VISIBLE);
            fastForwardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Hides the two buttons with the bottom bar, flipping the flag so they are not hidden
        // twice.
        if (mBottomContainer.getVisibility() != View.VISIBLE && isBottomContainerShow) {
            isBottomContainerShow = false;
            backView.setVisibility(View.GONE);
            fastForwardView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        if (mBottomContainer.getVisibility() != View.VISIBLE && isBottomContainerShow) {
            isBottomContainerShow = false;
            backView.setVisibility(View.GONE);
            fastForwardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The watermark starts moving only once the video is ready.
        startScroll();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (onAutoCompletionListener != null) {
            // Reads the model at the current index, so the listener gets the title and URL of the
            // lesson that has just finished.
            GSYVideoModel currentVideoModel = mUriList.get(mPlayPosition);
            onAutoCompletionListener.onAutoCompletion(currentVideoModel.getTitle(), currentVideoModel.getUrl(), mPlayPosition);
        }
    }

    @Override
    public boolean playNext() {
        // Only moves on if a later item exists: with three items, index 1 goes to 2 and returns
        // true, while index 2 returns false and nothing changes.
        if (mPlayPosition < mUriList.size() - 1) {
            showNextTransitionUi = true;
            mPlayPosition++;
            GSYVideoModel gsyVideoModel = mUriList.get(mPlayPosition);
            // Clears the saved switch time so the new lesson is not seeked to the old one's
            // position.
            mSaveChangeViewTIme = 0;
            // Points the player at the new index but does not start it; the countdown started
            // below starts it.
            setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
            if (!TextUtils.isEmpty(gsyVideoModel.getTitle()) && mTitleTextView != null) {
                mTitleTextView.setText(gsyVideoModel.getTitle());
            }
            layoutNextTransition.setVisibility(VISIBLE);
            tvLessonName.setText(gsyVideoModel.getTitle());
            // Starts the five-second countdown from 0 to 100 on the overlay's ring.
            nextTransitionUi(nextProgress, 0, 100);
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        super.release();
        // A countdown still running would otherwise call startPlayLogic on a released player.
        if (animator != null) {
            animator.cancel();
        }
        showNextTransitionUi = false;
        stopScroll();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        pauseScroll();
    }

    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        resumeScroll();
    }

    @Override
    protected void clickStartIcon() {
        super.clickStartIcon();
        // The base call has already toggled the state, so the watermark follows the new state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            resumeScroll();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            pauseScroll();
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Hands the watermark to the fullscreen copy: this one pauses, the copy takes over its x
        // offset and starts scrolling, and it also gets the completion listener.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        if (player != null) {
            pauseScroll();
            OepStandardGSYVideoPlayer videoPlayer = ((OepStandardGSYVideoPlayer) player);
            videoPlayer.setXPaused(getXPaused());
            videoPlayer.startScroll();
            videoPlayer.setOnAutoCompletionListener(onAutoCompletionListener);
        }
        return player;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // On leaving fullscreen, the offset is read back from the fullscreen copy so the watermark
        // goes on from where it was shown.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            OepStandardGSYVideoPlayer player = (OepStandardGSYVideoPlayer) gsyVideoPlayer;
            setXPaused(player.getXPaused());
            resumeScroll();
        }
    }

    @Override
    public void onScrollResume() {
        // Each time the watermark resumes scrolling it jumps to a new random height.
        setPosition();
    }

    private void setPosition() {
        // The player must be taller than the watermark, as nextInt needs a positive bound; for a
        // height of 600 and a watermark of 40 the Y is 0 to 559.
        int random = getHeight() - mMarqueeTextView.getHeight();
        mMarqueeTextView.setY(mRandom.nextInt(random));
    }

    private void setTime(boolean reducePress) {
        //seekTo 不能为负数，且不能超过总时长
        long duration = getDuration();
        // The jump is 15 seconds, in milliseconds.
        long timeCount = 15000;
        long currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
        long time = reducePress ? currentPositionWhenPlaying - timeCount : currentPositionWhenPlaying + timeCount;
        // Clamps the target to the video: at 10 s, going back gives -5000 ms and seeks to 0; at 50
        // s of a 60 s video, going forward gives 65000 ms and seeks to 60000.
        if (time >= 0 && time <= duration) {
            getGSYVideoManager().seekTo(time);
        } else if (time < 0) {
            getGSYVideoManager().seekTo(0);
        } else {
            getGSYVideoManager().seekTo(duration);
        }
    }

    private void startScroll() {
        // A 200 ms delay before placing and starting the watermark, so the player's height has
        // been measured by then.
        postDelayed(() -> {
            setPosition();
            mMarqueeTextView.startScroll();
        }, 200);
    }

    private void pauseScroll() {
        mMarqueeTextView.pauseScroll();
    }

    private int getXPaused() {
        return mMarqueeTextView.getXPaused();
    }

    private void setXPaused(int xPaused) {
        mMarqueeTextView.setXPaused(xPaused);
    }

    private void resumeScroll() {
        mMarqueeTextView.resumeScroll(false);
    }

    private void stopScroll() {
        mMarqueeTextView.stopScroll();
    }

    @Override
    protected boolean isShowNetConfirm() {
        // Asks before playing only for a remote URL, with no Wi-Fi, with the tip turned on, and
        // when the video is not already in the cache.
        return !mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource") && !CommonUtil.isWifiConnected(Utils.getApp()) && mNeedShowWifiTip && !getGSYVideoManager().cachePreview(mContext.getApplicationContext(), mCachePath, mOriginUrl);
    }

    public void showWifiHintDialog() {
        // Public wrappers that let callers show the warning or check the same conditions
        // themselves.
        showWifiDialog();
    }

    public boolean netConfirm() {
        return isShowNetConfirm();
    }

    @Override
    public int getPlayPosition() {
        return mPlayPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_oep;
    }

    @Override
    protected void showWifiDialog() {
        //没有网络
        if (!NetworkUtils.isAvailable(Utils.getApp())) {
            startPlayLogic();
            return;
        }
        // Confirming starts playback; cancelling only dismisses the dialog, and the video stays
        // stopped.
        MaterialDialog dialog = new MaterialDialog(getActivityContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(R.string.tips_not_wifi, null, null);
        dialog.positiveButton(R.string.tips_not_wifi_confirm, null, dialog1 -> {
            dialog1.dismiss();
            startPlayLogic();
            return null;
        });
        dialog.negativeButton(R.string.tips_not_wifi_cancel, null, dialog12 -> {
            dialog12.dismiss();
            return null;
        });
        dialog.show();
    }

    public MarqueeTextView getMarqueeTextView() {
        return mMarqueeTextView;
    }

    public void setMarqueeTextView(MarqueeTextView marqueeTextView) {
        this.mMarqueeTextView = marqueeTextView;
    }

    public interface OnAutoCompletionListener {
        void onAutoCompletion(String title, String url, int position);
    }

    public void setOnAutoCompletionListener(OnAutoCompletionListener listener) {
        onAutoCompletionListener = listener;
    }

    /**
     * 显示播放下一个UI
     *
     * @param progress
     * @param startProgress
     * @param endProgress
     */
    public void nextTransitionUi(CircleProgressBar progress, int startProgress, int endProgress) {
        // Counts 0 to 100 over 5000 ms; each step fills the ring passed in.
        animator = ValueAnimator.ofInt(startProgress, endProgress).setDuration(5000);
        animator.addUpdateListener(animator -> {
            int value = (int) animator.getAnimatedValue();
            progress.setProgress(value);
            // On the last step the overlay is hidden and the next lesson starts.
            if (value == 100) {
                showNextTransitionUi = false;
                layoutNextTransition.setVisibility(GONE);
                startPlayLogic();
            }
        });
        animator.start();
    }

    /**
     * 是否显示跳转UI
     *
     * @return
     */
    public boolean isShowNextTransitionUi() {
        return showNextTransitionUi;
    }

    private void setSpeed() {
        // Fullscreen uses a popup on the right edge; the normal view uses a dialog fragment.
        if (isIfCurrentIsFullscreen()) {
            showFullscreenSpeedView();
        } else {
            showSpeedDialog();
        }
    }

    private void showSpeedDialog() {
        AppCompatActivity activityContext = (AppCompatActivity) getActivityContext();
        // The dialog needs an AppCompatActivity for its fragment manager; with no activity context
        // nothing is shown.
        if (activityContext == null) return;
        SpeedDialog speedDialog = SpeedDialog.Companion.newInstance(speed);
        speedDialog.setOnSpeedListener(this);
        speedDialog.show(activityContext.getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void showFullscreenSpeedView() {
        SpeedPopup speedPopup = new SpeedPopup(mContext);
        speedPopup.setSpeed(speed);
        speedPopup.setOnSpeedListener(this);
        speedPopup.setPopupGravity(Gravity.END).showPopupWindow();
    }

    @Override
    public void onSpeed(float speed) {
        // The value is kept so cloneParams and the choosers see it, then applied to playback with
        // true as the second argument.
        this.speed = speed;
        setSpeed(speed, true);
    }
}
