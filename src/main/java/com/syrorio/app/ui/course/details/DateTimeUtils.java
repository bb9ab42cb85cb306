/*
 * Turns a timestamp, in seconds or milliseconds, into a short relative-time label from string
 * resources, such as just now, minutes or hours ago, or yesterday. Anything older than two days
 * falls back to a full formatted date.
 */
package com.syrorio.app.ui.course.details;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.syrorio.app.R;

public class DateTimeUtils {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long timestamp) {
        // Values below 10^12 are taken as seconds and scaled up. A millisecond value this small
        // would fall within the first years after the epoch.
        if (timestamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timestamp *= 1000;
        }

        long now = System.currentTimeMillis();
        // This runs after scaling, so zero or a negative input still lands here and gives the
        // unknown-time text.
        if (timestamp <= 0) {
            return StringUtils.getString(R.string.course_unknown_time);
        }

        final long diff = now - timestamp;
        // A timestamp in the future gives a negative diff, so it also reads as just now.
        if (diff < MINUTE_MILLIS) {
            return StringUtils.getString(R.string.course_just_now);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return StringUtils.getString(R.string.course_minute_ago, 1);
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Integer division truncates; a 30-minute-59-second diff gives 30.
            return StringUtils.getString(R.string.course_minute_ago, diff / MINUTE_MILLIS);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return StringUtils.getString(R.string.course_hour_ago, 1);
        } else if (diff < 24 * HOUR_MILLIS) {
            // From 90 minutes on, hours are truncated, so a diff of 5h40m shows 5.
            return StringUtils.getString(R.string.course_hour_ago, diff / HOUR_MILLIS);
        } else if (diff < 48 * HOUR_MILLIS) {
            return StringUtils.getString(R.string.course_yesterday);
        } else {
            // From 48 hours on, the absolute date is shown in TimeUtils' default pattern.
            return TimeUtils.millis2String(timestamp);
        }
    }
}
