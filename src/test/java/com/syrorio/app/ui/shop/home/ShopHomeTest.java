/*
 * Drives the shop home inside the main screen against the test backend. It checks the channel
 * tabs, coins, unread dot, banner, offer countdown and module rows, and that they lead to the
 * discount list and to detail pages. It also checks that countdowns tick down second by second and
 * that a page whose offer ends more than a day away shows the end time instead. It also checks
 * that two goods rows keep separate scroll positions across a refresh. That last test rewrites the
 * shop_channels seed in the backend and always restores it afterwards.
 */
package com.syrorio.app.ui.shop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.discount.ShopProductDiscountActivity;
import com.youth.banner.Banner;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopHomeTest {

    @Test
    public void shopHomeShowsChannelsBannersOfferModulesCoinsAndUnreadDot() {
        Shopper.signIn("13900000902");
        // The shop home is part of the main screen, so MainActivity is built and the test waits
        // for a module title before reading anything.
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> Shopper.text("Best sellers") != null);
        TabLayout tabs = Shopper.view(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Secondary", tabs.getTabAt(1).getText().toString());
        // The coin count on screen must equal the coins stored for this user in backend state.
        assertEquals("the user's coins", Shopper.row("users", "id", "u902").get("coins").getAsString(),
                ((TextView) Shopper.view(R.id.tv_gold)).getText().toString());
        assertTrue("two unread messages", Shopper.view(R.id.iv_red_dot) != null);
        assertEquals("a banner for any grade", 1, ((Banner<?, ?>) Shopper.view(R.id.banner)).getRealCount());
        // Only the start of the countdown is checked, since its seconds keep changing between
        // loading and the assertion.
        assertTrue(((TextView) Shopper.view(R.id.tv_time_limit_countdown)).getText().toString().startsWith("距结束 71:"));
        // the first module row: Primary 1 Maths products, the one on offer at its offer price
        TextView first = Shopper.text("P1 Maths: numbers to 100");
        // The product card is the title's grandparent. Its price views hold the offer price and
        // the original price.
        View card = (View) first.getParent().getParent();
        assertEquals("90", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("120", ((TextView) card.findViewById(R.id.tv_original_price)).getText().toString());
        assertTrue(Shopper.text("Our teachers") != null && Shopper.text("Miss Ho") != null);
        assertTrue(Shopper.text("For you") != null);
        // The offer block opens the discount list, and selecting the second tab then loads that
        // channel's modules.
        Shopper.tap(R.id.fl_time_limit_layout);
        Shopper.follow(ShopProductDiscountActivity.class);
        tabs.getTabAt(1).select();
        Wait.until(() -> Shopper.text("Worksheets and banks") != null);
        Shopper.tap("S1 Algebra foundations");
        Shopper.follow(ShopProductDetailsActivity.class);
    }

    /** Seconds a countdown shows (its digits as hours, minutes, seconds). */
    private static long seconds(TextView countdown) {
        // Every non-digit is dropped. The last four digits are read as minutes and seconds and the
        // rest as hours, so hours of any length parse. Example: 71:59:30 becomes 715930, and
        // 71*3600 + 59*60 + 30 = 259170.
        String digits = countdown.getText().toString().replaceAll("\\D", "");
        return Long.parseLong(digits.substring(0, digits.length() - 4)) * 3600
                + Long.parseLong(digits.substring(digits.length() - 4, digits.length() - 2)) * 60
                + Long.parseLong(digits.substring(digits.length() - 2));
    }

    /** The countdown of the product's page once its offer shows. */
    private static TextView details(String sku) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailsActivity.class)
                .putExtra(ShopProductDetailsActivity.SKU_CODE, sku);
        ShopProductDetailsActivity page = Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup().get();
        // The countdown is filled only after the offer layout is shown, so the view is returned
        // only then.
        Wait.until(() -> page.findViewById(R.id.discount_layout).isShown());
        return page.findViewById(R.id.tv_countdown);
    }

    @Test
    public void countdownsRunToTheEndOfTheOffer() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The home countdown is waited on until it contains a colon, which means it has been
        // formatted from the offer's end.
        Wait.until(() -> Shopper.view(R.id.tv_time_limit_countdown) != null
                && ((TextView) Shopper.view(R.id.tv_time_limit_countdown)).getText().toString().contains(":"));
        TextView home = Shopper.view(R.id.tv_time_limit_countdown);
        long left = seconds(home);
        // The bound of 71 to 72 hours matches the latest offer, which ends in 72 hours.
        assertTrue("the latest offer ends in 72 hours", left > 71 * 3600 && left <= 72 * 3600);
        Wait.forMillis(1000);
        // After one second the count must drop by exactly one, so the countdown ticks once per
        // second.
        assertEquals(left - 1, seconds(home));

        // P1008's offer ends within a day, so its page shows a running countdown of between nine
        // and ten hours.
        TextView underADay = details("P1008");
        long hours = seconds(underADay);
        assertTrue("less than a day left counts down", hours > 9 * 3600 && hours <= 10 * 3600);
        Wait.forMillis(2000);
        assertEquals(hours - 2, seconds(underADay));

        // P1003's offer ends more than a day away, so its page shows the end from shop_products
        // formatted as yyyy-MM-dd HH:mm, the way SimpleDateFormat renders it in the default time
        // zone.
        long end = Shopper.row("shop_products", "sku_code", "P1003").get("activity_end_time").getAsLong();
        assertTrue("more than a day left shows the end", details("P1003").getText().toString()
                .contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end))));
    }

    /** The goods list of the row with this title. */
    private static RecyclerView row(String title) {
        // A row is found by its title text. The title's grandparent holds that row's goods list,
        // whose id comes from the core library's resources.
        return ((View) Shopper.text(title).getParent().getParent()).findViewById(com.valrelia.core.R.id.recycler);
    }

    @Test
    public void eachGoodsRowKeepsItsOwnScrollAcrossARefresh() {
        // The seed data is read from the backend's data.json resource so the channels can be
        // changed before the app loads them.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray channels = seed.getAsJsonArray("shop_channels");
        // the first row of goods with all six Maths products, and a second one like it in place of the best sellers
        JsonArray modules = channels.get(0).getAsJsonObject().getAsJsonArray("modules");
        // The module at index 1 is changed in place before it is copied, so the copy put at index
        // 2 carries the same changes.
        modules.get(1).getAsJsonObject().add("more_condition_list", new JsonArray());
        modules.get(1).getAsJsonObject().addProperty("show_quantity", 6);
        // The copy is deep, so changing its id and English name leaves the original module as it
        // is.
        JsonObject again = modules.get(1).getAsJsonObject().deepCopy();
        again.addProperty("id", "m2again");
        again.addProperty("en_name", "Again: Primary 1 Maths");
        modules.set(2, again);
        // Both seeded channels are removed and added again from the edited JSON, so the backend
        // serves the changed modules.
        Backend.get().remove("shop_channels", "id", "ch1");
        Backend.get().remove("shop_channels", "id", "ch2");
        for (JsonElement channel : channels) {
            Backend.get().add("shop_channels", channel.toString());
        }
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> Shopper.text("Again: Primary 1 Maths") != null);
            // Only the first row is scrolled, and two seconds let the smooth scroll finish before
            // its position is read.
            row("Primary 1 Maths").smoothScrollToPosition(5);
            Wait.forMillis(2000);
            assertTrue(((LinearLayoutManager) row("Primary 1 Maths").getLayoutManager()).findFirstVisibleItemPosition() > 0);
            // the refresh binds the rows again, each with a new layout manager
            RecyclerView.LayoutManager before = row("Again: Primary 1 Maths").getLayoutManager();
            ((SmartRefreshLayout) Shopper.view(R.id.refresh)).autoRefresh();
            // A different layout manager object shows that the refresh has bound the rows again,
            // and the extra 500 ms lets them settle before the second row's position is read.
            Wait.until(() -> row("Again: Primary 1 Maths").getLayoutManager() != before);
            Wait.forMillis(500);
            assertEquals("the other row stays at its start", 0,
                    ((LinearLayoutManager) row("Again: Primary 1 Maths").getLayoutManager()).findFirstVisibleItemPosition());
        } finally {
            // Restoring shop_channels in finally gives later tests the seed data even when an
            // assertion above fails.
            Backend.get().restore("shop_channels");
        }
    }
}
