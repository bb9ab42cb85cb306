/*
 * Opens the on-air large class 7002 and checks how joining and group updates drive it. Joining
 * signs the student into the chat group and the board and plays two streams. After that, each
 * change to the group's custom "extParams" info is what moves the streams between the main and
 * anchor views and changes who is shown as the speaker. LiveClass.reset runs after each test.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calritor.school.R;
import com.calritor.school.SchoolLoginManager;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.imsdk.v2.IMTestPeer;
import com.tencent.live2.impl.V2TXLiveTestPeer;
import com.tencent.teduboard.TEduBoardTestPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

@RunWith(AppRunner.class)
public class EnterClassTest {

    @After
    public void tearDown() {
        // Clears what LiveClass.open and signIn set up, so the next test starts without a live
        // class.
        LiveClass.reset();
    }

    @Test
    public void enteringLogsInAndPullsTheStreamsInTheLayoutTheGroupInfoSets() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7002, LiveClass.ON_AIR);
        JoinResponse join = activity.getIntent().getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN);
        // The chat SDK signs in with the user id from the join response that the activity was
        // started with.
        assertEquals(join.getUserId(), IMTestPeer.loginUser());
        // the student stays: still signed in, and in the live's group, where the server put them
        assertTrue(SchoolLoginManager.INSTANCE.isLogin());
        assertTrue(IMTestPeer.members("7002").contains(join.getUserId()));
        assertTrue(TEduBoardTestPeer.initialised());
        // Two streams play on entry: one for the main view and one for the anchor view.
        Wait.until(() -> V2TXLiveTestPeer.play() == 2);
        assertEquals(Map.of("main", "7002_main", "anchor", "7002_secondary"), LiveClass.streams(activity));

        // the teacher swaps the screens, then shares the screen, then hands over to another speaker
        IMTestPeer.setGroupCustomInfo("7002", "extParams", LiveClass.ON_AIR.replace("\"switchScreen\":\"2\"", "\"switchScreen\":\"1\""));
        // The pause gives the group-info update time to reach the activity.
        Wait.forMillis(300);
        // the switch plays the streams anew
        V2TXLiveTestPeer.play();
        assertEquals(Map.of("main", "7002_secondary", "anchor", "7002_main"), LiveClass.streams(activity));
        // With the screens still swapped, changing bs from 1 to 2 puts the shared-screen stream in
        // the anchor view.
        IMTestPeer.setGroupCustomInfo("7002", "extParams", LiveClass.ON_AIR.replace("\"switchScreen\":\"2\"", "\"switchScreen\":\"1\"")
                .replace("\"bs\":1", "\"bs\":2"));
        Wait.forMillis(300);
        V2TXLiveTestPeer.play();
        assertEquals(Map.of("main", "7002_secondary", "anchor", "7002_share"), LiveClass.streams(activity));
        // The new speaker must be a group member, so the member is added before the speaker id in
        // extParams is changed to it.
        IMTestPeer.addMember("7002", "t30002", "Sun Li");
        IMTestPeer.setGroupCustomInfo("7002", "extParams", LiveClass.ON_AIR.replace("t30001", "t30002"));
        Wait.forMillis(300);
        assertTrue(LiveClass.texts(activity.getSecondaryVideoContainerCL()).contains("Sun Li"));
        // The title from the live's info stays the same through all three updates.
        assertEquals("Triangles on the board", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
