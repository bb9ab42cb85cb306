/*
 * Follows live 7003, begun on the console and joined without a ticket, which makes it a trial. The
 * trial's end message pauses every player's video and shows the ticket dialog. A wrong ticket
 * keeps the dialog open with a toast. A valid ticket closes it, resumes the video and stores a
 * non-trial token. The expiry message then shows the dialog again, and closing it finishes the
 * class.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.calritor.school.R;
import com.calritor.school.SchoolUserManager;
import com.calritor.school.ui.live.dialog.LiveTokenDialog;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.tencent.imsdk.v2.IMTestPeer;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLiveTestPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class LiveTicketEndTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void theTrialsEndAndTheTicketsHourStopViewingUntilAValidTicketIsGiven() {
        LiveClass.signIn();
        // The live is begun on the server before joining, so the class opens on air.
        LiveClass.console(7003, "LIVE_BEGIN", null);
        // joined without a ticket: a trial
        SchoolLargeClassActivity activity = LiveClass.open(7003, LiveClass.ON_AIR);
        Wait.until(() -> V2TXLiveTestPeer.play() > 0);
        String dialog = LiveTokenDialog.class.getName();

        IMTestPeer.sendRESTCustomData("7003", "TRIAL_WATCH_END", null);
        Wait.forMillis(100);
        for (V2TXLivePlayer player : V2TXLiveTestPeer.players()) {
            assertTrue(V2TXLiveTestPeer.videoPaused(player));
        }
        // The same dialog view is used for both tries, because a wrong ticket leaves it shown.
        View ticket = LiveClass.dialog(activity, dialog);
        ((EditText) ticket.findViewById(R.id.et_live_token)).setText("RC-1999");
        ticket.findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> "wrong ticket".equals(Toasts.latest()));
        assertNotNull(LiveClass.dialog(activity, dialog));
        ((EditText) ticket.findViewById(R.id.et_live_token)).setText("RC-2024");
        ticket.findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> LiveClass.dialog(activity, dialog) == null);
        for (V2TXLivePlayer player : V2TXLiveTestPeer.players()) {
            assertTrue(!V2TXLiveTestPeer.videoPaused(player));
        }
        // The valid ticket's token is stored under the non-trial key.
        assertNotNull(SchoolUserManager.INSTANCE.getLiveToken("7003", false));

        IMTestPeer.sendRESTCustomData("7003", "LIVE_EXPIRE", null);
        Wait.forMillis(100);
        // After the expiry, the ticket dialog is shown again. Closing it instead of giving a
        // ticket ends the class.
        LiveClass.dialog(activity, dialog).findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
