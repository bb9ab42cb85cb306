/*
 * Checks course review sending for learner u201. A sheet with only the course scored must send
 * nothing and stay open. With both scores set, the review must be stored with both scores, the
 * text, the course and the user. The reviews tab then offers to change the review. A learner other
 * than u1 makes the stored comments easy to check for the new one.
 */
package com.syrorio.app.ui.course.details.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.valrelia.core.widget.ratingbar.OepRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.Backend;

@RunWith(AppRunner.class)
public class ReviewsTest {

    @Test
    public void missingScorePostsNothingAndAFullReviewIsStored() {
        CourseSession.signIn("13800000201", "u201");
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseDetailsActivity.start(list, "g100", "C100");
        CourseDetailsActivity details = CourseSession.follow(list);
        Wait.until(() -> CourseSession.texts(details).contains("Numbers and letters"));
        CourseSession.tap(details, details.getString(R.string.shop_details_course_evaluate));
        // The write button must show, not update, since u201 has no review yet.
        Wait.until(() -> CourseSession.texts(details).contains(details.getString(R.string.course_write_reviews)));
        CourseSession.tap(details, details.getString(R.string.course_write_reviews));
        Wait.forMillis(300);

        // the course scored, the teacher not: nothing is sent, the sheet stays
        OepRatingBar course = CourseSession.view(R.id.rb_score);
        OepRatingBar teacher = CourseSession.view(R.id.rb_teacher_score);
        // Only the course score is set, so the first send must be refused.
        course.setRating(4);
        ((EditText) CourseSession.view(R.id.et_evaluate_content)).setText("Clear steps.");
        CourseSession.view(R.id.btn_update).performClick();
        // One second of looper time gives a send its chance. No u201 comment and the typed text
        // still showing mean the sheet stayed open.
        Wait.forMillis(1_000);
        assertFalse(Backend.get().state("comments").contains("u201"));
        assertTrue(CourseSession.texts(details).contains("Clear steps."));

        // both scored: the review is stored and the tab offers to change it
        teacher.setRating(5);
        CourseSession.view(R.id.btn_update).performClick();
        Wait.until(() -> details.getString(R.string.submit_success).equals(Toasts.latest()));
        Wait.until(() -> CourseSession.texts(details).contains(details.getString(R.string.live_evaluate_update)));
        // The scores are stored as floats (4.0 and 5.0), so the test looks for those exact JSON
        // pieces.
        String stored = Backend.get().state("comments");
        assertTrue(stored.contains("\"course_id\":\"C100\"") && stored.contains("\"course_score\":4.0")
                && stored.contains("\"teacher_score\":5.0") && stored.contains("\"course_comment\":\"Clear steps.\"")
                && stored.contains("\"user_id\":\"u201\""));
    }
}
