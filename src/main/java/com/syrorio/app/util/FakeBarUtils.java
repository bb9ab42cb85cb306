package com.syrorio.app.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.BarUtils;

/**
 * A screen drawn under a transparent status bar keeps a plain view at its top as a fake bar.
 */
public class FakeBarUtils {

    /**
     * Makes the fake bar exactly as tall as the status bar and paints it.
     */
    public static void setStatusBarColor(View fakeStatusBar, @ColorInt int color) {
        ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        fakeStatusBar.setLayoutParams(params);
        fakeStatusBar.setBackgroundColor(color);
    }
}
