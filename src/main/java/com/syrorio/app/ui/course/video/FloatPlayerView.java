/*
 * Container that fills itself with a FloatingVideoPlayer and gives callers a small set of
 * controls: load a URL and start from a given position, read the play position, and pause or
 * resume. Whether the player warns before playing on mobile data follows the app's video play mode
 * setting.
 */
package com.syrorio.app.ui.course.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrorio.app.ui.user.AppSettingManager;

public class FloatPlayerView extends FrameLayout {

    private FloatingVideoPlayer videoPlayer;

    public FloatPlayerView(Context context) {
        super(context);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        videoPlayer = new FloatingVideoPlayer(getContext());
        // The mobile-data warning is turned on only when the play mode setting reads false.
        videoPlayer.setNeedShowWifiTip(!AppSettingManager.INSTANCE.getVideoPlayMode());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(videoPlayer, layoutParams);
        // Touch handling on the player widget is switched off in this container.
        videoPlayer.setIsTouchWiget(false);
    }

    public void setData(String url, long seekPosition) {
        // Sets the URL with caching on and an empty title; the seek offset is set next so playback
        // starts from seekPosition.
        videoPlayer.setUp(url, true, "");
        videoPlayer.setSeekOnStart(seekPosition);
        // Playback starts 500 ms later, after this view has been posted for a layout pass.
        postDelayed(() -> videoPlayer.startPlayLogic(), 500);
    }

    public long getCurrentPositionWhenPlaying() {
        return videoPlayer.getCurrentPositionWhenPlaying();
    }

    public void onPause() {
        // Pause and resume act on getCurrentPlayer, which may be a fullscreen copy rather than the
        // player added here.
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume();
    }
}
