/*
 * Backend stand-in: the app's course endpoints (com.syrorio.app CourseService): the goods a user
 * bought (app_purchases of shop_products, section 1 courses, 2 question banks, 3 courseware
 * libraries) with their expiry (expired_time 0 = permanent), the courses in them (app_courses) with
 * their lessons, outline, progress and statistics, question banks (question_stores, answered in
 * app_question_answers), courseware libraries (app_courseware_stores over coursewares), and live
 * lessons with their calendar.
 *
 * A live lesson whose id is in `lessons` is one of the older live classroom (LiveApi joins it). Its
 * time is given in minutes from the start of this server (starts_in_minutes, minutes), so there are
 * lessons today on any day; its status is 1 coming, 2 on now, 4 over, 5 the teacher was absent. A
 * recorded lesson with released_in_minutes opens then (open_flag). The progress of recorded lessons
 * (app_lesson_records) is written by the watch socket (WatchApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Answers the app's course endpoints from the Backend's JSON tables, with every handler made by
 * route and run while holding a lock on the Backend. Most handlers start from the user's
 * app_purchases, choose the ones whose shop_products section matches, and build goods cards,
 * course cards or lesson rows through the shared helpers; the list endpoints are then cut into
 * pages by page. Live lesson times are computed as START plus minute offsets and compared with the
 * current clock, so the status, calendar and recent answers change as the server runs.
 * Recorded-lesson progress, answer scores and view counts are read from the record and answer
 * tables and are never written here. The QR route draws a 240 by 240 PNG that encodes the host
 * followed by h5/download.
 */
final class AppCourseApi {

    /** The minute this server started: live lessons and releases are timed from it. */
    static final long START = System.currentTimeMillis() / 60_000 * 60_000;

    private AppCourseApi() {
    }

