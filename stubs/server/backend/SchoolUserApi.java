/*
 * Backend stand-in: the school edition's account endpoints (com.calritor.school.data.UserServices):
 * login of school accounts with a first-login flag, profile and password changes, messages with
 * their read state, study statistics and medals.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SchoolUserApi {

    private SchoolUserApi() {
    }

    static void install(Backend b) {
        b.route("POST", "/api/e/user/login", request -> {
            JsonObject login = request.json();
            synchronized (b) {
                JsonObject account = School.row(b.list("school_accounts"), "account_number",
                        School.str(login, "account_number"), "user_type", School.str(login, "user_type"));
                if (account == null || !School.str(account, "password").equals(School.str(login, "password"))) {
                    return Backend.fail(10001, "wrong account or password");
                }
                JsonObject user = new JsonObject();
                user.addProperty("token", b.schoolSignIn(account));
                user.add("userId", account.get("id"));
                user.add("firstFlag", account.get("firstFlag"));
                user.add("gender", account.get("gender"));
                user.addProperty("headUrl", School.url(b, School.str(account, "headUrl")));
                for (String key : new String[]{"name", "grade", "number", "schoolName"}) {
                    user.add(key, account.get(key));
                }
                return Backend.ok(user);
            }
        });
        b.schoolRoute("PATCH", "/api/e/user/info", (request, account) -> {
            JsonObject update = request.json();
            if (update.has("newPwd")) {
                if (!School.str(update, "originalPwd").equals(School.str(account, "password"))) {
                    return Backend.fail(10002, "the original password is wrong");
                }
                if (!School.str(update, "newPwd").equals(School.str(update, "newPwdReConfirm"))) {
                    return Backend.fail(10003, "the two new passwords differ");
                }
                account.addProperty("password", School.str(update, "newPwd"));
                account.addProperty("firstFlag", false);
            }
            for (String key : new String[]{"headUrl", "name", "gender"}) {
                if (update.has(key) && !update.get(key).isJsonNull()) {
                    account.add(key, update.get(key));
                }
            }
            return Backend.ok(null);
        });
        b.schoolRoute("GET", "/api/e/push_message_receive", (request, account) -> {
            List<JsonObject> messages = School.rows(b.list("school_messages"), "account_id", School.id(account),
                    "type", request.query("type"));
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("create_time").getAsLong()).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject message : messages) {
                JsonObject content = message.getAsJsonObject("content").deepCopy();
                if (!School.str(content, "link").isEmpty()) {
                    content.addProperty("link", School.url(b, School.str(content, "link")));
                }
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "record_id", "type", "status"}) {
                    item.add(key, message.get(key));
                }
                item.addProperty("message", content.toString());
                items.add(item);
            }
            String page = School.page(items, request);
            // The messages of this page have been delivered: they are read from now on.
            for (JsonElement shown : JsonParser.parseString(page).getAsJsonObject().getAsJsonArray("list")) {
                School.row(b.list("school_messages"), "id", School.str(shown.getAsJsonObject(), "id"))
                        .addProperty("status", 1);
            }
            return page;
        });
        b.schoolRoute("GET", "/api/e/message_status", (request, account) -> Backend.ok(School.rows(
                b.list("school_messages"), "account_id", School.id(account), "type", request.query("type"), "status", 0)
                .size()));
        b.schoolRoute("GET", "/api/e/user/answer_situation", (request, account) -> {
            int courses = 0;
            int coursesDone = 0;
            for (JsonElement task : b.list("course_tasks")) {
                if (School.assigned(task.getAsJsonObject(), account)) {
                    courses++;
                    coursesDone += CourseApi.completion(b, account, task.getAsJsonObject()) != null ? 1 : 0;
                }
            }
            int homework = 0;
            int homeworkDone = 0;
            for (JsonElement item : b.list("homework")) {
                if (School.assigned(item.getAsJsonObject(), account)) {
                    homework++;
                    homeworkDone += HomeworkApi.done(b, account, item.getAsJsonObject()) ? 1 : 0;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("course_incomplete_quantity", courses - coursesDone);
            info.addProperty("course_complete_quantity", coursesDone);
            info.addProperty("homework_incomplete_quantity", homework - homeworkDone);
            info.addProperty("homework_complete_quantity", homeworkDone);
            return Backend.ok(info);
        });
        b.schoolRoute("GET", "/api/e/user/medal", (request, account) -> {
            List<JsonObject> medals = new ArrayList<>();
            for (JsonObject award : School.rows(b.list("medal_awards"), "account_id", School.id(account))) {
                JsonObject medal = b.find("medals", "id", School.str(award, "medal_id"));
                JsonObject item = new JsonObject();
                item.add("id", medal.get("id"));
                item.add("name", medal.get("name"));
                item.add("task_name", b.find("course_tasks", "task_id", School.str(award, "task_id")).get("task_name"));
                item.addProperty("icon_url", School.url(b, School.str(medal, "icon_url")));
                item.addProperty("dynamic_icon_url", School.url(b, School.str(medal, "dynamic_icon_url")));
                item.add("study_duration", award.get("study_duration"));
                item.add("correct_rate", award.get("correct_rate"));
                medals.add(item);
            }
            return Backend.ok(medals);
        });
    }
}
