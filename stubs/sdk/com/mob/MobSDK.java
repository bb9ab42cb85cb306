/*
 * Stand-in for MobTech's MobSDK (a push cloud account is not available here): it keeps whether it was
 * initialised and whether the user granted the privacy policy, for the app's tests to read.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context sContext;
    private static boolean sPolicyGranted;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        sPolicyGranted = granted;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
