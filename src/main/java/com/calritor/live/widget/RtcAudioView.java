package com.calritor.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calritor.live.R;

public class RtcAudioView extends AppCompatImageView {

    // 0 muted, 1 on
    private int state;

    public RtcAudioView(Context context) {
        this(context, null);
    }

    public RtcAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RtcAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view shows the muted microphone until the first setState call.
        setImageResource(R.drawable.ic_mic_off);
    }

    /**
     * @param state 麦克风状态：0为静音，1为开启
     */
    public void setState(int state) {
        // Only 0 counts as muted; any other value shows the open microphone.
        this.state = state;
        setImageResource(state == 0 ? R.drawable.ic_mic_off : R.drawable.ic_mic_on);
    }

    public int getState() {
        return state;
    }
}
