/**
 * Stand-in for LiteAV's V2TXLivePlayerImpl: a pull-stream player with the members the app calls,
 * no media. It keeps its URL, the video/audio pauses, the render view and its settings, and calls
 * its observer on the main looper. Playing needs the SDK's licence, and none is valid here (the
 * TXLiveBase stand-in refuses every licence): startLivePlay reports the SDK's invalid-licence
 * error and never connects or plays. Only {@link V2TXLiveTestPeer} plays the player's side, for
 * tests. Methods return 0; startLivePlay returns the refusal's -5, or -2 for an invalid URL (with
 * no callback).
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.function.Consumer;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {

    private static final int ERROR_INVALID_PARAMETER = -2;
    /** V2TXLIVE_ERROR_INVALID_LICENSE: the call needs a valid licence. */
    private static final int ERROR_INVALID_LICENSE = -5;

    private V2TXLivePlayerObserver observer;
    private String url;
    private boolean playing, videoPaused, audioPaused, debugView;
    private View renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode;
    private float minCacheSeconds, maxCacheSeconds;

    public V2TXLivePlayerImpl(Context context) {
        V2TXLiveTestPeer.created(this);
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return 0;
    }

    @Override
    public int setRenderView(SurfaceView view) {
        renderView = view;
        return 0;
    }

    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        fillMode = mode;
        return 0;
    }

    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return 0;
    }

    public int showDebugView(boolean show) {
        debugView = show;
        return 0;
    }

    public int setCacheParams(float minTime, float maxTime) {
        minCacheSeconds = minTime;
        maxCacheSeconds = maxTime;
        return 0;
    }

    /** Accepts rtmp, http(s), webrtc and trtc URLs, and refuses to play them without a valid licence. */
    public int startLivePlay(String url) {
        if (url == null || !url.matches("(?i)(rtmp|https?|webrtc|trtc)://.+")) return ERROR_INVALID_PARAMETER;
        this.url = url;
        playing = false;
        videoPaused = audioPaused = false;
        emit(o -> o.onError(this, ERROR_INVALID_LICENSE, "invalid licence", new Bundle()));
        return ERROR_INVALID_LICENSE;
    }

    public int stopPlay() {
        url = null;
        playing = false;
        return 0;
    }

    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    public int resumeVideo() {
        videoPaused = false;
        return 0;
    }

    public int pauseAudio() {
        audioPaused = true;
        return 0;
    }

    public int resumeAudio() {
        audioPaused = false;
        return 0;
    }

    // ---- read by V2TXLiveTestPeer ----

    /** The URL being played, or null when stopped. */
    String playingUrl() {
        return playing ? url : null;
    }

    /** The peer plays the player's side of the URL it was asked for: it connects and plays. */
    void play() {
        if (url == null || playing) return;
        playing = true;
        emit(o -> o.onConnected(this, new Bundle()));
    }

    boolean videoPaused() {
        return videoPaused;
    }

    boolean audioPaused() {
        return audioPaused;
    }

    View renderView() {
        return renderView;
    }

    /** Calls the observer set at that moment, later on the main looper. */
    void emit(Consumer<V2TXLivePlayerObserver> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (observer != null) event.accept(observer);
        });
    }
}
