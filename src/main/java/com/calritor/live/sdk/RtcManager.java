/*
 * Holds one process-wide RTC engine and exposes its calls to the classroom. Creating the engine
 * through creakSdk sets isInit and attaches eventHandler; configSdk then enables audio and video
 * and fixes the encoder at 640x480, 15 fps, landscape. Engine callbacks reach the registered
 * RtcEventListener objects through eventHandler. Most control methods do nothing while sdk is
 * null, but joinChannel, the two local mute methods, addPublishStreamUrl and
 * removePublishStreamUrl call the engine directly, so they need an engine to exist first. The
 * transcoding layout in config is built on the first publish and reused by later ones.
 */
package com.calritor.live.sdk;

import android.content.Context;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.calritor.live.sdk.listener.RtcEventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rtc引擎实例
 * 1.设置采集分辨率
 * 1.初始化配置
 */
public final class RtcManager extends SdkManager<RtcEngine> {

    /**
     * Created lazily by instance() and kept for the life of the process.
     */
    private static RtcManager instance;
    /**
     * Stays null until the first addPublishStreamUrl call, and later calls keep adding users to
     * this same object.
     */
    private LiveTranscoding config;

    private RtcManager() {
    }

    public boolean isInit() {
        return isInit;
    }

    private boolean isInit = false;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from creating two managers.
     */
    public static RtcManager instance() {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new RtcManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected RtcEngine creakSdk(Context context, String key) throws Exception {
        // The flag is set before the engine is created, and eventHandler is passed in so that
        // every engine callback is routed to the listeners.
        isInit = true;
        return RtcEngine.create(context, key, eventHandler);
    }

    @Override
    protected void configSdk() {
        sdk.setLogFile("");
        sdk.enableAudio();
        sdk.enableVideo();

        // The engine scales capture to 640x480 at 15 frames per second, and the fixed-landscape
        // mode keeps that orientation whatever way the device is rotated.
        VideoEncoderConfiguration encoder = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x480,//480p
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        sdk.setVideoEncoderConfiguration(encoder);
    }

    @Override
    public void joinChannel(Map<String, String> params) {
        //填入参数分别为 token 频道ID 附加信息 个人Id
        String userId = params.get("userId");
        // A missing userId fails here with NullPointerException before parsing. A non-numeric
        // value such as "abc" throws NumberFormatException, while "1024" joins as uid 1024.
        // Missing token, channelId or userExtra keys are passed on as null.
        Objects.requireNonNull(userId);
        sdk.joinChannel(params.get("token"),
                params.get("channelId"),
                params.get("userExtra"),
                Integer.parseInt(userId));
    }

    @Override
    public void leaveChannel() {
        sdk.leaveChannel();
    }

    @Override
    protected void destroySdk() {
        isInit = false;
        // Destroy is static on the engine class, so it acts on the engine created by
        // RtcEngine.create rather than on the sdk reference.
        RtcEngine.destroy();
    }

    /**
     * Forwards each engine callback unchanged to every registered listener, in registration order.
     * Each loop walks a snapshot of the list, so a listener registered or unregistered during a
     * callback takes effect from the next event.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            for (RtcEventListener listener : listeners) {
                listener.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            for (RtcEventListener listener : listeners) {
                listener.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            for (RtcEventListener listener : listeners) {
                listener.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            for (RtcEventListener listener : listeners) {
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            for (RtcEventListener listener : listeners) {
                listener.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {
            super.onAudioSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState);
            for (RtcEventListener listener : listeners) {
                listener.onAudioSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState);
            }
        }

        @Override
        public void onVideoSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {
            super.onVideoSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState);
            for (RtcEventListener listener : listeners) {
                listener.onVideoSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState);
            }
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
            for (RtcEventListener listener : listeners) {
                listener.onActiveSpeaker(uid);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            for (RtcEventListener listener : listeners) {
                listener.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            for (RtcEventListener listener : listeners) {
                listener.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            }
        }
    };
    /**
     * Copy-on-write lists allow changes while eventHandler iterates. Adding the same listener
     * twice delivers each event to it twice, and remove drops only one of those entries.
     */
    private final List<RtcEventListener> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(RtcEventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(RtcEventListener listener) {
        listeners.remove(listener);
    }

    public void setChannelProfile(int type) {
        if (sdk != null)
            sdk.setChannelProfile(type);
    }

    public void setClientRole(int role) {
        if (sdk != null)
            sdk.setClientRole(role);
    }

    public void muteLocalAudioStream(boolean mute) {
        // No null check is made, so calling this before the engine exists throws
        // NullPointerException.
        sdk.muteLocalAudioStream(mute);
    }

    public void muteLocalVideoStream(boolean mute) {
        // Like the audio variant, this needs an engine to exist.
        sdk.muteLocalVideoStream(mute);
    }

    public void enableDualStreamMode(boolean small) {
        if (sdk == null) return;
        // The flag is written into the JSON text, so small=true sends
        // {"che.audio.live_for_comm":true}.
        sdk.setParameters(String.format("{\"che.audio.live_for_comm\":%b}", small));
        sdk.enableDualStreamMode(small);
        // The remote default stream type follows the same flag: 1 when small is true, 0 otherwise.
        sdk.setRemoteDefaultVideoStreamType(small ? 1 : 0);
    }

    public void pauseAudio() {
        if (sdk != null)
            sdk.disableAudio();
    }

    public void resumeAudio() {
        if (sdk != null)
            sdk.enableAudio();
    }

    public void pauseVideo() {
        if (sdk != null)
            sdk.disableVideo();
    }

    public void resumeVideo() {
        if (sdk != null)
            sdk.enableVideo();
    }

    public void muteRemoteVideoStream(int uid, boolean mute) {
        if (sdk != null)
            sdk.muteRemoteVideoStream(uid, mute);
    }

    public void muteRemoteAudioStream(int uid, boolean mute) {
        if (sdk != null)
            sdk.muteRemoteAudioStream(uid, mute);
    }

    public void setRemoteVideoStreamType(int uid, int streamType) {
        if (sdk != null)
            sdk.setRemoteVideoStreamType(uid, streamType);
    }

    public void setRemoteDefaultVideoStreamType(int streamType) {
        if (sdk != null)
            sdk.setRemoteDefaultVideoStreamType(streamType);
    }

    /**
     * 开启音量提示：间隔 1000 毫秒，平滑系数 3，包含本地麦克风音量
     */
    public void enableAudioVolumeIndication() {
        if (sdk != null)
            sdk.enableAudioVolumeIndication(1000, 3, true);
    }

    public SurfaceView createRendererView(Context context) {
        // This is a static engine factory, so it works even before sdk exists.
        return RtcEngine.CreateRendererView(context);
    }

    public void setupLocalVideo(SurfaceView view, int mode) {
        if (sdk != null) {
            // The local canvas is bound with uid 0, while setupRemoteVideo passes the remote
            // user's uid instead.
            VideoCanvas videoCanvas = new VideoCanvas(view, mode, 0);
            sdk.setupLocalVideo(videoCanvas);
        }
    }

    public void startPreview() {
        if (sdk != null)
            sdk.startPreview();
    }

    public void stopPreview() {
        if (sdk != null) {
            sdk.stopPreview();
        }
    }

    public void setupRemoteVideo(SurfaceView view, int mode, int uid) {
        if (sdk != null) {
            VideoCanvas videoCanvas = new VideoCanvas(view, mode, uid);
            sdk.setupRemoteVideo(videoCanvas);
        }
    }

    public void addPublishStreamUrl(int uid, String rtmpUrl) {
        // Default audio and video settings are applied only when the config is first built, and
        // they persist across later calls.
        if (config == null) {
            config = new LiveTranscoding();
            config.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
            config.audioChannels = 2;
            config.audioBitrate = 48;
            config.width = 480;//初始化，set数值，作为第一次addUser的效果
            config.height = 640;
            config.videoBitrate = 1000;
            config.videoFramerate = 15;
            config.userCount = 1;
            config.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
        }

        // Each added user covers the full 480x640 canvas from the origin, so with several users
        // their regions coincide.
        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
        user.uid = uid;
        user.x = 0;
        user.y = 0;
        user.audioChannel = 0;
        user.width = 480;
        user.height = 640;
        config.addUser(user);
        // The updated layout is pushed before publishing, and the true flag makes the stream at
        // rtmpUrl use this transcoding config.
        sdk.setLiveTranscoding(config);
        sdk.addPublishStreamUrl(rtmpUrl, true);
        LogUtils.e("addPublishStreamUrl", uid, rtmpUrl);
    }

    public void removePublishStreamUrl(String rtmpUrl) {
        // Only the URL is removed: users added to config stay in it for the next publish.
        sdk.removePublishStreamUrl(rtmpUrl);
    }

}
