/*
 * Covers the message centre from two sides. The first test starts from home: the red dot must
 * appear and the bell passes per-tab unread counts in its intent. Visiting every tab must mark all
 * four messages read on the server and clear the counts and the dot. A class reminder's attend
 * button must open its live room. The second test seeds ten system notices, so with the one sent
 * to everyone the list holds eleven. It scrolls to the end to request the next, empty page and
 * checks the rows stay and pull-to-refresh still works.
 */
package com.syrorio.app.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.live.classroom.LargeClassActivity;
import com.calritor.live.classroom.bean.Room;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.Backend;

@RunWith(AppRunner.class)
public class MessageCentreTest {

    @Test
    public void bellOpensTheTabsReadingClearsTheDotsAndAReminderJoinsItsLive() {
        String user = UserSession.signIn("13800002901");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.iv_red_dot);
        Wait.until(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_msg_hint).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("actNum", 0));
        assertEquals(1, open.getIntExtra("attendNum", 0));
        assertEquals(1, open.getIntExtra("systemNum", 0));

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        // The tab layout's first child is the strip that holds one view per tab, used here as
        // indexes 0 to 2.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) centre.findViewById(R.id.tabLayout)).getChildAt(0);
        View pages = centre.findViewById(R.id.viewPager);
        Wait.until(() -> Screen.text(pages).contains("New term courses\nCourses for the new term are open."));
        // The 2 here is the actNum count passed in the intent.
        assertTrue(Screen.text(tabs).contains("2\n"));

        tabs.getChildAt(1).performClick();
        Wait.until(() -> Screen.text(pages).contains("Lesson 1: equations\nMs Li"));
        tabs.getChildAt(2).performClick();
        Wait.until(() -> Screen.text(pages).contains("Service update"));
        assertTrue("an other user's message stays out", !Screen.text(pages).contains("Welcome"));
        tabs.getChildAt(0).performClick();
        // A short pause lets the read calls and the dot update finish before the counts are
        // checked.
        Wait.forMillis(100);
        // Looks for 1 followed by a newline: the other two tabs showed a count of 1 before they
        // were opened.
        assertEquals("no tab keeps a count", -1, Screen.text(tabs).indexOf("1\n"));
        assertEquals(View.GONE, dot.getVisibility());
        // Splitting on the quoted user id gives one more piece than there are matches, hence the
        // minus one: four reads give five pieces.
        assertEquals("all four are read", 4, Backend.get().state("message_reads").split("\"" + user + "\"").length - 1);

        tabs.getChildAt(1).performClick();
        Wait.forMillis(100);
        Screen.withText(pages, centre.getString(R.string.msg_attend_class)).performClick();
        // A one-slot array lets the lambda store the intent it finds so the check after the wait
        // can read it.
        Intent[] live = new Intent[1];
        Wait.until(() -> (live[0] = Screen.started(centre, LargeClassActivity.class)) != null);
        assertEquals("studio-L100", ((Room) live[0].getParcelableExtra("room")).roomId);
    }

    @Test
    public void anEmptyLaterPageOfSystemNoticesEndsPagingAndKeepsTheListRefreshable() {
        // with the notice to everyone, eleven: one full page, then an empty one
        String user = UserSession.signIn("13800002902");
        // Each notice gets a create time one lower than the last, so all ten times are distinct.
        for (int i = 1; i <= 10; i++) {
            Backend.get().add("app_messages", "{\"id\":\"sys-" + i + "\",\"type\":3,\"user_id\":\"" + user + "\",\"create_time\":"
                    + (1793000000000L - i) + ",\"message\":{\"title\":\"Notice " + i + "\",\"text\":\"Read me.\",\"url\":\"\"}}");
        }
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) centre.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2).performClick();
        View pages = centre.findViewById(R.id.viewPager);
        Wait.until(() -> Screen.text(pages).contains("Notice 1\n"));
        // The system tab's fragment is the third in the manager, matching the tab clicked above.
        View system = centre.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView list = system.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = system.findViewById(R.id.refresh);
        String path = "/api/msg/messages/red_points";
        // Calls to this path are counted before scrolling so the waits below notice new ones.
        int served = Backend.get().served(path);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Wait.until(() -> Backend.get().served(path) > served);
        Wait.forMillis(300);

        assertEquals("the eleven rows stay", 11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // autoRefresh returns true only when the layout starts a refresh, and that refresh must
        // call the path again.
        assertTrue("pull-to-refresh stays on", refresh.autoRefresh());
        Wait.until(() -> Backend.get().served(path) > served + 1);
    }
}
