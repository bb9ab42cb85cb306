/*
 * Checks that a lesson on now in a large-class course opens the large classroom from two places:
 * the course's outline and today's lessons on the home screen's course tab. Each path taps the
 * lesson, and classroom() takes the started LargeClassActivity intent, whose Room parcel must
 * carry the lesson, room and course ids.
 */
package com.syrorio.app.ui.course.details.outline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.calritor.live.classroom.LargeClassActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calritor.live.classroom.bean.Room;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/* tall enough for the calendar and the outline to show their lessons */
@Config(qualifiers = "h1000dp")
@RunWith(AppRunner.class)
public class JoinLiveTest {

    @Test
    public void liveLessonOfTheOutlineAndOfTodaysLessonsOpensItsClassroom() {
        CourseSession.signIn();
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseDetailsActivity.start(list, "g100", "C100");
        CourseDetailsActivity details = CourseSession.follow(list);
        Wait.until(() -> CourseSession.texts(details).contains("Numbers and letters"));

        // the course is a large class (class_type 1): its lesson on now opens the large classroom
        CourseSession.tapInList(details.findViewById(R.id.recycler), "Lesson 1: equations");
        // The Room parcel under the "room" extra holds the ids the classroom joins with; here
        // lesson L100 has room studio-L100.
        Room room = classroom(details).getParcelableExtra("room");
        assertEquals("L100", room.lessonId);
        assertEquals("studio-L100", room.roomId);
        assertEquals("C100", room.courseId);

        // the same lesson among today's lessons of the course tab
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen settle before the bottom navigation switches to the course tab.
        Wait.forMillis(500);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_course);
        Wait.until(() -> CourseSession.texts(home).contains("Lesson 1: equations"));
        CourseSession.tap(home, "Lesson 1: equations");
        assertEquals("L100", ((Room) classroom(home).getParcelableExtra("room")).lessonId);
    }

    /** The large classroom the activity opened. */
    private static Intent classroom(Activity activity) {
        // A one-slot array lets the lambda keep the intent it found, since a captured local must
        // be effectively final.
        Intent[] started = new Intent[1];
        // Each poll takes the next started intent off the queue, so intents for other activities
        // are dropped until the large classroom's arrives; the null check keeps getComponent from
        // running on an empty queue.
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(LargeClassActivity.class.getName()));
        return started[0];
    }
}
