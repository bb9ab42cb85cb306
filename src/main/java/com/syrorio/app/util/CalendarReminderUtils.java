/*
 * Writes an event in three provider inserts: obtainCalendarId finds or creates the app's calendar,
 * then addCalendarEvent inserts the event into it and a reminder tied to the event's id. The
 * reminder has to come after the event, because its EVENT_ID is taken from the URI the event
 * insert returns. A failed step ends the call quietly, with no result returned to the caller.
 */
package com.syrorio.app.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import com.blankj.utilcode.util.AppUtils;

import java.util.TimeZone;

/**
 * Writes lessons into the device calendar, in a local calendar of the app's own (calendar
 * permission needed).
 */
public class CalendarReminderUtils {

    /**
     * Adds one event with a reminder remindMinutes before it begins; times are epoch ms.
     */
    public static void addCalendarEvent(Context context, String title, String description,
                                        long beginTime, long endTime, int remindMinutes) {
        long calendarId = obtainCalendarId(context);
        // -1 means the calendar could neither be found nor created, so nothing is written.
        if (calendarId < 0) return;

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, beginTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The calendar provider requires EVENT_TIMEZONE on insert; the device's default zone is
        // used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // A null URI means the insert failed, and there is then no id to tie a reminder to.
        if (eventUri == null) return;

        ContentValues reminder = new ContentValues();
        // parseId reads the number at the end of the returned event URI.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * The id of the app's calendar, created on first use; -1 when the calendar cannot be reached.
     */
    private static long obtainCalendarId(Context context) {
        // The package name serves as calendar name, account name and owner, so later lookups by
        // ACCOUNT_NAME can find the calendar made here.
        String account = context.getPackageName();
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?", new String[]{account}, null)) {
            // Matches on ACCOUNT_NAME alone and takes the first row if several match;
            // try-with-resources closes the cursor before any insert.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }

        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, account);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, AppUtils.getAppName());
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, account);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider accepts a new calendar only from a sync adapter, so the URI marks the call
        // as one and names the local account the calendar belongs to.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, calendar);
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
