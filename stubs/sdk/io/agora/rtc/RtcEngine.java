/**
 * Stand-in for Agora RTC 3.x's RtcEngine: members the app calls only, no media. It keeps the
 * engine's state (channel, uid, role, local mutes, canvases, CDN push) and calls the event handler
 * on the main looper; {@link RtcTestPeer} plays the remote users. Methods return 0, or a negative
 * error code as the real engine does (-2 bad argument, -17 join refused while in a channel,
 * -3 not in a channel).
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

public class RtcEngine {

    /** Subscribe states reported when the app mutes or unmutes a remote stream. */
    static final int SUB_STATE_NO_SUBSCRIBED = 1, SUB_STATE_SUBSCRIBED = 3;

    static RtcEngine instance;
    /** Remote users present in each channel, as set by RtcTestPeer. */
    static final Map<String, Set<Integer>> channels = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    String channel;
    int uid;
    private long joinedAt;
    int channelProfile;
    int clientRole;
    boolean audioEnabled = true, videoEnabled, localAudioMuted, localVideoMuted, previewing, dualStream;
    int volumeIndicationInterval;
    private int remoteDefaultStreamType;
    private String logFile;
    private String parameters;
    private VideoEncoderConfiguration encoderConfiguration;
    VideoCanvas localCanvas;
    final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Integer> remoteStreamTypes = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>(), mutedRemoteVideo = new HashSet<>();
    private LiveTranscoding transcoding;
    final Set<String> publishUrls = new LinkedHashSet<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** The one engine; a second create returns it. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new Exception("invalid app id");
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setParameters(String parameters) {
        this.parameters = parameters;
        return 0;
    }

    /** uid 0 lets the engine pick one; remote users already in the channel are reported after the join. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        joinedAt = SystemClock.elapsedRealtime();
        int self = uid;
        emit(h -> h.onJoinChannelSuccess(channelName, self, 0));
        for (int remote : channels.getOrDefault(channelName, Collections.emptySet())) {
            emit(h -> h.onUserJoined(remote, 0));
        }
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        publishUrls.clear();
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted ? mutedRemoteAudio.add(uid) : mutedRemoteAudio.remove(uid)) {
            subscribeChanged(uid, muted, true);
        }
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted ? mutedRemoteVideo.add(uid) : mutedRemoteVideo.remove(uid)) {
            subscribeChanged(uid, muted, false);
        }
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return 0;
    }

    public int setRemoteDefaultVideoStreamType(int streamType) {
        remoteDefaultStreamType = streamType;
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        remoteStreamTypes.put(uid, streamType);
        return 0;
    }

    /** Volumes are reported (by RtcTestPeer) only while interval is above 0. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        remoteCanvases.put(remote.uid, remote);
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        this.transcoding = transcoding;
        return 0;
    }

    /** A push needs a joined channel; it ends with removePublishStreamUrl or leaving. */
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (url == null || url.isEmpty()) return -2;
        if (channel == null) return -3;
        publishUrls.add(url);
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        publishUrls.remove(url);
        return 0;
    }

    // ---- shared with RtcTestPeer ----

    int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    void emit(Consumer<IRtcEngineEventHandler> event) {
        new Handler(Looper.getMainLooper()).post(() -> event.accept(handler));
    }

    /** Muting a remote user present in the channel unsubscribes its stream; unmuting subscribes again. */
    private void subscribeChanged(int uid, boolean muted, boolean audio) {
        String ch = channel;
        if (ch == null || !channels.getOrDefault(ch, Collections.emptySet()).contains(uid)) return;
        int old = muted ? SUB_STATE_SUBSCRIBED : SUB_STATE_NO_SUBSCRIBED;
        int now = muted ? SUB_STATE_NO_SUBSCRIBED : SUB_STATE_SUBSCRIBED;
        int elapsed = elapsed();
        emit(h -> {
            if (audio) h.onAudioSubscribeStateChanged(ch, uid, old, now, elapsed);
            else h.onVideoSubscribeStateChanged(ch, uid, old, now, elapsed);
        });
    }
}
