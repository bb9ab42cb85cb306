/*
 * Walks the prepare screen for live 7003 as a second student. The screen is started from a bare
 * launcher activity, and the test waits until the button offers entry with a ticket and the
 * teacher's name is shown. A wrong ticket in the ticket dialog gives a toast and starts nothing.
 * After the button's one-second guard has passed, the dialog's trial link starts the class with a
 * join marked as a trial. The join's sign is stored as the live's token under the trial flag.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calritor.school.R;
import com.calritor.school.SchoolSession;
import com.calritor.school.SchoolUserManager;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.calritor.school.ui.live.dialog.LiveTokenDialog;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class LivePrepareTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void prepareShowsTheLiveRefusesAWrongTicketAndJoinsForATrial() throws InterruptedException {
        SchoolSession.signIn("S2024002", "Start123");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        LivePrepareActivity.start(launcher, "7003", "", true);
        // The intent that start sent from the launcher is taken from its shadow and used to build
        // the prepare screen, as the system would.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        LivePrepareActivity activity = Robolectric.buildActivity(LivePrepareActivity.class, intent).setup().get();
        TextView enter = activity.findViewById(R.id.btn_confirm);
        // The label only changes once the screen's server request answers, so the test polls for
        // it instead of reading it at once.
        Wait.until(() -> "Enter with a ticket".contentEquals(enter.getText()));
        TextView teacher = activity.findViewById(R.id.tv_task_name);
        assertEquals("Zhao Min", teacher.getText().toString());

        enter.performClick();
        Wait.forMillis(100);
        LiveTokenDialog dialog = (LiveTokenDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LiveTokenDialog.class.getName());
        assertEquals("Enter the ticket from your teacher",
                ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.requireView().findViewById(R.id.et_live_token)).setText("RC-1999");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> "wrong ticket".equals(Toasts.latest()));
        // The refused ticket started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the button takes one tap a second, by the wall clock
        Wait.forMillis(1100);
        // Besides the test's own wait, a real second and more must pass, because the existing
        // comment says the guard reads the wall clock.
        Thread.sleep(1100);
        enter.performClick();
        Wait.forMillis(100);
        ((LiveTokenDialog) activity.getSupportFragmentManager().findFragmentByTag(LiveTokenDialog.class.getName()))
                .requireView().findViewById(R.id.tv_try_view).performClick();
        Intent[] started = new Intent[1];
        // The join finishes asynchronously, so the lambda polls and keeps the intent it found for
        // reading after the wait.
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        JoinResponse join = started[0].getParcelableExtra("live_room_info");
        assertEquals(1, join.getTryLook());
        // The sign of the trial join must match the token the app saved under the live id with the
        // trial flag set to true.
        assertEquals(join.getSign(), SchoolUserManager.INSTANCE.getLiveToken("7003", true));
    }
}
