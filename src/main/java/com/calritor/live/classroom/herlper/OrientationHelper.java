/*
 * Turns device tilt readings into requested screen orientations for an activity, and lets a button
 * toggle between portrait and landscape. The constructor reads the display's rotation to seed the
 * state, then enables an OrientationEventListener. That listener sorts each angle into portrait,
 * landscape or reverse-landscape bands taken from an OrientationOption. mIsLand, mClick,
 * mClickLand and mClickPort are shared by the sensor callback and resolveByClick. Because of this,
 * the sensor does not undo a manual switch until the device physically reaches the matching band.
 */
package com.calritor.live.classroom.herlper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationOption;

import java.lang.ref.WeakReference;

public class OrientationHelper {
    private final WeakReference<Activity> mActivity;
    private OrientationEventListener mOrientationEventListener;
    private OrientationOption mOrientationOption;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private static final int LAND_TYPE_NORMAL = 1;
    private static final int LAND_TYPE_REVERSE = 2;
    private static final int LAND_TYPE_NULL = 0;
    /**
     * 0 means portrait, 1 landscape and 2 reverse landscape. Checks of mIsLand > 0 mean "either
     * landscape".
     */
    private int mIsLand = LAND_TYPE_NULL;
    /**
     * mClick marks a pending manual switch. The sensor callback clears it once the angle reaches
     * the band of the orientation switched to, and sets mClickLand or mClickPort to record which
     * side was confirmed.
     */
    private boolean mClick = false;
    private boolean mClickLand = false;
    private boolean mClickPort;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;
    private boolean mIsPause = false;
    /**
     * When true, tilting back to portrait never leaves landscape. Also, with system rotation off,
     * the callback still runs while in landscape.
     */
    private boolean mIsOnlyRotateLand = false;
    private OnOrientationListener onOrientationListener;

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public OrientationHelper(Activity activity) {
        this(activity, null);
    }

    public OrientationHelper(Activity activity, OrientationOption orientationOption) {
        mActivity = new WeakReference<>(activity);
        if (orientationOption == null) {
            mOrientationOption = new OrientationOption();
        } else {
            mOrientationOption = orientationOption;
        }
        // initGravity runs before init, so the first sensor reading is compared against the real
        // starting orientation rather than the portrait default.
        initGravity(activity);
        init();
    }

