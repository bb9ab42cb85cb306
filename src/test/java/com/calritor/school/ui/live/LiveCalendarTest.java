/*
 * Checks the live tab of the main screen: its list, its month calendar and joining a live from the
 * list. The tab is selected by clicking the second navigation item, and the SchoolLiveFragment is
 * found among the child fragments. Calendar cells are found from the current page's date list,
 * counted in rows of seven. Choosing yesterday's cell refills the same LiveAdapter with that day's
 * lives. Clicking the replay row must start SchoolLargeClassActivity.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.R;
import com.calritor.school.SchoolSession;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.calritor.school.ui.live.bean.LiveList;
import com.calritor.school.ui.live.home.LiveAdapter;
import com.calritor.school.ui.live.home.SchoolLiveFragment;
import com.necer.calendar.BaseCalendar;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppRunner.class)
public class LiveCalendarTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void calendarMarksLiveDaysListsADayAndJoinsALive() {
        SchoolSession.signIn("S2024001", "Abc12345");
        SchoolMainActivity activity = Robolectric.buildActivity(SchoolMainActivity.class).setup().get();
        Wait.forMillis(500);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.page_navigation)).getChildAt(0)).getChildAt(1).performClick();
        View page = null;
        // When several child fragments are live tabs, the last one wins; page stays null if none
        // is.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            page = fragment instanceof SchoolLiveFragment ? fragment.requireView() : page;
        }
        RecyclerView recycler = page.findViewById(R.id.recycler);
        LiveAdapter adapter = (LiveAdapter) recycler.getAdapter();
        // Before any day is chosen the list holds 5 lives, led by "Fractions review".
        Wait.until(() -> adapter.getData().size() == 5);
        assertEquals("Fractions review", adapter.getData().get(0).getName());

        // yesterday carries a dot; choosing it lists its ended live with a replay
        BaseCalendar calendar = page.findViewById(R.id.month_calendar);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The calendar page is laid out in rows of seven, so date index 10 is row 10 / 7 = 1 and
        // column 10 % 7 = 3.
        int index = calendar.getCurrPagerDateList().indexOf(yesterday);
        TextView cell = (TextView) ((ViewGroup) calendar.getChildAt(index / 7)).getChildAt(index % 7);
        // Compound drawable 3 is the bottom one; a live day carries its dot there.
        assertNotNull(cell.getCompoundDrawables()[3]);
        // Three days ahead has no dot; when that date is not on the current page, cellOf returns a
        // blank TextView, whose bottom drawable is also null.
        assertNull(cellOf(calendar, LocalDate.now().plusDays(3)).getCompoundDrawables()[3]);
        cell.performClick();
        // Choosing yesterday narrows the list to its single live.
        Wait.until(() -> adapter.getData().size() == 1);
        LiveList replay = adapter.getData().get(0);
        assertEquals("Equations recap", replay.getName());
        // The ended live has online status 4 in the list data.
        assertEquals(4, replay.getOnlineStatus());

        // Measuring and laying out the list creates its view holders; without this
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda store the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in started as soon
        // as it is seen.
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        JoinResponse join = started[0].getParcelableExtra("live_room_info");
        assertEquals(SchoolLargeClassActivity.class.getName(), started[0].getComponent().getClassName());
        // The joined live is 7004, passed in the "live_room_info" extra.
        assertEquals(7004L, join.getLivestreamId());
    }

    private static TextView cellOf(BaseCalendar calendar, LocalDate date) {
        List<LocalDate> dates = calendar.getCurrPagerDateList();
        // indexOf gives -1 when the date is not on the current calendar page.
        int index = dates.indexOf(date);
        return index < 0 ? new TextView(calendar.getContext())
                : (TextView) ((ViewGroup) calendar.getChildAt(index / 7)).getChildAt(index % 7);
    }
}
