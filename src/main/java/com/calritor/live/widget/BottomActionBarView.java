/*
 * Bottom control bar for a class screen, inflating a portrait or landscape layout chosen once from
 * the screen orientation at construction. It hosts hand-raise, video, audio, exit-fullscreen and
 * close buttons plus an online-count label. Video and audio state lives in each button's selected
 * (muted) and enabled flags, set one at a time or all at once from a ButtonStatusHelper. The hand
 * button's status code is stored in handStatus, and the close button asks a hosting
 * BaseClassActivity to show its leave dialog.
 */
package com.calritor.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calritor.live.R;
import com.calritor.live.classroom.BaseClassActivity;
import com.calritor.live.classroom.herlper.ButtonStatusHelper;

public class BottomActionBarView extends ConstraintLayout {

    private ImageView ivHand;
    private ImageView ivExitFullScreen;
    private ImageView ivVideo;
    private ImageView ivAudio;
    private TextView tvOnlineNum;
    private ImageView ivClose;

    /**
     * Captured once in init and not refreshed on rotation; muteHand and setOnlineNum use it to
     * pick portrait or landscape resources.
     */
    private boolean isPortrait;

    /**
     * Last status passed to muteHand, one of the HAND_STATUS_ constants below or whatever value a
     * caller supplied.
     */
    private int handStatus = HAND_STATUS_DEF;
    public static final int HAND_STATUS_DEF = 0;
    public static final int HAND_STATUS_ENABLE = 1;
    public static final int HAND_STATUS_DISABLE = 2;

    public BottomActionBarView(Context context) {
        this(context, null);
    }

    public BottomActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        int resId;
        // The assignment inside the condition both branches on orientation and records it in
        // isPortrait for later calls.
        if (isPortrait = ScreenUtils.isPortrait()) {
            resId = R.layout.layout_bottom_action_bar_portrait;
            setBackgroundColor(ColorUtils.getColor(R.color.gray_f2f4f8));
        } else {
            resId = R.layout.layout_bottom_action_bar_landscape;
            setBackgroundColor(Color.TRANSPARENT);
            // The landscape bar starts hidden and stays so until a caller changes its visibility.
            setVisibility(GONE);
        }

        // Attaching to this view makes the layout's widgets children of it, so the findViewById
        // lookups below can find them.
        LayoutInflater.from(getContext()).inflate(resId, this, true);

        ivHand = findViewById(R.id.iv_hand);
        // A layout without one of these ids leaves that field null; the video, audio and
        // exit-fullscreen setters and getters check for null before use.
        ivExitFullScreen = findViewById(R.id.iv_exit_ful_screen);
        ivVideo = findViewById(R.id.iv_video);
        ivAudio = findViewById(R.id.iv_audio);
        tvOnlineNum = findViewById(R.id.tv_online_num);
        ivClose = findViewById(R.id.iv_close);

