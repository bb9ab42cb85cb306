/*
 * Runs the course tab as the seed student S2024001 and checks what it lists, shows and opens.
 * Before each test, the setup puts the backend back as seeded, signs in, builds the main screen
 * and keeps its course fragment in mCourse for every test. The tests drive that fragment's sort
 * button, status tabs, category sheet, banner, refresh layout and search button. They judge each
 * status page by the course names in its CourseAdapter data, read through names(), and they
 * compare order as well as content.
 */
package com.calritor.school.ui.course;

import static com.calritor.school.SchoolScreen.nextStarted;
import static com.calritor.school.SchoolScreen.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.R;
import com.calritor.school.SchoolScreen;
import com.calritor.school.SchoolSession;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.course.bean.CourseListResponse;
import com.calritor.school.ui.course.details.CourseDetailsActivity;
import com.calritor.school.ui.course.search.CourseSearchActivity;
import com.calritor.school.ui.live.LivePrepareActivity;
import com.calritor.school.ui.user.WebviewActivity;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** Jobs 6-8: the course tab's lists, its banner, and the course search. */
@RunWith(AppRunner.class)
public class CourseBrowseTest {

    private static final String FRACTIONS = "Fractions";
    private static final String VOCABULARY = "English Vocabulary";
    private static final String EQUATIONS = "Linear Equations";
    private static final String PLANTS = "Science: Photosynthesis";

    private SchoolCourseFragment mCourse;

