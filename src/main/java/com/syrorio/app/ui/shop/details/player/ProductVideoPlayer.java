/*
 * Standard GSY video player with two gestures changed: double taps do nothing, and full-screen
 * swipes never change volume or brightness. Every other behavior comes from the parent.
 */
package com.syrorio.app.ui.shop.details.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放器
 */
public class ProductVideoPlayer extends StandardGSYVideoPlayer {

    public ProductVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ProductVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        //不调用super，双击不暂停
    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Super runs first and may switch on a volume or brightness mode for the swipe, so the
        // flags are reset after it to override whatever it chose.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //禁止手势调节音量和亮度
        mChangeVolume = false;
        mBrightness = false;
    }
}
