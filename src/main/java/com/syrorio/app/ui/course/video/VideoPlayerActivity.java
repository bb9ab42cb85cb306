/*
 * Plays a lesson's recorded video and then a queue of the lesson's other recorded videos,
 * reporting watch progress over a socket. onViewCreated reads the launch extras and opens the
 * socket. doBusiness sets up the player and then fetches the lesson list, which becomes a playlist
 * that starts with the launched video. Once the first video is prepared, a start record is sent
 * and a heartbeat repeats every five seconds on the main handler until a stop, completion, limit
 * dialog or destroy removes it. Each auto-advance ends the old record and starts the next. On
 * finish, the lesson and position now playing go back to the caller as the activity result.
 */
package com.syrorio.app.ui.course.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.valrelia.core.R;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.compoent.floatutils.FloatWindow;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.util.StatusBarUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CourseActivityVideoPlayerBinding;
import com.syrorio.app.ui.course.details.outline.CourseOutlineListEntity;
import com.syrorio.app.ui.user.AppSettingManager;
import com.calritor.data.socket.OnWsEngineEventListener;
import com.calritor.data.socket.SocketEngine;
import com.calritor.live.classroom.fragment.CourseWareListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 播放界面
 *
 */
public class VideoPlayerActivity extends ToolbarActivity implements OnWsEngineEventListener {

    /**
     * These keys are used both for the launch intent and for the result intent built in finish.
     */
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_SEEK = "seekOnStart";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LESSON_ID = "lesson_id";
    private CourseActivityVideoPlayerBinding mBinding;
    private final DataManager mDataManager = new DataManager();
    private String currentLessonId;
    private CourseWareListFragment mFragment;
    private String currentTitle;
    private String currentUrl;
    private String courseId;
    private String goodsId;
    /**
     * Holds the type-2 entries from the fetched outline in playlist order. Entry k plays at
     * playlist position k + 1, because position 0 is the launched video.
     */
    private final List<CourseOutlineListEntity> mUrlList = new ArrayList<>();
    // for Player
    private boolean isPlay;
    /**
     * Set in onPause and cleared in onResume. While it is true, onConfigurationChanged skips the
     * player's rotation handling.
     */
    private boolean isPause;
    /**
     * Treated as seconds: it is multiplied by 1000 for the player and sent unchanged as the
     * progress of the first start record.
     */
    private long seekOnStart;
    private OrientationUtils orientationUtils;

