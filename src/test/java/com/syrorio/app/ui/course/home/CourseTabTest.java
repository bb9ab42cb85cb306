/*
 * Opens the home screen's course tab for the signed-in learner and checks what it shows: the
 * buying guide, today's live lesson, and the learner's goods with their courses, progress and
 * watch count. It then taps a course and a goods card and checks the intents they start: course
 * details with its course and goods ids, and the shop's product page with its SKU.
 */
package com.syrorio.app.ui.course.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppRunner.class)
public class CourseTabTest {

    @Test
    public void courseTabShowsMyCoursesTodaysLessonsAndTheBuyingGuide() {
        CourseSession.signIn();
        // Called before the activity is built, so the guide the next steps tap through is on
        // screen.
        UserConfigManager.setFirstMemory();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.forMillis(500);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_course);
        Wait.until(() -> CourseSession.texts(activity).contains("Mathematics S1"));

        // the buying guide, shown once: its two pages
        CourseSession.tap(activity, activity.getString(R.string.guide_next));
        CourseSession.tap(activity, activity.getString(R.string.guide_complete));
        List<String> texts = CourseSession.texts(activity);
        // After its last page the guide's text is gone from the screen.
        assertFalse(texts.contains(activity.getString(R.string.guide_buy_text_2)));

        // today's live lesson (header and the lesson panel), my goods with their courses and progress
        assertEquals(2, texts.stream().filter("Lesson 1: equations"::equals).count());
        assertTrue(texts.contains("Mathematics S1 full course"));
        // The label and the percentage are joined by exactly two spaces, which the match needs.
        assertTrue(texts.contains(activity.getString(R.string.course_learning_process) + "  33%"));
        assertTrue(texts.contains(activity.getString(R.string.course_times_watched, 9)));

        CourseSession.tap(activity, "Mathematics S1");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("C100", details.getStringExtra(CourseDetailsActivity.COURSE_ID));
        assertEquals("g100", details.getStringExtra(CourseDetailsActivity.GOODS_ID));

        // the goods card opens its product page in the shop
        CourseSession.tap(activity, "Mathematics S1 full course");
        // The goods card passes its SKU, SKU100, to the product page.
        assertEquals("SKU100", shadowOf(activity).getNextStartedActivity().getStringExtra(ShopProductDetailsActivity.SKU_CODE));
    }
}
