/*
 * Subclasses must implement the event listener of the class context they pick:
 * LargeClassEventListener when getClassType returns Room.Type.LARGE, otherwise
 * SmallClassEventListener, or initStrategy fails with a ClassCastException. initData reads the
 * Room and registers for media events, and initStrategy then creates the context and joins. Media
 * and classroom callbacks are posted to the UI thread before they reach the overridable hooks.
 * Peer commands go to the class context first, and only the ones it does not claim are handled
 * here. onDestroy undoes the registration, leaves and releases the context, and stops the timer.
 */
package com.calritor.live.classroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calritor.live.LiveCourseEvaluateActivity;
import com.calritor.live.R;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.SystemActionNotice;
import com.calritor.live.classroom.bean.msg.PeerMsg;
import com.calritor.live.classroom.dialog.LeaveHintDialog;
import com.calritor.live.classroom.fragment.ChatRoomFragment;
import com.calritor.live.classroom.fragment.WhiteBoardFragment;
import com.calritor.live.classroom.herlper.PublishStreamHelper;
import com.calritor.live.classroom.herlper.SystemNoticeDialogHelper;
import com.calritor.live.classroom.strategy.ChannelEventListener;
import com.calritor.live.classroom.strategy.context.ClassContext;
import com.calritor.live.classroom.strategy.context.LargeClassContext;
import com.calritor.live.classroom.strategy.context.SmallClassContext;
import com.calritor.live.sdk.RtcManager;
import com.calritor.live.sdk.listener.RtcEventListener;
import com.calritor.live.widget.TimeView;
import com.valrelia.core.base.common.BaseActivity;
import com.valrelia.core.util.AppLanguageUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.rong.imlib.model.Message;

/**
 * 课堂基类: the large and small classrooms. It creates the chat and whiteboard fragments, joins the
 * chat room and the media channel through the class context, turns their events into the
 * callbacks the classrooms override, runs the class timer, shows the system notices, opens the
 * rating when the class ends and leaves the room when the screen closes.
 */
public abstract class BaseClassActivity extends BaseActivity implements ChannelEventListener {

    /** Agora's render mode that fills the view */
    private static final int RENDER_MODE_HIDDEN = 1;

    /**
     * Null until initStrategy runs; initStrategy uses that null check to join only once, and
     * onDestroy, onLocalChanged and onPeerMsgReceived check it before use.
     */
    protected ClassContext classContext;
    protected WhiteBoardFragment whiteboardFragment;
    protected ChatRoomFragment chatRoomFragment;
    protected FrameLayout layout_whiteboard;
    protected FrameLayout layout_share_video;
    protected FrameLayout layout_video_teacher_extension;
    /** The teacher's video while it fills the teaching area */
    protected SurfaceView teacher_video_extension;
    /** The teacher's shared screen */
    protected SurfaceView surface_share_video;
    /**
     * onDestroy clears every callback and message posted to this handler, so nothing queued by a
     * subclass runs after the screen is gone.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /** True once the teacher is in the channel */
    protected boolean teacherInit = false;
    protected TimeView time_view;

    /**
     * Cached by getRoomFromIntent the first time it is read.
     */
    private Room room;
    private final PublishStreamHelper publishStreamHelper = new PublishStreamHelper();

    /**
     * 1 small class, 2 large class (Room.Type).
     */
    protected abstract int getClassType();

    /**
     * Reads the "room" extra only while the cache is null, so a missing extra is looked up again
     * on each call and keeps returning null; callers such as initData use the result without a
     * null check.
     */
    public Room getRoomFromIntent() {
        if (room == null) {
            room = getIntent().getParcelableExtra("room");
        }
        return room;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Needs the intent's Room, since its whiteboard identifier builds the whiteboard fragment.
        Room room = getRoomFromIntent();
        whiteboardFragment = WhiteBoardFragment.newInstance(room.whiteAppIdentifier);
        chatRoomFragment = ChatRoomFragment.newInstance();
        // Registered here and unregistered in onDestroy; the class context registers its own
        // separate listener.
        RtcManager.instance().registerListener(rtcEventListener);
    }

    @Override
    public void initView(Bundle savedBundle, View view) {
        initView();
    }

    /**
     * Looks up the views of the current layout; runs again when the layout is rebuilt.
     */
    protected void initView() {
        layout_whiteboard = findViewById(R.id.layout_whiteboard);
        layout_share_video = findViewById(R.id.layout_share_video);
        layout_video_teacher_extension = findViewById(R.id.layout_video_teacher_extension);
        time_view = findViewById(R.id.tv_live_time);
        // initView runs again when the layout is rebuilt and finds a new TimeView, so the timer is
        // restarted here if the teacher is already in; otherwise onTeacherInit starts it when the
        // teacher joins.
        if (teacherInit) {
            startTime();
        }
    }

    @Override
    public void doBusiness() {
    }

