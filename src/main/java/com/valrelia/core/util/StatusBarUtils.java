package com.valrelia.core.util;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar colour and icon mode.
 */
public class StatusBarUtils {

    /** Default darkening of the status bar colour, 0 (none) to 255 (black). */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void setLightMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * @param statusBarAlpha how far the colour is darkened, 0 keeps it as it is
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        BarUtils.setStatusBarColor(activity, ColorUtils.blendARGB(color, Color.BLACK, statusBarAlpha / 255f));
    }
}
