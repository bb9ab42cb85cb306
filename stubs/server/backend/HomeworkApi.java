/*
 * Backend stand-in: the school edition's homework endpoints (com.calritor.school.data.HomeworkServices):
 * homework made of question stores, with each account's answers (answer_records).
 *
 * Status values, as the app's screens show them: the list query's status is 0 all, 1 undone,
 * 2 complete (the tabs); a homework's own status is 1 undone, 2 complete (HomeworkAdapter).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeworkApi {

    private HomeworkApi() {
    }

    static void install(Backend b) {
        b.schoolRoute("GET", "/api/e/homework/list", (request, account) -> {
            int status = School.num(request.query("status"), 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject homework : School.query(b.list("homework"), request, account, "name", "name")) {
                boolean done = done(b, account, homework);
                if (status == 1 && done || status == 2 && !done) {
                    continue;
                }
                int finished = 0;
                for (JsonElement id : homework.getAsJsonArray("accounts")) {
                    finished += done(b, b.find("school_accounts", "id", id.getAsString()), homework) ? 1 : 0;
                }
                JsonObject item = new JsonObject();
                item.addProperty("finish", School.rate(finished, homework.getAsJsonArray("accounts").size()));
                item.addProperty("status", done ? 2 : 1);
                item.add("name", homework.get("name"));
                item.add("id", homework.get("id"));
                items.add(item);
            }
            return School.page(items, request);
        });
        b.schoolRoute("GET", "/api/e/homework", (request, account) -> {
            JsonObject homework = homework(b, account, request.query("id"));
            if (homework == null) {
                return Backend.fail(30201, "homework not found");
            }
            int questions = 0;
            int answered = 0;
            int correct = 0;
            for (JsonElement store : homework.getAsJsonArray("stores")) {
                int[] answers = School.answers(b, account, School.str(homework, "id"), store.getAsString());
                questions += answers[0];
                answered += answers[1];
                correct += answers[2];
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("error_num", answered == 0 ? -1 : answered - correct);
            detail.addProperty("correct_quantity", correct);
            detail.addProperty("question_num", questions);
            detail.addProperty("answer_correct_rate", answered == 0 ? 0 : School.rate(correct, answered));
            detail.add("id", homework.get("id"));
            detail.add("name", homework.get("name"));
            detail.addProperty("progress", School.rate(answered, questions));
            return Backend.ok(detail);
        });
        b.schoolRoute("GET", "/api/e/homework/questionList", (request, account) -> {
            JsonObject homework = homework(b, account, request.query("id"));
            if (homework == null) {
                return Backend.fail(30201, "homework not found");
            }
            JsonArray questions = new JsonArray();
            int order = -1;
            for (JsonElement storeId : homework.getAsJsonArray("stores")) {
                JsonObject store = b.find("question_stores", "store_id", storeId.getAsString());
                for (JsonElement element : store.getAsJsonArray("questions")) {
                    JsonObject question = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("id", question.get("id"));
                    item.add("homework_id", homework.get("id"));
                    item.add("store_id", store.get("store_id"));
                    item.add("question", question.get("question"));
                    item.addProperty("img_url", School.url(b, School.str(question, "img_url")));
                    item.add("right_answer", question.get("right_answer"));
                    item.addProperty("options", question.getAsJsonArray("options").toString());
                    if (order < 0 && School.row(b.list("answer_records"), "account_id", School.id(account),
                            "task_id", School.str(homework, "id"), "store_id", storeId.getAsString(),
                            "question_id", School.str(question, "id")) == null) {
                        order = questions.size();
                    }
                    questions.add(item);
                }
            }
            JsonObject list = new JsonObject();
            // the place to go on answering: the first question not answered yet
            list.addProperty("order", order < 0 ? questions.size() : order);
            list.add("question_list_list", questions);
            return Backend.ok(list);
        });
        b.schoolRoute("GET", "/api/e/homework/question/info", (request, account) -> {
            JsonObject homework = homework(b, account, request.query("id"));
            if (homework == null) {
                return Backend.fail(30201, "homework not found");
            }
            JsonArray stores = new JsonArray();
            for (JsonElement store : homework.getAsJsonArray("stores")) {
                stores.add(School.storeInfo(b, account, School.str(homework, "id"), store.getAsString()));
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", School.str(homework, "id"));
            info.add("name", homework.get("name"));
            info.add("list", stores);
            return Backend.ok(info);
        });
    }

    private static JsonObject homework(Backend b, JsonObject account, String id) {
        JsonObject homework = b.find("homework", "id", String.valueOf(id));
        return homework != null && School.assigned(homework, account) ? homework : null;
    }

    /** Done once every question of its stores is answered. */
    static boolean done(Backend b, JsonObject account, JsonObject homework) {
        for (JsonElement store : homework.getAsJsonArray("stores")) {
            if (!School.storeDone(b, account, School.str(homework, "id"), store.getAsString())) {
                return false;
            }
        }
        return true;
    }
}
