/** Stand-in for GSYVideoPlayer's Debuger: writes the player's log lines to logcat. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.i(TAG, log);
    }

    public static void printfWarning(String log) {
        Log.w(TAG, log);
    }

    public static void printfError(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
