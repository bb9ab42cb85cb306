/*
 * Opens the small class for lesson L200 and checks its user tiles, its own mute buttons and the
 * teacher's video state. The server lists the teacher first and student 1001 second, and the
 * student joins with client role 1. Buttons are found through own, so tile buttons sharing an id
 * are not clicked.
 */
package com.calritor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.live.classroom.SmallClassActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import io.agora.rtc.RtcTestPeer;

@RunWith(AppRunner.class)
public class SmallClassTest {

    @Before
    public void setUp() {
        Classroom.signIn();
    }

    @Test
    public void tilesForTheServersUsersAndOwnMuting() {
        Intent intent = Classroom.join("L200", 2);
        SmallClassActivity activity = Robolectric.buildActivity(SmallClassActivity.class, intent).setup().get();
        Wait.until(() -> "studio-L200".equals(RtcTestPeer.channel()));
        assertEquals(2, activity.getUserList().size());
        assertEquals("Ms Li", activity.getUserList().get(0).userName);
        assertEquals(1001, activity.getUserList().get(1).uid);
        assertEquals(1, RtcTestPeer.clientRole());

        // Each click toggles: audio is muted, then video is muted, then audio is unmuted again.
        own(activity, R.id.iv_audio).performClick();
        assertTrue(RtcTestPeer.localAudioMuted());
        own(activity, R.id.iv_video).performClick();
        assertTrue(RtcTestPeer.localVideoMuted());
        own(activity, R.id.iv_audio).performClick();
        assertFalse(RtcTestPeer.localAudioMuted());

        RtcTestPeer.userJoined("studio-L200", 9001);
        // A remote video state report for uid 9001 with the values 0 and 5 makes the first tile's
        // isVideoEnable false.
        RtcTestPeer.remoteVideoState(9001, 0, 5);
        Wait.forMillis(100);
        assertFalse(activity.getUserList().get(0).isVideoEnable());
    }

    /** The classroom's own control, not the one of a video tile with the same id. */
    private static View own(SmallClassActivity activity, int id) {
        // Only direct children of root are searched, so nested tile views with the same id are
        // skipped.
        ViewGroup root = activity.findViewById(R.id.root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        // Fails when no direct child has the id.
        throw new AssertionError("no " + id);
    }
}
