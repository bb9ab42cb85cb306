/*
 * Backend stand-in: what the school edition's endpoints share: the rows of one account, the
 * filtered/sorted/paged lists (HttpListResult), addresses on this server, and the progress of an
 * account in a question store (answer_records).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class School {

    private School() {
    }

    static int num(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String str(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A path stored as "/..." is given as an address on this server. */
    static String url(Backend b, String url) {
        return url.startsWith("/") ? b.host() + url.substring(1) : url;
    }

    /** The first row of the list whose fields have these values (pairs of field, value). */
    static JsonObject row(JsonArray list, Object... fields) {
        for (JsonElement item : list) {
            if (matches(item.getAsJsonObject(), fields)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> rows(JsonArray list, Object... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : list) {
            if (matches(item.getAsJsonObject(), fields)) {
                rows.add(item.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The row with these values, added with them when there is none. */
    static JsonObject rowOrNew(JsonArray list, Object... fields) {
        JsonObject row = row(list, fields);
        if (row == null) {
            row = new JsonObject();
            for (int i = 0; i < fields.length; i += 2) {
                row.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
            }
            list.add(row);
        }
        return row;
    }

    private static boolean matches(JsonObject item, Object[] fields) {
        for (int i = 0; i < fields.length; i += 2) {
            if (!str(item, (String) fields[i]).equals(String.valueOf(fields[i + 1]))) {
                return false;
            }
        }
        return true;
    }

    static String id(JsonObject account) {
        return str(account, "id");
    }

    static boolean assigned(JsonObject item, JsonObject account) {
        for (JsonElement id : item.getAsJsonArray("accounts")) {
            if (id.getAsString().equals(id(account))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The items assigned to the account, kept when the keyword (query parameter keywordParam) is in
     * one of the named fields and the tag_id matches, ordered by order_by_column and sort.
     */
    static List<JsonObject> query(JsonArray items, Backend.Request request, JsonObject account, String keywordParam,
                                  String... keywordFields) {
        String keyword = request.query(keywordParam) == null ? "" : request.query(keywordParam).toLowerCase(Locale.ROOT);
        String tag = request.query("tag_id") == null ? "" : request.query("tag_id");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            boolean found = keyword.isEmpty();
            for (String field : keywordFields) {
                found |= str(item, field).toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (assigned(item, account) && found && (tag.isEmpty() || tag.equals(str(item, "tag_id")))) {
                result.add(item);
            }
        }
        String column = "end_time".equals(request.query("order_by_column")) ? "end_time" : "start_time";
        Comparator<JsonObject> order = Comparator.comparingLong(item -> item.get(column).getAsLong());
        result.sort("asc".equals(request.query("sort")) ? order : order.reversed());
        return result;
    }

    /** The page page_no (from 1) of page_size items, as an HttpListResult. */
    static String page(List<JsonObject> items, Backend.Request request) {
        int page = Math.max(1, num(request.query("page_no"), 1));
        int size = Math.max(1, num(request.query("page_size"), 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        return listResult(list, page, page * size < items.size() ? page + 1 : page);
    }

    /** A whole list as an HttpListResult of one page. */
    static String all(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return listResult(list, 1, 1);
    }

    private static String listResult(JsonArray list, int page, int nextPage) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("tip", "");
        result.add("list", list);
        JsonObject turn = new JsonObject();
        turn.addProperty("page", page);
        turn.addProperty("next_page", nextPage);
        result.add("page_turn", turn);
        return result.toString();
    }

    /**
     * The account's answers in a question store under one task (a course task or a homework):
     * {question count, answered, correct}.
     */
    static int[] answers(Backend b, JsonObject account, String taskId, String storeId) {
        JsonObject store = b.find("question_stores", "store_id", storeId);
        int answered = 0;
        int correct = 0;
        for (JsonElement element : store.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonObject answer = row(b.list("answer_records"), "account_id", id(account), "task_id", taskId,
                    "store_id", storeId, "question_id", str(question, "id"));
            if (answer != null) {
                answered++;
                correct += str(answer, "answer").equals(str(question, "right_answer")) ? 1 : 0;
            }
        }
        return new int[]{store.getAsJsonArray("questions").size(), answered, correct};
    }

    static boolean storeDone(Backend b, JsonObject account, String taskId, String storeId) {
        int[] answers = answers(b, account, taskId, storeId);
        return answers[1] == answers[0];
    }

    /** correct out of total, in whole percent (100 when there is nothing to answer). */
    static int rate(int correct, int total) {
        return total == 0 ? 100 : Math.round(correct * 100f / total);
    }

    /** A store as the app's QuestionInfoBean: status "1" once every question is answered, score in %. */
    static JsonObject storeInfo(Backend b, JsonObject account, String taskId, String storeId) {
        int[] answers = answers(b, account, taskId, storeId);
        JsonObject info = new JsonObject();
        info.addProperty("store_id", storeId);
        info.addProperty("name", str(b.find("question_stores", "store_id", storeId), "name"));
        info.addProperty("question_num", answers[0]);
        info.addProperty("answered_num", answers[1]);
        boolean done = answers[1] == answers[0];
        info.addProperty("score", done ? Double.valueOf(rate(answers[2], answers[0])) : null);
        info.addProperty("status", done ? "1" : "0");
        return info;
    }
}
