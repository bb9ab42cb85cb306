/*
 * Checks the course calendar for the signed-in seed learner. Syncing writes today's lessons into a
 * device calendar provider installed just for the test. "Start now" on the lesson running now
 * opens the large classroom. The row of a small-group lesson opens the small classroom.
 */
package com.syrorio.app.ui.course.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;

import com.calritor.live.classroom.LargeClassActivity;
import com.calritor.live.classroom.SmallClassActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/* tall enough for the calendar and the outline to show their lessons */
@Config(qualifiers = "h1000dp")
@RunWith(AppRunner.class)
public class CourseCalendarTest {

    @Test
    public void todaysLessonsGoToTheDeviceCalendarAndTheOneOnNowOpens() {
        CourseSession.signIn();
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        Wait.forMillis(1_000);
        Wait.until(() -> CourseSession.texts(calendar).contains("Lesson 1: equations"));

        // today's lessons become events of the app's own calendar, each with a reminder
        DeviceCalendar device = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // The provider must be registered before the click, since the sync queries and inserts
        // through the calendar authority.
        CourseSession.view(R.id.btn_sync).performClick();
        // The reminder toast marks the end of the sync, so the tables are read only after it.
        Wait.until(() -> calendar.getString(R.string.reminder_set).equals(Toasts.latest()));
        List<String> events = new ArrayList<>();
        for (ContentValues event : device.table(CalendarContract.Events.CONTENT_URI)) {
            events.add(event.getAsString(CalendarContract.Events.TITLE));
        }
        assertTrue(events.toString(), events.contains("Lesson 1: equations"));
        // All events go into one calendar row, and each event gets its own reminder, so the counts
        // match.
        assertEquals(1, device.table(CalendarContract.Calendars.CONTENT_URI).size());
        assertEquals(events.size(), device.table(CalendarContract.Reminders.CONTENT_URI).size());

        // the lesson on now is joined from here
        CourseSession.tap(calendar, calendar.getString(R.string.course_start_immediately));
        // A one-slot array lets the lambda keep the intent it took. Intents for utilcode's
        // permission screen are skipped until the classroom's intent appears.
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(calendar).getNextStartedActivity()) != null
                && !started[0].getComponent().getClassName().endsWith("UtilsTransActivity"));
        assertEquals(LargeClassActivity.class.getName(), started[0].getComponent().getClassName());

        // the small class on now (a course of class type 2) opens the small classroom
        com.syrorio.app.ui.user.Screen.row(calendar.getWindow().getDecorView(), "Tutorial 1: equations in small groups")
                .findViewById(R.id.btn_status).performClick();
        Screen.started(SmallClassActivity.class);
    }
}
