/*
 * Checks where LiveManager.startLive leads for a lesson. Status 1 opens the large class and status
 * 2 the small class, each carrying the Room the server returned. Status 3 shows a toast and starts
 * nothing.
 */
package com.calritor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.calritor.live.classroom.LargeClassActivity;
import com.calritor.live.classroom.SmallClassActivity;
import com.calritor.live.classroom.bean.Room;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.Backend;

@RunWith(AppRunner.class)
public class LiveJoinTest {

    @Before
    public void setUp() {
        Classroom.signIn();
    }

    @Test
    public void statusOpensTheLargeOrSmallClassWithTheServersRoom() {
        Intent large = Classroom.join("L100", 1);
        assertEquals(LargeClassActivity.class.getName(), large.getComponent().getClassName());
        // The Room extra carries the server's values for L100: uid 1001, the studio and chat room
        // ids, teacher uid 9001, the teacher's name and course C100.
        Room room = large.getParcelableExtra("room");
        assertEquals(1001, room.uid);
        assertEquals("studio-L100", room.roomId);
        assertEquals("chat-L100", room.chatRoomId);
        assertEquals(9001, room.teacherUid);
        assertEquals("Ms Li", room.teacherName);
        assertEquals("C100", room.courseId);
        // Joining also records user u1 on the lesson at the server.
        assertTrue("the join is recorded", Backend.get().state("lessons").contains("\"joined\":[\"u1\"]"));

        Intent small = Classroom.join("L200", 2);
        assertEquals(SmallClassActivity.class.getName(), small.getComponent().getClassName());
    }

    @Test
    public void otherStatusShowsItsMessageAndOpensNothing() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Clearing resets the manager before this join, as Classroom.join also does.
        LiveManager.getInstance().clear();
        LiveManager.getInstance().startLive(host, "L100", 3);
        // Waits for the toast, whose text must equal the escaped string exactly.
        Wait.until(() -> Toasts.latest() != null);
                assertEquals("\u9032\u5165\u76f4\u64ad\u9593\u5931\u6557", Toasts.latest());
        // Status 3 starts no activity from the host.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
