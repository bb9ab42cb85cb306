/*
 * Drives the coupon wallet's code-conversion dialog through each outcome. It covers a missing
 * code, a code that was already received, an expired code, a section coupon and a voucher. Each
 * convert call reuses the shared page and root fields, so the activity must be built first.
 * Failures are read from the latest toast. Successes add a "No." row to the wallet and open a
 * dialog whose use button starts a different screen for each kind of code. The wait helper polls
 * until that screen's launch intent appears.
 */
package com.syrorio.app.ui.user.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;
import com.syrorio.app.ui.shop.search.request.ScreeningParams;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserContainerActivity;
import com.syrorio.app.ui.user.UserSession;
import com.syrorio.app.ui.user.voucher.ProductConvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Collections;

@RunWith(AppRunner.class)
public class CouponRulesTest {

    /**
     * Set once in the test and read by convert and wait, so both helpers only work after the
     * activity is built.
     */
    private UserContainerActivity page;
    private View root;

    @Test
    public void codesAreCheckedAndEachKindOpensWhereItIsUsed() {
        UserSession.signIn("13800003402");
        // Opens the container straight at fragment id 5, skipping the user tab; the wallet screen
        // is expected there.
        page = Robolectric.buildActivity(UserContainerActivity.class,
                new Intent().putExtra(UserContainerActivity.BUNDLE_FRAGMENT_ID, 5)).setup().get();
        root = page.findViewById(android.R.id.content);

        convert("XX000000");
        Wait.until(() -> "The code does not exist".equals(Toasts.latest()));
        convert("CP340001");
        Wait.until(() -> "The code has been received".equals(Toasts.latest()));
        convert("CP900002");
        Wait.until(() -> "The code has expired".equals(Toasts.latest()));
        // Every wallet row is labelled "No.<code>", so the missing prefix shows that none of the
        // three refused codes added a row.
        assertTrue("nothing entered the wallet", !Screen.text(root).contains("No."));

        convert("CP900001");
        Screen.waitFor(root, "No.CP900001");
        Screen.dialog(R.id.btn_to_use).findViewById(R.id.btn_to_use).performClick();
        Intent section = wait(ShopProductSearchActivity.class);
        assertEquals("a section coupon opens its section's goods", Collections.singleton(1), sections(section));

        convert("VC900001");
        // The dialog is grabbed before waiting for the wallet row, then its use button is clicked
        // once the row is visible.
        View voucher = Screen.dialog(R.id.btn_to_use);
        Screen.waitFor(root, "No.VC900001");
        voucher.findViewById(R.id.btn_to_use).performClick();
        Intent goods = wait(ProductConvertActivity.class);
        // The voucher must hand the product screen its coupon id and set isVoucher, which defaults
        // to false when absent.
        assertEquals("cp4", goods.getStringExtra("couponId"));
        assertTrue("a voucher lists the goods it pays for", goods.getBooleanExtra("isVoucher", false));

        // The row's clickable container comes from a different library's R class; tapping it must
        // open the same section search as the dialog did.
        Screen.row(root, "No.CP900001").findViewById(com.valrelia.core.R.id.container).performClick();
        assertEquals("so does its row in the wallet", Collections.singleton(1), sections(wait(ShopProductSearchActivity.class)));
    }

    /**
     * Returns the search params' sections as Object, so assertEquals compares it by equals with a
     * one-element set holding 1.
     */
    private static Object sections(Intent search) {
        return ((ScreeningParams) search.getExtras().get("params")).sections;
    }

    /**
     * Each call opens a fresh input dialog through the input icon, types the code, submits it and
     * waits a fixed 300 ms. Callers then wait for the toast or row that results.
     */
    private void convert(String code) {
        Screen.tapImage(root, R.drawable.ic_input);
        View dialog = Screen.dialog(R.id.et_card_num);
        ((EditText) dialog.findViewById(R.id.et_card_num)).setText(code);
        dialog.findViewById(R.id.tv_add_coupon).performClick();
        Wait.forMillis(300);
    }

    /**
     * A lambda cannot assign a local, so the one-slot array carries the intent out of the polled
     * check; the loop ends once Screen.started stops returning null.
     */
    private Intent wait(Class<? extends android.app.Activity> type) {
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = Screen.started(page, type)) != null);
        return started[0];
    }
}
