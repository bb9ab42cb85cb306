/*
 * Video tile that hosts a SurfaceView inside its layout_video container, with audio and signal
 * indicators. init inflates a caller-chosen layout, which must contain layout_video, iv_audio and
 * iv_signal, and must run before any other method. showLocal and showRemote pass this view to
 * VideoMediator, and getSurfaceView and setSurfaceView read and replace the container's single
 * child.
 */
package com.calritor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calritor.live.R;
import com.calritor.live.classroom.mediator.VideoMediator;

public class RtcVideoView extends ConstraintLayout {

    protected FrameLayout layout_video;
    protected RtcAudioView ic_audio;
    protected RtcSignalView ic_signal;

    public RtcVideoView(Context context) {
        super(context);
    }

    public RtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(int resource, boolean isVisible) {
        inflate(getContext(), resource, this);
        layout_video = findViewById(R.id.layout_video);
        ic_audio = findViewById(R.id.iv_audio);
        ic_signal = findViewById(R.id.iv_signal);
        // The visibility argument applies to the whole tile, not only the video area.
        if (isVisible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Signal updates are ignored while the icon is hidden, keeping the last level visible after
     * unmute.
     */
    public void setSignal(int state) {
        if (!isSignalMuted()) {
            ic_signal.setState(state);
        }
    }

    public void muteSignal(boolean mute) {
        ic_signal.setVisibility(mute ? View.GONE : View.VISIBLE);
    }

    public boolean isSignalMuted() {
        return ic_signal.getVisibility() == View.GONE;
    }

    /**
     * Mute maps to audio state 0 and unmute to 1; isAudioMuted checks only 0.
     */
    public void muteAudio(boolean mute) {
        ic_audio.setState(mute ? 0 : 1);
    }

    public void setAudioStatus(int status) {
        ic_audio.setState(status);
    }

    public int getAudioStatus() {
        return ic_audio.getState();
    }

    public boolean isAudioMuted() {
        return ic_audio.getState() == 0;
    }


    public void muteVideo(boolean mute) {
        // Muting hides the video container, but the surface stays attached and can be shown again.
        layout_video.setVisibility(mute ? View.GONE : View.VISIBLE);
    }

    public SurfaceView getSurfaceView() {
        // Assumes the first child is the SurfaceView placed by setSurfaceView; returns null when
        // the container is empty.
        if (layout_video.getChildCount() > 0) {
            return (SurfaceView) layout_video.getChildAt(0);
        } else {
            return null;
        }
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        // Clearing first keeps at most one surface in the container; passing null just empties it.
        layout_video.removeAllViews();
        if (null != surfaceView) {
            layout_video.addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    public void setVideoOnClickListener(OnClickListener v) {
        layout_video.setOnClickListener(v);
    }

    public void showLocal() {
        VideoMediator.setupLocalVideo(this);
    }

    /**
     * The uid goes to VideoMediator together with this view.
     */
    public void showRemote(int uid) {
        VideoMediator.setupRemoteVideo(this, uid);
    }


}
