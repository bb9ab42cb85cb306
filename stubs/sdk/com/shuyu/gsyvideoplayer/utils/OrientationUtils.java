/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape and back when
 * asked. Following the device's tilt needs its sensor (a device), so the enable and pause
 * settings are only kept.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public class OrientationUtils {

    private static final int LAND_TYPE_NULL = 0;
    private static final int LAND_TYPE_NORMAL = 1;

    private final WeakReference<Activity> mActivity;
    /**
     * 0 portrait, 1 landscape.
     */
    private int mIsLand = LAND_TYPE_NULL;
    private boolean mEnable = true;
    private boolean mIsPause;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Portrait turns to landscape (keeping reverse landscape if that is requested already), landscape back to portrait.
     */
    public void resolveByClick() {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        if (mIsLand == LAND_TYPE_NULL) {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mIsLand = LAND_TYPE_NORMAL;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
        }
    }

    /**
     * Back to portrait from landscape; returns 500 (ms to wait for the turn) if it turned, else 0.
     */
    public int backToProtVideo() {
        Activity activity = mActivity.get();
        if (mIsLand == LAND_TYPE_NULL || activity == null) {
            return 0;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = LAND_TYPE_NULL;
        return 500;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public boolean getIsPause() {
        return mIsPause;
    }

    public void setIsPause(boolean isPause) {
        mIsPause = isPause;
    }

    /**
     * There is no sensor listener to release.
     */
    public void releaseListener() {
    }
}
