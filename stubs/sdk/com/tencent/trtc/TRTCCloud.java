/**
 * Stand-in for TRTC's TRTCCloud: members the app calls only, no media. The shared instance keeps
 * its state (room, role, local camera and microphone, mutes, views, published stream, volume
 * interval) and calls its listener on the main looper in the real order; {@link TRTCTestPeer} plays
 * the remote users. A destroyed instance calls nothing any more.
 * <p>
 * enterRoom needs an app id above 0 (-3317), a room id (-3318), a user id (-3319) and a non-empty
 * userSig (-3320); a failed entry reports onError, then onEnterRoom with the code.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class TRTCCloud {

    static final int ERR_INVALID_SDK_APPID = -3317, ERR_INVALID_ROOM_ID = -3318, ERR_INVALID_USER_ID = -3319,
            ERR_INVALID_USER_SIG = -3320, ERR_NOT_IN_ROOM = -3301;

    static TRTCCloud instance;
    static int logLevel;
    /** Remote users present in each room, as set by TRTCTestPeer. */
    static final Map<String, Map<String, Remote>> rooms = new HashMap<>();

    private TRTCCloudListener listener;
    String room;
    TRTCCloudDef.TRTCParams params;
    private long enteringAt;
    int volumeInterval;
    TRTCCloudDef.TRTCRenderParams localRenderParams;
    TRTCCloudDef.TRTCVideoEncParam encoderParam;
    TXCloudVideoView localView;
    boolean frontCamera, localAudio, localAudioMuted, localVideoMuted, allRemoteAudioMuted, allRemoteVideoMuted;
    private boolean firstFrameSent;
    String publishedStreamId;
    /** Views per "userId/streamType". */
    final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    final Map<String, TRTCCloudDef.TRTCRenderParams> remoteRenderParams = new HashMap<>();
    final Set<String> mutedRemoteAudio = new HashSet<>(), mutedRemoteVideo = new HashSet<>();

    static final class Remote {
        boolean video, audio, subStream;
    }

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Volumes are reported (by TRTCTestPeer) only while the interval is above 0. */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeInterval = intervalMs;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        localRenderParams = params;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encoderParam = param;
    }

    /** Entering again leaves the current room first; remote users already there are reported after onEnterRoom. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        String roomId = params.strRoomId != null && !params.strRoomId.isEmpty() ? params.strRoomId
                : params.roomId > 0 ? String.valueOf(params.roomId) : null;
        int error = params.sdkAppId <= 0 ? ERR_INVALID_SDK_APPID : roomId == null ? ERR_INVALID_ROOM_ID
                : params.userId == null || params.userId.isEmpty() ? ERR_INVALID_USER_ID
                : params.userSig == null || params.userSig.isEmpty() ? ERR_INVALID_USER_SIG : 0;
        leave();
        if (error != 0) {
            emit(l -> l.onError(error, "enterRoom refused", new Bundle()));
            emit(l -> l.onEnterRoom(error));
            return;
        }
        this.params = params;
        room = roomId;
        enteringAt = SystemClock.elapsedRealtime();
        emit(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - enteringAt)));
        for (Map.Entry<String, Remote> entry : remotes(roomId).entrySet()) {
            String userId = entry.getKey();
            Remote remote = entry.getValue();
            emit(l -> l.onRemoteUserEnterRoom(userId));
            if (remote.video) emit(l -> l.onUserVideoAvailable(userId, true));
            if (remote.subStream) emit(l -> l.onUserSubStreamAvailable(userId, true));
            if (remote.audio) emit(l -> l.onUserAudioAvailable(userId, true));
        }
        sendFirstFrameIfReady();
    }

    public void exitRoom() {
        if (room == null) return;
        leave();
        emit(l -> l.onExitRoom(0));
    }

    public void startPublishing(String streamId, int streamType) {
        if (room == null) {
            emit(l -> l.onStartPublishing(ERR_NOT_IN_ROOM, "not in a room"));
            return;
        }
        publishedStreamId = streamId;
        emit(l -> l.onStartPublishing(0, ""));
    }

    public void stopPublishing() {
        if (publishedStreamId == null) return;
        publishedStreamId = null;
        emit(l -> l.onStopPublishing(0, ""));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
        sendFirstFrameIfReady();
    }

    public void updateLocalView(TXCloudVideoView view) {
        if (localView != null) localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        localVideoMuted = mute;
        sendFirstFrameIfReady();
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        remoteRenderParams.put(userId + "/" + streamType, params);
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId + "/" + streamType, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId + "/" + streamType);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) mutedRemoteAudio.add(userId);
        else mutedRemoteAudio.remove(userId);
    }

    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
        if (mute) mutedRemoteVideo.add(userId);
        else mutedRemoteVideo.remove(userId);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
        allRemoteVideoMuted = mute;
    }

    // ---- internals, shared with TRTCTestPeer ----

    static Map<String, Remote> remotes(String roomId) {
        return rooms.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
    }

    /** Calls the listener later on the main looper, unless this instance was destroyed by then. */
    void emit(Consumer<TRTCCloudListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (instance == this && listener != null) event.accept(listener);
        });
    }

    /** An anchor in a room with its camera on and unmuted sends its first frame once per entry. */
    private void sendFirstFrameIfReady() {
        if (room != null && params.role == TRTCCloudDef.TRTCRoleAnchor && localView != null && !localVideoMuted && !firstFrameSent) {
            firstFrameSent = true;
            emit(l -> l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        }
    }

    private void leave() {
        room = null;
        params = null;
        publishedStreamId = null;
        firstFrameSent = false;
        remoteViews.clear();
    }
}
