/** Stand-in for Tencent Bugly's CrashReport: keeps the settings it is started with; there is no crash-report cloud here. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String sAppId;
    private static boolean sDebug;
    private static UserStrategy sStrategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        sAppId = appId;
        sDebug = isDebug;
        sStrategy = strategy;
    }

    /**
     * Starts again with a strategy, keeping the app id given before.
     */
    public static void initCrashReport(Context context, UserStrategy strategy) {
        sStrategy = strategy;
    }

    public static class UserStrategy {

        private boolean mUploadProcess = true;

        public UserStrategy(Context context) {
        }

        /**
         * Whether this process uploads reports.
         */
        public void setUploadProcess(boolean uploadProcess) {
            mUploadProcess = uploadProcess;
        }
    }
}
