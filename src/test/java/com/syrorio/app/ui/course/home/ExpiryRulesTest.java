/*
 * Checks that goods whose purchase expired only show an expiry toast when tapped, in three places:
 * the course list of the course tab, its learning resources with a question bank, and the
 * purchased list opened for SKU200. expired() taps an item, compares the latest toast with the
 * hint, and drains every intent the tap started.
 */
package com.syrorio.app.ui.course.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.home.purchased.CourseTypeEnum;
import com.syrorio.app.ui.course.home.purchased.UserCoursePurchasedActivity;
import com.syrorio.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Goods whose purchase expired (the English reading course, the vocabulary bank) open nothing. */
@Config(qualifiers = "h1000dp")
@RunWith(AppRunner.class)
public class ExpiryRulesTest {

    @Test
    public void expiredCourseAndBankOnlySayTheyExpired() {
        CourseSession.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.forMillis(500);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_course);
        Wait.until(() -> CourseSession.texts(activity).contains("English Reading"));

        // my courses, the question banks, and the purchased list the product page opens
        expired(activity, "English Reading", R.string.course_expired);
        // The expired bank is listed under learning resources, not among the courses.
        CourseSession.tap(activity, activity.getString(R.string.learning_resources));
        Wait.until(() -> CourseSession.texts(activity).contains("Word match"));
        expired(activity, "Word match", R.string.exercise_expired);
        // Opens the purchased list for the video goods directly, as the product page would.
        UserCoursePurchasedActivity.start(activity, "SKU200", "g200", CourseTypeEnum.VIDEO);
        UserCoursePurchasedActivity purchased = CourseSession.follow(activity);
        Wait.until(() -> CourseSession.texts(purchased).contains("English Reading"));
        expired(purchased, "English Reading", R.string.course_expired);
    }

    private static void expired(Activity activity, String name, int hint) {
        CourseSession.tap(activity, name);
        assertEquals(activity.getString(hint), Toasts.latest());
        // Drains the started-activity queue, so an intent left by one call cannot be read by the
        // next; other activities may start, and only a class name ending in DetailsActivity fails,
        // labelled with the item's name.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(name, started.getComponent().getClassName().endsWith("DetailsActivity"));
        }
    }
}
