/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: the player's controls (start button, seek
 * bar, times, top and bottom bars, lock, touch gestures for seek, volume and brightness) and its
 * fullscreen and small-window copies, which take the media over while they are shown.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends GSYVideoView
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * How long (ms) the controls stay shown while playing.
     */
    private static final int DISMISS_CONTROL_TIME = 2500;

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected Dialog mBrightnessDialog;
    protected TextView mBrightnessDialogTv;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mHadSeekTouch;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mShowPauseCover;
    protected long mSeekTimePosition;
    protected LockClickListener mLockClickListener;

    // orientation settings: kept, the app turns the screen with its own OrientationUtils
    protected boolean mRotateViewAuto;
    protected boolean mAutoFullWithSize;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation;
    protected boolean mNeedOrientationUtils;
    protected boolean mRotateWithSystem;

    private GestureDetector mGestureDetector;
    private float mDownX;
    private float mDownY;
    private long mDownPosition;
    private int mGestureDownVolume;
    private boolean mActionBar;
    private boolean mStatusBar;

    private final Runnable mDismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
            setViewShowState(mLockScreen, GONE);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(resourceId("start", "id"));
        mTitleTextView = findViewById(resourceId("title", "id"));
        mBackButton = findViewById(resourceId("back", "id"));
        mFullscreenButton = findViewById(resourceId("fullscreen", "id"));
        mProgressBar = findViewById(resourceId("progress", "id"));
        mCurrentTimeTextView = findViewById(resourceId("current", "id"));
        mTotalTimeTextView = findViewById(resourceId("total", "id"));
        mBottomContainer = findViewById(resourceId("layout_bottom", "id"));
        mTopContainer = findViewById(resourceId("layout_top", "id"));
        mThumbImageViewLayout = findViewById(resourceId("thumb", "id"));
        mLoadingProgressBar = findViewById(resourceId("loading", "id"));
        mLockScreen = findViewById(resourceId("lock_screen", "id"));
        mBottomProgressBar = findViewById(resourceId("bottom_progressbar", "id"));
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mFullscreenButton != null) {
            int icon = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
            if (icon != 0) mFullscreenButton.setImageResource(icon);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) return;
                lockTouchLogic();
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
            });
        }
        mGestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) onClickUiToggle(e);
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- state and controls

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (isCurrentMediaListener()) getGSYVideoManager().setLastState(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseMediaPlayer();
                    mSaveChangeViewTIme = 0;
                }
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                releaseNetWorkState();
                changeUiToNormal();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                setProgressAndTime(0, 0, 0, 0);
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) getGSYVideoManager().releaseMediaPlayer();
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mProgressBar != null) mProgressBar.setProgress(100);
                if (mBottomProgressBar != null) mBottomProgressBar.setProgress(100);
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
        }
    }

    @Override
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        if (!super.setUp(url, cacheWithPlay, cachePath, title, changeState)) return false;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mTextureViewContainer && mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            prepareVideo();
        } else if (v == mTextureViewContainer) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
                }
            }
            startDismissControlViewTimer();
        }
    }

    /**
     * Start from normal, error or complete; pause while playing; resume while paused.
     */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mOriginUrl)) return;
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    private void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
        }
        prepareVideo();
    }

    /**
     * A remote url off Wi-Fi, not cached whole, with the tip on, asks before playing.
     */
    protected boolean isShowNetConfirm() {
        return !mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(getContext()) && mNeedShowWifiTip
                && !getGSYVideoManager().cachePreview(mContext.getApplicationContext(), mCachePath, mOriginUrl);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) {
            setTextAndProgress(percent);
        }
    }

    @Override
    public void onSeekComplete() {
        setTextAndProgress(100);
    }

    protected void setTextAndProgress(int secProgress) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        setProgressAndTime(position * 100 / (duration == 0 ? 1 : duration), secProgress, position, duration);
    }

    private void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime) {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mHadSeekTouch) return;
        if (mProgressBar != null) {
            mProgressBar.setProgress((int) progress);
            mProgressBar.setSecondaryProgress((int) secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress((int) progress);
            mBottomProgressBar.setSecondaryProgress((int) secProgress);
        }
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(stringForTime(totalTime));
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(stringForTime(currentTime));
    }

    /**
     * Any value is formatted here, while the library's stringForTime gives "00:00" for zero or
     * less and for a day or more; 3,725,000 ms gives 1:02:05 and 65,000 ms gives 01:05.
     */
    private static String stringForTime(long ms) {
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (mHadPlay) getGSYVideoManager().seekTo(seekBar.getProgress() * getDuration() / 100);
        mHadSeekTouch = false;
    }

    // ---------------------------------------------------------------- touch gestures

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            if (event.getAction() == MotionEvent.ACTION_UP) onClickUiToggle(event);
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        boolean gesture = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                boolean touchable = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
                if (touchable && !mChangePosition && !mChangeVolume && !mBrightness
                        && (Math.abs(deltaX) > threshold() || Math.abs(deltaY) > threshold())) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
                gesture = mChangePosition || mChangeVolume || mBrightness;
                touchSurfaceUp();
                startDismissControlViewTimer();
                break;
        }
        mGestureDetector.onTouchEvent(event);
        // a finished gesture is not a click on the surface
        return gesture;
    }

    private float threshold() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    /**
     * Decides what a drag does: sideways seeks, up or down changes brightness (left half) or volume (right half).
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Any drag past the threshold is taken here, while the library ignores drags that start
        // within an offset of the screen's far edge.
        if (absDeltaX >= threshold()) {
            mChangePosition = true;
            mDownPosition = getCurrentPositionWhenPlaying();
        } else {
            mBrightness = mDownX < getWidth() * 0.5f;
            mChangeVolume = !mBrightness;
            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    private void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        if (mChangePosition) {
            long total = getDuration();
            mSeekTimePosition = Math.max(0, Math.min(total, (long) (mDownPosition + deltaX * total / width)));
            showProgressDialog(deltaX, stringForTime(mSeekTimePosition), mSeekTimePosition, stringForTime(total), total);
        } else if (mChangeVolume) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, mGestureDownVolume + (int) (-deltaY * 3 * max / height)));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(-deltaY, max == 0 ? 0 : volume * 100 / max);
        } else if (mBrightness && Math.abs(deltaY) > threshold()) {
            Activity activity = CommonUtil.scanForActivity(getContext());
            if (activity == null) return;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float now = lp.screenBrightness <= 0 ? 0.5f : lp.screenBrightness;
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, now - deltaY / height));
            activity.getWindow().setAttributes(lp);
            showBrightnessDialog(lp.screenBrightness);
            mDownY = y;
        }
    }

    protected void touchSurfaceUp() {
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        boolean report = mVideoAllCallBack != null && isCurrentMediaListener();
        if (mChangePosition && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            if (report) mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
        } else if (mBrightness) {
            if (report) mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
        } else if (mChangeVolume) {
            if (report) mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
        }
    }

    /**
     * A double tap pauses or resumes once the video has played.
     */
    protected void touchDoubleUp(MotionEvent e) {
        if (mHadPlay) clickStartIcon();
    }

    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        // Marks the lock as selected, so the layout's selector drawable shows its state, while the
        // library swaps its own lock and unlock images.
        mLockScreen.setSelected(mLockCurScreen);
        if (mLockCurScreen) hideAllWidget();
    }

    protected void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
            mBrightnessDialog = null;
        }
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
        postDelayed(mDismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    // ---------------------------------------------------------------- looks, given by StandardGSYVideoPlayer

    public abstract int getFullId();

    public abstract int getSmallId();

    protected abstract void showWifiDialog();

    protected abstract void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void onClickUiToggle(MotionEvent e);

    protected abstract void hideAllWidget();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToClear();

    /**
     * Fullscreen button icons; 0 keeps the layout's own.
     */
    public int getShrinkImageRes() {
        // The library returns its own shrink and enlarge drawables by default; 0 here makes init
        // and startWindowFullscreen leave the button's icon as it is.
        return 0;
    }

    public int getEnlargeImageRes() {
        return 0;
    }

    // ---------------------------------------------------------------- settings

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        // Only kept: the fullscreen copy appears at once, while the library can animate it in.
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    // ---------------------------------------------------------------- fullscreen and small window

    /**
     * Shows a copy of this player over the whole activity; the copy plays the video until it returns.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return null;
        mActionBar = actionBar;
        mStatusBar = statusBar;
        // Only the status bar and action bar change here, while the library by default also hides
        // the navigation keys in fullscreen.
        showBars(activity, false);
        GSYBaseVideoPlayer full = addCopy(activity, getFullId(), true,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View.OnClickListener back = v -> clearFullscreenLayout();
        if (full.mFullscreenButton != null) {
            if (getShrinkImageRes() != 0) full.mFullscreenButton.setImageResource(getShrinkImageRes());
            full.mFullscreenButton.setOnClickListener(back);
        }
        if (full.mBackButton != null) {
            full.mBackButton.setVisibility(VISIBLE);
            full.mBackButton.setOnClickListener(back);
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /**
     * Takes the video back from the fullscreen copy.
     */
    protected void clearFullscreenLayout() {
        ViewGroup vp = contentView();
        View full = vp == null ? null : vp.findViewById(getFullId());
        resolveNormalVideoShow(full, vp, (GSYVideoPlayer) full);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        takeBack(oldF, vp, gsyVideoPlayer);
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) showBars(activity, true);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        mIfCurrentIsFullscreen = false;
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /**
     * Shows a copy of this player of the given size at the bottom end of the activity.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) return null;
        // The copy stays where it is placed, while the library lets the user drag its small
        // window.
        GSYBaseVideoPlayer small = addCopy(activity, getSmallId(), false,
                new FrameLayout.LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM));
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        return small;
    }

    public void hideSmallVideo() {
        ViewGroup vp = contentView();
        View small = vp == null ? null : vp.findViewById(getSmallId());
        takeBack(small, vp, (GSYVideoPlayer) small);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle, this);
    }

    /**
     * Copies the settings and state of one player to another (this player and its copies).
     */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayPosition = from.mPlayPosition;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mLockClickListener = from.mLockClickListener;
        to.setUp(from.mOriginUrl, from.mCache, from.mCachePath, from.mTitle);
        to.mMapHeadData = from.mMapHeadData;
        to.setLooping(from.mLooping);
        to.setSpeed(from.mSpeed, from.mSoundTouch);
        to.setStateAndUi(from.mCurrentState);
    }

    private GSYBaseVideoPlayer addCopy(Activity activity, int id, boolean full, FrameLayout.LayoutParams lp) {
        ViewGroup vp = contentView();
        View old = vp.findViewById(id);
        if (old != null) vp.removeView((View) old.getParent());
        GSYBaseVideoPlayer copy = newCopy(activity, full);
        copy.setId(id);
        copy.mIfCurrentIsFullscreen = full;
        cloneParams(this, copy);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(full ? Color.BLACK : Color.TRANSPARENT);
        frame.addView(copy, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        vp.addView(frame, lp);
        copy.addTextureView();
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(copy);
        return copy;
    }

    /**
     * A new player of this class: by its (Context, fullFlag) constructor for fullscreen, else by (Context).
     */
    private GSYBaseVideoPlayer newCopy(Context context, boolean full) {
        try {
            if (full) {
                // The primitive boolean constructor is also tried here, while the library looks
                // only for (Context, Boolean).
                for (Class<?> flag : new Class<?>[]{Boolean.class, boolean.class}) {
                    try {
                        return getClass().getConstructor(Context.class, flag).newInstance(context, true);
                    } catch (NoSuchMethodException ignored) {
                    }
                }
            }
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + getClass().getName(), e);
        }
    }

    private void takeBack(View copy, ViewGroup vp, GSYVideoPlayer copyPlayer) {
        if (copy != null && copy.getParent() != null) vp.removeView((View) copy.getParent());
        mCurrentState = getGSYVideoManager().getLastState();
        if (copyPlayer != null) cloneParams(copyPlayer, this);
        getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        mSaveChangeViewTIme = System.currentTimeMillis();
    }

    private ViewGroup contentView() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /**
     * Hides (show false) or shows again the action bar and status bar the fullscreen copy was asked to hide.
     */
    private void showBars(Activity activity, boolean show) {
        if (mStatusBar) {
            if (show) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (mActionBar && bar != null) {
            if (show) bar.show();
            else bar.hide();
        }
    }

    /**
     * A landscape turn shows the fullscreen copy, a portrait turn takes the video back.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
                                       OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            // Any portrait turn leaves fullscreen here, while the library stays fullscreen when
            // the video is shown vertically full by its size.
            if (isIfCurrentIsFullscreen()) GSYVideoManager.backFromWindowFull(activity);
            if (orientationUtils != null) orientationUtils.setEnable(true);
        }
    }
}
