/*
 * Caps unread counts for display at 99: 150 shows as 99, while 7 stays 7.
 */
package com.syrorio.app.component.reminder;

public class ReminderSettings {
    public static final int MAX_UNREAD_SHOW_NUMBER = 99;

    public static int unreadMessageShowRule(int count) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, count);
    }
}
