/*
 * Wraps text in a quoted font tag with a fixed colour.
 */
package com.calritor.school.ui.live.sdk.im;

public class TUIChatConstants {

    public static String covert2HTMLString(String str) {
        return "\"" + "<font color=\"#5B6B92\">" + str + "</font>\"";
    }
}
