/*
 * Backend stand-in: the app's message centre (com.syrorio.app MsgService) and the news of the
 * teachers a user follows. A message (app_messages) goes to one user (user_id) or to everyone;
 * its type is 1 activity notice, 2 class reminder, 3 system notice. Listing a type's messages reads
 * them (message_reads), which clears their red points.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MsgApi {

    private MsgApi() {
    }

    static void install(Backend b) {
        b.userRoute("GET", "/api/msg/messages/red_points", (request, user) -> {
            int type = School.num(request.query("message_type"), 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject message : messages(b, user)) {
                if (message.get("type").getAsInt() == type) {
                    items.add(message);
                }
            }
            List<JsonObject> page = UserCentre.slice(items, request);
            for (JsonObject message : page) {
                if (!read(b, user, message)) {
                    JsonObject read = new JsonObject();
                    read.add("user_id", user.get("id"));
                    read.add("message_id", message.get("id"));
                    b.list("message_reads").add(read);
                }
            }
            return Backend.ok(page);
        });
        b.userRoute("GET", "/api/msg/messages/red_points/num", (request, user) -> {
            int[] unread = new int[4];
            for (JsonObject message : messages(b, user)) {
                if (!read(b, user, message)) {
                    unread[message.get("type").getAsInt()]++;
                }
            }
            JsonObject num = new JsonObject();
            num.addProperty("activity_notice_num", unread[1]);
            num.addProperty("lesson_notice_num", unread[2]);
            num.addProperty("system_notice_num", unread[3]);
            num.addProperty("total", unread[1] + unread[2] + unread[3]);
            return Backend.ok(num);
        });
        b.userRoute("GET", "/api/msg/messages/normal", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : b.list("teacher_news")) {
                JsonObject news = element.getAsJsonObject();
                String teacherId = School.str(news, "teacher_id");
                if (School.row(b.list("teacher_follows"), "user_id", School.id(user), "teacher_id", teacherId) != null) {
                    JsonObject teacher = b.find("teacher_infos", "id", teacherId);
                    JsonObject dynamic = new JsonObject();
                    dynamic.add("teacher_name", teacher.get("name"));
                    dynamic.addProperty("head_img", School.url(b, School.str(teacher, "head_url")));
                    dynamic.add("text", news.get("text"));
                    dynamic.add("sku_code", news.get("sku_code"));
                    JsonObject item = new JsonObject();
                    item.addProperty("message", dynamic.toString());
                    item.add("create_time", news.get("create_time"));
                    items.add(item);
                }
            }
            items.sort(Comparator.comparingLong((JsonObject item) -> item.get("create_time").getAsLong()).reversed());
            return UserCentre.page(items, request);
        });
    }

    /** The messages to the user or to everyone, newest first, as MsgEntity (message as JSON text). */
    private static List<JsonObject> messages(Backend b, JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : b.list("app_messages")) {
            JsonObject message = element.getAsJsonObject();
            if (!message.has("user_id") || School.str(message, "user_id").equals(School.id(user))) {
                JsonObject item = new JsonObject();
                item.add("id", message.get("id"));
                item.add("type", message.get("type"));
                item.addProperty("message", message.get("message").toString());
                item.add("create_time", message.get("create_time"));
                items.add(item);
            }
        }
        items.sort(Comparator.comparingLong((JsonObject item) -> item.get("create_time").getAsLong()).reversed());
        return items;
    }

    private static boolean read(Backend b, JsonObject user, JsonObject message) {
        return School.row(b.list("message_reads"), "user_id", School.id(user), "message_id", School.id(message)) != null;
    }
}
