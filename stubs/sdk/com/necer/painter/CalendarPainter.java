/*
 * Stand-in for ncalendar's CalendarPainter: draws each date cell of a calendar page.
 */
package com.necer.painter;

import android.widget.TextView;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    /**
     * @param inPage false for the days of the neighbouring months that fill a month page
     */
    void onDrawDay(TextView cell, LocalDate date, boolean inPage, boolean checked, boolean today);
}
