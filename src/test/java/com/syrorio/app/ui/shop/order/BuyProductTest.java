/*
 * Buys shop products end to end for signed-in users against the test backend: product page, order
 * page, payment dialog and success screen. It checks how the order price is worked out with a
 * voucher, with coupon rules and with a cap on vouchers, and that the coins charged match what the
 * server charges. It also checks that a free product costs nothing and opens as a purchased
 * course. Last, it checks that a user with too few coins is sent to the recharge screen. Helpers
 * count orders and read balances from backend state to tell when each step has landed.
 */
package com.syrorio.app.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.course.home.purchased.UserCoursePurchasedActivity;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.pay.PayActivity;
import com.syrorio.app.ui.user.record.TradingRecordActivity;
import com.syrorio.app.ui.user.record.TradingRecordDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import backend.Backend;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class BuyProductTest {

    /**
     * Opens a product page and waits for its title, so later taps find the page's views.
     */
    private static void details(String sku) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailsActivity.class)
                .putExtra(ShopProductDetailsActivity.SKU_CODE, sku);
        Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup();
        Wait.until(() -> Shopper.view(R.id.tv_title) != null);
    }

    /** Buys the product shown and follows to its order page. */
    private static ShopOrderActivity order(String user) {
        // Orders are counted before buying, so the wait can spot the new order even when the user
        // already has others.
        int orders = Shopper.rows("shop_orders", "user_id", user);
        Shopper.tap(R.id.btn_buy);
        Wait.until(() -> Shopper.rows("shop_orders", "user_id", user) > orders);
        return Shopper.follow(ShopOrderActivity.class);
    }

    private static int coins(String user) {
        JsonObject wallet = Shopper.row("users", "id", user);
        // A missing user, or a user row without coins, counts as zero coins.
        return wallet == null || !wallet.has("coins") ? 0 : wallet.get("coins").getAsInt();
    }

    /** Agrees to the terms (once per page) and commits the order. */
    private static void commit() {
        // The terms box keeps its state on the page, so tapping it blindly on a second commit
        // would untick it.
        if (!((CheckBox) Shopper.view(R.id.cb_agree)).isChecked()) {
            Shopper.tap(R.id.cb_agree);
        }
        Shopper.tap(R.id.btn_commit_order);
    }

    @Test
    public void buyAPostedKitWithAVoucherAndCoins() {
        Shopper.signIn("13900000901");
        details("P1009");
        ShopOrderActivity order = order("u901");
        TextView sum = order.findViewById(R.id.tv_sum_price);
        // 280 is the kit's price before any voucher is picked.
        Wait.until(() -> sum.getText().toString().equals("280"));
        assertEquals("the receiver from the first address", "+852 61234567",
                ((TextView) order.findViewById(R.id.tv_phone_num_input)).getText().toString());
        Shopper.tap(R.id.voucher_ll);
        Shopper.tap(R.id.cb_imagebutton);
        Shopper.tap(R.id.tv_confirm);
        // Worked: the 280 order less the 30 voucher leaves 250.
        assertEquals("the 30-coin voucher is taken off", "250", sum.getText().toString());
        commit();
        Wait.until(() -> Shopper.text("本次支付将扣除") != null);
        Shopper.tap(R.id.tv_confirm);
        // The balance is waited on before following, since the success screen starts only after
        // the server has taken the coins.
        Wait.until(() -> coins("u901") == 250);
        ShopSuccessActivity success = Shopper.follow(ShopSuccessActivity.class);
        assertEquals("a paid order is not a free one", "支付成功",
                ((TextView) success.findViewById(R.id.tv_type)).getText().toString());
        JsonObject paid = Shopper.row("shop_orders", "user_id", "u901");
        // The stored order must read status 2 and delivery_type 1, and the voucher code must be
        // marked used.
        assertEquals(2, paid.get("status").getAsInt());
        assertEquals(1, paid.get("delivery_type").getAsInt());
        assertTrue(Shopper.row("shop_coupon_codes", "code", "VC30A901").get("used").getAsBoolean());
        // paid with coins, it is a coin record whose details open
        TradingRecordActivity records = Robolectric.buildActivity(TradingRecordActivity.class).setup().get();
        // The trading records sit in a view pager, so the Screen helpers search inside it for the
        // product's row. Its details must show 250.
        Screen.waitFor(records.findViewById(R.id.viewPager), "S2 Physics lab kit");
        Screen.tap(records.findViewById(R.id.viewPager), "S2 Physics lab kit");
        TradingRecordDetailsActivity details = Screen.open(records, TradingRecordDetailsActivity.class);
        Wait.until(() -> "250".contentEquals(((TextView) details.findViewById(R.id.tv_sum_price)).getText()));
    }

    @Test
    public void theCouponRulesAndTheVoucherCapSetThePrice() {
        Shopper.signIn("13900000902");
        int coins = coins("u902");
        details("P1003");
        Shopper.tap(R.id.coupons_view);
        // The first coupon is taken from the sheet's first row. The sheet is then opened again to
        // take the second row's coupon, after which this user holds five coupon codes in all.
        Shopper.tap(R.id.tv_get_coupon);
        Shopper.tap(R.id.coupons_view);
        ((RecyclerView) Shopper.view(R.id.recycler)).getChildAt(1)
                .findViewById(R.id.tv_get_coupon).performClick();
        Wait.until(() -> Shopper.rows("shop_coupon_codes", "user_id", "u902") == 5);
        ShopOrderActivity order = order("u902");
        TextView sum = order.findViewById(R.id.tv_sum_price);
        // 60 is the order price before any coupon is applied.
        Wait.until(() -> sum.getText().toString().equals("60"));
        Shopper.tap(R.id.coupons_ll);
        Shopper.tap(R.id.tv_confirm);
        assertEquals("20 coins off, as the app counts it", "40", sum.getText().toString());
        commit();
        // The coupon that takes 20 off needs an order of 100, and 60 is below that. The app
        // accepts it, but the server refuses the commit with this message.
        Wait.until(() -> "This coupon needs an order of 100 coins".equals(Toasts.latest()));

        Shopper.tap(R.id.coupons_ll);
        ((RecyclerView) Shopper.view(R.id.recycler)).getChildAt(1)
                .findViewById(R.id.cb_imagebutton).performClick();
        Shopper.tap(R.id.tv_confirm);
        assertEquals("20% off 60", "48", sum.getText().toString());
        Shopper.tap(R.id.voucher_ll);
        RecyclerView vouchers = Shopper.view(R.id.recycler);
        // The 30 voucher is accepted. The 50 voucher would bring the total to 80, which is over
        // the 48 left, so it is refused with a toast and only the 30 stays. That leaves 48 - 30 =
        // 18.
        vouchers.getChildAt(0).findViewById(R.id.cb_imagebutton).performClick();
        Wait.forMillis(100);
        vouchers.getChildAt(1).findViewById(R.id.cb_imagebutton).performClick();
        assertEquals("30 + 50 is more than the 48 left", "代金券总额不能超过可用上限", Toasts.latest());
        Shopper.tap(R.id.tv_confirm);
        assertEquals("18", sum.getText().toString());
        commit();
        Wait.until(() -> Shopper.text("本次支付将扣除") != null);
        assertTrue("the server counts as the app does", Shopper.text("本次支付将扣除").getText().toString().endsWith("18"));
        Shopper.tap("确认支付");
        // The balance must drop by exactly the 18 that the payment dialog showed.
        Wait.until(() -> coins("u902") == coins - 18);
    }

    @Test
    public void tooFewCoinsOpenTheRechargeAndAFreeProductCostsNone() {
        Shopper.signIn("13900000917");
        String user = Shopper.row("users", "phone", "13900000917").get("id").getAsString();
        // SKU200 is free. Taking it skips the order page and payment, goes straight to the success
        // screen, and stores an order with pay_amount 0.
        details("SKU200");
        Shopper.tap("免费领取");
        Shopper.follow(ShopSuccessActivity.class);
        assertTrue(Shopper.text("你已成功领取《English reading pack》") != null);
        assertEquals(0, Shopper.row("shop_orders", "user_id", user).get("pay_amount").getAsInt());
        // what was taken in the shop opens as a purchased course
        details("SKU200");
        Wait.until(() -> Shopper.text("去学习") != null);
        Shopper.tap(R.id.btn_buy);
        // the product page lists the course too: the purchased page's own row is tapped
        Screen.waitFor(Shopper.follow(UserCoursePurchasedActivity.class).findViewById(android.R.id.content), "English Reading");
        // Tapping by text searches the newest window first, so the purchased page's row is found
        // before the product page's.
        Shopper.tap("English Reading");
        Shopper.follow(CourseDetailsActivity.class);

        details("P1002");
        Shopper.tap(R.id.btn_buy);
        Shopper.tap(R.id.tv_buy);
        // P1002 needs a second tap in the buy sheet. After that the user has two orders: the free
        // one and this one.
        Wait.until(() -> Shopper.rows("shop_orders", "user_id", user) == 2);
        Shopper.follow(ShopOrderActivity.class);
        commit();
        Wait.until(() -> Shopper.text("本次支付将扣除") != null);
        // the refusal comes over a network, after the closing hint has gone (else the app only closes it)
        String pay = null;
        // The order to pay is the user's row with status 1. If several rows match, the last one is
        // used.
        for (JsonElement row : JsonParser.parseString(Backend.get().state("shop_orders")).getAsJsonArray()) {
            JsonObject order = row.getAsJsonObject();
            if (order.get("user_id").getAsString().equals(user) && order.get("status").getAsInt() == 1) {
                pay = "/api/o/user_orders/" + order.get("order_number").getAsString();
            }
        }
        // Delaying that path by 300 makes the refusal arrive after the closing hint has gone. The
        // delay is set back to 0 before the next step.
        Backend.get().slowDown(pay, 300);
        Shopper.tap(R.id.tv_confirm);
        Wait.until(() -> Shopper.text("金币不足") != null);
        Backend.get().slowDown(pay, 0);
        // Confirming the not-enough-coins dialog opens the recharge screen, and the balance stays
        // at zero.
        Shopper.tap(R.id.tv_confirm);
        Shopper.follow(PayActivity.class);
        assertEquals(0, coins(user));
    }
}
