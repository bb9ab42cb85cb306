/*
 * Checks that the home screen's bottom navigation has five items. Selecting each one must leave
 * exactly one visible child fragment, of the page class at the same index.
 */
package com.syrorio.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.classify.ClassifyFragment;
import com.syrorio.app.ui.course.home.CourseHomeFragment;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.main.MainFragment;
import com.syrorio.app.ui.shop.home.ShopChannelFragment;
import com.syrorio.app.ui.user.UserHomeFragment;
import com.syrorio.app.ui.user.report.StudyReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsItsFiveTabs() {
        // The 500 ms lets the home fragment attach before it is looked up among the activity's
        // fragments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.forMillis(500);
        MainFragment home = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) home = (MainFragment) fragment;
        }
        BottomNavigationView navigation = home.requireView().findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());
        // items and pages are parallel arrays: the item at index i must show the page class at
        // index i.
        int[] items = {R.id.item_user, R.id.item_one2one, R.id.item_course, R.id.item_search, R.id.item_shop};
        Class<?>[] pages = {UserHomeFragment.class, StudyReportFragment.class, CourseHomeFragment.class,
                ClassifyFragment.class, ShopChannelFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            Wait.forMillis(300);
            Fragment shown = null;
            // Pages are switched by hiding, so the shown page is the one not hidden; a second one
            // found fails the test.
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (!page.isHidden()) {
                    assertEquals("one page shows at a time", null, shown);
                    shown = page;
                }
            }
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown));
        }
    }
}
