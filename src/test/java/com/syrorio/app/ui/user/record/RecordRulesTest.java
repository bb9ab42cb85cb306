/*
 * Checks each record type of the trading records screen, with the activity built directly. A
 * refund row must open the order details screen with its refund reason, title and amount. A
 * coin-card exchange row must open the deposit details screen with the card code, the exchange
 * title and no converted-coin line. Two of the tabs are then checked: one keeps only purchases and
 * the other keeps only deposits and exchanges.
 */
package com.syrorio.app.ui.user.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class RecordRulesTest {

    @Test
    public void eachRecordTypeHasItsTabAndItsDetailsScreen() {
        UserSession.signIn("13800000037");
        TradingRecordActivity records = Robolectric.buildActivity(TradingRecordActivity.class).setup().get();
        View pages = records.findViewById(R.id.viewPager);
        String refund = records.getString(R.string.order_record_refund);
        // Exchange rows are labelled with the order-number string, a space and the card code.
        String card = records.getString(R.string.order_num) + " GC100300";
        Screen.waitFor(pages, refund);

        // Screen.row finds the row holding the label, and tapping that label opens the record.
        Screen.tap(Screen.row(pages, refund), refund);
        TradingRecordDetailsActivity details = Screen.open(records, TradingRecordDetailsActivity.class);
        Wait.until(() -> "Bought twice".contentEquals(text(details, R.id.tv_refund_des)));
        assertEquals("Reading English", text(details, R.id.tv_title));
        assertEquals("80", text(details, R.id.tv_refund_price));

        Screen.tap(Screen.row(pages, card), card);
        GoldDepositsDetailsActivity exchange = Screen.open(records, GoldDepositsDetailsActivity.class);
        Wait.until(() -> "GC100300".contentEquals(text(exchange, R.id.tv_order_num)));
        assertEquals(records.getString(R.string.order_record_conversion), text(exchange, R.id.tv_title));
        assertEquals("100", text(exchange, R.id.tv_recharge_num));
        // An exchange has no converted-coin amount, so that view must be hidden rather than left
        // empty.
        assertEquals(View.GONE, exchange.findViewById(R.id.tv_conversion_gold_num).getVisibility());

        // A TabLayout keeps its tab views inside its first child, so the tabs are taken by index
        // from there.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // The wait needs both the purchase to appear and the exchange to go, since the pager may
        // still show the earlier list.
        Wait.until(() -> Screen.text(pages).contains("Algebra Foundations") && !Screen.text(pages).contains(card));
        assertFalse("purchases only", Screen.text(pages).contains(refund));
        tabs.getChildAt(2).performClick();
        Wait.until(() -> Screen.text(pages).contains(card) && !Screen.text(pages).contains("Algebra Foundations"));
        // The recharge record appears on the same tab as the card exchange.
        assertTrue(Screen.text(pages).contains("P2025061000001"));
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
