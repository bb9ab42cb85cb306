/*
 * Checks the rating screen opened for course C100. Two star ratings and two comments are posted to
 * the backend and the screen finishes. A missing score or comment gives a toast and posts nothing,
 * which is checked against the backend's stored comments text.
 */
package com.calritor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.syrorio.app.AppRunner;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.valrelia.core.widget.ratingbar.OepRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.Backend;

@RunWith(AppRunner.class)
public class LiveCourseEvaluateTest {

    private LiveCourseEvaluateActivity activity;

    @Before
    public void setUp() {
        Classroom.signIn();
        // The screen takes the course id from this extra and posts it as course_id.
        activity = Robolectric.buildActivity(LiveCourseEvaluateActivity.class,
                new Intent().putExtra(LiveCourseEvaluateActivity.COURSE_ID, "C100")).setup().get();
    }

    @Test
    public void ratingAndCommentsArePostedAndStored() {
        rate(R.id.rb_score, 4f);
        rate(R.id.rb_teacher_score, 5f);
        ((EditText) activity.findViewById(R.id.et_evaluate_content)).setText("Clear lesson");
        ((EditText) activity.findViewById(R.id.et_teacher_evaluate_content)).setText("Patient teacher");
        activity.findViewById(R.id.btn_update).performClick();
        Wait.until(activity::isFinishing);
        String comments = Backend.get().state("comments");
        // Ratings are floats, so 4 stars is stored as 4.0. The field order must match the stored
        // JSON text exactly.
        assertTrue(comments, comments.contains("\"course_id\":\"C100\",\"course_score\":4.0,\"teacher_score\":5.0,"
                + "\"course_comment\":\"Clear lesson\",\"teacher_comment\":\"Patient teacher\""));
    }

    @Test
    public void missingScoreOrCommentPostsNothing() {
        String before = Backend.get().state("comments");
        // With nothing set, the course_evaluation toast appears.
        activity.findViewById(R.id.btn_update).performClick();
        assertEquals(activity.getString(R.string.course_evaluation), Toasts.latest());

        rate(R.id.rb_score, 3f);
        rate(R.id.rb_teacher_score, 3f);
        ((EditText) activity.findViewById(R.id.et_evaluate_content)).setText("  \n ");
        activity.findViewById(R.id.btn_update).performClick();
        assertEquals(activity.getString(R.string.course_input_course_evaluation), Toasts.latest());

        ((EditText) activity.findViewById(R.id.et_evaluate_content)).setText("Good");
        activity.findViewById(R.id.btn_update).performClick();
        // With the course comment filled in, the teacher comment is checked next. The checks run
        // in the order scores, course comment, teacher comment.
        assertEquals(activity.getString(R.string.course_input_teacher_evaluation), Toasts.latest());
        // Waits in case a post were under way. The screen must still be open and the comments
        // unchanged.
        Wait.forMillis(200);
        assertFalse(activity.isFinishing());
        assertEquals(before, Backend.get().state("comments"));
    }

    private void rate(int id, float stars) {
        ((OepRatingBar) activity.findViewById(id)).setRating(stars);
    }
}
