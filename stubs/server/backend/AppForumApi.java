/*
 * Backend stand-in: the app's course forum (com.syrorio.app CourseService): the questions of a
 * course (app_forum_questions), their answers and the replies to answers (app_forum_answers, type
 * 1 answer, type 2 reply to be_reply_id), likes that toggle per user, and reports (one per user and
 * question, app_forum_reports). Lists are newest first, answers in the order given.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AppForumApi {

    private AppForumApi() {
    }

    static void install(Backend b) {
        AppCourseApi.route(b, "GET", "/api/b/discussion_questions", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject question : School.rows(b.list("app_forum_questions"), "course_id", String.valueOf(request.query("course_id")))) {
                items.add(question(b, user, question));
            }
            Collections.reverse(items);
            return AppCourseApi.page(items, request);
        });
        AppCourseApi.route(b, "GET", "/api/b/discussion_questions/*", (request, user) -> {
            JsonObject question = b.find("app_forum_questions", "id", AppCourseApi.segment(request, 4));
            return question == null ? Backend.fail(30201, "question not found") : Backend.ok(question(b, user, question));
        });
        AppCourseApi.route(b, "POST", "/api/b/discussion_questions", (request, user) -> {
            JsonObject body = request.json();
            if (School.str(body, "topic").isEmpty() || AppCourseApi.lesson(b, School.str(body, "lesson_id")) == null) {
                return Backend.fail(30202, "topic and lesson needed");
            }
            JsonObject question = item(b, "app_forum_questions", "q", user, body);
            question.add("course_id", body.get("course_id"));
            question.add("lesson_id", body.get("lesson_id"));
            question.add("topic", body.get("topic"));
            return Backend.ok(null);
        });
        AppCourseApi.route(b, "GET", "/api/b/discussion_answers", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            String questionId = String.valueOf(request.query("discussion_question_id"));
            for (JsonObject answer : School.rows(b.list("app_forum_answers"), "question_id", questionId, "type", 1)) {
                JsonObject item = answer(b, user, answer);
                JsonArray replies = new JsonArray();
                for (JsonObject reply : School.rows(b.list("app_forum_answers"), "be_reply_id", School.str(answer, "id"))) {
                    replies.add(answer(b, user, reply));
                }
                item.add("discussion_answer_reply_list", replies);
                items.add(item);
            }
            return AppCourseApi.page(items, request);
        });
        AppCourseApi.route(b, "POST", "/api/b/discussion_answers", (request, user) -> {
            JsonObject body = request.json();
            JsonObject question = b.find("app_forum_questions", "id", School.str(body, "discussion_question_id"));
            int type = School.num(School.str(body, "type"), 0);
            if (question == null || School.str(body, "answer").isEmpty() || type != 1 && type != 2
                    || type == 2 && b.find("app_forum_answers", "id", School.str(body, "be_reply_id")) == null) {
                return Backend.fail(30203, "no such question or answer");
            }
            JsonObject answer = item(b, "app_forum_answers", "a", user, body);
            answer.add("question_id", question.get("id"));
            answer.add("answer", body.get("answer"));
            answer.addProperty("type", type);
            answer.addProperty("be_reply_id", type == 2 ? School.str(body, "be_reply_id") : "");
            return Backend.ok(null);
        });
        AppCourseApi.route(b, "PATCH", "/api/b/discussion_questions/*/appreciate", (request, user) ->
                like(b.find("app_forum_questions", "id", AppCourseApi.segment(request, 4)), user));
        AppCourseApi.route(b, "PATCH", "/api/b/discussion_answers/*/appreciate", (request, user) ->
                like(b.find("app_forum_answers", "id", AppCourseApi.segment(request, 4)), user));
        AppCourseApi.route(b, "POST", "/api/b/discussion_report_records", (request, user) -> {
            String questionId = School.str(request.json(), "discussion_question_id");
            if (b.find("app_forum_questions", "id", questionId) == null) {
                return Backend.fail(30201, "question not found");
            }
            if (School.row(b.list("app_forum_reports"), "user_id", School.id(user), "question_id", questionId) != null) {
                return Backend.fail(30204, "already reported");
            }
            School.rowOrNew(b.list("app_forum_reports"), "user_id", School.id(user), "question_id", questionId)
                    .addProperty("create_time", System.currentTimeMillis());
            return Backend.ok(null);
        });
    }

    /** A new question or answer by the user, with the body's images. */
    private static JsonObject item(Backend b, String list, String prefix, JsonObject user, JsonObject body) {
        JsonObject item = new JsonObject();
        item.addProperty("id", prefix + (b.list(list).size() + 1));
        item.add("user_id", user.get("id"));
        item.add("urls", body.has("urls") ? body.get("urls") : new JsonArray());
        item.addProperty("create_time", System.currentTimeMillis());
        item.add("likes", new JsonArray());
        b.list(list).add(item);
        return item;
    }

    private static String like(JsonObject item, JsonObject user) {
        if (item == null) {
            return Backend.fail(30205, "not found");
        }
        JsonArray likes = item.getAsJsonArray("likes");
        JsonPrimitive id = new JsonPrimitive(School.id(user));
        if (!likes.remove(id)) {
            likes.add(id);
        }
        return Backend.ok(liked(item, user));
    }

    private static JsonObject liked(JsonObject item, JsonObject user) {
        JsonObject liked = new JsonObject();
        liked.addProperty("appreciate_flag", item.getAsJsonArray("likes").contains(new JsonPrimitive(School.id(user))) ? 1 : 0);
        liked.addProperty("appreciate_num", item.getAsJsonArray("likes").size());
        return liked;
    }

    private static JsonObject author(Backend b, JsonObject item) {
        JsonObject author = b.find("users", "id", School.str(item, "user_id"));
        JsonObject vo = new JsonObject();
        vo.add("nick_name", author.get("nick_name"));
        vo.addProperty("head_url", School.url(b, School.str(author, "head_url")));
        return vo;
    }

    private static JsonObject question(Backend b, JsonObject user, JsonObject question) {
        JsonObject item = liked(question, user);
        for (String key : new String[]{"id", "topic", "urls", "create_time"}) {
            item.add(key, question.get(key));
        }
        item.add("user_vo", author(b, question));
        JsonObject[] lesson = AppCourseApi.lesson(b, School.str(question, "lesson_id"));
        item.addProperty("lesson_name", lesson == null ? "" : AppCourseApi.name(b, lesson[1]));
        int answers = 0;
        for (JsonElement answer : b.list("app_forum_answers")) {
            answers += School.str(answer.getAsJsonObject(), "question_id").equals(School.str(question, "id")) ? 1 : 0;
        }
        item.addProperty("answer_num", answers);
        return item;
    }

    private static JsonObject answer(Backend b, JsonObject user, JsonObject answer) {
        JsonObject item = liked(answer, user);
        for (String key : new String[]{"id", "answer", "urls", "create_time"}) {
            item.add(key, answer.get(key));
        }
        item.add("user_vo", author(b, answer));
        return item;
    }
}
