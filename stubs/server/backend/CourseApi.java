/*
 * Backend stand-in: the school edition's course endpoints (com.calritor.school.data.CourseServices):
 * course tasks with video lessons, coursewares (pages, links, exercises), the progress of each
 * account (lesson_records, ware_records, answer_records), course completion with medals, resource
 * tags and banners.
 *
 * Status values, as the app's screens show them: the list query's status is 0 all, 1 undone,
 * 2 complete (the tabs); a task's own status is 1 complete, 2 undone (CourseAdapter, Const).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class CourseApi {

    private static final String VIDEO_KEY = "<AES_KEY_16BYTE>";
    private static final String VIDEO_IV = "<AES_IV_16BYTES>";

    private CourseApi() {
    }

    static void install(Backend b) {
        b.schoolRoute("GET", "/api/e/task/courses", (request, account) -> {
            int status = School.num(request.query("status"), 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject task : School.query(b.list("course_tasks"), request, account, "course_name",
                    "course_name", "task_name")) {
                boolean done = completion(b, account, task) != null;
                if (status == 1 && done || status == 2 && !done) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("status", done ? 1 : 2);
                for (String key : new String[]{"task_id", "task_name", "start_time", "end_time", "course_id", "course_name"}) {
                    item.add(key, task.get(key));
                }
                item.addProperty("img_url", School.url(b, School.str(task, "img_url")));
                items.add(item);
            }
            return School.page(items, request);
        });
        b.schoolRoute("GET", "/api/e/course/detail", (request, account) -> {
            JsonObject task = task(b, account, request.query("id"), request.query("task_id"));
            return task == null ? Backend.fail(30101, "course not found") : Backend.ok(details(b, account, task));
        });
        b.schoolRoute("GET", "/api/e/course/tip", (request, account) -> {
            JsonObject task = task(b, account, request.query("course_id"), request.query("task_id"));
            return task == null ? Backend.fail(30101, "course not found") : Backend.ok(tips(b, account, task));
        });
        b.schoolRoute("GET", "/api/e/course/lessonList", (request, account) -> {
            JsonObject task = task(b, account, request.query("course_id"), request.query("task_id"));
            if (task == null) {
                return Backend.fail(30101, "course not found");
            }
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement element : task.getAsJsonArray("lessons")) {
                JsonObject lesson = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", lesson.get("lid"));
                item.add("name", lesson.get("lesson_name"));
                item.addProperty("resource_url", videoUrl(b, School.str(lesson, "resource_url")));
                item.addProperty("status", lessonRecord(b, account, task, lesson).get("progress").getAsInt() == 100 ? 1 : 0);
                lessons.add(item);
            }
            return School.all(lessons);
        });
        b.schoolRoute("POST", "/api/e/course/lesson/video/progress", (request, account) -> {
            JsonObject watch = request.json();
            JsonObject task = task(b, account, School.str(watch, "course_id"), School.str(watch, "task_id"));
            JsonObject lesson = task == null ? null : School.row(task.getAsJsonArray("lessons"), "lid", School.str(watch, "lesson_id"));
            if (lesson == null) {
                return Backend.fail(30102, "lesson not found");
            }
            long length = lesson.get("video_duration").getAsLong();
            long position = Math.min(length, watch.get("duration").getAsLong());
            boolean completed = watch.get("status").getAsInt() == 1;
            JsonObject record = lessonRecord(b, account, task, lesson);
            int progress = completed ? 100 : (int) Math.min(99, position * 100 / Math.max(1, length));
            record.addProperty("progress", Math.max(record.get("progress").getAsInt(), progress));
            record.addProperty("study_duration", completed ? 0 : position);
            record.addProperty("watched", Math.max(record.get("watched").getAsLong(), completed ? length : position));
            completeWithoutQuestions(b, account, task);
            return Backend.ok(null);
        });
        b.schoolRoute("GET", "/api/e/course/ware/*", (request, account) -> {
            JsonObject ware = b.find("course_wares", "id", request.path().substring(request.path().lastIndexOf('/') + 1));
            if (ware == null) {
                return Backend.fail(30103, "courseware not found");
            }
            List<JsonObject> pages = new ArrayList<>();
            for (JsonElement element : ware.getAsJsonArray("pages")) {
                JsonObject page = element.getAsJsonObject().deepCopy();
                page.addProperty("url", School.url(b, School.str(page, "url")));
                pages.add(page);
            }
            return School.page(pages, request);
        });
        b.schoolRoute("GET", "/api/e/course/ware/link", (request, account) -> {
            JsonObject ware = b.find("course_wares", "id", request.query("ware_id"));
            if (ware == null) {
                return Backend.fail(30103, "courseware not found");
            }
            List<JsonObject> links = new ArrayList<>();
            for (JsonElement element : ware.getAsJsonArray("links")) {
                JsonObject link = element.getAsJsonObject().deepCopy();
                link.addProperty("link", School.url(b, School.str(link, "link")));
                links.add(link);
            }
            return School.all(links);
        });
        b.schoolRoute("POST", "/api/e/course/ware/question/complete", (request, account) -> {
            JsonObject done = request.json();
            JsonObject task = task(b, account, School.str(done, "course_id"), School.str(done, "task_id"));
            if (task == null || !task.getAsJsonArray("wares").contains(done.get("ware_id"))) {
                return Backend.fail(30103, "courseware not found");
            }
            JsonObject record = wareRecord(b, account, task, School.str(done, "ware_id"));
            record.addProperty("record", Math.max(record.get("record").getAsInt(), done.get("status").getAsInt()));
            completeWithoutQuestions(b, account, task);
            return Backend.ok(null);
        });
        b.schoolRoute("GET", "/api/e/course/ware/question/info", (request, account) -> {
            JsonObject ware = b.find("course_wares", "id", request.query("ware_id"));
            if (ware == null) {
                return Backend.fail(30103, "courseware not found");
            }
            String taskId = request.query("task_id") == null ? "" : request.query("task_id");
            JsonArray stores = new JsonArray();
            for (JsonElement store : ware.getAsJsonArray("stores")) {
                stores.add(School.storeInfo(b, account, taskId, store.getAsString()));
            }
            return Backend.ok(stores);
        });
        b.schoolRoute("POST", "/api/e/course/complete", (request, account) -> {
            JsonObject body = request.json();
            JsonObject task = task(b, account, School.str(body, "course_id"), School.str(body, "task_id"));
            return task == null ? Backend.fail(30101, "course not found") : Backend.ok(complete(b, account, task));
        });
        b.schoolRoute("GET", "/api/e/resource_tag", (request, account) -> School.all(
                School.rows(b.list("resource_tags"), "type", request.query("type"))));
        b.schoolRoute("GET", "/api/e/advertisement_config", (request, account) -> {
            long now = System.currentTimeMillis();
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : School.rows(b.list("banners"), "type", request.query("type"), "status", 1)) {
                if (banner.get("start_time").getAsLong() <= now && now < banner.get("end_time").getAsLong()) {
                    JsonObject item = banner.deepCopy();
                    item.addProperty("url", School.url(b, School.str(banner, "url")));
                    // skip_url holds a course id (skip type 1) or a live id (4), else a web address.
                    int skip = banner.get("skip_type").getAsInt();
                    if (skip != 1 && skip != 4 && !School.str(banner, "skip_url").isEmpty()) {
                        item.addProperty("skip_url", School.url(b, School.str(banner, "skip_url")));
                    }
                    banners.add(item);
                }
            }
            banners.sort(Comparator.comparingInt((JsonObject banner) -> banner.get("weight").getAsInt()).reversed());
            return School.all(banners);
        });
    }

    /** The account's task of the course: the one with task_id, or its first one when task_id is empty. */
    private static JsonObject task(Backend b, JsonObject account, String courseId, String taskId) {
        for (JsonElement element : b.list("course_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (School.assigned(task, account) && School.str(task, "course_id").equals(courseId)
                    && (taskId == null || taskId.isEmpty() || School.str(task, "task_id").equals(taskId))) {
                return task;
            }
        }
        return null;
    }

    /** The account's completion of the task, or null. */
    static JsonObject completion(Backend b, JsonObject account, JsonObject task) {
        return School.row(b.list("course_completions"), "account_id", School.id(account), "task_id", School.str(task, "task_id"));
    }

    private static JsonObject lessonRecord(Backend b, JsonObject account, JsonObject task, JsonObject lesson) {
        JsonObject record = School.rowOrNew(b.list("lesson_records"), "account_id", School.id(account),
                "task_id", School.str(task, "task_id"), "lesson_id", School.str(lesson, "lid"));
        for (String key : new String[]{"progress", "study_duration", "watched"}) {
            if (!record.has(key)) {
                record.addProperty(key, 0);
            }
        }
        return record;
    }

    private static JsonObject wareRecord(Backend b, JsonObject account, JsonObject task, String wareId) {
        JsonObject record = School.rowOrNew(b.list("ware_records"), "account_id", School.id(account),
                "task_id", School.str(task, "task_id"), "ware_id", wareId);
        if (!record.has("record")) {
            record.addProperty("record", 0);
        }
        return record;
    }

    /** video/ware/question progress: 1 all done, 0 not yet, -1 the task has none; the tips of the task. */
    private static JsonObject tips(Backend b, JsonObject account, JsonObject task) {
        int video = task.getAsJsonArray("lessons").size() == 0 ? -1 : 1;
        for (JsonElement lesson : task.getAsJsonArray("lessons")) {
            video = lessonRecord(b, account, task, lesson.getAsJsonObject()).get("progress").getAsInt() == 100 ? video : 0;
        }
        int ware = task.getAsJsonArray("wares").size() == 0 ? -1 : 1;
        for (JsonElement id : task.getAsJsonArray("wares")) {
            ware = wareRecord(b, account, task, id.getAsString()).get("record").getAsInt() == 2 ? ware : 0;
        }
        String qa = School.str(task, "qa_store");
        JsonObject tips = new JsonObject();
        tips.addProperty("question_tip", qa.isEmpty() ? 0 : 1);
        tips.add("ware_tip", task.get("ware_tip"));
        tips.addProperty("video_progress", video);
        tips.addProperty("ware_progress", ware);
        tips.addProperty("question_progress", qa.isEmpty() ? -1 : School.storeDone(b, account, School.str(task, "task_id"), qa) ? 1 : 0);
        return tips;
    }

    /** The task as the app's CourseDetailsResponse for this account. */
    private static JsonObject details(Backend b, JsonObject account, JsonObject task) {
        JsonObject details = tips(b, account, task);
        details.add("id", task.get("course_id"));
        details.add("name", task.get("course_name"));
        details.addProperty("status", completion(b, account, task) != null ? 1 : 2);
        details.add("taskId", task.get("task_id"));
        JsonArray lessons = new JsonArray();
        boolean previousDone = true;
        for (JsonElement element : task.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            JsonObject record = lessonRecord(b, account, task, lesson);
            JsonObject item = new JsonObject();
            item.add("lid", lesson.get("lid"));
            item.add("progress", record.get("progress"));
            item.addProperty("studying", false);
            item.addProperty("available", previousDone);
            item.add("lesson_name", lesson.get("lesson_name"));
            item.addProperty("resource_url", videoUrl(b, School.str(lesson, "resource_url")));
            item.add("study_duration", record.get("study_duration"));
            item.add("video_duration", lesson.get("video_duration"));
            lessons.add(item);
            previousDone = record.get("progress").getAsInt() == 100;
        }
        details.add("content", lessons);
        JsonArray wares = new JsonArray();
        for (JsonElement id : task.getAsJsonArray("wares")) {
            JsonObject ware = b.find("course_wares", "id", id.getAsString());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "status", "update_time", "create_time", "file_name", "download_enable"}) {
                item.add(key, ware.get(key));
            }
            for (String key : new String[]{"cover", "url", "resource_url"}) {
                item.addProperty(key, School.url(b, School.str(ware, key)));
            }
            item.addProperty("downloadState", 0);
            item.addProperty("studying", false);
            item.add("task_id", task.get("task_id"));
            item.add("ware_record", wareRecord(b, account, task, id.getAsString()).get("record"));
            JsonArray stores = new JsonArray();
            for (JsonElement storeId : ware.getAsJsonArray("stores")) {
                JsonObject store = b.find("question_stores", "store_id", storeId.getAsString());
                JsonObject info = new JsonObject();
                info.add("name", store.get("name"));
                info.add("store_id", store.get("store_id"));
                info.addProperty("question_num", store.getAsJsonArray("questions").size());
                stores.add(info);
            }
            item.add("ware_question_stores", stores);
            wares.add(item);
        }
        details.add("course_ware_list", wares);
        for (String key : new String[]{"start_time", "end_time", "task_name", "introduce"}) {
            details.add(key, task.get(key));
        }
        details.addProperty("img_url", School.url(b, School.str(task, "img_url")));
        String qa = School.str(task, "qa_store");
        JsonObject answers = qa.isEmpty() ? null : School.storeInfo(b, account, School.str(task, "task_id"), qa);
        details.addProperty("question_num", answers == null ? 0 : answers.get("question_num").getAsInt());
        details.addProperty("finish_question_num", answers == null ? 0 : answers.get("answered_num").getAsInt());
        details.add("score", answers == null ? null : answers.get("score"));
        details.addProperty("course_status", answers == null ? "0" : School.str(answers, "status"));
        return details;
    }

    /**
     * Completes the task once its videos are watched, its coursewares done when ware_tip is 1 and its
     * final questions answered; a first completion reaching the task's required correct rate earns
     * its medal (status 1). An unfinished task is left as it is (status 0).
     */
    private static JsonObject complete(Backend b, JsonObject account, JsonObject task) {
        JsonObject tips = tips(b, account, task);
        String qa = School.str(task, "qa_store");
        int[] answers = qa.isEmpty() ? new int[]{0, 0, 0} : School.answers(b, account, School.str(task, "task_id"), qa);
        int correctRate = School.rate(answers[2], answers[0]);
        boolean finished = tips.get("video_progress").getAsInt() != 0
                && (tips.get("ware_tip").getAsInt() != 1 || tips.get("ware_progress").getAsInt() != 0)
                && tips.get("question_progress").getAsInt() != 0;
        JsonObject medal = b.find("medals", "id", School.str(task, "medal_id"));
        boolean award = false;
        if (finished && completion(b, account, task) == null) {
            JsonObject completion = School.rowOrNew(b.list("course_completions"), "account_id", School.id(account),
                    "task_id", School.str(task, "task_id"));
            completion.addProperty("correct_rate", correctRate);
            completion.addProperty("time", System.currentTimeMillis());
            award = medal != null && correctRate >= task.get("required_correct").getAsInt();
            if (award) {
                long watched = 0;
                for (JsonElement lesson : task.getAsJsonArray("lessons")) {
                    watched += lessonRecord(b, account, task, lesson.getAsJsonObject()).get("watched").getAsLong();
                }
                JsonObject medalAward = School.rowOrNew(b.list("medal_awards"), "account_id", School.id(account),
                        "medal_id", School.str(medal, "id"), "task_id", School.str(task, "task_id"));
                medalAward.addProperty("study_duration", (watched + 59) / 60);
                medalAward.addProperty("correct_rate", correctRate);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", award ? 1 : 0);
        result.addProperty("medal_name", medal == null ? "" : School.str(medal, "name"));
        result.addProperty("medal_icon", medal == null ? "" : School.url(b, School.str(medal, "icon_url")));
        result.addProperty("dynamic_medal_icon", medal == null ? "" : School.url(b, School.str(medal, "dynamic_icon_url")));
        result.addProperty("correct_rate", correctRate);
        result.addProperty("error_num", answers[1] - answers[2]);
        result.add("required_correct", task.get("required_correct"));
        return result;
    }

    /**
     * The H5 answer page took answers to a store of the task: a courseware whose exercises are all
     * answered is done (2), and so may the task be.
     */
    static void answered(Backend b, JsonObject account, String taskId, String storeId) {
        JsonObject task = b.find("course_tasks", "task_id", taskId);
        if (task == null) {
            return;
        }
        for (JsonElement id : task.getAsJsonArray("wares")) {
            JsonArray stores = b.find("course_wares", "id", id.getAsString()).getAsJsonArray("stores");
            boolean done = stores.contains(new JsonPrimitive(storeId));
            for (JsonElement store : stores) {
                done &= School.storeDone(b, account, taskId, store.getAsString());
            }
            if (done) {
                wareRecord(b, account, task, id.getAsString()).addProperty("record", 2);
            }
        }
        completeWithoutQuestions(b, account, task);
    }

    /** A task without final questions is complete once its videos (and coursewares when ware_tip is 1) are done. */
    private static void completeWithoutQuestions(Backend b, JsonObject account, JsonObject task) {
        if (School.str(task, "qa_store").isEmpty()) {
            complete(b, account, task);
        }
    }

    /** A video address that is not an .mp4 file is handed out AES/CBC-encrypted, in Base64, as the app decrypts it. */
    private static String videoUrl(Backend b, String url) {
        String address = School.url(b, url);
        if (address.endsWith(".mp4")) {
            return address;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(VIDEO_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(VIDEO_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(address.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