    @NonNull
    public static Intent getStartIntent(Context context,
                                        String courseId,
                                        String goodsId,
                                        String lessonId,
                                        String url,
                                        String title,
                                        long seekOnStart) {
        return new Intent(context, VideoPlayerActivity.class)
                .putExtra(EXTRA_COURSE_ID, courseId)
                .putExtra(EXTRA_GOODS_ID, goodsId)
                .putExtra(EXTRA_LESSON_ID, lessonId)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SEEK, seekOnStart);
    }

    public static void start(Context context,
                             String courseId,
                             String goodsId,
                             String lessonId,
                             String url,
                             String title,
                             long seekOnStart) {
        context.startActivity(getStartIntent(context, courseId, goodsId, lessonId, url, title, seekOnStart));
    }

    /************************************ SocketData ****************************************/

    private SocketEngine mSocketEngine;
    /**
     * Created only when the socket connects. Every send method checks it for null, so with no
     * connection no record is sent.
     */
    private RecordEntity mRecordEntity;
    private final Handler mSocketHandler = ThreadUtils.getMainHandler();
    /**
     * The heartbeat loop sends one record and re-posts itself 5 s later, so it keeps running until
     * removeCallbacks is called with this runnable.
     */
    private final Runnable socketRunnable = () -> {
        sendHeartbeat();
        mSocketHandler.postDelayed(this.socketRunnable, 1000 * 5);
    };

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(currentTitle);
    }

    @Override
    protected void onViewCreated(Bundle bundle) {
        super.onViewCreated(bundle);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        StatusBarUtils.setLightMode(this);
        // All extras are read before initSocket, because courseId and goodsId go into its connect
        // parameters.
        currentLessonId = getIntent().getStringExtra(EXTRA_LESSON_ID);
        currentTitle = getIntent().getStringExtra(EXTRA_TITLE);
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        seekOnStart = getIntent().getLongExtra(EXTRA_SEEK, 0);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        // Socket Connect
        initSocket();
    }

    @Override
    protected View onBindView() {
        mBinding = CourseActivityVideoPlayerBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        initFragment();
    }

    @Override
    protected void doBusiness() {
        // Any exception from closing the global floating window is ignored, so player setup still
        // runs.
        try {
            //播放时候确保已经关闭了全局悬浮窗
            if (FloatWindow.get() != null) FloatWindow.destroy();
        } catch (Exception ignore) {

        }
        initVideoPlay();
    }

    private void initFragment() {
        // With an empty lesson id, no courseware fragment is added and mFragment stays null.
        if (StringUtils.isEmpty(currentLessonId)) return;
        mFragment = CourseWareListFragment.newInstance(currentLessonId);
        AndroidXFragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.container);
        ThreadUtils.runOnUiThreadDelayed(() -> mFragment.setHeaderView(), 200);
    }

    private void initVideoPlay() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, getCurPlay());
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The inline player's own back button and title are hidden; the toolbar carries the title
        // instead.
        getCurPlay().getBackButton().setVisibility(View.GONE);
        getCurPlay().getTitleTextView().setVisibility(View.GONE);

        //设置旋转
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // Rotation stays disabled until onPrepared enables it. The mobile data tip is shown when
        // the app setting getVideoPlayMode returns false.
        gsyVideoOption.setIsTouchWiget(true)
                .setIsTouchWigetFull(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(false)
                .setNeedShowWifiTip(!AppSettingManager.INSTANCE.getVideoPlayMode())//是否需要显示流量提示，注意不是流量播放源
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoTitle(currentTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // isPlay limits this start record to the first prepared video. Later
                        // playlist items are started from the completion listener through
                        // sendEnd(true, ...).
                        if (!isPlay) sendStart(currentLessonId, (int) seekOnStart);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // Stopping playback halts the heartbeat; the resume callbacks below post
                        // it again after 1 s.
                        mSocketHandler.removeCallbacks(socketRunnable);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        mSocketHandler.removeCallbacks(socketRunnable);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        mSocketHandler.postDelayed(socketRunnable, 1000);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        mSocketHandler.postDelayed(socketRunnable, 1000);
                    }
                })
                .setLockClickListener((view, lock) -> {
                    // While the screen is locked, automatic rotation is off, and it comes back on
                    // when unlocked.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                })
                .build(getCurPlay());
        // Set Completion Listener
        getCurPlay().setOnAutoCompletionListener((name, url, position) -> {
            // With no queued lessons, the finished video only ends the record and nothing new is
            // started.
            if (CollectionUtils.isEmpty(mUrlList)) {
                sendEnd(false, "");
            } else {
                // position is treated as the index now playing in the list built by
                // fetchVideoUrlList. Because index 0 is the launched video, position 2 maps to
                // mUrlList.get(1).
                CourseOutlineListEntity entity = mUrlList.get(position - 1);
                if (entity != null) {
                    // currentLessonId is updated before sendEnd runs, but the end record still
                    // carries the old id held in mRecordEntity. The new id only enters the record
                    // through sendStart.
                    sendEnd(true, currentLessonId = entity.getId());// 结束上一个的心跳统计，再开始新的
                    mFragment.refresh(entity.getId());
                    // url and name come from the listener and replace the values shown in the
                    // toolbar and returned by finish.
                    currentUrl = url;
                    currentTitle = name;
                    getToolbar().setTitle(currentTitle);
                } else {
                    sendEnd(false, "");
                }
            }
        });
        //设置全屏按键功能
        getCurPlay().getFullscreenButton().setOnClickListener(view -> {
            // orientationUtils turns the screen, then the player opens its full-window copy in
            // landscape. After that, calls through getCurPlay reach that copy.
            orientationUtils.resolveByClick();
            //是否直接横屏
            boolean isLandLayout = true;
            getCurPlay().startWindowFullscreen(this, isLandLayout, true);
        });
        fetchVideoUrlList();
    }

    private void fetchVideoUrlList() {
        mDataManager.fetchAllVideoUrl(currentLessonId)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<CourseOutlineListEntity>>() {
                    @Override
                    public void onSuccess(List<CourseOutlineListEntity> entities) {
                        // The playlist begins with the launched url and title, followed by each
                        // type-2 entry in server order. Other types are left out of both the
                        // playlist and mUrlList.
                        List<GSYVideoModel> videoModels = new ArrayList<>();
                        videoModels.add(new GSYVideoModel(currentUrl, currentTitle));
                        CollectionUtils.forAllDo(entities, (index, input) -> {
                            // type 2: recorded video
                            if (input.getType() == 2) {
                                videoModels.add(new GSYVideoModel(input.getRecord_url(), input.getName()));
                                mUrlList.add(input);
                            }
                        });
                        // The stored offset is multiplied by 1000, so 90 becomes 90000 for the
                        // player.
                        getCurPlay().setSeekOnStart(seekOnStart * 1000);
                        // 准备播放
                        getCurPlay().setUp(videoModels, true, 0);
                        // When netConfirm returns true, the player shows its hint dialog instead
                        // of starting. Otherwise playback starts at playlist index 0.
                        if (getCurPlay().netConfirm()) {// 检查是否移动网络
                            getCurPlay().showWifiHintDialog();// 弹框提示
                        } else {
                            getCurPlay().startPlayLogic();
                        }
                    }
                });
    }

    private void initSocket() {
        mSocketEngine = SocketEngine.Companion.create();
        Map<String, String> params = new HashMap<>();
        params.put("userId", BiometricHelper.INSTANCE.fetchUserId());
        params.put("courseId", courseId);
        params.put("goodsId", goodsId);
        // The listener and mRecordEntity are set only when connect reports success, so the limit
        // callbacks and all records depend on it.
        if (mSocketEngine.connect(params)) {
            mSocketEngine.setOnWsEngineEventListener(this);
            mRecordEntity = new RecordEntity();
        }
    }

    /**
     * Sends the start record for a lesson with the given progress, then schedules the heartbeat
     * loop to begin 5 s later. It is called once from onPrepared and then from sendEnd on each
     * advance.
     */
    private void sendStart(String lessonId, int progress) {
        if (mRecordEntity != null) {
            mRecordEntity.setLesson_id(lessonId);
            mRecordEntity.setType(2002);
            mRecordEntity.setVideo_progress(progress);
            mSocketEngine.send(mRecordEntity.toJson());
            ThreadUtils.runOnUiThreadDelayed(socketRunnable, 1000 * 5);
        }
    }

    private void sendHeartbeat() {
        if (mRecordEntity == null) return;
        mRecordEntity.setType(2000);
        // Progress is the current position divided by 1000 with integer division, so 65400 becomes
        // 65.
        mRecordEntity.setVideo_progress(getCurPlay().getCurrentPositionWhenPlaying() / 1000);//视频进度，精确到秒
        mSocketEngine.send(mRecordEntity.toJson());
    }

    // 心跳一次播放时长统计结束
    private void sendEnd(boolean startNext, String lessonId) {
        if (mRecordEntity != null) {
            mRecordEntity.setType(2001);
            // The end record reports the full duration in seconds rather than the current
            // position; 600000 gives 600.
            mRecordEntity.setVideo_progress(getCurPlay().getDuration() / 1000);
            mSocketEngine.send(mRecordEntity.toJson());
            // 关闭时，停止心跳
            mSocketHandler.removeCallbacks(socketRunnable);
            if (startNext) sendStart(lessonId, 0);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The applied app language is pushed back into the app context before super runs.
        Locale locale = LanguageUtils.getAppliedLanguage();
        if (locale != null) LanguageUtils.updateAppContextLanguage(locale, null);
        super.onConfigurationChanged(newConfig);
        // Rotation is handed to the player only after the first prepare and while the activity is
        // not paused.
        if (isPlay && !isPause) {
            getCurPlay().onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            // Back in portrait, the player's title is copied to currentTitle and the toolbar,
            // since that title may have moved on through the playlist.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                TextView titleTextView = getCurPlay().getTitleTextView();
                if (titleTextView != null && !StringUtils.isEmpty(titleTextView.getText())) {
                    currentTitle = titleTextView.getText().toString();
                    getToolbar().setTitle(currentTitle);
                }
            }
        }
    }

    /**
     * Every player call here goes through this method, so it reaches the full-window player when
     * getCurrentPlayer returns one, and otherwise the inline player from the layout.
     */
    private OepStandardGSYVideoPlayer getCurPlay() {
        return mBinding.detailPlayer.getCurrentPlayer() != null ?
                (OepStandardGSYVideoPlayer) mBinding.detailPlayer.getCurrentPlayer() :
                mBinding.detailPlayer;
    }

    @Override
    public void onMultiLimit() {
        showHintDialog(com.syrorio.app.R.string.course_limit_hint_text);
    }

    @Override
    public void onExpired() {
        showHintDialog(com.syrorio.app.R.string.course_product_expired);
    }

    @Override
    public void onTimesWatchedEnd() {
        showHintDialog(com.syrorio.app.R.string.course_product_consumed);
    }

    private void showHintDialog(int hintRes) {
        // Used by all three socket limit callbacks. It releases the player, orientation listener,
        // heartbeat and socket at once, and closing the dialog finishes the activity.
        SeeLimitHintDialog dialog = SeeLimitHintDialog.Companion.newInstance(getString(hintRes));
        dialog.setListener(() -> {
            finish();
            return null;
        });
        dialog.show(getSupportFragmentManager(), "VideoPlayerActivity");
        getCurPlay().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // cancel
        mSocketHandler.removeCallbacks(socketRunnable);
        // release
        SocketEngine.Companion.release();
    }

    @Override
    protected void onPause() {
        // Pauses the video, sets isPause and drops keep-screen-on and dismiss-keyguard; onResume
        // restores all three.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the courseware fragment, then to the player's next-transition UI,
        // then to the portrait restore and full-window exit. The activity closes only if none of
        // these handles it.
        if (AndroidXFragmentUtils.dispatchBackPress(mFragment)) {
            return;
        }
        //先返回正常状态
        if (getCurPlay().isShowNextTransitionUi()) {
            return;
        }
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
        // The player, the heartbeat and the socket are always torn down.
        getCurPlay().release();
        // Clearing the completion listener keeps it from calling sendEnd once the player has been
        // released.
        getCurPlay().setOnAutoCompletionListener(null);
        if (orientationUtils != null) orientationUtils.releaseListener();
        // cancel
        mSocketHandler.removeCallbacks(socketRunnable);
        // release
        SocketEngine.Companion.release();
    }

    /**
     * 处理退出播放进度回传
     */
    @Override
    public void finish() {
        // The result is set only if a video was prepared at least once. It carries the lesson, url
        // and title now playing and the player's current position under EXTRA_SEEK, the same keys
        // getStartIntent reads.
        if (isPlay) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COURSE_ID, courseId)
                    .putExtra(EXTRA_LESSON_ID, currentLessonId)
                    .putExtra(EXTRA_URL, currentUrl)
                    .putExtra(EXTRA_GOODS_ID, goodsId)
                    .putExtra(EXTRA_TITLE, currentTitle)
                    .putExtra(EXTRA_SEEK, getCurPlay().getCurrentPositionWhenPlaying());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

}
