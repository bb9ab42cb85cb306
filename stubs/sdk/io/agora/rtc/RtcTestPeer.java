/**
 * Not part of Agora RTC: the stand-in's hook for the remote side of {@link RtcEngine}, used by
 * tests and the start command to play the teacher and other users (uids from the room) and to read
 * the engine's state. Events reach the app's event handler on the main looper, and only while the
 * engine is in a channel (join and leave also record presence for a later join). Call it from the
 * main thread.
 */
package io.agora.rtc;

import android.view.View;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RtcTestPeer {

    private RtcTestPeer() {
    }

    /** A remote user enters a channel, e.g. {@code userJoined("studio-1", 1001)}. */
    public static void userJoined(String channelId, int uid) {
        if (RtcEngine.channels.computeIfAbsent(channelId, k -> new HashSet<>()).add(uid) && inChannel(channelId)) {
            RtcEngine engine = RtcEngine.instance;
            engine.emit(h -> h.onUserJoined(uid, engine.elapsed()));
        }
    }

    /** A remote user leaves a channel (reason 0, quit), e.g. {@code userOffline("studio-1", 1001)}. */
    public static void userOffline(String channelId, int uid) {
        if (RtcEngine.channels.computeIfAbsent(channelId, k -> new HashSet<>()).remove(uid) && inChannel(channelId)) {
            RtcEngine.instance.emit(h -> h.onUserOffline(uid, 0));
        }
    }

    /** A remote video state change, e.g. {@code remoteVideoState(1001, 2, 0)} (2 decoding, 0 stopped). */
    public static void remoteVideoState(int uid, int state, int reason) {
        if (inChannel(null)) {
            RtcEngine engine = RtcEngine.instance;
            engine.emit(h -> h.onRemoteVideoStateChanged(uid, state, reason, engine.elapsed()));
        }
    }

    /** A remote audio state change, e.g. {@code remoteAudioState(1001, 0, 0)} (0 stopped, 2 decoding). */
    public static void remoteAudioState(int uid, int state, int reason) {
        if (inChannel(null)) {
            RtcEngine engine = RtcEngine.instance;
            engine.emit(h -> h.onRemoteAudioStateChanged(uid, state, reason, engine.elapsed()));
        }
    }

    /** Network quality 0-8 of a user (0 is the local user), e.g. {@code networkQuality(1001, 1, 2)}. */
    public static void networkQuality(int uid, int txQuality, int rxQuality) {
        if (inChannel(null)) RtcEngine.instance.emit(h -> h.onNetworkQuality(uid, txQuality, rxQuality));
    }

    /**
     * One speaker's volume 0-255 (uid 0 is the local user), reported only while the app has
     * enabled volume indication, e.g. {@code audioVolume(1001, 120)}.
     */
    public static void audioVolume(int uid, int volume) {
        if (!inChannel(null) || RtcEngine.instance.volumeIndicationInterval <= 0) return;
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = uid;
        info.volume = volume;
        RtcEngine.instance.emit(h -> h.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{info}, volume));
    }

    /** The loudest speaker changes, e.g. {@code activeSpeaker(1001)}. */
    public static void activeSpeaker(int uid) {
        if (inChannel(null)) RtcEngine.instance.emit(h -> h.onActiveSpeaker(uid));
    }

    /** The channel the engine is in, or null. */
    public static String channel() {
        return RtcEngine.instance == null ? null : RtcEngine.instance.channel;
    }

    public static boolean localAudioMuted() {
        return RtcEngine.instance != null && RtcEngine.instance.localAudioMuted;
    }

    public static boolean localVideoMuted() {
        return RtcEngine.instance != null && RtcEngine.instance.localVideoMuted;
    }

    public static int clientRole() {
        return RtcEngine.instance == null ? 0 : RtcEngine.instance.clientRole;
    }

    /** The view set up for a remote user's video (uid 0: the local video), or null. */
    public static View videoView(int uid) {
        if (RtcEngine.instance == null) return null;
        VideoCanvas canvas = uid == 0 ? RtcEngine.instance.localCanvas : RtcEngine.instance.remoteCanvases.get(uid);
        return canvas == null ? null : canvas.view;
    }

    /** The CDN push URLs in progress. */
    public static List<String> publishUrls() {
        return RtcEngine.instance == null ? new ArrayList<>() : new ArrayList<>(RtcEngine.instance.publishUrls);
    }

    /** Forgets remote users and takes the engine out of its channel (the engine itself stays). */
    public static void reset() {
        RtcEngine.channels.clear();
        if (RtcEngine.instance != null) RtcEngine.instance.leaveChannel();
    }

    /** Whether the engine is in the given channel (null: in any). */
    private static boolean inChannel(String channelId) {
        RtcEngine engine = RtcEngine.instance;
        return engine != null && engine.channel != null && (channelId == null || channelId.equals(engine.channel));
    }
}
