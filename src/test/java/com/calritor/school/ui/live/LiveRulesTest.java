/*
 * Covers four rules of the class flow. The first is how joining from the home list treats a stored
 * stale token, and a trial that is already over. The second is how mic applications move the
 * server's mic state and the apply button. The third is how the class behaves when the players
 * refuse every stream. The fourth is how an unknown REST message and the end message are handled.
 * micState reads the server's mic list so that it can be compared with the button.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.R;
import com.calritor.school.SchoolUserManager;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.calritor.school.ui.live.home.LiveAdapter;
import com.calritor.school.ui.live.home.SchoolLiveFragment;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.imsdk.v2.IMTestPeer;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLiveTestPeer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class LiveRulesTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    /** A stale live token is dropped and the join retried once; a trial that is over stays refused. */
    @Test
    public void staleTokensAreDroppedAndTheJoinRetriedOnce() throws InterruptedException {
        LiveClass.signIn();
        // The token is saved with the trial flag false. The join from the list must therefore find
        // it stale, drop it and retry once, and the server answers that retry with a trial.
        SchoolUserManager.INSTANCE.saveLiveToken("7003", "stale-token", false);
        SchoolMainActivity activity = Robolectric.buildActivity(SchoolMainActivity.class).setup().get();
        Wait.forMillis(500);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.page_navigation)).getChildAt(0)).getChildAt(1).performClick();
        View page = null;
        // The lives page is a child fragment of the main screen's first fragment. The loop keeps
        // the last SchoolLiveFragment it finds.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            page = fragment instanceof SchoolLiveFragment ? fragment.requireView() : page;
        }
        RecyclerView recycler = page.findViewById(R.id.recycler);
        LiveAdapter adapter = (LiveAdapter) recycler.getAdapter();
        // The test waits until all five seeded lives have loaded before searching the list.
        Wait.until(() -> adapter.getData().size() == 5);
        int reading = 0;
        while (!adapter.getData().get(reading).getName().equals("Reading club")) reading++;

        LiveClass.clickItem(recycler, reading);
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        JoinResponse join = started[0].getParcelableExtra("live_room_info");
        assertEquals(1, join.getTryLook());
        // The retried join's sign replaces the stale token under the same non-trial key.
        assertEquals(join.getSign(), SchoolUserManager.INSTANCE.getLiveToken("7003", false));

        // the trial's five minutes pass: its token is refused, dropped, and the retry is refused too
        LiveClass.console(7003, "TIME_PASSES", "{\"minutes\":6}");
        // Both the test clock and real time are moved past a second, so the list's tap guard
        // accepts the second tap.
        Wait.forMillis(1100);
        Thread.sleep(1100);
        LiveClass.clickItem(recycler, reading);
        // The token refused after the trial's time passed is cleared from storage.
        Wait.until(() -> android.text.TextUtils.isEmpty(SchoolUserManager.INSTANCE.getLiveToken("7003", false)));
        Wait.forMillis(1000);
        // Nothing started: the single retry was refused too.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Applying, cancelling, applying again and the teacher's refusal move the server's mic state and the button. */
    @Test
    public void micApplicationsMoveThroughTheirStates() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        // The joined user's id is read back from the intent that LiveClass.open built.
        String me = ((JoinResponse) activity.getIntent().getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN)).getUserId();
        ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(2).performClick();
        Wait.forMillis(100);
        View apply = activity.findViewById(R.id.ll_apply);

        // The asserts below trace the states: 1 while applying with the icon selected, and 4 after
        // cancelling. A second apply returns the state to 1 and reselects the icon.
        apply.performClick();
        Wait.until(() -> micState(me) == 1 && activity.findViewById(R.id.iv_apply).isSelected());
        apply.performClick();
        Wait.until(() -> micState(me) == 4 && !activity.findViewById(R.id.iv_apply).isSelected());
        apply.performClick();
        Wait.until(() -> micState(me) == 1 && activity.findViewById(R.id.iv_apply).isSelected());
        // LiveClass.teacher already waits 600 ms after sending, so the refusal's state 3 and the
        // cleared icon are checked without polling.
        LiveClass.teacher(7001, "LIVE_RTC_APPLY", "{\"type\":3,\"userInfo\":{\"userId\":\"" + me + "\",\"role\":1}}");
        assertEquals(3, micState(me));
        assertTrue(!activity.findViewById(R.id.iv_apply).isSelected());
    }

    /** No licence is valid: the players refuse the teacher's video, the app retries, then shows the teacher away; the class stays open. */
    @Test
    public void withoutALicenceTheVideoIsRefusedAndTheClassStaysOpen() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        // Twenty seconds leave room for the refused plays and the app's retries before the checks.
        Wait.forMillis(20_000);
        assertFalse(V2TXLiveTestPeer.players().isEmpty());
        for (V2TXLivePlayer player : V2TXLiveTestPeer.players()) {
            // Every player exists, but none holds a playing URL, because each start was refused.
            assertNull(V2TXLiveTestPeer.playingUrl(player));
        }
        // After the retries, the teacher's away text is shown somewhere in the window.
        assertTrue(LiveClass.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.live_state_leave_halfway)));
        assertFalse(activity.isFinishing());
    }

    /** REST messages: an unknown one is ignored, the live's end stops the streams. */
    @Test
    public void unknownRestMessagesAreIgnoredAndTheEndMessageStopsTheClass() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        // The test waits until a stream has started, so the end message has something to stop.
        Wait.until(() -> V2TXLiveTestPeer.play() > 0);

        // An action unknown to the app. The only check is that the class still goes on to handle
        // the end message below.
        IMTestPeer.sendRESTCustomData("7001", "NO_SUCH_ACTION", "{}");
        Wait.forMillis(100);

        LiveClass.teacher(7001, "LIVE_END", null);
        // No player is left with a playing URL, although the players themselves remain (see the
        // last assert).
        assertTrue(LiveClass.streams(activity).isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_member_count).getVisibility());
        assertTrue(V2TXLiveTestPeer.players().size() > 0);
    }

    /**
     * Returns the state of the user's entry on live 7001, or 0 when the server has none. The list
     * is fetched again for each read.
     */
    private static int micState(String userId) {
        for (int i = 0; i < LiveClass.state("school_live_mics").length(); i++) {
            JSONObject mic = LiveClass.state("school_live_mics").optJSONObject(i);
            if (mic.optString("livestream_id").equals("7001") && mic.optString("user_id").equals(userId)) {
                return mic.optInt("state");
            }
        }
        return 0;
    }
}
