/*
 * Manages a user's postal addresses from the order page of a posted product. It adds addresses,
 * with a check on the phone number's length, then edits one, deletes one and chooses one for the
 * order. Each step is confirmed by the shop_addresses rows in backend state or by what the order
 * page shows.
 */
package com.syrorio.app.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class AddressTest {

    /**
     * Fills the address form and saves it. The form must already be shown, since view returns null
     * otherwise.
     */
    private static void fill(String name, String phone, String address) {
        ((EditText) Shopper.view(R.id.et_username)).setText(name);
        ((EditText) Shopper.view(R.id.et_phone)).setText(phone);
        ((EditText) Shopper.view(R.id.et_address)).setText(address);
        Shopper.tap(R.id.tv_save);
    }

    /**
     * Returns a laid-out child of the address list. The tall h2000dp screen keeps every row laid
     * out, so the child index matches the list position here.
     */
    private static ViewGroup row(int index) {
        RecyclerView list = Shopper.view(R.id.recycler);
        return (ViewGroup) list.getChildAt(index);
    }

    @Test
    public void postalAddressesAreAddedEditedDeletedAndChosen() {
        Shopper.signIn("13900000918");
        String user = Shopper.row("users", "phone", "13900000918").get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailsActivity.class)
                .putExtra(ShopProductDetailsActivity.SKU_CODE, "P1009");
        Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup();
        // Buying the posted product creates the order first, and the order screen is followed only
        // once that row exists.
        Shopper.tap(R.id.btn_buy);
        Wait.until(() -> Shopper.row("shop_orders", "user_id", user) != null);
        ShopOrderActivity order = Shopper.follow(ShopOrderActivity.class);
        Shopper.tap(R.id.tv_update);
        Shopper.tap(R.id.iv_add);
        fill("Chan Tai Man", "6123000", "1 Nathan Road");
        // The seven-digit number is refused with a toast and nothing is saved. The eight-digit
        // number in the next call is accepted.
        assertEquals("a Hong Kong number has 8 digits", "手机号格式不正确", Toasts.latest());
        fill("Chan Tai Man", "61230000", "1 Nathan Road");
        Wait.until(() -> Shopper.view(R.id.recycler) != null && ((RecyclerView) Shopper.view(R.id.recycler)).getChildCount() == 1);
        Shopper.tap(R.id.iv_add);
        fill("Lee Siu Ming", "62220000", "2 Queen's Road");
        Wait.until(() -> ((RecyclerView) Shopper.view(R.id.recycler)).getChildCount() == 2);

        // Editing the first row opens the same form, and 300 ms let it appear before fill writes
        // into it.
        row(0).findViewById(R.id.tv_update).performClick();
        Wait.forMillis(300);
        fill("Chan Tai Man", "61230000", "10 Nathan Road, Kowloon");
        Wait.until(() -> Shopper.row("shop_addresses", "address", "10 Nathan Road, Kowloon") != null);
        // The list row shows the new address after a prefix, so it is matched by the start of its
        // text.
        Wait.until(() -> Shopper.text("地址：10 Nathan Road") != null);

        // The second address's id is read before the delete, so the delete can be seen as that row
        // vanishing from backend state.
        String second = Shopper.row("shop_addresses", "username", "Lee Siu Ming").get("id").getAsString();
        row(1).findViewById(R.id.right).performClick();
        Wait.until(() -> Shopper.row("shop_addresses", "id", second) == null);

        // Tapping a row's content picks it for the order. The order page then shows the address
        // and the phone with the +852 prefix.
        row(0).findViewById(R.id.content).performClick();
        Wait.forMillis(300);
        assertEquals("10 Nathan Road, Kowloon", ((TextView) order.findViewById(R.id.tv_address_input)).getText().toString());
        assertEquals("+852 61230000", ((TextView) order.findViewById(R.id.tv_phone_num_input)).getText().toString());
        assertNull(Shopper.row("shop_addresses", "username", "Lee Siu Ming"));
    }
}