    protected void init() {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Read on every callback, so a change to the system auto-rotate setting takes
                // effect without restarting the listener.
                boolean autoRotateOn = (Settings.System.getInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1);

                if (!autoRotateOn && mRotateWithSystem && (!mIsOnlyRotateLand || getIsLand() == LAND_TYPE_NULL)) {
                    return;
                }
                if (mIsPause) {
                    return;
                }
                // The portrait band wraps around 0/360. For example, with a start of 30 and an end
                // of 330, readings of 10 and 345 are both portrait. The rotation >= 0 test keeps
                // ORIENTATION_UNKNOWN (-1) out of the low range.
                if ((rotation >= 0 && rotation <= mOrientationOption.getNormalPortraitAngleStart()) || rotation >= mOrientationOption.getNormalPortraitAngleEnd()) {
                    if (mClick) {
                        // After a manual switch into landscape, portrait readings are ignored
                        // until the sensor has confirmed landscape through mClickLand.
                        if (mIsLand > 0 && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        mClick = false;
                        mIsLand = LAND_TYPE_NULL;
                    } else if (mIsLand > 0) {
                        if (!mIsOnlyRotateLand) {
                            if (onOrientationListener != null) {
                                onOrientationListener.onOrientationChange();
                            }
                            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = LAND_TYPE_NULL;
                        }
                        mClick = false;
                    }
                } else if (rotation >= mOrientationOption.getNormalLandAngleStart()
                        && rotation <= mOrientationOption.getNormalLandAngleEnd()) {
                    if (mClick) {
                        // With a pending click, a landscape reading is ignored unless the state is
                        // already this landscape or portrait was confirmed. Otherwise it only
                        // records the state and clears the click, without a new orientation
                        // request.
                        if (mIsLand != LAND_TYPE_NORMAL && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = LAND_TYPE_NORMAL;
                    } else {
                        if (mIsLand != LAND_TYPE_NORMAL) {
                            if (onOrientationListener != null) {
                                onOrientationListener.onOrientationChange();
                            }
                            mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = LAND_TYPE_NORMAL;
                            mClick = false;
                        }
                    }
                } else if (rotation > mOrientationOption.getReverseLandAngleStart() && rotation < mOrientationOption.getReverseLandAngleEnd()) {
                    if (mClick) {
                        if (mIsLand != LAND_TYPE_REVERSE && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = LAND_TYPE_REVERSE;
                    } else {
                        if (mIsLand != LAND_TYPE_REVERSE) {
                            if (onOrientationListener != null) {
                                onOrientationListener.onOrientationChange();
                            }
                            mScreenType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            mIsLand = LAND_TYPE_REVERSE;
                            mClick = false;
                        }
                    }
                }
            }
        };

        mOrientationEventListener.enable();
    }

    /**
     * 用于查询手机当前的屏幕旋转角度
     *
     * @param activity
     */
    private void initGravity(Activity activity) {
        // mIsLand is always LAND_TYPE_NULL here, because this is only called from the constructor.
        // ROTATION_180 reaches the final else and is treated as normal landscape.
        if (mIsLand == LAND_TYPE_NULL) {
            //获取屏幕的旋转方向 即自动旋转方向
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0) {
                mIsLand = LAND_TYPE_NULL;
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (rotation == Surface.ROTATION_270) {
                //ROTATION_270的时候，横屏
                mIsLand = LAND_TYPE_REVERSE;
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                //ROTATION_90的时候，横屏
                mIsLand = LAND_TYPE_NORMAL;
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    private void setRequestedOrientation(int orientation) {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        // Catching IllegalStateException keeps a sensor callback or click from crashing. On O and
        // O_MR1 the exception is logged through Debuger instead of printed.
        try {
            activity.setRequestedOrientation(orientation);
        } catch (IllegalStateException ex) {
            //8.0的bug
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                ex.printStackTrace();
            } else {
                Debuger.printfError(OrientationHelper.class.getSimpleName(), ex);
            }
        }
    }

    /**
     * 处理屏幕旋转
     */
    public void resolveByClick() {
        // mClick is set before the activity check, so even when no switch happens the next sensor
        // reading is handled as if it follows a manual switch.
        mClick = true;
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        if (onOrientationListener != null) {
            onOrientationListener.onOrientationChange();
        }
        if (mIsLand == LAND_TYPE_NULL) {
            // From portrait, a requested orientation that is already reverse landscape is kept,
            // and anything else becomes normal landscape. mIsLand becomes LAND_TYPE_NORMAL either
            // way.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            setRequestedOrientation(mScreenType);
            mIsLand = LAND_TYPE_NORMAL;
            mClickLand = false;
        } else {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
            mClickPort = false;
        }
    }

    /**
     * From either landscape it requests portrait as a manual switch and returns 500; in portrait
     * it does nothing and returns 0. Unlike resolveByClick, it neither notifies the listener nor
     * updates mScreenType.
     */
    public int backToProtVideo() {
        if (mIsLand > LAND_TYPE_NULL) {
            mClick = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
            mClickPort = false;
            return 500;
        }
        return 0;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /**
     * 设置重力感应监听是否可用
     *
     * @param enable 可用
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void releaseListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    public boolean isClick() {
        return mClick;
    }

    public void setClick(boolean click) {
        mClick = click;
    }

    public boolean isClickLand() {
        return mClickLand;
    }

    public void setClickLand(boolean clickLand) {
        mClickLand = clickLand;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public void setIsLand(int isLand) {
        this.mIsLand = isLand;
    }

    public boolean isClickPort() {
        return mClickPort;
    }

    public void setClickPort(boolean clickPort) {
        mClickPort = clickPort;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void setScreenType(int screenType) {
        this.mScreenType = screenType;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public boolean isOnlyRotateLand() {
        return mIsOnlyRotateLand;
    }

    public void setOnlyRotateLand(boolean onlyRotateLand) {
        mIsOnlyRotateLand = onlyRotateLand;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.mRotateWithSystem = rotateWithSystem;
    }

    public boolean isPause() {
        return mIsPause;
    }

    /**
     * While paused the listener stays enabled, but its callback returns before changing any state.
     */
    public void setIsPause(boolean isPause) {
        this.mIsPause = isPause;
    }


    public OrientationOption getOrientationOption() {
        return mOrientationOption;
    }

    public void setOrientationOption(OrientationOption orientationOption) {
        this.mOrientationOption = orientationOption;
    }

    public interface OnOrientationListener {
        void onOrientationChange();
    }
}
