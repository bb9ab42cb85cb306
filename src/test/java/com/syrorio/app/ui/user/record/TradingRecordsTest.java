/*
 * Reaches the trading records from the user tab and opens two kinds of details. The first purchase
 * row must open the order details screen with its order number, title and total. The deposits tab
 * must list a recharge row. That row must open the deposit details screen with the recharge's
 * order number, converted coins and paid amount.
 */
package com.syrorio.app.ui.user.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class TradingRecordsTest {

    @Test
    public void recordsOpenTheOrderAndTheDepositDetails() {
        UserSession.signIn("13800000037");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.tv_user_order).performClick();
        TradingRecordActivity records = Screen.open(main, TradingRecordActivity.class);
        View pages = records.findViewById(R.id.viewPager);
        String bought = records.getString(R.string.order_record_commodity_buy);
        Screen.waitFor(pages, bought);

        Screen.tap(Screen.row(pages, bought), bought);
        TradingRecordDetailsActivity order = Screen.open(records, TradingRecordDetailsActivity.class);
        // The order number filling in shows the details have loaded; the title and total are read
        // after that.
        Wait.until(() -> "O2025061500002".contentEquals(text(order, R.id.tv_order_num)));
        assertEquals("Reading English", text(order, R.id.tv_title));
        assertEquals("80", text(order, R.id.tv_sum_price));

        ((ViewGroup) ((ViewGroup) records.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2).performClick();
        // Recharge rows are labelled with the order-number string, a space and the order number.
        String recharge = records.getString(R.string.order_num) + " P2025061000001";
        Screen.waitFor(pages, recharge);
        Screen.tap(Screen.row(pages, recharge), recharge);
        GoldDepositsDetailsActivity deposit = Screen.open(records, GoldDepositsDetailsActivity.class);
        Wait.until(() -> "P2025061000001".contentEquals(text(deposit, R.id.tv_order_num)));
        assertEquals("300", text(deposit, R.id.tv_conversion_gold_num));
        // contains allows a currency sign or other text around the amount.
        assertTrue(text(deposit, R.id.tv_recharge_num).contains("288"));
    }

    /**
     * Reads a view's text as a String; it throws if the id is missing or the view is not a
     * TextView.
     */
    static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
