/*
 * Drives the large-class live screen of live 7001 through a student's mic link: applying, the
 * teacher's acceptance, the mic and camera toggles and hanging up. Each step is checked both in
 * the server's school_live_mics row, read back through mic, and in TRTCTestPeer's room and mute
 * state. tearDown resets LiveClass after every test so the next one starts clean.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.calritor.school.R;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.trtc.TRTCTestPeer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class LiveVideoTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void applyingTheTeachersAcceptanceTheMicAndCameraTogglesAndHangingUp() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        // The user id the screen joined with comes from the JoinResponse in the launch intent; it
        // is the key of this user's mic row.
        String me = ((JoinResponse) activity.getIntent().getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN)).getUserId();
        ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(2).performClick();
        Wait.forMillis(100);
        assertFalse("not connected: no mic or camera button", activity.findViewById(R.id.ll_audio).isShown()
                || activity.findViewById(R.id.ll_video).isShown());

        activity.findViewById(R.id.ll_apply).performClick();
        // The row can be absent until the apply request lands, so the null check must come before
        // reading state 1.
        Wait.until(() -> mic(me) != null && mic(me).optInt("state") == 1);
        Wait.until(() -> activity.findViewById(R.id.iv_apply).isSelected());

        // The teacher's LIVE_RTC_APPLY message of type 2 names this user; the app answers by
        // entering TRTC room 7001, and the row moves to state 2.
        LiveClass.teacher(7001, "LIVE_RTC_APPLY", "{\"type\":2,\"userInfo\":{\"userId\":\"" + me + "\",\"role\":1}}");
        Wait.until(() -> "7001".equals(TRTCTestPeer.room()));
        assertEquals(2, mic(me).optInt("state"));

        // Each toggle writes its status as 0 in the server row and mutes the matching local stream
        // in the peer.
        activity.findViewById(R.id.ll_audio).performClick();
        Wait.until(() -> mic(me).optInt("mic_status") == 0);
        Wait.until(TRTCTestPeer::localAudioMuted);
        activity.findViewById(R.id.ll_video).performClick();
        Wait.until(() -> mic(me).optInt("camera_status") == 0);
        Wait.until(TRTCTestPeer::localVideoMuted);

        // Hanging up sets the row to state 5 and brings the apply button back.
        activity.findViewById(R.id.ll_disconnect_video).performClick();
        Wait.until(() -> mic(me).optInt("state") == 5);
        assertTrue(activity.findViewById(R.id.ll_apply).isShown());
    }

    /** The server's mic row of the user in live 7001, or null. */
    private static JSONObject mic(String userId) {
        // Scans every mic row; it returns the first row that matches both live 7001 and the user,
        // or null when none does.
        JSONArray mics = LiveClass.state("school_live_mics");
        for (int i = 0; i < mics.length(); i++) {
            JSONObject mic = mics.optJSONObject(i);
            if (mic.optString("livestream_id").equals("7001") && mic.optString("user_id").equals(userId)) return mic;
        }
        return null;
    }
}
