/*
 * Backend stand-in: the user and message endpoints the shop screens call (com.syrorio.app
 * UserService, MsgService): the user's counters with the coin balance, favourites (a product is
 * target_type 1, a teacher 2), receiving a coupon, and the unread messages by type (1 activity,
 * 2 lesson reminder, 3 system; a message with no user_id is for everyone).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ShopUserApi {

    private ShopUserApi() {
    }

    static void install(Backend b) {
        b.userRoute("GET", "/api/m/coupons/coupon_statistics", (request, user) -> {
            int coupons = 0;
            int codes = 0;
            for (JsonObject code : School.rows(b.list("shop_coupon_codes"), "user_id", School.id(user))) {
                int useType = b.find("shop_coupons", "id", School.str(code, "coupon_id")).get("use_type").getAsInt();
                if (Shop.status(code) <= 2) {
                    coupons += useType <= 2 ? 1 : 0;
                    codes += useType > 2 ? 1 : 0;
                }
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("attention_teacher_num",
                    School.rows(b.list("user_attentions"), "user_id", School.id(user), "target_type", 2).size());
            statistics.addProperty("coupon_num", coupons);
            statistics.addProperty("coupon_code_num", codes);
            statistics.addProperty("user_coin_num", Shop.coins(b, user));
            return Backend.ok(statistics);
        });
        b.userRoute("POST", "/api/m/user_attentions/attention_operation", Shop.locked(b, (request, user) -> {
            JsonObject params = request.json();
            String target = School.str(params, "target_id");
            int type = School.num(School.str(params, "target_type"), 1);
            if (b.find(type == 2 ? "shop_teachers" : "shop_products", "id", target) == null) {
                return Backend.fail(50460, "not found");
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
        b.userRoute("POST", "/api/m/coupons/coupon_codes/info", Shop.locked(b, (request, user) -> {
            JsonObject coupon = b.find("shop_coupons", "id", School.str(request.json(), "coupon_id"));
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
        b.userRoute("GET", "/api/msg/messages/red_points/num", (request, user) -> {
            int[] unread = new int[4];
            for (JsonElement element : b.list("messages")) {
                JsonObject message = element.getAsJsonObject();
                String to = School.str(message, "user_id");
                if ((to.isEmpty() || to.equals(School.id(user)))
                        && !message.getAsJsonArray("read_by").contains(user.get("id"))) {
                    unread[message.get("message_type").getAsInt()]++;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("activity_notice_num", unread[1]);
            counts.addProperty("lesson_notice_num", unread[2]);
            counts.addProperty("system_notice_num", unread[3]);
            return Backend.ok(counts);
        });
    }
}
