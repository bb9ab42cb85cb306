/*
 * Backend stand-in: the user and message endpoints the shop screens call (com.syrorio.app
 * UserService): the user's counters with the coin balance, favourite products (target_type 1),
 * receiving a coupon; what is not the shop's (teachers, the wallet's codes) is handed on to the
 * user centre's routes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ShopUserApi {

    private ShopUserApi() {
    }

    static void install(Backend b) {
        Backend.UserHandler walletStatistics = b.earlier("GET", "/api/m/coupons/coupon_statistics");
        b.userRoute("GET", "/api/m/coupons/coupon_statistics", (request, user) -> {
            JsonObject wallet = JsonParser.parseString(walletStatistics.handle(request, user)).getAsJsonObject()
                    .getAsJsonObject("data");
            int coupons = wallet.get("coupon_num").getAsInt();
            int codes = wallet.get("coupon_code_num").getAsInt();
            for (JsonObject code : School.rows(b.list("shop_coupon_codes"), "user_id", School.id(user))) {
                int useType = b.find("shop_coupons", "id", School.str(code, "coupon_id")).get("use_type").getAsInt();
                if (Shop.status(code) <= 2) {
                    coupons += useType <= 2 ? 1 : 0;
                    codes += useType > 2 ? 1 : 0;
                }
            }
            JsonObject statistics = new JsonObject();
            statistics.add("attention_teacher_num", wallet.get("attention_teacher_num"));
            statistics.addProperty("coupon_num", coupons);
            statistics.addProperty("coupon_code_num", codes);
            statistics.addProperty("user_coin_num", Shop.coins(b, user));
            return Backend.ok(statistics);
        });
        Backend.UserHandler follow = b.earlier("POST", "/api/m/user_attentions/attention_operation");
        b.userRoute("POST", "/api/m/user_attentions/attention_operation", Shop.locked(b, (request, user) -> {
            JsonObject params = request.json();
            String target = School.str(params, "target_id");
            int type = School.num(School.str(params, "target_type"), 1);
            if (type == 2 || b.find("shop_products", "id", target) == null) {
                return follow.handle(request, user);
            }
            JsonArray attentions = b.list("user_attentions");
            JsonObject attention = School.row(attentions, "user_id", School.id(user), "target_id", target, "target_type", type);
            if (School.num(School.str(params, "attention_status"), 0) == 1) {
                if (attention == null) {
                    attention = new JsonObject();
                    attention.addProperty("user_id", School.id(user));
                    attention.addProperty("target_id", target);
                    attention.addProperty("target_type", type);
                    attention.addProperty("create_time", System.currentTimeMillis());
                    attentions.add(attention);
                }
            } else if (attention != null) {
                attentions.remove(attention);
            }
            return Backend.ok(null);
        }));
        Backend.UserHandler walletCode = b.earlier("POST", "/api/m/coupons/coupon_codes/info");
        b.userRoute("POST", "/api/m/coupons/coupon_codes/info", Shop.locked(b, (request, user) -> {
            JsonObject coupon = b.find("shop_coupons", "id", School.str(request.json(), "coupon_id"));
            if (coupon == null && b.find("coupon_templates", "id", School.str(request.json(), "coupon_id")) != null
                    || !School.str(request.json(), "code").isEmpty()) {
                return walletCode.handle(request, user);
            }
            if (coupon == null || !coupon.get("receivable").getAsBoolean()) {
                return Backend.fail(50470, "This coupon cannot be received");
            }
            if (School.row(b.list("shop_coupon_codes"), "user_id", School.id(user), "coupon_id", School.id(coupon)) != null) {
                return Backend.fail(50471, "You have received this coupon");
            }
            long now = System.currentTimeMillis();
            JsonObject code = new JsonObject();
            code.addProperty("code", "RC" + Long.toString(now, 36).toUpperCase() + School.id(user));
            code.add("coupon_id", coupon.get("id"));
            code.addProperty("user_id", School.id(user));
            code.addProperty("used", false);
            code.addProperty("available_begin_time", now);
            code.addProperty("available_end_time", now + coupon.get("valid_days").getAsLong() * 24 * Shop.HOUR);
            b.list("shop_coupon_codes").add(code);
            return Backend.ok(School.str(code, "code"));
        }));
    }
}
