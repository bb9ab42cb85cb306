/*
 * Checks the coin recharge screen and its hand-off to an external billing page. The screen must
 * list the packages in order and show the current balance. Paying with nothing selected must be
 * refused. After a package is picked, paying must create an unpaid payment record for the user and
 * load a checkout page whose URL carries that record's trade number. Closing the billing page
 * without paying must leave the balance and the stored coins unchanged.
 */
package com.syrorio.app.ui.user.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calritor.school.ui.user.WebviewActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

@RunWith(AppRunner.class)
public class RechargeTest {

    @Test
    public void aPackageGoesToTheBillingPageWhichLeavesItUnpaid() {
        UserSession.signIn("13800000030");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.gold_layout).performClick();
        PayActivity pay = Screen.open(main, PayActivity.class);
        View root = pay.findViewById(android.R.id.content);
        TextView balance = pay.findViewById(R.id.tv_coin_num);
        // Both the last package and the balance must load; endsWith allows a prefix before the
        // number in the balance label.
        Wait.until(() -> Screen.text(root).contains("3280") && balance.getText().toString().endsWith("128"));
        // The packages appear as consecutive lines of the flattened screen text, in this order.
        assertTrue(Screen.text(root).contains("60\n120\n300\n680\n1280\n3280\n"));

        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals(pay.getString(R.string.pay_selected_error), com.syrorio.app.Toasts.latest());
        // The package is selected by tapping its amount label.
        Screen.tap(root, "300");
        pay.findViewById(R.id.btn_pay).performClick();
        Wait.forMillis(300);
        WebviewActivity billing = Screen.open(pay, WebviewActivity.class);
        // The page's WebView is the first child of the web_view container; its shadow reports the
        // URL last loaded.
        String url = shadowOf((WebView) ((ViewGroup) billing.findViewById(R.id.web_view)).getChildAt(0)).getLastLoadedUrl();
        // Adding 9 skips the "trade_no=" key itself; the rest of the URL is taken, so trade_no
        // must be the last query parameter or the backend match below fails.
        String tradeNo = url.substring(url.indexOf("trade_no=") + 9);
        assertTrue(url.startsWith("http://localhost:") && url.contains("/billing/checkout?"));
        assertTrue(Backend.get().state("payments").contains("\"trade_no\":\"" + tradeNo + "\",\"user_id\":\"u30\",\"coin\":300,"));
        // Status 0 is the value the record must still hold while no payment has been made.
        assertTrue(Backend.get().state("payments").matches(".*\"trade_no\":\"" + tradeNo + "\"[^}]*\"status\":0.*"));

        billing.finish();
        Wait.forMillis(300);
        assertTrue("the balance stays", balance.getText().toString().endsWith("128"));
        assertTrue(Backend.get().state("users").contains("\"coins\":128"));
    }
}
