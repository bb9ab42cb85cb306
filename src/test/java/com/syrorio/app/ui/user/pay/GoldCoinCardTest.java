/*
 * Follows a scanned coin-card link from the user tab to redemption. The scan button starts the
 * capture screen, and the test hands back a scan result whose URL carries the card code. The
 * exchange screen it opens must show that code and the card's coin count. Confirming must show a
 * success dialog, credit the coins to the signed-in user and mark the card as used. The dialog's
 * button then closes the exchange screen.
 */
package com.syrorio.app.ui.user.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.other.SimpleCaptureActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

@RunWith(AppRunner.class)
public class GoldCoinCardTest {

    @Test
    public void aScannedCardIsShownAndRedeemedIntoCoins() {
        UserSession.signIn("13800003601");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.tv_user_scan_code).performClick();
        Intent scan = Screen.started(main, SimpleCaptureActivity.class);
        // The capture screen never runs, so its result is injected with the card link in the
        // SCAN_RESULT extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.syrorio.test/m/recharge?card=GC100200"));
        Wait.forMillis(300);
        GoldCoinExchangeActivity card = Screen.open(main, GoldCoinExchangeActivity.class);
        // The card-number label uses a format string, so the expected text is built from the same
        // resource with the code.
        assertEquals(card.getString(R.string.user_exchange_number, "GC100200"),
                ((TextView) card.findViewById(R.id.tv_card_num)).getText().toString());
        assertEquals("200", ((TextView) card.findViewById(R.id.tv_num)).getText().toString());

        card.findViewById(R.id.btn_confirm).performClick();
        // The success dialog exists before its text is set; the wait polls until its text holds
        // the success message.
        View done = Screen.dialog(R.id.btn_to_use);
        Wait.until(() -> Screen.text(done).contains(card.getString(R.string.user_use_convert_success)));
        // The [^}]* part keeps the match inside one JSON object, so the 200 coins must sit in the
        // same record as this phone.
        assertTrue(Backend.get().state("users").matches(".*\"phone\":\"13800003601\"[^}]*\"coins\":200.*"));
        assertTrue(Backend.get().state("coin_cards").contains("\"card_code\":\"GC100200\",\"coin_num\":200,"));
        // Only checks that a used_by key is present on the card's record, not who it names.
        assertTrue(Backend.get().state("coin_cards").matches(".*\"card_code\":\"GC100200\"[^}]*\"used_by\".*"));
        done.findViewById(R.id.btn_to_use).performClick();
        assertTrue(card.isFinishing());
    }
}
