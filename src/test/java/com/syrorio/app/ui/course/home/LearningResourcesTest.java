/*
 * Walks the learning resources of the course tab: a question bank's stores with the learner's
 * results, the store opened from it, then a courseware library, its list and a courseware's pages.
 * Each step waits for text from the Backend's data before tapping, and CourseSession.follow takes
 * the activity the tap started.
 */
package com.syrorio.app.ui.course.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.home.courseware.details.CourseWareDetailsListActivity;
import com.syrorio.app.ui.course.video.CourseWareDetailsActivity;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.other.QuestionBankDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppRunner.class)
public class LearningResourcesTest {

    @Test
    public void questionBanksAndLibrariesOpenTheirStoresAndPages() {
        CourseSession.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_course);
        // Gives the course tab time to lay out before its learning resources are tapped.
        Wait.forMillis(500);
        CourseSession.tap(activity, activity.getString(R.string.learning_resources));
        Wait.until(() -> CourseSession.texts(activity).contains("Linear equations practice"));

        // a bank's stores with the learner's results: qs1 answered (2 of 3 right), qs3 not begun
        List<String> texts = CourseSession.texts(activity);
        assertTrue(texts.contains("Equations question bank"));
        // For 2 of 3 right the expected rate is "66"; rate and total are joined by five spaces, a
        // bar and three spaces, and the match needs that exact spacing.
        assertTrue(texts.contains(activity.getString(R.string.course_question_bank_correct_rate, "66") + "     |   "
                + activity.getString(R.string.course_question_bank_total, 3)));
        // The store not yet begun offers to start, and that store is the one tapped next.
        assertTrue(texts.contains(activity.getString(R.string.course_start_immediately)));
        CourseSession.tap(activity, "Equations final quiz");
        QuestionBankDetailsActivity bank = CourseSession.follow(activity);
        // The bank page gets the tapped store's id, qs3, as its "id" extra.
        assertEquals("qs3", bank.getIntent().getStringExtra("id"));

        // a library, its list, a courseware's pages
        CourseSession.tap(activity, activity.getString(R.string.course_ware));
        Wait.until(() -> CourseSession.texts(activity).contains("Lesson 1 slides"));
        CourseSession.tap(activity, "Lesson 1 slides");
        CourseWareDetailsListActivity library = CourseSession.follow(activity);
        Wait.until(() -> CourseSession.texts(library).contains("Equations slides"));
        // The list reports one courseware in this library.
        assertTrue(CourseSession.texts(library).contains(library.getString(R.string.course_ware_total, 1)));
        CourseSession.tap(library, "Equations slides");
        CourseWareDetailsActivity pages = CourseSession.follow(library);
        RecyclerView recycler = pages.findViewById(R.id.recycler);
        // The courseware's pages arrive after the page opens, so the wait polls until both are in
        // the adapter.
        Wait.until(() -> recycler.getAdapter().getItemCount() == 2);
    }
}