    /**
     * Joins the class once; later calls do nothing.
     */
    protected void initStrategy() {
        if (classContext != null) {
            return;
        }
        Room room = getRoomFromIntent();
        // Only LARGE selects the large class; any other type, including an unknown one, gives the
        // small class.
        if (getClassType() == Room.Type.LARGE) {
            classContext = new LargeClassContext(room, this, (LargeClassContext.LargeClassEventListener) this);
        } else {
            classContext = new SmallClassContext(room, this, (SmallClassContext.SmallClassEventListener) this);
        }
        // Joined right after the context is built, so its constructor's role and profile settings
        // are in place first.
        classContext.joinChannel();
    }

    public String getUserName() {
        return getRoomFromIntent().studentName;
    }

    public PublishStreamHelper getPublishStreamHelper() {
        return publishStreamHelper;
    }

    public void showLeaveDialog() {
        LeaveHintDialog.Companion.newInstance().show(getSupportFragmentManager(), BaseClassActivity.class.getSimpleName());
    }

    /**
     * A null view, or one not inside a ViewGroup, is left alone, so a share view that was never
     * attached can still be passed here.
     */
    protected void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected void muteLocalAudio(boolean mute) {
        RtcManager.instance().muteLocalAudioStream(mute);
    }

    protected void muteLocalVideo(boolean mute) {
        RtcManager.instance().muteLocalVideoStream(mute);
    }

    /**
     * The timer counts from the room's start time.
     */
    private void startTime() {
        // startTime is taken in milliseconds, as getNowMills is: with startTime 1,000,000 and now
        // 1,090,500 the timer is set to 90,500 / 1000 = 90 seconds. If startTime is zero or less,
        // the timer starts from whatever the TimeView already holds.
        long startTime = getRoomFromIntent().startTime;
        if (startTime > 0) {
            time_view.setTime((TimeUtils.getNowMills() - startTime) / 1000);
        }
        time_view.start();
    }

    // ---- media events ----

    public void onTeacherInit(boolean hasVideo) {
        // The default starts the class timer; an override that does not call super leaves it
        // stopped.
        startTime();
    }

    public void onTeacherOffline() {
    }

    public void onNetworkQualityChanged(int uid, int quality) {
    }

    public void onUserOffline(int uid) {
    }

    public void onActiveSpeaker(int uid) {
    }

    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    private void onUserJoined(int uid) {
        Room room = getRoomFromIntent();
        // The teacher's uid is checked before the screen-share uid, so the screen is only handled
        // when the two differ.
        if (uid == room.teacherUid) {
            teacherInit = true;
            onTeacherInit(true);
        } else if (uid == room.teacherScreenId) {
            // A new renderer view is made for each join of the screen-share uid and kept in
            // surface_share_video so onUserLeft can remove it.
            surface_share_video = RtcManager.instance().createRendererView(this);
            RtcManager.instance().setupRemoteVideo(surface_share_video, RENDER_MODE_HIDDEN, uid);
            // Without a share layout the view is created but not attached; onUserLeft still clears
            // it, because removeFromParent skips a view that has no parent.
            if (layout_share_video != null) {
                // -1 for width and height is MATCH_PARENT, so the shared screen fills the layout.
                layout_share_video.addView(surface_share_video, -1, -1);
            }
        }
    }

    private void onUserLeft(int uid) {
        Room room = getRoomFromIntent();
        if (uid == room.teacherUid) {
            teacherInit = false;
            onTeacherOffline();
        } else if (uid == room.teacherScreenId) {
            removeFromParent(surface_share_video);
            surface_share_video = null;
        }
        // Runs for every uid that leaves, the teacher and screen included, after the cases above.
        onUserOffline(uid);
    }

