/*
 * Backend stand-in: what the app's user-centre endpoints share: a user's rows of a list, the pages
 * of a list (page_no from 1, page_size), and teachers as the app's beans show them.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

final class UserCentre {

    private UserCentre() {
    }

    /** The rows of the list that belong to the user (user_id). */
    static List<JsonObject> mine(Backend b, String list, JsonObject user) {
        return School.rows(b.list(list), "user_id", School.id(user));
    }

    /** The page page_no (from 1) of page_size items, as the app's HttpResult of a list. */
    static String page(List<JsonObject> items, Backend.Request request) {
        return Backend.ok(slice(items, request));
    }

    /** The items of page page_no (from 1) of page_size items. */
    static List<JsonObject> slice(List<JsonObject> items, Backend.Request request) {
        int page = Math.max(1, School.num(request.query("page_no"), 1));
        int size = Math.max(1, School.num(request.query("page_size"), 10));
        return items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size));
    }

    /** A teacher as TeacherInfoEntity: score and students as kept, courses counted in the shop. */
    static JsonObject teacher(Backend b, JsonObject teacher) {
        JsonObject item = teacher.deepCopy();
        item.addProperty("head_url", School.url(b, School.str(teacher, "head_url")));
        JsonObject statistics = new JsonObject();
        statistics.add("score", teacher.get("score"));
        statistics.add("student_num", teacher.get("student_num"));
        statistics.addProperty("course_num", Shop.teacherProducts(b, School.id(teacher)).size());
        item.add("statistics", statistics);
        item.remove("score");
        item.remove("student_num");
        return item;
    }
}
