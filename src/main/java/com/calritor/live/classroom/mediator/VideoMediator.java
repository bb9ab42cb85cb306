/*
 * Binds an RtcVideoView to the RtcManager singleton for local or remote video. It creates the
 * renderer view lazily, once per RtcVideoView, and reuses it afterwards.
 */
package com.calritor.live.classroom.mediator;

import com.calritor.live.sdk.RtcManager;
import com.calritor.live.widget.RtcVideoView;

/**
 * 视频流中间层
 * <p>
 */
public class VideoMediator {
    public static void setupLocalVideo(RtcVideoView ivVideoContent) {
        final RtcManager rtcManager = RtcManager.instance();
        // Only the first call creates a renderer. Later calls reuse the stored surface, even when
        // the same view switches between local and remote.
        if (ivVideoContent.getSurfaceView() == null) {
            ivVideoContent.setSurfaceView(rtcManager.createRendererView(ivVideoContent.getContext()));
        }
        rtcManager.setupLocalVideo(ivVideoContent.getSurfaceView(), 1);
    }

    public static void setupRemoteVideo(RtcVideoView ivVideoContent, int userId) {
        final RtcManager rtcManager = RtcManager.instance();
        if (ivVideoContent.getSurfaceView() == null) {
            ivVideoContent.setSurfaceView(rtcManager.createRendererView(ivVideoContent.getContext()));
        }
        rtcManager.setupRemoteVideo(ivVideoContent.getSurfaceView(), 1, userId);
    }
}
