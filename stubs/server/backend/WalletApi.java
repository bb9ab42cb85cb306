/*
 * Backend stand-in: a user's wallet in the app (com.syrorio.app UserService, PayService): the coin
 * balance (users' coins), coupons and vouchers (coupon_templates, coupon_codes), coin packages and
 * their recharge through the billing service's payment page, whose stand-in answers unpaid
 * (payments), gold-coin cards (coin_cards), and the coin records drawn from the user's orders, the
 * shop's orders paid with coins (shop_orders) and payments.
 *
 * A coupon's use_type is 1 money off above a price, 2 a discount, 3 a conversion code for a
 * product, 4 a voucher of coins; its target_type 1 the whole shop, 2 a section, 3 listed goods.
 * A code's status, as the wallet shows it: 2 usable, 3 used, 4 expired.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

final class WalletApi {

    private WalletApi() {
    }

    static void install(Backend b) {
        b.userRoute("GET", "/api/m/coupons/coupon_statistics", (request, user) -> {
            int coupons = 0;
            int codes = 0;
            for (JsonObject code : UserCentre.mine(b, "coupon_codes", user)) {
                if (status(b, code) == 2) {
                    int useType = template(b, code).get("use_type").getAsInt();
                    coupons += useType <= 2 ? 1 : 0;
                    codes += useType > 2 ? 1 : 0;
                }
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("attention_teacher_num", UserCentre.mine(b, "teacher_follows", user).size());
            statistics.addProperty("coupon_num", coupons);
            statistics.addProperty("coupon_code_num", codes);
            statistics.addProperty("user_coin_num", coins(user));
            return Backend.ok(statistics);
        });
        // free_coupon_flag 1 keeps the coupons given away free only
        b.userRoute("GET", "/api/m/coupons/coupon_codes", (request, user) -> {
            boolean free = "1".equals(request.query("free_coupon_flag"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject code : UserCentre.mine(b, "coupon_codes", user)) {
                JsonObject template = template(b, code);
                if (!free || School.num(School.str(template, "free_coupon_flag"), 0) == 1) {
                    JsonObject item = template.deepCopy();
                    item.remove("id");
                    item.remove("goods");
                    item.add("coupon_id", template.get("id"));
                    item.add("coupon_name", template.get("name"));
                    item.add("code", code.get("code"));
                    item.addProperty("status", status(b, code));
                    item.add("received_time", code.get("received_time"));
                    items.add(item);
                }
            }
            items.sort(Comparator.comparingInt((JsonObject item) -> item.get("status").getAsInt())
                    .thenComparing(Comparator.comparingLong((JsonObject item) -> item.get("received_time").getAsLong()).reversed()));
            return UserCentre.page(items, request);
        });
        // a code (any kind) goes into the user's wallet; a coupon id alone receives a free coupon
        b.userRoute("POST", "/api/m/coupons/coupon_codes/info", (request, user) -> {
            JsonObject params = request.json();
            String text = School.str(params, "code").trim();
            JsonObject code;
            if (!text.isEmpty()) {
                code = b.find("coupon_codes", "code", text);
                if (code == null) {
                    return Backend.fail(92201, "The code does not exist");
                }
                if (!School.str(code, "user_id").isEmpty()) {
                    return Backend.fail(92202, "The code has been received");
                }
            } else {
                JsonObject template = b.find("coupon_templates", "id", School.str(params, "coupon_id"));
                if (template == null || School.num(School.str(template, "free_coupon_flag"), 0) != 1) {
                    return Backend.fail(92201, "The coupon does not exist");
                }
                if (School.row(b.list("coupon_codes"), "user_id", School.id(user), "coupon_id", School.id(template)) != null) {
                    return Backend.fail(92202, "The coupon has been received");
                }
                code = new JsonObject();
                code.addProperty("code", (template.get("use_type").getAsInt() == 4 ? "VC" : "CP") + System.nanoTime() % 100000000);
                code.add("coupon_id", template.get("id"));
                b.list("coupon_codes").add(code);
            }
            if (status(b, code) == 4) {
                return Backend.fail(92203, "The code has expired");
            }
            code.add("user_id", user.get("id"));
            code.addProperty("received_time", System.currentTimeMillis());
            return Backend.ok(School.str(code, "coupon_id"));
        });
        b.userRoute("GET", "/api/m/coupons/usage_history", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject code : UserCentre.mine(b, "coupon_codes", user)) {
                if (code.has("usage_time")) {
                    JsonObject item = new JsonObject();
                    item.add("name", template(b, code).get("name"));
                    for (String field : new String[]{"code", "goods_name", "order_id", "usage_time"}) {
                        item.add(field, code.get(field));
                    }
                    items.add(item);
                }
            }
            items.sort(Comparator.comparingLong((JsonObject item) -> item.get("usage_time").getAsLong()).reversed());
            return UserCentre.page(items, request);
        });
        // the coupon with the user's latest code of it
        b.userRoute("GET", "/api/m/coupons/*", (request, user) -> {
            JsonObject template = b.find("coupon_templates", "id", request.path().substring(request.path().lastIndexOf('/') + 1));
            JsonObject code = null;
            for (JsonObject mine : UserCentre.mine(b, "coupon_codes", user)) {
                if (template != null && School.str(mine, "coupon_id").equals(School.id(template))
                        && (code == null || mine.get("received_time").getAsLong() > code.get("received_time").getAsLong())) {
                    code = mine;
                }
            }
            if (code == null) {
                return Backend.fail(92204, "The coupon is not in your wallet");
            }
            JsonObject details = new JsonObject();
            for (String field : new String[]{"id", "use_type", "target_type", "section"}) {
                details.add(field, template.get(field));
            }
            details.add("code", code.get("code"));
            return Backend.ok(details);
        });
        b.userRoute("GET", "/api/m/coupons/*/goods", (request, user) -> {
            String[] segments = request.path().split("/");
            JsonObject template = b.find("coupon_templates", "id", segments[segments.length - 2]);
            if (template == null) {
                return Backend.fail(92204, "The coupon does not exist");
            }
            int target = template.get("target_type").getAsInt();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : b.list("shop_products")) {
                JsonObject goods = element.getAsJsonObject();
                if (target == 1 || target == 2 && goods.get("section").equals(template.get("section"))
                        || target == 3 && template.getAsJsonArray("goods").contains(goods.get("id"))) {
                    items.add(Shop.card(b, goods, user));
                }
            }
            return UserCentre.page(items, request);
        });

        b.userRoute("GET", "/api/p/coin_configs", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            b.list("coin_configs").forEach(config -> items.add(config.getAsJsonObject()));
            items.sort(Comparator.comparingInt(config -> config.get("coin").getAsInt()));
            return Backend.ok(items);
        });
        // a recharge is paid on the billing service's page; until it says paid no coins move
        b.userRoute("POST", "/api/p/payments/v2", (request, user) -> {
            JsonObject config = b.find("coin_configs", "id", School.str(request.json(), "coin_config_id"));
            if (config == null) {
                return Backend.fail(92401, "No such coin package");
            }
            JsonObject payment = payment(b, user, config.get("coin").getAsInt());
            payment.add("price", config.get("price"));
            payment.addProperty("pay_type", 0);
            payment.addProperty("status", 0);
            return Backend.ok(b.host() + "billing/checkout?trade_no=" + School.str(payment, "trade_no"));
        });
        b.rawRoute("GET", "/billing/checkout", request -> {
            synchronized (b) {
                JsonObject payment = b.find("payments", "trade_no", String.valueOf(request.query("trade_no")));
                return payment == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                        .setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<html><body><h1>Payment</h1><p>Order " + School.str(payment, "trade_no")
                                + "</p><p>HK$" + School.str(payment, "price") + " for " + School.str(payment, "coin")
                                + " coins</p><p id=\"status\">" + (payment.get("status").getAsInt() == 1 ? "Paid" : "Unpaid")
                                + "</p></body></html>");
            }
        });
        b.userRoute("GET", "/api/p/payments/*", (request, user) -> {
            JsonObject payment = School.row(b.list("payments"), "user_id", School.id(user),
                    "trade_no", request.path().substring(request.path().lastIndexOf('/') + 1));
            return payment == null ? Backend.fail(92402, "No such payment") : Backend.ok(payment);
        });

        b.userRoute("GET", "/api/m/recharge/*", (request, user) -> {
            JsonObject card = b.find("coin_cards", "card_code", request.path().substring(request.path().lastIndexOf('/') + 1));
            String error = cardError(card);
            if (error != null) {
                return error;
            }
            JsonObject details = new JsonObject();
            details.add("card_code", card.get("card_code"));
            details.add("coin_num", card.get("coin_num"));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            details.addProperty("activity_time", day.format(new Date(card.get("begin_time").getAsLong()))
                    + " ~ " + day.format(new Date(card.get("end_time").getAsLong())));
            return Backend.ok(details);
        });
        b.userRoute("POST", "/api/m/recharge/*", (request, user) -> {
            JsonObject card = b.find("coin_cards", "card_code", request.path().substring(request.path().lastIndexOf('/') + 1));
            String error = cardError(card);
            if (error != null) {
                return error;
            }
            card.add("used_by", user.get("id"));
            int coins = coins(user) + card.get("coin_num").getAsInt();
            user.addProperty("coins", coins);
            JsonObject payment = payment(b, user, card.get("coin_num").getAsInt());
            payment.add("card_code", card.get("card_code"));
            payment.addProperty("price", 0);
            payment.addProperty("pay_type", 11);
            payment.addProperty("status", 1);
            payment.add("finish_time", payment.get("create_time"));
            return Backend.ok(coins);
        });

        // 1 purchases (paid orders, and the shop's orders paid with coins), 2 refunds, 3 recharges and card
        // conversions (payments)
        b.userRoute("GET", "/api/p/user_coin_records", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject order : UserCentre.mine(b, "user_orders", user)) {
                String name = order.getAsJsonObject("content").get("goods_name").getAsString();
                items.add(record(1, School.str(order, "order_number"), name, order.get("pay_amount").getAsInt(),
                        order.get("pay_time").getAsLong(), 2, 0));
                for (JsonElement element : order.getAsJsonArray("refunds")) {
                    JsonObject refund = element.getAsJsonObject();
                    JsonObject record = record(2, School.str(order, "order_number"), name,
                            refund.get("refund_amount").getAsInt(), refund.get("refund_time").getAsLong(), 2, 0);
                    record.add("refund_id", refund.get("refund_id"));
                    items.add(record);
                }
            }
            for (JsonObject order : School.rows(b.list("shop_orders"), "user_id", School.id(user), "status", 2)) {
                if (order.get("pay_amount").getAsInt() > 0) {
                    String name = School.str(Backend.GSON.fromJson(School.str(order, "content"), JsonObject.class), "goods_name");
                    items.add(record(1, School.str(order, "order_number"), name, order.get("pay_amount").getAsInt(),
                            order.get("pay_time").getAsLong(), 2, 0));
                }
            }
            for (JsonObject payment : UserCentre.mine(b, "payments", user)) {
                int status = payment.get("status").getAsInt();
                JsonObject record = record(3, School.str(payment, "trade_no"), "", payment.get("coin").getAsInt(),
                        (payment.has("finish_time") ? payment.get("finish_time") : payment.get("create_time")).getAsLong(),
                        status == 1 ? 2 : status == 2 ? 3 : 1, payment.get("pay_type").getAsInt());
                record.add("card_code", payment.get("card_code"));
                items.add(record);
            }
            String type = request.query("type");
            items.removeIf(item -> type != null && !type.equals(School.str(item, "type")));
            items.sort(Comparator.comparingLong((JsonObject item) -> item.get("pay_time").getAsLong()).reversed());
            return UserCentre.page(items, request);
        });
        // an order as ShopOrderEntity; with a refund_id, the refund's reason, amount and time
        b.userRoute("GET", "/api/o/user_orders/*", (request, user) -> {
            JsonObject order = School.row(b.list("user_orders"), "user_id", School.id(user),
                    "order_number", request.path().substring(request.path().lastIndexOf('/') + 1));
            if (order == null) {
                return Backend.fail(92501, "No such order");
            }
            JsonObject details = order.deepCopy();
            details.addProperty("content", order.get("content").toString());
            details.remove("refunds");
            String refundId = request.query("refund_id");
            JsonObject refund = refundId == null ? null : School.row(order.getAsJsonArray("refunds"), "refund_id", refundId);
            if (refundId != null && refund == null) {
                return Backend.fail(92502, "No such refund");
            }
            if (refund != null) {
                refund.keySet().forEach(key -> details.add(key, refund.get(key)));
            }
            return Backend.ok(details);
        });
    }

    static int coins(JsonObject user) {
        return School.num(School.str(user, "coins"), 0);
    }

    private static JsonObject template(Backend b, JsonObject code) {
        return b.find("coupon_templates", "id", School.str(code, "coupon_id"));
    }

    private static int status(Backend b, JsonObject code) {
        if (code.has("usage_time")) {
            return 3;
        }
        return template(b, code).get("available_end_time").getAsLong() < System.currentTimeMillis() ? 4 : 2;
    }

    /** A new payment of the user for this many coins. */
    private static JsonObject payment(Backend b, JsonObject user, int coin) {
        JsonObject payment = new JsonObject();
        payment.addProperty("trade_no", "P" + System.currentTimeMillis() + b.list("payments").size());
        payment.add("user_id", user.get("id"));
        payment.addProperty("coin", coin);
        payment.addProperty("create_time", System.currentTimeMillis());
        b.list("payments").add(payment);
        return payment;
    }

    private static JsonObject record(int type, String number, String name, int coins, long time, int status, int payType) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("order_number", number);
        record.addProperty("name", name);
        record.addProperty("coin_num", coins);
        record.addProperty("pay_time", time);
        record.addProperty("pay_status", status);
        record.addProperty("pay_type", payType);
        return record;
    }

    /** The status the app shows for a card that cannot be used now, or null when it can. */
    private static String cardError(JsonObject card) {
        long now = System.currentTimeMillis();
        if (card == null) {
            return Backend.fail(92301, "No such card");
        } else if (card.has("used_by")) {
            return Backend.fail(92302, "The card has been used");
        } else if (card.get("begin_time").getAsLong() > now) {
            return Backend.fail(92304, "The card is not active yet");
        } else if (card.get("end_time").getAsLong() < now) {
            return Backend.fail(92306, "The card has expired");
        }
        return null;
    }
}
