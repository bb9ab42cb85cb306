/*
 * Opens live 7004 with no group info, so the class plays a replay instead of the live. The player
 * is found as the first child of fl_main once the replay delegate exists. The test then sets 1.5x
 * through the speed dialog and checks that the server's watch record gains one report after a
 * further minute of playing.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.R;
import com.calritor.school.ui.live.dialog.LiveSpeedDialog;
import com.calritor.school.ui.live.replay.ReplayVideoPlayer;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class LiveReplayTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void anEndedLivePlaysItsReplayAtTheChosenSpeedAndRecordsEachMinute() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7004, null);
        ReplayVideoPlayer[] player = new ReplayVideoPlayer[1];
        // The delegate stays null until the replay starts; after that, the player is read from the
        // main frame's first child.
        Wait.until(() -> (player[0] = activity.getMReplayDelegate() == null ? null
                : (ReplayVideoPlayer) ((android.view.ViewGroup) activity.findViewById(R.id.fl_main)).getChildAt(0)) != null);
        // The first report arrives as soon as playback starts, before a minute has passed.
        Wait.until(() -> records() == 1);

        player[0].findViewById(R.id.speed).performClick();
        Wait.forMillis(100);
        RecyclerView speeds = LiveClass.dialog(activity, LiveSpeedDialog.class.getName()).findViewById(R.id.recycler);
        // Position 3 of the speed list is the entry that the asserts below expect to be 1.5x.
        LiveClass.clickItem(speeds, 3);
        assertEquals(1.5f, player[0].getSpeed(), 0f);
        assertEquals("1.5x", ((TextView) player[0].findViewById(R.id.speed)).getText().toString());

        Wait.forMillis(60_000);
        Wait.until(() -> records() == 2);
    }

    /** The minutes the server recorded for the replay's watch record. */
    private static int records() {
        JSONArray records = LiveClass.state("school_live_records");
        // Returns 0 until a record exists; otherwise it reads the reports field of the first
        // record.
        return records.length() == 0 ? 0 : records.optJSONObject(0).optInt("reports");
    }
}
