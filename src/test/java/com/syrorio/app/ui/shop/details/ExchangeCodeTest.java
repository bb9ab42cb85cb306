/*
 * Redeems a product with an exchange code from its detail page, signed in against the test
 * backend. A code the backend does not know leaves the server's message as a toast. A known code
 * creates the user's order, ties the code to that user and leads to the success screen. After
 * that, the product page shows 去学习.
 */
package com.syrorio.app.ui.shop.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.order.ShopSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class ExchangeCodeTest {

    @Test
    public void anExchangeCodeRedeemsTheProductAndAWrongOneShowsTheServersMessage() {
        Shopper.signIn("13900000919");
        // The user's id is read from backend state so the order and the code can be matched to
        // this user.
        String user = Shopper.row("users", "phone", "13900000919").get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailsActivity.class)
                .putExtra(ShopProductDetailsActivity.SKU_CODE, "P1007");
        Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup();
        Wait.until(() -> Shopper.text("S1 Algebra foundations") != null);
        Shopper.tap(R.id.tv_exchange);
        ((EditText) Shopper.view(R.id.et_input)).setText("NOPE2024");
        Shopper.tap(R.id.tv_convert);
        // The toast must match the server's own message for an unknown code word for word.
        Wait.until(() -> "This exchange code does not exist".equals(Toasts.latest()));
        ((EditText) Shopper.view(R.id.et_input)).setText("EX7007ALG");
        Shopper.tap(R.id.tv_convert);
        // The order row is waited for before following, since the success screen starts only after
        // the server answers.
        Wait.until(() -> Shopper.row("shop_orders", "user_id", user) != null);
        Shopper.follow(ShopSuccessActivity.class);
        assertEquals("P1007", Shopper.row("shop_orders", "user_id", user).get("sku_code").getAsString());
        assertEquals(user, Shopper.row("shop_coupon_codes", "code", "EX7007ALG").get("user_id").getAsString());
        Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup();
        Wait.until(() -> Shopper.text("去学习") != null);
    }
}
