/*
 * Backend stand-in: the older live classroom's endpoints (com.calritor.live LiveService) and the
 * profile update they use.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class LiveApi {

    private LiveApi() {
    }

    static void install(Backend b) {
        b.userRoute("POST", "/api/l/studios/user/join", (request, user) -> {
            JsonObject lesson = b.find("lessons", "lesson_id", request.json().get("lesson_id").getAsString());
            if (lesson == null) {
                return Backend.fail(30001, "lesson not found");
            }
            JsonArray joined = joined(lesson);
            if (!joined.contains(user.get("id"))) {
                joined.add(user.get("id"));
            }
            // the lesson's chat room, made if needed, with the user in it before the app joins it
            b.im.addChatRoomMember(lesson.get("im_uuid").getAsString(), user.get("studio_uid").getAsString());
            JsonObject entry = new JsonObject();
            for (String key : new String[]{"studio_id", "im_uuid", "white_uuid", "white_room_token", "white_app_id",
                    "app_id", "im_app_key", "push_url", "lesson_name", "type"}) {
                entry.add(key, lesson.get(key));
            }
            int uid = user.get("studio_uid").getAsInt();
            entry.addProperty("user_id", user.get("id").getAsString());
            entry.addProperty("studio_user_id", uid);
            entry.addProperty("screen_user_id", uid + 100000);
            entry.addProperty("media_token", UUID.randomUUID().toString());
            entry.addProperty("join_uuid", UUID.randomUUID().toString());
            return Backend.ok(entry);
        });
        b.userRoute("POST", "/api/l/studios/user/withdraw", (request, user) -> {
            JsonObject lesson = b.find("lessons", "lesson_id", request.json().get("lesson_id").getAsString());
            if (lesson != null) {
                joined(lesson).remove(user.get("id"));
            }
            return Backend.ok(null);
        });
        b.userRoute("GET", "/api/l/studios/lesson_info", (request, user) -> {
            JsonObject lesson = b.find("lessons", "lesson_id", request.query("lesson_id"));
            if (lesson == null) {
                return Backend.fail(30001, "lesson not found");
            }
            JsonObject info = new JsonObject();
            info.add("id", lesson.get("lesson_id"));
            for (String key : new String[]{"name", "teacher_id", "teacher_name", "teacher_head_url", "teacher_studio_uid",
                    "teacher_screen_uid", "course_id", "actual_begin_time", "onlive_status", "type"}) {
                info.add(key, lesson.get(key));
            }
            info.addProperty("lesson_user_num", joined(lesson).size());
            return Backend.ok(info);
        });
        b.userRoute("GET", "/api/l/studio_chats/token", (request, user) -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", user.get("studio_uid").getAsString() + ":" + UUID.randomUUID());
            token.add("head_url", user.get("head_url"));
            return Backend.ok(token);
        });
        b.userRoute("GET", "/api/l/studios/onlive_users/count", (request, user) -> {
            JsonObject lesson = b.find("lessons", "lesson_id", request.query("lesson_id"));
            return Backend.ok(lesson == null ? 0 : joined(lesson).size());
        });
        b.userRoute("GET", "/api/l/studios/lesson_users", (request, user) -> {
            JsonObject lesson = b.find("lessons", "lesson_id", request.query("lesson_id"));
            JsonArray users = new JsonArray();
            if (lesson != null) {
                for (JsonElement id : joined(lesson)) {
                    JsonObject student = b.find("users", "id", id.getAsString());
                    JsonObject item = new JsonObject();
                    item.add("studio_uid", student.get("studio_uid"));
                    item.add("head_url", student.get("head_url"));
                    item.add("user_name", student.get("nick_name"));
                    users.add(item);
                }
            }
            return Backend.ok(users);
        });
        b.userRoute("GET", "/api/b/courseware_infos/lessons", (request, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement item : b.list("coursewares")) {
                JsonObject courseware = item.getAsJsonObject();
                if (courseware.get("lesson_id").getAsString().equals(request.query("lesson_id"))) {
                    JsonObject res = courseware.deepCopy();
                    res.remove("pages");
                    list.add(res);
                }
            }
            return Backend.ok(list);
        });
        b.userRoute("GET", "/api/b/courseware_infos/materials", (request, user) -> {
            JsonObject courseware = b.find("coursewares", "courseware_id", request.query("courseware_id"));
            JsonArray pages = new JsonArray();
            if (courseware != null && courseware.get("courseware_store_id").getAsString()
                    .equals(request.query("courseware_store_id"))) {
                for (JsonElement url : courseware.getAsJsonArray("pages")) {
                    JsonObject page = new JsonObject();
                    page.add("picture_url", url);
                    pages.add(page);
                }
            }
            return Backend.ok(pages);
        });
        b.userRoute("POST", "/api/l/studios/lessons/porn/identity/begin", (request, user) -> {
            JsonObject task = request.json();
            // the moderation's own id for the task, which its notices carry beside the stream's uuid
            task.addProperty("id", "mt" + (b.list("moderation_tasks").size() + 1));
            task.addProperty("status", 1);
            b.list("moderation_tasks").add(task);
            return Backend.ok(null);
        });
        b.userRoute("POST", "/api/l/studios/lessons/porn/identity", (request, user) -> {
            JsonObject update = request.json();
            JsonObject task = b.find("moderation_tasks", "id", update.get("id").getAsString());
            if (task == null) {
                return Backend.fail(30002, "no such task");
            }
            task.add("status", update.get("status"));
            return Backend.ok(null);
        });
        b.userRoute("POST", "/api/b/comments/user_comment", (request, user) -> {
            JsonObject comment = request.json();
            if (comment.get("course_score").getAsFloat() <= 0 || comment.get("teacher_score").getAsFloat() <= 0) {
                return Backend.fail(30003, "a score is missing");
            }
            comment.add("user_id", user.get("id"));
            b.list("comments").add(comment);
            return Backend.ok(null);
        });
        b.userRoute("PATCH", "/api/u/users/info", (request, user) -> {
            for (String key : request.json().keySet()) {
                if (!key.equals("id") && !key.equals("phone") && !request.json().get(key).isJsonNull()) {
                    user.add(key, request.json().get(key));
                }
            }
            return Backend.ok(null);
        });
    }

    private static JsonArray joined(JsonObject lesson) {
        if (!lesson.has("joined")) {
            lesson.add("joined", new JsonArray());
        }
        return lesson.getAsJsonArray("joined");
    }
}
