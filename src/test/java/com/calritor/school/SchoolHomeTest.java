/*
 * Signs in as a school user, opens the school main screen and clicks each of the four bottom tabs
 * from last to first. After each click it checks that the matching page fragment is the one child
 * page not hidden.
 */
package com.calritor.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.SchoolMainFragment;
import com.calritor.school.ui.course.SchoolCourseFragment;
import com.calritor.school.ui.homework.SchoolHomeworkFragment;
import com.calritor.school.ui.live.home.SchoolLiveFragment;
import com.calritor.school.ui.user.SchoolUserCenterFragment;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppRunner.class)
public class SchoolHomeTest {

    @Test
    public void schoolHomeSwitchesThroughItsFourTabs() {
        SchoolSession.signIn("S2024001", "Abc12345");
        SchoolMainActivity activity = Robolectric.buildActivity(SchoolMainActivity.class).setup().get();
        Wait.forMillis(500);
        SchoolMainFragment home = (SchoolMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The navigation view's first child holds the tab items, one per page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.requireView().findViewById(R.id.page_navigation)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        Class<?>[] pages = {SchoolCourseFragment.class, SchoolLiveFragment.class, SchoolHomeworkFragment.class,
                SchoolUserCenterFragment.class};
        // Tabs are clicked in reverse order, ending at tab 0, and each click gets 300 ms to swap
        // pages.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            Wait.forMillis(300);
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown(home)));
        }
    }

    /**
     * Returns the one visible child page, or null if all are hidden.
     */
    private static Fragment shown(SchoolMainFragment home) {
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        Fragment shown = null;
        for (Fragment page : pages) {
            if (!page.isHidden()) {
                // Fails as soon as a second visible page is found.
                assertEquals("one page shows at a time", null, shown);
                shown = page;
            }
        }
        return shown;
    }
}
