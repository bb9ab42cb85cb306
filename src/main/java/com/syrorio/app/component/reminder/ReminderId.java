/*
 * Integer codes that tell reminder kinds apart, with -1 kept to mark an invalid one.
 */
package com.syrorio.app.component.reminder;

public class ReminderId {
    public static final int INVALID=-1;
    public static final int SESSION=0;
    public static final int CONTACT=1;
    public static final int SYSTEM_NOTICE=2;
    public static final int ATTEND_CLASS=3;
    public static final int ACTIVITY_NOTICE = 4;
}
