/*
 * Walks the wallet from the user tab through converting a new code, the goods that code covers and
 * the usage history. The wallet must list usable codes before used ones. A converted code must
 * appear as a row and be stored in the backend against the user. Its use button must open a
 * product list limited to that coupon's goods. The history icon must open a screen that shows the
 * used code exactly once.
 */
package com.syrorio.app.ui.user.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserContainerActivity;
import com.syrorio.app.ui.user.UserSession;
import com.syrorio.app.ui.user.voucher.ProductConvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

@RunWith(AppRunner.class)
public class CouponsTest {

    @Test
    public void walletListsCodesConvertsOneIntoItsProductsAndShowsTheHistory() {
        UserSession.signIn("13800000034");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.coupon_layout).performClick();
        UserContainerActivity page = Screen.open(main, UserContainerActivity.class);
        View root = page.findViewById(android.R.id.content);
        Screen.waitFor(root, "No.CP340001", "No.CP340002");
        String wallet = Screen.text(root);
        // indexOf compares positions in the flattened screen text, so the first code must come
        // earlier in the list.
        assertTrue("usable first, then used", wallet.indexOf("No.CP340001") < wallet.indexOf("No.CP340002"));

        Screen.tapImage(root, R.drawable.ic_input);
        View convert = Screen.dialog(R.id.et_card_num);
        ((EditText) convert.findViewById(R.id.et_card_num)).setText("EC900001");
        convert.findViewById(R.id.tv_add_coupon).performClick();
        Screen.waitFor(root, "No.EC900001");
        // The stored record must tie the typed code to coupon cp3 and user u34, matched as one
        // substring in the key order shown.
        assertTrue(Backend.get().state("coupon_codes").contains("\"code\":\"EC900001\",\"coupon_id\":\"cp3\",\"user_id\":\"u34\""));
        Screen.dialog(R.id.btn_to_use).findViewById(R.id.btn_to_use).performClick();
        // The fixed wait gives the click time to start the product activity before Screen.open
        // looks for it.
        Wait.forMillis(300);
        ProductConvertActivity products = Screen.open(page, ProductConvertActivity.class);
        View list = products.findViewById(android.R.id.content);
        Screen.waitFor(list, "S1 Algebra foundations");
        assertTrue("only the coupon's goods", !Screen.text(list).contains("P2 Maths word problems"));

        // root still belongs to the wallet page, since the history icon lives there and not on the
        // product screen.
        Screen.tapImage(root, R.drawable.ic_make);
        CouponHistoryActivity history = Screen.open(page, CouponHistoryActivity.class);
        View used = history.findViewById(android.R.id.content);
        Screen.waitFor(used, "CP340002");
        assertTrue(Screen.text(used).contains("Algebra Foundations"));
        // Splitting on the shared prefix gives one more piece than there are matches, so "x
        // CP340002 y" gives 2 pieces and a count of 1.
        assertEquals("one use only", 1, Screen.text(used).split("CP34000").length - 1);
    }
}