    static void install(Backend b) {
        route(b, "GET", "/api/b/course_infos/user_course", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject purchase : purchases(b, user, 1)) {
                JsonObject goods = goods(b, purchase);
                JsonObject item = goodsItem(b, goods, purchase);
                JsonArray courses = new JsonArray();
                int left = 0;
                for (JsonElement id : Shop.array(goods, "course_ids")) {
                    JsonObject course = course(b, id.getAsString());
                    courses.add(courseItem(b, user, course, purchase));
                    for (JsonObject lesson : lessons(course, 2)) {
                        left += viewsLeft(b, user, lesson, purchase);
                    }
                }
                if (purchase.has("view_limit")) {
                    item.addProperty("viewing_num", left);
                }
                item.add("course_list", courses);
                items.add(item);
            }
            return page(items, request);
        });
        route(b, "GET", "/api/b/user_services/question_stores", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject purchase : purchases(b, user, 2)) {
                JsonObject item = goodsItem(b, goods(b, purchase), purchase);
                item.add("question_store_list", questionStores(b, user, goods(b, purchase), purchase));
                items.add(item);
            }
            return page(items, request);
        });
        route(b, "GET", "/api/b/courseware_stores/user_courseware_store", (request, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject purchase : purchases(b, user, 3)) {
                JsonObject item = goodsItem(b, goods(b, purchase), purchase);
                item.add("courseware_store_list", coursewareStores(b, goods(b, purchase), purchase));
                items.add(item);
            }
            return page(items, request);
        });
        route(b, "GET", "/api/b/courseware_stores/user_courseware_store/*", (request, user) -> {
            String id = segment(request, 5);
            JsonObject purchase = null;
            for (JsonObject owned : purchases(b, user, 3)) {
                if (Shop.array(goods(b, owned), "courseware_stores").contains(new JsonPrimitive(id))) {
                    purchase = owned;
                }
            }
            if (purchase == null) {
                return Backend.fail(30101, "not purchased");
            }
            if (expired(purchase)) {
                return Backend.fail(30102, "expired");
            }
            List<JsonObject> items = new ArrayList<>();
            JsonObject store = School.row(b.list("app_courseware_stores"), "id", id);
            for (JsonElement element : store.getAsJsonArray("coursewares")) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject courseware = b.find("coursewares", "courseware_id", School.str(entry, "id"));
                JsonObject item = new JsonObject();
                item.add("courseware_id", courseware.get("courseware_id"));
                item.addProperty("courseware_store_id", id);
                item.add("title", courseware.get("title"));
                item.add("status", courseware.get("status"));
                item.add("download_flag", entry.get("download"));
                if (entry.get("download").getAsInt() == 1) {
                    item.addProperty("url", School.url(b, School.str(entry, "url")));
                }
                items.add(item);
            }
            return page(items, request);
        });
        route(b, "GET", "/api/b/user_service_records/*/*", (request, user) -> {
            String kind = segment(request, 4);
            int type = kind.equals("course_info") ? 1 : kind.equals("question_store") ? 2 : kind.equals("course_store") ? 3 : 0;
            JsonObject goods = Shop.product(b, segment(request, 5));
            JsonObject purchase = Shop.purchase(b, user, segment(request, 5));
            if (purchase == null || goods.get("section").getAsInt() != type) {
                return Backend.fail(30101, "not purchased");
            }
            JsonObject result = new JsonObject();
            if (type == 1) {
                JsonArray courses = new JsonArray();
                for (JsonElement id : Shop.array(goods, "course_ids")) {
                    courses.add(courseItem(b, user, course(b, id.getAsString()), purchase));
                }
                result.add("course_list", courses);
            } else if (type == 2) {
                result.add("question_store_list", questionStores(b, user, goods, purchase));
            } else {
                result.add("courseware_store_list", coursewareStores(b, goods, purchase));
            }
            return Backend.ok(result);
        });
        route(b, "GET", "/api/b/course_infos/*/detail_statistics", (request, user) -> {
            JsonObject course = course(b, segment(request, 4));
            if (course == null) {
                return Backend.fail(30103, "course not found");
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"name", "description", "class_type", "play_type", "teacher_id",
                    "teacher_name", "question_store_id"}) {
                item.add(key, course.get(key));
            }
            item.addProperty("progress_rate", progress(b, user, course));
            item.addProperty("lesson_num", course.getAsJsonArray("lessons").size());
            JsonObject organization = new JsonObject();
            organization.add("name", course.get("organization"));
            item.add("organization", organization);
            // the rank of the user's answer score among those who bought the course
            int score = score(b, School.id(user), course);
            TreeSet<String> owners = new TreeSet<>();
            for (JsonElement element : b.list("app_purchases")) {
                JsonObject purchase = element.getAsJsonObject();
                if (Shop.array(goods(b, purchase), "course_ids").contains(course.get("id"))) {
                    owners.add(School.str(purchase, "user_id"));
                }
            }
            int rank = 1;
            for (String owner : owners) {
                rank += score(b, owner, course) > score ? 1 : 0;
            }
            item.addProperty("answer_score", score);
            item.addProperty("user_num", owners.size());
            item.addProperty("score_rank", rank);
            return Backend.ok(item);
        });
        route(b, "GET", "/api/b/course_infos/*/lesson_courseware", (request, user) -> {
            JsonObject course = course(b, segment(request, 4));
            JsonObject purchase = School.row(b.list("app_purchases"), "user_id", School.id(user), "goods_id",
                    String.valueOf(request.query("goods_id")));
            if (course == null || purchase == null || !Shop.array(goods(b, purchase), "course_ids").contains(course.get("id"))) {
                return Backend.fail(30101, "not purchased");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lesson : lessons(course, 0)) {
                rows.add(row(b, user, course, lesson, purchase));
            }
            return page(rows, request);
        });
        route(b, "GET", "/api/b/lesson/next_info", (request, user) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : b.list("app_courses")) {
                JsonObject course = element.getAsJsonObject();
                List<JsonObject> lessons = lessons(course, 0);
                JsonObject purchase = purchase(b, user, course);
                boolean after = false;
                for (JsonObject lesson : lessons) {
                    if (after && (School.str(lesson, "type").equals("1") || opened(lesson))) {
                        rows.add(row(b, user, course, lesson, purchase));
                    }
                    after |= School.str(lesson, "id").equals(request.query("lesson_id"));
                }
            }
            return Backend.ok(rows);
        });
        route(b, "GET", "/api/b/lesson/lives", (request, user) -> {
            long from = day(request.query("lesson_begin_time"));
            long to = day(request.query("lesson_end_time")) + 86_400_000L;
            boolean coming = "1".equals(request.query("will_flag"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject[] live : lives(b, user)) {
                long begin = begin(live[1]);
                int status = liveStatus(live[1]);
                if (begin < to && begin + minutes(live[1], "minutes") > from && (!coming || status == 1 || status == 2)) {
                    rows.add(row(b, user, live[0], live[1], purchase(b, user, live[0])));
                }
            }
            rows.sort(Comparator.comparingLong(row -> row.get("onlive_begin_time").getAsLong()));
            return Backend.ok(rows);
        });
        route(b, "GET", "/api/b/lesson/lives/calendar", (request, user) -> {
            long from = day(request.query("lesson_begin_time"));
            long to = day(request.query("lesson_end_time")) + 86_400_000L;
            TreeSet<String> dates = new TreeSet<>();
            for (JsonObject[] live : lives(b, user)) {
                long begin = begin(live[1]);
                LocalDate last = date(begin + minutes(live[1], "minutes") - 1);
                for (LocalDate day = date(begin); !day.isAfter(last); day = day.plusDays(1)) {
                    if (day(day.toString()) >= from && day(day.toString()) < to) {
                        dates.add(day.toString());
                    }
                }
            }
            return Backend.ok(dates);
        });
        route(b, "GET", "/api/b/lesson/recent", (request, user) -> {
            // the live lesson on now or next, else the recorded lesson watched last and not finished
            JsonObject[] next = null;
            for (JsonObject[] live : lives(b, user)) {
                int status = liveStatus(live[1]);
                if ((status == 1 || status == 2) && (next == null || begin(live[1]) < begin(next[1]))) {
                    next = live;
                }
            }
            if (next == null) {
                long last = -1;
                for (JsonObject record : School.rows(b.list("app_lesson_records"), "user_id", School.id(user), "finished", 0)) {
                    JsonObject[] found = lesson(b, School.str(record, "lesson_id"));
                    long time = record.has("update_time") ? record.get("update_time").getAsLong() : 0;
                    if (found != null && purchase(b, user, found[0]) != null && time > last) {
                        next = found;
                        last = time;
                    }
                }
            }
            return Backend.ok(next == null ? null : row(b, user, next[0], next[1], purchase(b, user, next[0])));
        });
        route(b, "GET", "/api/b/question_stores/*", (request, user) -> {
            JsonObject course = b.find("app_courses", "question_store_id", segment(request, 4));
            if (course == null) {
                return Backend.fail(30104, "question bank not found");
            }
            JsonArray lessons = new JsonArray();
            int wrong = 0;
            for (JsonObject lesson : lessons(course, 0)) {
                if (!lesson.has("question_store")) {
                    continue;
                }
                int[] answers = answers(b, School.id(user), School.str(lesson, "question_store"));
                JsonObject item = new JsonObject();
                item.add("id", lesson.get("id"));
                item.add("course_id", course.get("id"));
                item.addProperty("name", name(b, lesson));
                item.addProperty("finish_status", finishStatus(answers));
                item.addProperty("accuracy", String.valueOf(rate(answers)));
                item.addProperty("total", answers[2]);
                lessons.add(item);
                wrong += answers[0] - answers[1];
            }
            JsonObject result = new JsonObject();
            result.addProperty("wrong_question_num", wrong);
            result.add("lesson_info", lessons);
            return Backend.ok(result);
        });
        route(b, "GET", "/api/b/lesson/brief", (request, user) -> {
            JsonObject course = course(b, String.valueOf(request.query("course_id")));
            JsonArray names = new JsonArray();
            for (JsonObject lesson : course == null ? new ArrayList<JsonObject>() : lessons(course, 0)) {
                JsonObject item = new JsonObject();
                item.add("id", lesson.get("id"));
                item.addProperty("name", name(b, lesson));
                names.add(item);
            }
            return Backend.ok(names);
        });
        // the address of the app's download QR code, for the share cards (UserService)
        b.route("GET", "/api/m/download/app", request -> Backend.ok(b.host() + "m/download/qr.png"));
        b.rawRoute("GET", "/m/download/qr.png", request -> {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(b.host() + "h5/download", BarcodeFormat.QR_CODE, 240, 240);
                BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
                for (int x = 0; x < matrix.getWidth(); x++) {
                    for (int y = 0; y < matrix.getHeight(); y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                    }
                }
                Buffer png = new Buffer();
                ImageIO.write(image, "png", png.outputStream());
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
            } catch (WriterException | IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        });
        route(b, "GET", "/api/b/comments/user_comment_info", (request, user) -> {
            // the user's last review of the course (LiveApi stores them)
            JsonObject result = new JsonObject();
            for (JsonObject comment : School.rows(b.list("comments"), "user_id", School.id(user), "course_id",
                    String.valueOf(request.query("course_id")))) {
                for (String kind : new String[]{"course", "teacher"}) {
                    JsonObject review = new JsonObject();
                    review.add("comment", comment.get(kind + "_comment"));
                    review.add("score", comment.get(kind + "_score"));
                    result.add(kind + "Comment", review);
                }
            }
            return Backend.ok(result);
        });
    }

    /** A user route whose handler works on the state alone. */
    static void route(Backend b, String method, String path, Backend.UserHandler handler) {
        b.userRoute(method, path, (request, user) -> {
            synchronized (b) {
                return handler.handle(request, user);
            }
        });
    }

    static String segment(Backend.Request request, int index) {
        return request.path().split("/")[index];
    }

    /** The slice of the list that the page_no and page_size parameters ask for. */
    static String page(List<JsonObject> items, Backend.Request request) {
        int size = Math.max(1, School.num(request.query("page_size"), 10));
        int from = Math.max(0, School.num(request.query("page_no"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())).forEach(page::add);
        return Backend.ok(page);
    }

    /** The user's purchases of goods of this target type, in the order bought. */
    static List<JsonObject> purchases(Backend b, JsonObject user, int targetType) {
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject purchase : School.rows(b.list("app_purchases"), "user_id", School.id(user))) {
            if (goods(b, purchase).get("section").getAsInt() == targetType) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    static JsonObject goods(Backend b, JsonObject purchase) {
        return b.find("shop_products", "id", School.str(purchase, "goods_id"));
    }

    static JsonObject course(Backend b, String id) {
        return b.find("app_courses", "id", id);
    }

    /** The user's purchase of goods holding the course, a lasting one first; null if none. */
    static JsonObject purchase(Backend b, JsonObject user, JsonObject course) {
        JsonObject found = null;
        for (JsonObject purchase : purchases(b, user, 1)) {
            if (Shop.array(goods(b, purchase), "course_ids").contains(course.get("id")) && (found == null || expired(found))) {
                found = purchase;
            }
        }
        return found;
    }

    static boolean expired(JsonObject purchase) {
        long time = purchase.get("expired_time").getAsLong();
        return time != 0 && time < System.currentTimeMillis();
    }

    /** The course and the lesson with this id, or null. */
    static JsonObject[] lesson(Backend b, String id) {
        for (JsonElement course : b.list("app_courses")) {
            for (JsonObject lesson : lessons(course.getAsJsonObject(), 0)) {
                if (School.str(lesson, "id").equals(id)) {
                    return new JsonObject[]{course.getAsJsonObject(), lesson};
                }
            }
        }
        return null;
    }

    /** The lessons of the course of this type (0: all), in the course's order. */
    static List<JsonObject> lessons(JsonObject course, int type) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement lesson : course.getAsJsonArray("lessons")) {
            if (type == 0 || lesson.getAsJsonObject().get("type").getAsInt() == type) {
                lessons.add(lesson.getAsJsonObject());
            }
        }
        return lessons;
    }

    /** A live lesson of the live classroom takes its name from there. */
    static String name(Backend b, JsonObject lesson) {
        JsonObject live = b.find("lessons", "lesson_id", School.str(lesson, "id"));
        return live != null ? School.str(live, "lesson_name") : School.str(lesson, "name");
    }

    /** The course and live lesson pairs of the courses the user has and may still watch. */
    static List<JsonObject[]> lives(Backend b, JsonObject user) {
        List<JsonObject[]> lives = new ArrayList<>();
        for (JsonElement element : b.list("app_courses")) {
            JsonObject course = element.getAsJsonObject();
            JsonObject purchase = purchase(b, user, course);
            if (purchase != null && !expired(purchase)) {
                for (JsonObject lesson : lessons(course, 1)) {
                    lives.add(new JsonObject[]{course, lesson});
                }
            }
        }
        return lives;
    }

    static long minutes(JsonObject lesson, String field) {
        return lesson.get(field).getAsLong() * 60_000L;
    }

    static long begin(JsonObject live) {
        return START + minutes(live, "starts_in_minutes");
    }

    static int liveStatus(JsonObject live) {
        long now = System.currentTimeMillis();
        if (now < begin(live)) {
            return 1;
        }
        boolean absent = live.has("absent") && live.get("absent").getAsBoolean();
        return absent ? 5 : now < begin(live) + minutes(live, "minutes") ? 2 : 4;
    }

    static boolean opened(JsonObject lesson) {
        return !lesson.has("released_in_minutes") || System.currentTimeMillis() >= START + minutes(lesson, "released_in_minutes");
    }

    static long day(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static LocalDate date(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static JsonObject record(Backend b, JsonObject user, JsonObject lesson) {
        return School.row(b.list("app_lesson_records"), "user_id", School.id(user), "lesson_id", School.str(lesson, "id"));
    }

    /** Views left of a recorded lesson under the purchase's limit; 0 when there is no limit. */
    static int viewsLeft(Backend b, JsonObject user, JsonObject lesson, JsonObject purchase) {
        if (!purchase.has("view_limit")) {
            return 0;
        }
        JsonObject record = record(b, user, lesson);
        return Math.max(0, purchase.get("view_limit").getAsInt() - (record == null ? 0 : record.get("views").getAsInt()));
    }

    /** Percent of the course's recorded lessons the user finished. */
    static int progress(Backend b, JsonObject user, JsonObject course) {
        List<JsonObject> recorded = lessons(course, 2);
        int finished = 0;
        for (JsonObject lesson : recorded) {
            JsonObject record = record(b, user, lesson);
            finished += record != null && record.get("finished").getAsInt() == 1 ? 1 : 0;
        }
        return recorded.isEmpty() ? 0 : finished * 100 / recorded.size();
    }

    /** Answered, correct and total questions of the user in a question store. */
    static int[] answers(Backend b, String userId, String storeId) {
        JsonObject store = b.find("question_stores", "store_id", storeId);
        int[] counts = {0, 0, store.getAsJsonArray("questions").size()};
        for (JsonElement element : store.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonObject answer = School.row(b.list("app_question_answers"), "user_id", userId, "store_id", storeId,
                    "question_id", School.str(question, "id"));
            if (answer != null) {
                counts[0]++;
                counts[1] += School.str(answer, "answer").equals(School.str(question, "right_answer")) ? 1 : 0;
            }
        }
        return counts;
    }

    /** 0 not begun, 1 all answered, 2 begun. */
    static int finishStatus(int[] answers) {
        return answers[0] == 0 ? 0 : answers[0] == answers[2] ? 1 : 2;
    }

    static int rate(int[] answers) {
        return answers[2] == 0 ? 0 : answers[1] * 100 / answers[2];
    }

    /** Percent of the questions of the course's lessons the user answered right. */
    static int score(Backend b, String userId, JsonObject course) {
        int correct = 0;
        int total = 0;
        for (JsonObject lesson : lessons(course, 0)) {
            if (lesson.has("question_store")) {
                int[] answers = answers(b, userId, School.str(lesson, "question_store"));
                correct += answers[1];
                total += answers[2];
            }
        }
        return total == 0 ? 0 : correct * 100 / total;
    }

    /** The fields of a goods card, with the purchase's expiry. */
    static JsonObject goodsItem(Backend b, JsonObject goods, JsonObject purchase) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"name", "description"}) {
            item.add(key, goods.get(key));
        }
        item.add("goods_id", goods.get("id"));
        item.add("goods_sku", goods.get("sku_code"));
        item.addProperty("status", Shop.onSale(goods) ? 1 : 2);
        item.addProperty("cover_url", School.url(b, School.str(goods, "cover_url")));
        item.add("expired_time", purchase.get("expired_time"));
        item.addProperty("expired_flag", expired(purchase) ? 1 : 0);
        return item;
    }

    static JsonObject courseItem(Backend b, JsonObject user, JsonObject course, JsonObject purchase) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "teacher_id", "play_type"}) {
            item.add(key, course.get(key));
        }
        int progress = progress(b, user, course);
        item.addProperty("cover_img_str", School.url(b, School.str(course, "cover_img_str")));
        item.addProperty("progress_rate", String.valueOf(progress));
        item.addProperty("finish_flag", progress == 100 ? 1 : 0);
        item.addProperty("lesson_num", course.getAsJsonArray("lessons").size());
        item.addProperty("status", 1);
        item.add("expired_time", purchase.get("expired_time"));
        item.addProperty("expired_flag", expired(purchase) ? 1 : 0);
        return item;
    }

    static JsonArray questionStores(Backend b, JsonObject user, JsonObject goods, JsonObject purchase) {
        JsonArray stores = new JsonArray();
        for (JsonElement id : Shop.array(goods, "question_stores")) {
            JsonObject store = b.find("question_stores", "store_id", id.getAsString());
            int[] answers = answers(b, School.id(user), id.getAsString());
            JsonObject item = new JsonObject();
            item.add("id", store.get("store_id"));
            item.add("name", store.get("name"));
            item.addProperty("finish_status", finishStatus(answers));
            item.addProperty("accuracy", String.valueOf(rate(answers)));
            item.addProperty("question_num", answers[2]);
            item.addProperty("expired_flag", expired(purchase) ? 1 : 0);
            stores.add(item);
        }
        return stores;
    }

    static JsonArray coursewareStores(Backend b, JsonObject goods, JsonObject purchase) {
        JsonArray stores = new JsonArray();
        for (JsonElement id : Shop.array(goods, "courseware_stores")) {
            JsonObject store = School.row(b.list("app_courseware_stores"), "id", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("id", store.get("id"));
            item.add("name", store.get("name"));
            item.addProperty("amount", store.getAsJsonArray("coursewares").size());
            item.addProperty("expired_flag", expired(purchase) ? 1 : 0);
            stores.add(item);
        }
        return stores;
    }

    /** One lesson as the outline, the calendar and the player read it (CourseOutlineListEntity). */
    static JsonObject row(Backend b, JsonObject user, JsonObject course, JsonObject lesson, JsonObject purchase) {
        JsonObject row = new JsonObject();
        row.add("id", lesson.get("id"));
        row.addProperty("name", name(b, lesson));
        row.add("type", lesson.get("type"));
        row.add("course_id", course.get("id"));
        row.add("course_name", course.get("name"));
        row.add("class_type", course.get("class_type"));
        row.add("teacher_id", course.get("teacher_id"));
        row.add("description", course.get("description"));
        row.addProperty("cover_img_str", School.url(b, School.str(course, "cover_img_str")));
        if (purchase != null) {
            row.add("goods_id", purchase.get("goods_id"));
        }
        if (lesson.get("type").getAsInt() == 1) {
            int status = liveStatus(lesson);
            row.addProperty("onlive_status", status);
            row.addProperty("onlive_begin_time", begin(lesson));
            row.addProperty("onlive_end_time", begin(lesson) + minutes(lesson, "minutes"));
            row.addProperty("into_status", status == 2 || status == 1 && begin(lesson) - System.currentTimeMillis() <= 15 * 60_000L);
        } else {
            JsonObject record = record(b, user, lesson);
            int duration = lesson.get("record_duration").getAsInt();
            int progress = record == null ? 0 : record.get("video_progress").getAsInt();
            row.addProperty("record_url", School.url(b, School.str(lesson, "record_url")));
            row.addProperty("record_duration", duration);
            row.addProperty("open_flag", opened(lesson) ? 1 : 0);
            if (lesson.has("released_in_minutes")) {
                row.addProperty("release_time", START + minutes(lesson, "released_in_minutes"));
            }
            row.addProperty("video_progress", progress);
            row.addProperty("viewed_percent", progress * 100 / duration);
            row.addProperty("finish_status", record == null ? 0 : record.get("finished").getAsInt());
            if (purchase != null && purchase.has("view_limit")) {
                row.addProperty("viewing_num", viewsLeft(b, user, lesson, purchase));
            }
        }
        JsonArray coursewares = new JsonArray();
        for (JsonObject courseware : School.rows(b.list("coursewares"), "lesson_id", School.str(lesson, "id"))) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"courseware_id", "courseware_store_id", "title", "status", "lesson_id"}) {
                info.add(key, courseware.get(key));
            }
            info.add("id", courseware.get("courseware_id"));
            info.add("course_id", course.get("id"));
            JsonObject store = School.row(b.list("app_courseware_stores"), "id", School.str(courseware, "courseware_store_id"));
            JsonObject entry = store == null ? null
                    : School.row(store.getAsJsonArray("coursewares"), "id", School.str(courseware, "courseware_id"));
            if (entry != null) {
                info.add("dowload_flag", entry.get("download"));
                info.addProperty("url", School.url(b, School.str(entry, "url")));
            }
            coursewares.add(info);
        }
        row.add("courseware_infos", coursewares);
        return row;
    }
}
