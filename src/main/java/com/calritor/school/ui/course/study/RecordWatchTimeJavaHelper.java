/*
 * Runs a callback on the main thread 5000 ms after start and then every 5000 ms until stop. The
 * task posts itself again only while isStart is true. The flag makes start and stop idempotent, so
 * a second start cannot post a second chain. As a lifecycle observer, it drops any pending post
 * and the callback when its owner is destroyed.
 */
package com.calritor.school.ui.course.study;

import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;

public final class RecordWatchTimeJavaHelper implements DefaultLifecycleObserver {
    public interface OnRecordCallback {
        public void onCallback();
    }

    private static final long DELAYED_TIME = 5000;

    private OnRecordCallback onRecordCallback;

    private final Handler mainHandler = ThreadUtils.getMainHandler();

    private boolean isStart = false;

    public void setOnRecordCallback(OnRecordCallback onRecordCallback) {
        this.onRecordCallback = onRecordCallback;
    }

    public void start() {
        if (!isStart) {
            mainHandler.postDelayed(task, DELAYED_TIME);
            isStart = true;
        }
    }

    public void stop() {
        if (isStart) {
            mainHandler.removeCallbacks(task);
            isStart = false;
        }
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (onRecordCallback != null) {
                onRecordCallback.onCallback();
            }

            // The flag is checked after the callback runs, so a callback that calls stop ends the
            // chain without another post.
            if (isStart) {
                mainHandler.postDelayed(task, DELAYED_TIME);
            }
        }
    };


    @Override
    public void onDestroy(LifecycleOwner owner) {
        mainHandler.removeCallbacks(task);
        onRecordCallback = null;
    }
}