    @Before
    public void courseTab() {
        SchoolScreen.restoreState();
        SchoolSession.signIn("S2024001", "Abc12345");
        SchoolMainActivity home = Robolectric.buildActivity(SchoolMainActivity.class).setup().get();
        Wait.forMillis(500);
        // The course fragment is the first child of the main screen's first fragment; the cast
        // fails if either fragment list holds another fragment first.
        mCourse = (SchoolCourseFragment) home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void courseTabListsTasksByStatusTimeAndCategory() {
        // The default order on page 0 lists all four seed courses; tapping start_time_rb must give
        // the same four in exactly the reverse order.
        assertShows(0, FRACTIONS, VOCABULARY, EQUATIONS, PLANTS);
        mCourse.requireView().findViewById(R.id.start_time_rb).performClick();
        assertShows(0, PLANTS, EQUATIONS, VOCABULARY, FRACTIONS);

        TabLayout tabs = mCourse.requireView().findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        // Tab 1 lists three of the courses and tab 2 only the photosynthesis one, so each status
        // tab narrows the same data.
        assertShows(1, EQUATIONS, VOCABULARY, FRACTIONS);
        tabs.getTabAt(2).select();
        assertShows(2, PLANTS);

        // Page 0 is selected again first, so the category filter is checked against the full list;
        // only the two mathematics courses remain, in the default order.
        tabs.getTabAt(0).select();
        // The child fragment manager is passed because pick() looks the sheet up there by its tag.
        pick(mCourse.requireView().findViewById(R.id.category_title_tv), mCourse.getChildFragmentManager(), "Mathematics");
        assertShows(0, EQUATIONS, FRACTIONS);
        assertEquals("Mathematics", ((android.widget.TextView) mCourse.requireView().findViewById(R.id.category_title_tv)).getText().toString());
    }

    @Test
    public void bannerTapsOpenWhatTheirSkipTypeNames() {
        Banner banner = mCourse.requireView().findViewById(R.id.banner);
        // The loop below needs all four banners loaded before it taps them.
        Wait.until(() -> banner.getRealCount() == 4);
        // b1 (weight 10) opens its course, b6 (7) and b7 (6) prepare their lives, b2 (5) opens its page
        String[] screens = {CourseDetailsActivity.class.getName(), LivePrepareActivity.class.getName(),
                LivePrepareActivity.class.getName(), WebviewActivity.class.getName()};
        String[] ids = {"c1", "7001", "7005"};
        for (int i = 0; i < 4; i++) {
            // Real item i is addressed at pager position i + 1, both when selecting it and when
            // finding its view holder.
            banner.setCurrentItem(i + 1, false);
            Wait.forMillis(100);
            // The ViewPager2's first child is its inner RecyclerView, the only place its page view
            // holders can be reached.
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            pages.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            Intent opened = nextStarted();
            assertEquals(screens[i], opened.getComponent().getClassName());
            // The first three banners carry a course id; the fourth carries a page address built
            // from the configured school host plus its path instead.
            if (i < 3) assertEquals(ids[i], opened.getStringExtra("courseId"));
            if (i == 3) assertEquals(com.calritor.data.Configuration.INSTANCE.getSCHOOL_HOST_URL() + "h5/notices/science-week",
                    opened.getStringExtra("url"));
        }
    }

    @Test
    public void bannerGoesAwayWhenARefreshBringsNoneAndComesBackWithTheNext() {
        Banner banner = mCourse.requireView().findViewById(R.id.banner);
        ExpandableLayout expandable = mCourse.requireView().findViewById(R.id.expandable);
        SmartRefreshLayout refresh = mCourse.requireView().findViewById(R.id.refresh);
        Wait.until(() -> banner.isShown() && banner.getRealCount() == 4);
        try {
            // With the type 1 banners gone, the next refresh must hide the banner and collapse the
            // expandable layout.
            Backend.get().remove("banners", "type", "1");
            refresh.autoRefresh();
            Wait.forMillis(2_000);
            Wait.until(() -> !banner.isShown() && !expandable.isExpanded());
        } finally {
            Backend.get().restore("banners");
        }
        // A second refresh after the restore must bring back all four banners and expand the
        // layout again.
        refresh.autoRefresh();
        Wait.forMillis(2_000);
        Wait.until(() -> banner.isShown() && expandable.isExpanded() && banner.getRealCount() == 4);
    }

    @Test
    public void searchFindsCoursesByKeyword() {
        mCourse.requireView().findViewById(R.id.iv_search).performClick();
        // The search screen is opened from the intent the search icon started; it keeps its own
        // fragment manager, read below.
        CourseSearchActivity search = open(nextStarted());
        ((EditText) search.findViewById(R.id.search_view)).setText("vocab");
        // "vocab" matches a single course, while "e" matches all four.
        Wait.until(() -> names(search.getSupportFragmentManager(), 0).equals(Arrays.asList(VOCABULARY)));
        ((EditText) search.findViewById(R.id.search_view)).setText("e");
        Wait.until(() -> names(search.getSupportFragmentManager(), 0).size() == 4);
    }

    private void assertShows(int page, String... courses) {
        List<String> expected = Arrays.asList(courses);
        // The list is compared by equals, so a right set of names in the wrong order keeps the
        // wait going.
        Wait.until(() -> names(mCourse.getChildFragmentManager(), page).equals(expected));
    }

    /** The course names the status page lists. */
    private static List<String> names(FragmentManager fragments, int page) {
        List<String> names = new ArrayList<>();
        // The tag "f" + page is the one ViewPager2's FragmentStateAdapter gives a page whose item
        // id equals its position.
        Fragment list = fragments.findFragmentByTag("f" + page);
        // Before the page fragment or its view exists the list is empty, so a waiting check simply
        // fails and is tried again.
        if (list != null && list.getView() != null) {
            RecyclerView recycler = list.requireView().findViewById(R.id.recycler);
            for (CourseListResponse course : ((CourseAdapter) recycler.getAdapter()).getData()) {
                names.add(course.getCourseName());
            }
        }
        return names;
    }

    /**
     * Opens the category sheet and taps the category with this name; while the categories are
     * still loading the sheet holds only "All", so it is closed and opened again, as a user would.
     */
    public static void pick(View opener, FragmentManager fragments, String category) {
        // Ten rounds of open, look and dismiss allow for categories that arrive late.
        for (int round = 0; round < 10; round++) {
            opener.performClick();
            Wait.forMillis(300);
            androidx.fragment.app.DialogFragment sheet =
                    (androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("CategoryBottomDialog");
            // The sheet's RecyclerView is found by type because the sheet's layout is reached only
            // through its root view.
            RecyclerView recycler = SchoolScreen.find(sheet.requireView(), RecyclerView.class);
            // Only rows laid out as children are searched, so the category must be among the rows
            // the sheet shows.
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (SchoolScreen.withText(recycler.getChildAt(i), category) != null) {
                    recycler.getChildAt(i).performClick();
                    Wait.forMillis(300);
                    return;
                }
            }
            // The sheet is dismissed and given time to go before it is opened again.
            sheet.dismiss();
            Wait.forMillis(500);
        }
        // Ten rounds without the category end the test here.
        throw new AssertionError("no category " + category);
    }
}
