package com.syrorio.app.component.reminder;

/**
 * The unread count of one kind of message; id is a ReminderId (SYSTEM_NOTICE, ATTEND_CLASS,
 * ACTIVITY_NOTICE).
 */
public class ReminderItem {

    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
