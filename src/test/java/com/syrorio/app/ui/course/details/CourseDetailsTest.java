/*
 * Drives the course details screen for the seed learner u1 and course C100. The outline shows
 * progress and rank, and its share card goes to the share sheet. The question bank, forum and
 * reviews tabs load. A courseware marked downloadable sends one request to the system download
 * manager. Each step waits for the network-loaded text it checks, since tabs fill in later.
 */
package com.syrorio.app.ui.course.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.video.CourseWareDetailsActivity;
import com.syrorio.app.ui.user.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(AppRunner.class)
public class CourseDetailsTest {

    @Test
    public void detailsShowOutlineBankForumReviewsShareAndDownloads() {
        CourseSession.signIn();
        // A bare activity gives start() a context; follow then builds the details screen from the
        // intent it queued.
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseDetailsActivity.start(list, "g100", "C100");
        CourseDetailsActivity details = CourseSession.follow(list);
        Wait.until(() -> CourseSession.texts(details).contains("Numbers and letters"));

        // the outline: the course, the learner's progress and rank (2 of the 3 who bought it, 28 points)
        assertTrue(CourseSession.texts(details).contains("Mathematics S1"));
        // Progress is the label string followed by ":33%". Rank fills course_details_rand with 2
        // of 3 buyers and 28 points.
        assertTrue(CourseSession.texts(details).contains(details.getString(R.string.course_learning_process) + ":33%"));
        assertTrue(CourseSession.texts(details).contains(details.getString(R.string.course_details_rand, 2, 3, 28)));
        CourseSession.tap(details, details.getString(R.string.course_share_score));
        // Tapping share score opens the score card, which must show the same 28 points as the rank
        // line.
        Wait.until(() -> CourseSession.texts(details).contains(details.getString(R.string.course_result, 28)));

        assertTrue(CourseSession.texts(details).contains(details.getString(R.string.course_teacher, "Ms Li")));
        // its share button saves the card to the phone's album and hands it to the share sheet
        CourseSession.view(R.id.iv_share).performClick();
        // A one-slot array lets the polling lambda keep the chooser intent it found.
        Intent[] chooser = new Intent[1];
        Wait.until(() -> (chooser[0] = Screen.startedAction(details, Intent.ACTION_CHOOSER)) != null);
        // The share sheet wraps the real send intent, and that intent must carry the saved card as
        // EXTRA_STREAM.
        assertTrue(chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).hasExtra(Intent.EXTRA_STREAM));
        details.getSupportFragmentManager().popBackStack();

        // the other tabs: the lessons' question sets with the wrong answers, the forum, the reviews
        CourseSession.tap(details, details.getString(R.string.course_question_bank));
        Wait.until(() -> CourseSession.texts(details).contains(details.getString(R.string.course_wrong_book, 1)));
        CourseSession.tap(details, details.getString(R.string.course_forum));
        Wait.until(() -> CourseSession.texts(details).contains("Why can a letter stand for a number?"));
        CourseSession.tap(details, details.getString(R.string.shop_details_course_evaluate));
        // u1 may already have reviewed the course, so either the write button or the update button
        // counts as a loaded tab.
        Wait.until(() -> CourseSession.texts(details).contains(details.getString(R.string.course_write_reviews))
                || CourseSession.texts(details).contains(details.getString(R.string.live_evaluate_update)));

        // a lesson's coursewares: one that may be downloaded goes to the system's download manager
        CourseSession.tap(details, details.getString(R.string.course));
        RecyclerView outline = details.findViewById(R.id.recycler);
        // Position 4 brings into view the lesson whose courseware button is tapped next.
        outline.scrollToPosition(4);
        Wait.forMillis(300);
        CourseSession.tap(details, details.getString(R.string.course_ware));
        CourseSession.tap(details, "Equations slides");
        CourseWareDetailsActivity courseware = CourseSession.follow(details);
        CourseSession.tap(courseware, courseware.getString(R.string.course_download));
        // One request shows that the download went to the system's download manager.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) courseware.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
    }
}
