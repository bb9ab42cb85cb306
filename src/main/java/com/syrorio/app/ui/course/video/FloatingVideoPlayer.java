package com.syrorio.app.ui.course.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syrorio.app.R;
import com.valrelia.core.compoent.floatutils.FloatWindow;

/**
 * The small player of the floating window: a play button and a close button. A tap on the
 * picture is a click on the view holding the player (which opens the full player).
 */
public class FloatingVideoPlayer extends StandardGSYVideoPlayer {

    public FloatingVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FloatingVideoPlayer(Context context) {
        super(context);
    }

    public FloatingVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Closing stops the video and removes the floating window.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            GSYVideoManager.releaseAllVideos();
            FloatWindow.destroy();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_floating_video;
    }

    @Override
    public void onClick(View v) {
        if (v == mTextureViewContainer && getParent() instanceof View) {
            ((View) getParent()).performClick();
            return;
        }
        super.onClick(v);
    }
}
