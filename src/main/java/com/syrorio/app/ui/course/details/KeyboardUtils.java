package com.syrorio.app.ui.course.details;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.BarUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells a screen the height of the soft keyboard each time it opens, closes or changes size.
 */
public class KeyboardUtils {

    /**
     * One listener per activity; a second registration replaces the first.
     */
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public interface OnSoftInputChangedListener {
        /**
         * @param height the keyboard height in px, 0 when it is hidden
         */
        void onSoftInputChanged(int height);
    }

    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        unregisterKeyboard(activity);
        final int[] lastHeight = {getSoftInputHeight(activity)};
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Activity current = activityRef.get();
            if (current == null) {
                return;
            }
            int height = getSoftInputHeight(current);
            if (height != lastHeight[0]) {
                lastHeight[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    public static void unregisterKeyboard(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * The part of the window the keyboard covers: what lies below the visible frame, less the
     * navigation bar.
     */
    private static int getSoftInputHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getBottom() - visible.bottom;
        return covered <= BarUtils.getNavBarHeight() ? 0 : covered;
    }
}
