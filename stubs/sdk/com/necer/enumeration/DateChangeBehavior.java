/*
 * Stand-in for ncalendar's DateChangeBehavior: what changed the calendar's page or checked date.
 */
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** a date was tapped */
    CLICK,
    /** the page was turned */
    PAGE,
    /** the app jumped to a date */
    API
}
