/** Stand-in for GSYVideoPlayer's GSYVideoPlayer: a player played by the shared GSYVideoManager, and the copy of it now showing. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    @Override
    public int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    @Override
    public int getSmallId() {
        return GSYVideoManager.SMALL_ID;
    }

    /**
     * The fullscreen copy if one shows, else the small-window copy if one shows, else this player.
     */
    public GSYVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View content = activity == null ? null : activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (content != null) {
            View copy = content.findViewById(getFullId());
            if (copy == null) copy = content.findViewById(getSmallId());
            if (copy != null) return (GSYVideoPlayer) copy;
        }
        return this;
    }
}
