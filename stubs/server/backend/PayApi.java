/*
 * Backend stand-in: the app's order endpoints (com.syrorio.app PayService): postal addresses,
 * pick-up addresses, orders (status 1 unpaid, 2 paid) created from a product, committed with the
 * delivery, a coupon and vouchers, paid with the user's coins (20102 when they are too few), free
 * products taken without coins, and the coupons and vouchers an order may use. A paid order makes
 * the purchase (app_purchases) that the product page and the course endpoints read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class PayApi {

    /**
     * One counter in memory numbers both orders ("SO" plus the number) and address ids ("a" plus
     * the number), so the two kinds interleave. The first number taken is 1001, and the count
     * begins again whenever the class is loaded, so numbers from before a restart can come back;
     * nothing here keeps them the way a stored order table would.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger(1000);

    private PayApi() {
    }

    static void install(Backend b) {
        installAddresses(b);
        b.userRoute("GET", "/api/o/user_orders/take_address", (request, user) -> {
            JsonObject product = Shop.product(b, String.valueOf(request.query("sku_code")));
            if (product == null) {
                return Backend.fail(50400, "product not found");
            }
            JsonArray addresses = new JsonArray();
            for (JsonElement address : Shop.array(product, "take_addresses")) {
                JsonObject item = new JsonObject();
                item.add("address", address);
                addresses.add(item);
            }
            return Backend.ok(addresses);
        });
        b.userRoute("POST", "/api/o/user_orders", Shop.locked(b, (request, user) -> {
            JsonObject product = Shop.product(b, School.str(request.json(), "sku_code"));
            if (product == null) {
                return Backend.fail(50400, "product not found");
            }
            if (Shop.purchase(b, user, School.str(product, "sku_code")) != null) {
                return Backend.fail(50441, "You have bought this product");
            }
            return Backend.ok(School.str(order(b, user, product), "order_number"));
        }));
        b.userRoute("POST", "/api/o/user_orders/free", Shop.locked(b, (request, user) -> {
            JsonObject product = Shop.product(b, School.str(request.json(), "sku_code"));
            if (product == null) {
                return Backend.fail(50400, "product not found");
            }
            if (Shop.price(product) != 0 || product.has("post_flag") && product.get("post_flag").getAsInt() == 1) {
                return Backend.fail(50440, "This product is not free");
            }
            if (Shop.purchase(b, user, School.str(product, "sku_code")) != null) {
                return Backend.fail(50441, "You have bought this product");
            }
            JsonObject order = order(b, user, product);
            paid(b, order);
            return Backend.ok(School.str(order, "order_number"));
        }));
        Backend.UserHandler userOrder = b.earlier("GET", "/api/o/user_orders/*");
        b.userRoute("GET", "/api/o/user_orders/*", (request, user) -> {
            JsonObject order = order(b, user, request);
            if (order == null) {
                return userOrder.handle(request, user);
            }
            JsonObject entity = new JsonObject();
            for (String key : new String[]{"order_number", "content", "goods_amount", "freight", "pay_amount",
                    "delivery_type", "receiver", "receiver_phone", "address", "coupon_name", "create_time", "pay_time"}) {
                entity.add(key, order.get(key));
            }
            entity.add("take_address", Shop.array(Shop.product(b, School.str(order, "sku_code")), "take_addresses"));
            return Backend.ok(entity);
        });
        b.userRoute("PATCH", "/api/o/user_orders/*", Shop.locked(b, (request, user) -> {
            JsonObject order = order(b, user, request);
            if (order == null || order.get("status").getAsInt() != 1) {
                return Backend.fail(50431, "This order cannot be changed");
            }
            String error = commit(b, user, order, request.json());
            return error != null ? Backend.fail(50432, error) : Backend.ok(order.get("pay_amount").getAsInt());
        }));
        b.userRoute("POST", "/api/o/user_orders/*", Shop.locked(b, (request, user) -> {
            JsonObject order = order(b, user, request);
            if (order == null || order.get("status").getAsInt() != 1) {
                return Backend.fail(50431, "This order cannot be paid");
            }
            int amount = order.get("pay_amount").getAsInt();
            int coins = Shop.coins(b, user);
            if (coins < amount) {
                return Backend.fail(20102, "Not enough coins");
            }
            Shop.wallet(b, user).addProperty("coins", coins - amount);
            for (JsonElement code : Shop.array(order, "voucher_code_ids")) {
                b.find("shop_coupon_codes", "code", code.getAsString()).addProperty("used", true);
            }
            if (!School.str(order, "coupon_code").isEmpty()) {
                b.find("shop_coupon_codes", "code", School.str(order, "coupon_code")).addProperty("used", true);
            }
            paid(b, order);
            return Backend.ok(null);
        }));
        b.userRoute("GET", "/api/m/coupons/order/coupon_codes", (request, user) -> {
            JsonObject order = School.row(b.list("shop_orders"), "order_number", String.valueOf(request.query("order_number")),
                    "user_id", School.id(user));
            if (order == null) {
                return Backend.fail(50430, "order not found");
            }
            JsonArray coupons = new JsonArray();
            for (JsonObject code : Shop.codes(b, user, School.str(order, "sku_code"), 1, 2)) {
                coupons.add(Shop.coupon(b, b.find("shop_coupons", "id", School.str(code, "coupon_id")), code));
            }
            return Backend.ok(coupons);
        });
        b.userRoute("POST", "/api/m/coupons/order/voucher_codes", (request, user) -> {
            JsonObject params = request.json();
            JsonObject order = School.row(b.list("shop_orders"), "order_number", School.str(params, "order_number"),
                    "user_id", School.id(user));
            if (order == null) {
                return Backend.fail(50430, "order not found");
            }
            JsonArray ids = Shop.array(params, "ids");
            JsonArray vouchers = new JsonArray();
            for (JsonObject code : Shop.codes(b, user, School.str(order, "sku_code"), 4)) {
                if (Shop.status(code) == 2 && (ids.isEmpty() || ids.contains(code.get("code")))) {
                    JsonObject coupon = b.find("shop_coupons", "id", School.str(code, "coupon_id"));
                    JsonObject voucher = new JsonObject();
                    voucher.add("id", code.get("code"));
                    voucher.add("code", code.get("code"));
                    voucher.add("name", coupon.get("coupon_name"));
                    for (String key : new String[]{"amount", "target_type", "use_rule", "terms_rule"}) {
                        voucher.add(key, coupon.get(key));
                    }
                    voucher.addProperty("status", 2);
                    voucher.add("end_time", code.get("available_end_time"));
                    vouchers.add(voucher);
                }
            }
            return Backend.ok(vouchers);
        });
    }

    /** A new unpaid order of the product for the user, its receiver taken from the user's first address. */
    static JsonObject order(Backend b, JsonObject user, JsonObject product) {
        JsonObject order = new JsonObject();
        order.addProperty("order_number", "SO" + SEQUENCE.incrementAndGet());
        order.addProperty("user_id", School.id(user));
        order.add("sku_code", product.get("sku_code"));
        order.addProperty("status", 1);
        order.addProperty("goods_amount", Shop.price(product));
        order.addProperty("freight", (int) Shop.dbl(product, "freight"));
        order.addProperty("pay_amount", Shop.price(product));
        order.addProperty("delivery_type", 0);
        List<JsonObject> addresses = School.rows(b.list("shop_addresses"), "user_id", School.id(user));
        if (!addresses.isEmpty()) {
            JsonObject address = addresses.get(0);
            order.add("receiver", address.get("username"));
            order.addProperty("receiver_phone", School.str(address, "zone") + School.str(address, "phone"));
            order.add("address", address.get("address"));
        }
        order.addProperty("create_time", System.currentTimeMillis());
        JsonObject content = new JsonObject();
        content.addProperty("cover_url", School.url(b, School.str(product, "cover_url")));
        content.add("goods_name", product.get("name"));
        for (String key : new String[]{"primary_price", "activity_price", "post_flag", "post_payment_type", "section"}) {
            content.add(key, product.get(key));
        }
        order.addProperty("content", content.toString());
        b.list("shop_orders").add(order);
        return order;
    }

    /**
     * Marks the order paid and makes the user's purchase of the product: for its validity days (0:
     * for good), with its limit of views if it has one.
     */
    static void paid(Backend b, JsonObject order) {
        order.addProperty("status", 2);
        order.addProperty("pay_time", System.currentTimeMillis());
        JsonObject product = Shop.product(b, School.str(order, "sku_code"));
        long days = (long) Shop.dbl(product, "validity_day");
        JsonObject purchase = new JsonObject();
        purchase.add("user_id", order.get("user_id"));
        purchase.add("goods_id", product.get("id"));
        purchase.addProperty("expired_time", days > 0 ? order.get("pay_time").getAsLong() + days * 24 * Shop.HOUR : 0);
        if (product.has("viewing_num")) {
            purchase.add("view_limit", product.get("viewing_num"));
        }
        b.list("app_purchases").add(purchase);
    }

    /** The user's order named by the last segment of the path, or null. */
    private static JsonObject order(Backend b, JsonObject user, Backend.Request request) {
        String number = request.path().substring(request.path().lastIndexOf('/') + 1);
        return School.row(b.list("shop_orders"), "order_number", number, "user_id", School.id(user));
    }

    /**
     * Sets the order's delivery, coupon and vouchers (CommitOrderParams) and what it costs: the
     * goods, the freight when posted and paid ahead, less the coupon (coins off from its threshold
     * up, or a discount in tenths) and the vouchers (at most 5, no more than the goods less the
     * coupon). Answers what is wrong, or null.
     */
    static String commit(Backend b, JsonObject user, JsonObject order, JsonObject params) {
        JsonObject product = Shop.product(b, School.str(order, "sku_code"));
        String sku = School.str(product, "sku_code");
        int delivery = School.num(School.str(params, "delivery_type"), 0);
        boolean post = delivery == 1;
        if (post && Shop.dbl(product, "post_flag") != 1 || delivery == 2 && Shop.dbl(product, "take_flag") != 1) {
            return "This product cannot be delivered that way";
        }
        if (post && (School.str(params, "receiver").isEmpty() || School.str(params, "receiver_phone").isEmpty()
                || School.str(params, "address").isEmpty())) {
            return "Please fill in the postal address";
        }
        int goods = order.get("goods_amount").getAsInt();
        int freight = post && Shop.dbl(product, "post_payment_type") != 0 ? (int) Shop.dbl(product, "freight") : 0;
        int couponOff = 0;
        String couponName = "";
        String couponCode = School.str(params, "coupon_code");
        if (!couponCode.isEmpty()) {
            JsonObject code = School.row(b.list("shop_coupon_codes"), "code", couponCode, "user_id", School.id(user));
            JsonObject coupon = code == null ? null : b.find("shop_coupons", "id", School.str(code, "coupon_id"));
            int useType = coupon == null ? 0 : coupon.get("use_type").getAsInt();
            if (coupon == null || useType > 2 || Shop.status(code) != 2 || !Shop.covers(coupon, sku)) {
                return "This coupon cannot be used for this order";
            }
            if (useType == 1) {
                int threshold = coupon.get("full_reduction_price").getAsInt();
                couponOff = (int) Shop.dbl(coupon, "discount_price");
                if (goods < threshold || goods < couponOff) {
                    return "This coupon needs an order of " + threshold + " coins";
                }
            } else {
                couponOff = goods - (int) (goods * (Shop.dbl(coupon, "discount_degree") / 10.0));
            }
            couponName = School.str(coupon, "coupon_name");
        }
        JsonArray vouchers = Shop.array(params, "voucher_code_ids");
        int voucherOff = 0;
        for (JsonElement id : vouchers) {
            JsonObject code = School.row(b.list("shop_coupon_codes"), "code", id.getAsString(), "user_id", School.id(user));
            JsonObject coupon = code == null ? null : b.find("shop_coupons", "id", School.str(code, "coupon_id"));
            if (coupon == null || coupon.get("use_type").getAsInt() != 4 || Shop.status(code) != 2 || !Shop.covers(coupon, sku)) {
                return "This voucher cannot be used for this order";
            }
            voucherOff += coupon.get("amount").getAsInt();
        }
        if (vouchers.size() > 5 || voucherOff > goods - couponOff) {
            return "Too many vouchers for this order";
        }
        order.addProperty("delivery_type", delivery);
        for (String key : new String[]{"receiver", "receiver_phone", "address", "receiver_email"}) {
            order.add(key, params.get(key));
        }
        order.addProperty("freight", freight);
        order.addProperty("coupon_code", couponCode);
        order.addProperty("coupon_name", couponName);
        order.add("voucher_code_ids", vouchers);
        order.addProperty("pay_amount", goods + freight - couponOff - voucherOff);
        JsonObject content = Backend.GSON.fromJson(School.str(order, "content"), JsonObject.class);
        content.addProperty("coupon_name", couponName);
        content.addProperty("coupon_price", couponOff);
        JsonObject voucher = new JsonObject();
        voucher.add("ids", vouchers);
        voucher.addProperty("total", voucherOff);
        content.add("voucher", voucher);
        order.addProperty("content", content.toString());
        return null;
    }

    private static void installAddresses(Backend b) {
        b.userRoute("GET", "/api/m/user_address", (request, user) ->
                Backend.ok(School.rows(b.list("shop_addresses"), "user_id", School.id(user))));
        b.userRoute("POST", "/api/m/user_address", Shop.locked(b, (request, user) -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", "a" + SEQUENCE.incrementAndGet());
            address.addProperty("user_id", School.id(user));
            String error = fill(address, request.json());
            if (error == null) {
                b.list("shop_addresses").add(address);
            }
            return error == null ? Backend.ok(null) : Backend.fail(50450, error);
        }));
        b.userRoute("PUT", "/api/m/user_address", Shop.locked(b, (request, user) -> {
            JsonObject params = request.json();
            JsonObject address = School.row(b.list("shop_addresses"), "id", School.str(params, "id"), "user_id", School.id(user));
            if (address == null) {
                return Backend.fail(50451, "address not found");
            }
            String error = fill(address, params);
            return error == null ? Backend.ok(null) : Backend.fail(50450, error);
        }));
        b.userRoute("DELETE", "/api/m/user_address/*", Shop.locked(b, (request, user) -> {
            String id = request.path().substring(request.path().lastIndexOf('/') + 1);
            JsonObject address = School.row(b.list("shop_addresses"), "id", id, "user_id", School.id(user));
            if (address == null) {
                return Backend.fail(50451, "address not found");
            }
            b.list("shop_addresses").remove(address);
            return Backend.ok(null);
        }));
    }

    /** Copies an address form (UpdateUserAddressParams) into the address; answers what is missing, or null. */
    private static String fill(JsonObject address, JsonObject params) {
        List<String> missing = new ArrayList<>();
        for (String key : new String[]{"username", "phone", "address"}) {
            if (School.str(params, key).isEmpty()) {
                missing.add(key);
            }
        }
        if (!missing.isEmpty()) {
            return "Missing " + String.join(", ", missing);
        }
        for (String key : new String[]{"username", "zone", "phone", "email", "address"}) {
            address.addProperty(key, School.str(params, key));
        }
        return null;
    }
}
