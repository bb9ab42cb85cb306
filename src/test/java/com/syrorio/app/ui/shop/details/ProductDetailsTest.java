/*
 * Walks a signed-in user through one product's detail page against the test backend. It checks the
 * title, offer price, score and first reviews, then uses the link to all reviews, the try-out
 * dialog, collecting and uncollecting, taking a coupon, sharing and copying the service contact.
 * Each action is judged by the backend rows it writes or by the intent, toast or clipboard it
 * leaves. A second test checks how an offer ending more than a day away is labelled.
 */
package com.syrorio.app.ui.shop.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.other.ShopProductAppraiseActivity;
import com.syrorio.app.ui.shop.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductDetailsTest {

    /**
     * Reads the text of the newest shown view with this id; when none is shown, view returns null
     * and the call fails.
     */
    private static String text(int id) {
        return ((TextView) Shopper.view(id)).getText().toString();
    }

    @Test
    public void productPageShowsItsPartsAndTakesTheUsersActions() {
        Shopper.signIn("13900000916");
        String user = Shopper.row("users", "phone", "13900000916").get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailsActivity.class)
                .putExtra(ShopProductDetailsActivity.SKU_CODE, "P1001");
        ShopProductDetailsActivity details = Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup().get();
        // Waiting for the review count text means the product's data has arrived before the
        // assertions read the page.
        Wait.until(() -> Shopper.text("共5条评价") != null);
        assertEquals("P1 Maths: numbers to 100", text(R.id.tv_title));
        assertEquals("90", text(R.id.tv_discount_price));
        assertEquals("4.4", text(R.id.tv_average_score));
        // The page lays out only three reviews, although the count above says five.
        assertEquals("three reviews show", 3, ((RecyclerView) Shopper.view(R.id.recycler_evaluate)).getChildCount());
        assertNotNull(Shopper.text("Ms Li"));
        Shopper.tap(R.id.tv_see_all_appraise);
        // The all-reviews screen gets a URL extra that must carry this product's sku code.
        assertTrue(Shopper.follow(ShopProductAppraiseActivity.class).getIntent().getStringExtra("extra_url").contains("sku_code=P1001"));

        Shopper.tap(R.id.tv_preview);
        // The try-out dialog is found by its fragment tag, then closed so later taps reach the
        // page.
        assertNotNull("the try-out video", details.getSupportFragmentManager().findFragmentByTag("TryItDialog"));
        Shopper.tap(R.id.iv_close);

        // The collect icon toggles. The first tap writes a user_attentions row for the product's
        // target id. The second tap asks for confirmation before the row is deleted.
        Shopper.tap(R.id.iv_collection);
        Wait.until(() -> Shopper.row("user_attentions", "user_id", user) != null);
        assertEquals("g1001", Shopper.row("user_attentions", "user_id", user).get("target_id").getAsString());
        Shopper.tap(R.id.iv_collection);
        Shopper.tap(R.id.btn_confirm);
        Wait.until(() -> "已取消收藏".equals(Toasts.latest()));
        assertNull(Shopper.row("user_attentions", "user_id", user));

        // Opening the coupon sheet and taking one writes a coupon code row for this user and shows
        // a success toast.
        Shopper.tap(R.id.coupons_view);
        Shopper.tap(R.id.tv_get_coupon);
        Wait.until(() -> Shopper.row("shop_coupon_codes", "user_id", user) != null);
        assertEquals("c1", Shopper.row("shop_coupon_codes", "user_id", user).get("coupon_id").getAsString());
        assertEquals("领取成功", Toasts.latest());

        Shopper.tap(R.id.iv_share);
        // Sharing starts a chooser that wraps the send intent, and that intent's text holds the
        // product's sku code.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("sku_code=P1001"));

        Shopper.tap(R.id.tv_service_contact);
        // The contact dialog's copy action puts the service address on the system clipboard.
        Shopper.tap(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@syrorio.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anOfferEndingInMoreThanADayIsLabelledByItsEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailsActivity.class)
                .putExtra(ShopProductDetailsActivity.SKU_CODE, "P1003");
        ShopProductDetailsActivity page = Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup().get();
        // The countdown is read only after the offer layout is shown, since it is filled once the
        // product has loaded.
        Wait.until(() -> page.findViewById(R.id.discount_layout).isShown());
        String shown = ((TextView) page.findViewById(R.id.tv_countdown)).getText().toString();
        assertTrue(shown, shown.startsWith(page.getString(R.string.shop_discount_end) + "\n"));
    }
}
