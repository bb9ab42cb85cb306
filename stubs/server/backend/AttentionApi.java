/*
 * Backend stand-in: what a user keeps an eye on (com.syrorio.app UserService, ShopService): favourite
 * products of the shop (user_attentions, which ShopUserApi stores), followed teachers (teacher_follows), and the
 * teachers recommended to a user who follows none.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AttentionApi {

    private AttentionApi() {
    }

    static void install(Backend b) {
        b.userRoute("GET", "/api/m/user_attentions/goods", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject favourite : newest(School.rows(b.list("user_attentions"), "user_id", School.id(user),
                    "target_type", 1), "create_time")) {
                items.add(Shop.card(b, b.find("shop_products", "id", School.str(favourite, "target_id")), user));
            }
            return UserCentre.page(items, request);
        });
        b.userRoute("GET", "/api/m/user_attentions/teachers", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject follow : newest(UserCentre.mine(b, "teacher_follows", user), "time")) {
                JsonObject teacher = b.find("teacher_infos", "id", School.str(follow, "teacher_id"));
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "name", "motto"}) {
                    item.add(field, teacher.get(field));
                }
                item.addProperty("head_url", School.url(b, School.str(teacher, "head_url")));
                items.add(item);
            }
            return UserCentre.page(items, request);
        });
        // target_type 2 a teacher (a product, 1, is ShopUserApi's); attention_status 1 keeps it, 0 lets it go
        b.userRoute("POST", "/api/m/user_attentions/attention_operation", (request, user) -> {
            JsonObject operation = request.json();
            boolean teacher = operation.get("target_type").getAsInt() == 2;
            String targetId = School.str(operation, "target_id");
            if (!teacher || b.find("teacher_infos", "id", targetId) == null) {
                return Backend.fail(30401, teacher ? "no such teacher" : "no such product");
            }
            JsonObject row = School.row(b.list("teacher_follows"), "user_id", School.id(user), "teacher_id", targetId);
            if (operation.get("attention_status").getAsInt() == 0) {
                b.list("teacher_follows").remove(row);
            } else if (row == null) {
                row = new JsonObject();
                row.add("user_id", user.get("id"));
                row.addProperty("teacher_id", targetId);
                row.addProperty("time", System.currentTimeMillis());
                b.list("teacher_follows").add(row);
            }
            return Backend.ok(null);
        });
        // the teachers most students learn with, for list_type teacher_intro
        b.route("POST", "/api/m/goods/index_list/single", request -> {
            synchronized (b) {
                List<JsonObject> items = new ArrayList<>();
                if ("teacher_intro".equals(School.str(request.json(), "list_type"))) {
                    for (JsonElement teacher : b.list("teacher_infos")) {
                        items.add(UserCentre.teacher(b, teacher.getAsJsonObject()));
                    }
                    items.sort(Comparator.comparingInt((JsonObject item) ->
                            item.getAsJsonObject("statistics").get("student_num").getAsInt()).reversed());
                }
                return UserCentre.page(items, request);
            }
        });
    }

    /** The rows, the latest kept first (by the time field). */
    private static List<JsonObject> newest(List<JsonObject> rows, String time) {
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(time).getAsLong()).reversed());
        return rows;
    }
}