        // Closing only works when the view's context is a BaseClassActivity; any other context
        // makes the tap do nothing.
        ivClose.setOnClickListener(v -> {
            final Context ctx = getContext();
            if (ctx instanceof BaseClassActivity) {
                ((BaseClassActivity) ctx).showLeaveDialog();
            }
        });

    }

    /**
     * In co-video mode the hand button is replaced by the video and audio buttons, and the reverse
     * when co-video ends.
     */
    public void coVideoChanged(boolean isCoVideo) {
        ivHand.setVisibility(isCoVideo ? GONE : VISIBLE);
        ivVideo.setVisibility(isCoVideo ? VISIBLE : GONE);
        ivAudio.setVisibility(isCoVideo ? VISIBLE : GONE);
    }

    /**
     * Status picks the hand icon for the current orientation, e.g. HAND_STATUS_ENABLE in portrait
     * shows ic_hand_wait. An unknown status keeps the current image but is still stored.
     * Enablement is set separately from the status.
     */
    public void muteHand(int status, boolean enable) {
        if (status == HAND_STATUS_DEF) {
            ivHand.setImageResource(isPortrait ? R.drawable.ic_hand_up : R.drawable.ic_hand_up_landscape);
        } else if (status == HAND_STATUS_DISABLE) {
            ivHand.setImageResource(isPortrait ? R.drawable.ic_hand_down : R.drawable.ic_hand_down_landscape);
        } else if (status == HAND_STATUS_ENABLE) {
            ivHand.setImageResource(isPortrait ? R.drawable.ic_hand_wait : R.drawable.ic_hand_wait_landscape);
        }
        handStatus = status;
        ivHand.setEnabled(enable);
    }

    public int getHandStatus() {
        return handStatus;
    }

    /**
     * The selected flag stands for muted; the method does nothing when the layout has no video
     * button.
     */
    public void muteVideo(boolean mute) {
        if (ivVideo == null) {
            return;
        }
        ivVideo.setSelected(mute);
    }

    public void setVideoEnabled(boolean enabled) {
        if (ivVideo == null) {
            return;
        }
        ivVideo.setEnabled(enabled);
    }

    public void muteAudio(boolean mute) {
        if (ivAudio == null) {
            return;
        }
        ivAudio.setSelected(mute);
    }

    public void setAudioEnabled(boolean enabled) {
        if (ivAudio == null) {
            return;
        }
        ivAudio.setEnabled(enabled);
    }


    public void setOnVideoClickListener(OnClickListener listener) {
        if (null != ivVideo) {
            ivVideo.setOnClickListener(listener);
        }
    }

    public void setOnAudioClickListener(OnClickListener listener) {
        if (null != ivAudio) {
            ivAudio.setOnClickListener(listener);
        }
    }

    public void setOnExitFullClickListener(OnClickListener listener) {
        if (null != ivExitFullScreen) {
            ivExitFullScreen.setOnClickListener(listener);
        }
    }

    public void setOnHandClickListener(OnClickListener listener) {
        ivHand.setOnClickListener(listener);
    }

    public boolean isVideoSelected() {
        return ivVideo != null && ivVideo.isSelected();
    }

    public boolean isAudioSelected() {
        return ivAudio != null && ivAudio.isSelected();
    }

    public boolean isHandSelected() {
        return ivHand != null && ivHand.isSelected();
    }

    public boolean isVideoEnabled() {
        return ivVideo != null && ivVideo.isEnabled();
    }

    public boolean isAudioEnabled() {
        return ivAudio != null && ivAudio.isEnabled();
    }

    public boolean isHandEnabled() { return ivHand != null && ivHand.isEnabled(); }

    public ImageView getIvHand() {
        return ivHand;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    /**
     * Builds spanned text for the online count; in portrait a second line adds the hot icon, a
     * 5-unit space and "REC". create() writes the result into tvOnlineNum.
     */
    public void setOnlineNum(int num) {
        SpanUtils utils = SpanUtils.with(tvOnlineNum)
                .append(StringUtils.getString(R.string.live_online_users, num));

        if (isPortrait) {
            utils.appendLine()
                    .appendImage(R.drawable.ic_red_hot, SpanUtils.ALIGN_CENTER)
                    .appendSpace(5)
                    .append("REC");
        }

        utils.create();
    }

    /**
     * Copies every button state from the helper. There is no null check here, so the layout must
     * contain the hand, audio and video buttons. muteHand sets the hand's enabled flag again with
     * the same value.
     */
    public void setViewStatus(ButtonStatusHelper helper) {
        ivHand.setEnabled(helper.isHandEnabled());
        muteHand(helper.getHandStatus(), helper.isHandEnabled());

        ivAudio.setEnabled(helper.isAudioEnabled());
        ivAudio.setSelected(helper.isAudioSelected());

        ivVideo.setEnabled(helper.isVideoEnabled());
        ivVideo.setSelected(helper.isVideoSelected());
    }
}
