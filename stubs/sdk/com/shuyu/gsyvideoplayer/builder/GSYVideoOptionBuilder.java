/**
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects a player's settings and puts
 * them on a player with build. Settings not given leave the player's own; the url and title are
 * always set up.
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Each Boolean setting stays null until its setter runs, and build skips the null ones, so the
 * player keeps its own value; the real builder starts every setting from a default of its own and
 * puts all of them on the player.
 */
public class GSYVideoOptionBuilder {

    private String mUrl;
    private String mVideoTitle;
    private boolean mCacheWithPlay;
    private Boolean mIsTouchWiget;
    private Boolean mIsTouchWigetFull;
    private Boolean mRotateViewAuto;
    private Boolean mLockLand;
    private Boolean mLooping;
    private Boolean mNeedShowWifiTip;
    private Boolean mAutoFullWithSize;
    private Boolean mShowFullAnimation;
    private Boolean mNeedLockFull;
    private Boolean mRotateWithSystem;
    private Boolean mShowPauseCover;
    private VideoAllCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mGSYVideoProgressListener;
    private LockClickListener mLockClickListener;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
        return this;
    }

    public GSYVideoOptionBuilder setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener videoProgressListener) {
        mGSYVideoProgressListener = videoProgressListener;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        if (mIsTouchWiget != null) player.setIsTouchWiget(mIsTouchWiget);
        if (mIsTouchWigetFull != null) player.setIsTouchWigetFull(mIsTouchWigetFull);
        if (mRotateViewAuto != null) player.setRotateViewAuto(mRotateViewAuto);
        if (mLockLand != null) player.setLockLand(mLockLand);
        if (mLooping != null) player.setLooping(mLooping);
        if (mNeedShowWifiTip != null) player.setNeedShowWifiTip(mNeedShowWifiTip);
        if (mAutoFullWithSize != null) player.setAutoFullWithSize(mAutoFullWithSize);
        if (mShowFullAnimation != null) player.setShowFullAnimation(mShowFullAnimation);
        if (mNeedLockFull != null) player.setNeedLockFull(mNeedLockFull);
        if (mRotateWithSystem != null) player.setRotateWithSystem(mRotateWithSystem);
        if (mShowPauseCover != null) player.setShowPauseCover(mShowPauseCover);
        if (mVideoAllCallBack != null) player.setVideoAllCallBack(mVideoAllCallBack);
        if (mGSYVideoProgressListener != null) player.setGSYVideoProgressListener(mGSYVideoProgressListener);
        if (mLockClickListener != null) player.setLockClickListener(mLockClickListener);
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
    }
}
