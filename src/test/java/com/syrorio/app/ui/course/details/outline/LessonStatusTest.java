package com.syrorio.app.ui.course.details.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.calendar.CourseCalendarActivity;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** What a lesson's status lets the learner do: the teacher absent, not yet released, not on now. */
/* tall enough for the calendar and the outline to show their lessons */
@Config(qualifiers = "h1000dp")
@RunWith(AppRunner.class)
public class LessonStatusTest {

    @Test
    public void absentTeacherUnreleasedLessonAndLessonNotOnNowOpenNothing() {
        CourseSession.signIn();
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseDetailsActivity.start(list, "g100", "C100");
        CourseDetailsActivity details = CourseSession.follow(list);
        Wait.until(() -> CourseSession.texts(details).contains("Numbers and letters"));
        RecyclerView outline = details.findViewById(R.id.recycler);

        // the outline: a live lesson whose teacher is absent, a recording released next week
        CourseSession.tapInList(outline, "Lesson 1b: questions time");
        assertEquals(details.getString(R.string.course_teacher_absence), Toasts.latest());
        CourseSession.tapInList(outline, "Graphs of functions");
        assertEquals(details.getString(R.string.course_view_not), Toasts.latest());
        Wait.forMillis(1_500);
        assertNull(next(details));

        // the calendar joins only the lesson on now: the absent teacher's lesson has no way in
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        Wait.forMillis(1_000);
        Wait.until(() -> CourseSession.texts(calendar).contains("Lesson 1b: questions time"));
        CourseSession.tap(calendar, calendar.getString(R.string.course_details_course_absent));
        Wait.forMillis(1_500);
        assertNull(next(calendar));
    }

    private static Intent next(android.app.Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && started.getComponent().getClassName().endsWith("UtilsTransActivity")) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }
}
