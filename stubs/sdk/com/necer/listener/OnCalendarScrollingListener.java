/*
 * Stand-in for ncalendar's OnCalendarScrollingListener: the rows of a folding calendar grew
 * (positive) or shrank by dy pixels.
 */
package com.necer.listener;

public interface OnCalendarScrollingListener {
    void onCalendarScrolling(float dy);
}
