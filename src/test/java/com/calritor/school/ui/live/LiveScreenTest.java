/*
 * Plays live 7002, whose two streams fill the main screen and the small window. The zoom button
 * must turn the screen to landscape and move fl_main under the full-screen layout. The teacher's
 * SWITCH_SCREEN message must swap the two streams. Back must restore portrait and the fixed
 * container and keep the swap.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.calritor.school.R;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.imsdk.v2.IMTestPeer;
import com.tencent.live2.impl.V2TXLiveTestPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

@RunWith(AppRunner.class)
public class LiveScreenTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void theUserGoesFullScreenAndBackAndTheTeachersSwitchSwapsTheScreens() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7002, LiveClass.ON_AIR);
        // The test waits for two plays, one for the main stream and one for the secondary stream.
        Wait.until(() -> V2TXLiveTestPeer.play() == 2);
        View main = activity.findViewById(R.id.fl_main);

        activity.findViewById(R.id.zoomImageView).performClick();
        Wait.forMillis(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // In full screen, fl_main's parent is the constraint layout rather than its fixed
        // container.
        assertEquals(R.id.constraintLayout, ((View) main.getParent()).getId());

        IMTestPeer.sendRESTCustomData("7002", "SWITCH_SCREEN", "{\"type\":1}");
        Wait.forMillis(600);
        // the switch plays the streams anew
        V2TXLiveTestPeer.play();
        // After the swap, the main screen shows the secondary stream and the small window shows
        // the main one.
        assertEquals(Map.of("main", "7002_secondary", "anchor", "7002_main"), LiveClass.streams(activity));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Wait.forMillis(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.id.fl_main_fixed_container, ((View) main.getParent()).getId());
        // Leaving full screen leaves the teacher's swap in place.
        assertEquals(Map.of("main", "7002_secondary", "anchor", "7002_main"), LiveClass.streams(activity));
    }
}
