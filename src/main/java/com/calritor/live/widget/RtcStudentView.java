/*
 * Horizontal row showing a student's name, audio indicator and signal icon. The constructors
 * inflate nothing, so init must run before any other method, or the widget fields stay null.
 * Signal and audio state are read back from the child views themselves rather than from separate
 * fields.
 */
package com.calritor.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.calritor.live.R;

public class RtcStudentView extends LinearLayout {

    protected RtcAudioView ic_audio;
    protected RtcSignalView ic_signal;
    protected TextView tv_student_name;

    public RtcStudentView(Context context) {
        super(context);
    }

    public RtcStudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtcStudentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(boolean isVisible) {
        inflate(getContext(), R.layout.layout_video_large_class_student, this);
        setOrientation(LinearLayout.HORIZONTAL);
        // Semi-transparent dark background; the 10 dp padding is converted to pixels for the
        // current screen density.
        setBackgroundColor(Color.parseColor("#CC333333"));
        int padding = ConvertUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);

        ic_audio = findViewById(R.id.iv_audio);
        ic_signal = findViewById(R.id.iv_signal);

        // Visibility also sets the initial audio state: a visible row starts at audio state 1, a
        // hidden one at 0.
        if (isVisible) {
            setVisibility(VISIBLE);
            ic_audio.setState(1);
        } else {
            setVisibility(GONE);
            ic_audio.setState(0);
        }

        tv_student_name = findViewById(R.id.tv_student_name);
    }

    public void setStudentName(String name) {
        if (null != tv_student_name) tv_student_name.setText(name);
    }

    /**
     * Updates are ignored while the signal icon is hidden, so muting freezes the last level shown
     * until it is unmuted.
     */
    public void setSignal(int state) {
        if (!isSignalMuted()) {
            ic_signal.setState(state);
        }
    }

    public void muteSignal(boolean mute) {
        ic_signal.setVisibility(mute ? View.GONE : View.VISIBLE);
    }

    /**
     * Muted status is derived from the icon's visibility, with no separate flag.
     */
    public boolean isSignalMuted() {
        return ic_signal.getVisibility() == View.GONE;
    }

    /**
     * Maps mute to audio state 0 and unmute to 1.
     */
    public void muteAudio(boolean mute) {
        ic_audio.setState(mute ? 0 : 1);
    }

    /**
     * Accepts any status; isAudioMuted treats only 0 as muted.
     */
    public void setAudioStatus(int status) {
        ic_audio.setState(status);
    }

    public int getAudioStatus() {
        return ic_audio.getState();
    }

    public boolean isAudioMuted() {
        return ic_audio.getState() == 0;
    }


}
