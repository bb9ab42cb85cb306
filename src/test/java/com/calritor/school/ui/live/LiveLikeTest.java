/*
 * Drives the large class's like button and the barrage view under Robolectric. The first test
 * opens live 7001 on air through LiveClass, and tearDown resets the server and SDK state after
 * each test. The like test counts the images added to the like view with a hierarchy listener and
 * taps twice. It then checks that the server stored exactly one praise message, and that the
 * group's copy of it adds one more image and a chat line. The barrage test checks that a barrage
 * queued before layout only appears once the view has been measured and laid out.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.calritor.school.R;
import com.calritor.school.ui.live.widget.barrage.Barrage;
import com.calritor.school.ui.live.widget.barrage.BarrageView;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class LiveLikeTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void theStudentIsWelcomedAndTheFirstTapPraisesTheGroup() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        assertTrue(LiveClass.chat(activity).toString(), LiveClass.chat(activity).contains("Welcome to the live class"));
        ViewGroup likes = activity.findViewById(R.id.like_view);
        // each like flies up as an image added to the like view
        int[] flown = added(likes);
        activity.findViewById(R.id.iv_like).performClick();
        activity.findViewById(R.id.iv_like).performClick();
        assertEquals(2, flown[0]);
        // Two taps make one stored message, not two. The extra second of waiting gives a late
        // second message time to arrive, so the length check below would catch it.
        Wait.until(() -> LiveClass.state("school_live_custom_msgs").length() == 1);
        Wait.forMillis(1000);
        JSONObject praise = LiveClass.state("school_live_custom_msgs").optJSONObject(0);
        assertEquals(1, LiveClass.state("school_live_custom_msgs").length());
        assertEquals("PRAISE", praise.optString("action"));
        assertEquals("Li Hua", praise.optJSONObject("data").optString("userName"));
        // the server forwards it to the live's group, the student's own screen too
        assertEquals(3, flown[0]);
        assertTrue(LiveClass.chat(activity).toString(), LiveClass.chat(activity).contains("liked the class"));
    }

    @Test
    public void aBarrageAddedBeforeLayoutShowsOnceTheViewIsLaidOut() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        BarrageView barrage = new BarrageView(activity);
        int[] shown = added(barrage);
        barrage.setDuration(2);
        barrage.addBarrage(new Barrage("Hello class"));
        Wait.forMillis(100);
        // The view has not been measured or laid out yet, so the queued barrage has added nothing
        // so far.
        assertEquals(0, shown[0]);
        barrage.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        barrage.layout(0, 0, 720, 400);
        Wait.forMillis(3000);
        // Once the view has a 720 by 400 size, the queued barrage is added exactly once within the
        // three seconds.
        assertEquals(1, shown[0]);
        barrage.destroy();
    }

    /** Counts the views added to the group from now on. */
    private static int[] added(ViewGroup group) {
        // A one-element array lets the anonymous listener raise a count that the caller still
        // holds. Setting the listener replaces any hierarchy listener the group had before.
        int[] count = new int[1];
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                count[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return count;
    }
}