    /**
     * The single-argument calls are qualified with BaseClassActivity.this because this listener's
     * own method of the same name would hide the activity's method; onUserLeft and
     * onNetworkQualityChanged have names of their own and need no qualifier.
     */
    private final RtcEventListener rtcEventListener = new RtcEventListener() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(() -> BaseClassActivity.this.onUserJoined(uid));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(() -> onUserLeft(uid));
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            // Only the receive quality is passed on; the send quality is dropped.
            runOnUiThread(() -> onNetworkQualityChanged(uid, rxQuality));
        }

        @Override
        public void onActiveSpeaker(int uid) {
            runOnUiThread(() -> BaseClassActivity.this.onActiveSpeaker(uid));
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            runOnUiThread(() -> BaseClassActivity.this.onAudioVolumeIndication(speakers, totalVolume));
        }
    };

    // ---- classroom events ----

    @Override
    public void onChannelMsgReceived(Message msg) {
        // The message is shown in the chat fragment before the subclass hook sees it.
        runOnUiThread(() -> {
            chatRoomFragment.addMessage(msg, true);
            onChatMsgReceived(msg);
        });
    }

    public void onChatMsgReceived(Message message) {
    }

    @Override
    public void onPeerMsgReceived(PeerMsg msg) {
        runOnUiThread(() -> {
            // The context claims the commands of its own kind of class: the large class claims
            // every CO_VIDEO command and the small class claims none.
            if (classContext != null && classContext.onPeerMsgReceived(msg)) {
                return;
            }
            switch (msg.cmd) {
                case PeerMsg.Cmd.AUDIO_MUTED:
                    // isEnable reports whether the microphone is allowed, so it is negated: a
                    // message with enable false calls onMuteAudio(true) and mutes the local audio
                    // stream.
                    onMuteAudio(!msg.getMsg(PeerMsg.AudioMutedMsg.class).isEnable());
                    break;
                case PeerMsg.Cmd.VIDEO_MUTED:
                    onMuteVideo(!msg.getMsg(PeerMsg.VideoMutedMsg.class).isEnable());
                    break;
                case PeerMsg.Cmd.PUSH_TOPIC:
                    onPushTopic(msg.getMsg(PeerMsg.PushTopic.class).uuid);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The teacher turned this student's microphone off or on.
     */
    public void onMuteAudio(boolean muted) {
        muteLocalAudio(muted);
    }

    /**
     * The teacher turned this student's camera off or on.
     */
    public void onMuteVideo(boolean muted) {
        muteLocalVideo(muted);
    }

    /**
     * The teacher pushed an exercise.
     */
    public void onPushTopic(String topicUuid) {
    }

    @Override
    public void onMuteAllAudio(boolean muteAllAudio) {
    }

    @Override
    public void onMuteAllVideo(boolean muteAllVideo) {
    }

    @Override
    public void onMuteAllChat(boolean muteAllChat) {
        // Needs the chat fragment, which initData creates.
        chatRoomFragment.setMuteAll(muteAllChat);
    }

    @Override
    public void onEndClass() {
        // The rating screen is opened for the room's course before finish, and finish leads to the
        // onDestroy cleanup.
        LiveCourseEvaluateActivity.start(this, getRoomFromIntent().courseId);
        finish();
    }

    @Override
    public void onChannelInfoInit() {
    }

    @Override
    public void onTeacherVideoChange(boolean openVideo) {
    }

    @Override
    public void onLocalChanged(boolean canAudio) {
        if (classContext != null) {
            classContext.onLocalChanged(canAudio);
        }
    }

    @Override
    public void onKickedOffline() {
        runOnUiThread(() -> {
            ToastUtils.showLong(R.string.live_multi_limit_error);
            finish();
        });
    }

    @Override
    public void onSystemActionNotice(SystemActionNotice notice) {
        runOnUiThread(() -> {
            // A MULTI_KICK notice gets its own dialog and skips onShowSystemNotice.
            if (notice.action == SystemActionNotice.Action.MULTI_KICK) {
                SystemNoticeDialogHelper.Companion.showMultiLimit(this);
            } else {
                // Picks the Chinese, traditional Chinese or English text according to the app
                // language.
                String text = AppLanguageUtils.Companion.check(notice.cn_result, notice.tc_result, notice.en_result);
                onShowSystemNotice(text, notice.uuid, notice.action, notice.id, notice.join_uuid);
            }
        });
    }

    /**
     * Warnings and cut-offs are shown; a cut-off closes the class when confirmed.
     *
     * @param id     the uuid of the published stream the notice is about (see PublishStreamHelper)
     * @param taskId the moderation's id for that stream's task
     */
    public void onShowSystemNotice(String text, String id, int action, String taskId, String joinUuid) {
        // a notice about this user's published stream updates its moderation task
        if (getPublishStreamHelper().equals(id)) {
            getPublishStreamHelper().updatePornographicMsg(taskId, action);
        }
        // Only warnings and disconnecting actions open a dialog; other actions only reach the
        // stream check above.
        if (action == SystemActionNotice.Action.WARN || SystemActionNotice.disconnect(action)) {
            SystemNoticeDialogHelper.Companion.showSystemNotice(this, action, text);
        }
    }

    // ---- whiteboard ----

    public void onWhiteboardChanged(String uuid, String roomToken, String uid) {
        // Passes the whiteboard room's uuid, token and user id to the fragment, which joins that
        // board.
        whiteboardFragment.initBoardWithRoomToken(uuid, roomToken, uid);
    }

    public void onLockWhiteboard(boolean lock) {
        whiteboardFragment.disableCameraTransform(lock);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        RtcManager.instance().unregisterListener(rtcEventListener);
        if (classContext != null) {
            // The context leaves before it is released, because release unregisters its media
            // listener and frees its channel strategy.
            classContext.leaveChannel();
            classContext.release();
        }
        publishStreamHelper.removePublishStreamUrl();
        // Assumes initData has run, since that is where the whiteboard fragment is created.
        whiteboardFragment.releaseBoard();
        // time_view is null when initView has not run.
        if (time_view != null) {
            time_view.stop();
        }
        super.onDestroy();
    }
}
