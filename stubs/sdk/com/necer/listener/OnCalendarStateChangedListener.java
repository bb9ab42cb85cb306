/*
 * Stand-in for ncalendar's OnCalendarStateChangedListener: a folding calendar switched to month or week.
 */
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
