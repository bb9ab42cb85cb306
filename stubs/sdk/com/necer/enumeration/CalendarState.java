/*
 * Stand-in for ncalendar's CalendarState: a folding calendar shows a month or one week.
 */
package com.necer.enumeration;

public enum CalendarState {
    MONTH, WEEK
}
