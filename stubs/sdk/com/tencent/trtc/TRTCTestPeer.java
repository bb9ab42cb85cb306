/**
 * Not part of TRTC: the stand-in's hook for the remote side of {@link TRTCCloud}, used by tests and
 * the start command to play the teacher and the other students (user ids and room ids as the
 * backend gives them; the room id is TRTCParams.strRoomId, the class's channel) and to read the
 * shared instance's state. Presence and video/audio state are kept per room, so users can be in a
 * room before the app enters it; events reach the app's listener on the main looper only while the
 * shared instance is in that room. Call it from the main thread.
 */
package com.tencent.trtc;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public final class TRTCTestPeer {

    private TRTCTestPeer() {
    }

    /** A remote anchor enters a room, e.g. {@code remoteUserEnter("2001", "teacher-7")}. */
    public static void remoteUserEnter(String roomId, String userId) {
        if (TRTCCloud.remotes(roomId).containsKey(userId)) return;
        TRTCCloud.remotes(roomId).put(userId, new TRTCCloud.Remote());
        TRTCCloud cloud = inRoom(roomId);
        if (cloud != null) cloud.emit(l -> l.onRemoteUserEnterRoom(userId));
    }

    /**
     * A remote user leaves (reason 0 left, 1 timed out, 2 kicked); its video and audio go first,
     * e.g. {@code remoteUserLeave("2001", "1002", 0)}.
     */
    public static void remoteUserLeave(String roomId, String userId, int reason) {
        TRTCCloud.Remote remote = TRTCCloud.remotes(roomId).remove(userId);
        TRTCCloud cloud = inRoom(roomId);
        if (remote == null || cloud == null) return;
        if (remote.video) cloud.emit(l -> l.onUserVideoAvailable(userId, false));
        if (remote.audio) cloud.emit(l -> l.onUserAudioAvailable(userId, false));
        cloud.emit(l -> l.onRemoteUserLeaveRoom(userId, reason));
    }

    /** A remote user turns the camera on or off, e.g. {@code remoteVideo("2001", "teacher-7", true)}. */
    public static void remoteVideo(String roomId, String userId, boolean available) {
        TRTCCloud.Remote remote = remote(roomId, userId);
        if (remote.video == available) return;
        remote.video = available;
        TRTCCloud cloud = inRoom(roomId);
        if (cloud != null) cloud.emit(l -> l.onUserVideoAvailable(userId, available));
    }

    /** A remote user turns the microphone on or off, e.g. {@code remoteAudio("2001", "teacher-7", true)}. */
    public static void remoteAudio(String roomId, String userId, boolean available) {
        TRTCCloud.Remote remote = remote(roomId, userId);
        if (remote.audio == available) return;
        remote.audio = available;
        TRTCCloud cloud = inRoom(roomId);
        if (cloud != null) cloud.emit(l -> l.onUserAudioAvailable(userId, available));
    }

    /** A remote user starts or stops sharing the screen (the sub stream). */
    public static void remoteSubStream(String roomId, String userId, boolean available) {
        TRTCCloud.Remote remote = remote(roomId, userId);
        if (remote.subStream == available) return;
        remote.subStream = available;
        TRTCCloud cloud = inRoom(roomId);
        if (cloud != null) cloud.emit(l -> l.onUserSubStreamAvailable(userId, available));
    }

    /**
     * One speaker's volume 0-100, reported while volume evaluation is on: "" is the local user
     * (needs the local microphone started and unmuted), anyone else a remote user with audio in the
     * instance's room, e.g. {@code voiceVolume("", 45)}. False when nothing was reported.
     */
    public static boolean voiceVolume(String userId, int volume) {
        TRTCCloud cloud = TRTCCloud.instance;
        if (cloud == null || cloud.volumeInterval <= 0) return false;
        boolean local = userId.isEmpty();
        if (local ? !cloud.localAudio || cloud.localAudioMuted : cloud.room == null || !remote(cloud.room, userId).audio) {
            return false;
        }
        TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
        info.userId = userId;
        info.volume = volume;
        cloud.emit(l -> l.onUserVoiceVolume(new ArrayList<>(Collections.singletonList(info)), volume));
        return true;
    }

    /** The SDK reports an error, e.g. {@code error(-1308, "screen capture failed")}. */
    public static void error(int code, String message) {
        if (TRTCCloud.instance != null) TRTCCloud.instance.emit(l -> l.onError(code, message, new Bundle()));
    }

    /** The room the shared instance is in, or null. */
    public static String room() {
        return TRTCCloud.instance == null ? null : TRTCCloud.instance.room;
    }

    /** The role it entered with (20 anchor), 0 when not in a room. */
    public static int role() {
        TRTCCloud cloud = TRTCCloud.instance;
        return cloud == null || cloud.params == null ? 0 : cloud.params.role;
    }

    /** The view of the local camera preview, or null when the camera is off. */
    public static View localPreview() {
        return TRTCCloud.instance == null ? null : TRTCCloud.instance.localView;
    }

    public static boolean localAudioStarted() {
        return TRTCCloud.instance != null && TRTCCloud.instance.localAudio;
    }

    public static boolean localAudioMuted() {
        return TRTCCloud.instance != null && TRTCCloud.instance.localAudioMuted;
    }

    public static boolean localVideoMuted() {
        return TRTCCloud.instance != null && TRTCCloud.instance.localVideoMuted;
    }

    /** Whether the app muted a remote user's audio (one by one or all). */
    public static boolean remoteAudioMuted(String userId) {
        TRTCCloud cloud = TRTCCloud.instance;
        return cloud != null && (cloud.allRemoteAudioMuted || cloud.mutedRemoteAudio.contains(userId));
    }

    /** Whether the app muted a remote user's video (one by one or all). */
    public static boolean remoteVideoMuted(String userId) {
        TRTCCloud cloud = TRTCCloud.instance;
        return cloud != null && (cloud.allRemoteVideoMuted || cloud.mutedRemoteVideo.contains(userId));
    }

    /** The view showing a remote user's stream (0 big, 1 small), or null. */
    public static View remoteView(String userId, int streamType) {
        return TRTCCloud.instance == null ? null : TRTCCloud.instance.remoteViews.get(userId + "/" + streamType);
    }

    /** The stream id being published to the CDN, or null. */
    public static String publishedStreamId() {
        return TRTCCloud.instance == null ? null : TRTCCloud.instance.publishedStreamId;
    }

    /** The encoder settings last set (resolution mode 1 portrait, 0 landscape), or null. */
    public static TRTCCloudDef.TRTCVideoEncParam encoderParam() {
        return TRTCCloud.instance == null ? null : TRTCCloud.instance.encoderParam;
    }

    /** Forgets every room's remote users and destroys the shared instance. */
    public static void reset() {
        TRTCCloud.rooms.clear();
        TRTCCloud.destroySharedInstance();
    }

    private static TRTCCloud.Remote remote(String roomId, String userId) {
        TRTCCloud.Remote remote = TRTCCloud.remotes(roomId).get(userId);
        if (remote == null) throw new IllegalStateException(userId + " is not in TRTC room " + roomId);
        return remote;
    }

    /** The shared instance when it is in the room, else null. */
    private static TRTCCloud inRoom(String roomId) {
        TRTCCloud cloud = TRTCCloud.instance;
        return cloud != null && roomId.equals(cloud.room) ? cloud : null;
    }
}
