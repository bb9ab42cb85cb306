/*
 * Stand-in for MobTech's MobPush (a push cloud account is not available here): it keeps the alias
 * the user's pushes would be addressed to, for the app's tests to read.
 */
package com.mob.pushsdk;

public class MobPush {

    private static String sAlias;

    public static void setAlias(String alias) {
        sAlias = alias;
    }

    public static void deleteAlias() {
        sAlias = null;
    }

    public static String getAlias() {
        return sAlias;
    }
}
