/*
 * Video tile that adds name and no-video labels to RtcVideoView. init must run with a layout
 * containing tv_name before setName is called, or the label field is null.
 */
package com.calritor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calritor.live.R;

public class RtcSmallVideoView extends RtcVideoView {
    private TextView tv_name;
    private TextView tv_not_video;

    public RtcSmallVideoView(Context context) {
        super(context);
    }

    public RtcSmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtcSmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(int resource, boolean isVisible) {
        super.init(resource, isVisible);
        tv_name = findViewById(R.id.tv_name);
        tv_not_video = findViewById(R.id.tv_not_video);
    }

    public void setName(String name) {
        tv_name.setText(name);
    }

    /**
     * Only delegates, hiding or showing the video container as in RtcVideoView.
     */
    @Override
    public void muteVideo(boolean mute) {
        super.muteVideo(mute);
    }
}
