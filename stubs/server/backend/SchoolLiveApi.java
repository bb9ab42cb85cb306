/*
 * Backend stand-in: the school edition's live classes (com.calritor.school.data.SchoolLiveServices):
 * lives on a calendar with their state (school_lives: 1 upcoming, 2 live, 3 ended, 4 ended with a
 * replay; their days are counted from the day the server starts), joining with a ticket, a trial or a
 * live token (school_live_tokens), each account's live user in a live (school_live_users) and its IM
 * group membership with the live's welcome line, likes forwarded to the group
 * (school_live_custom_msgs), chat history (school_live_chat), mic applications and states
 * (school_live_mics), sign-ins, quiz answers, prizes, whiteboard permission, replays and watch
 * records. The teacher's console, which a real server listens to, comes in through teacher().
 *
 * Statuses: 10210 no such live, 10211 a ticket is needed, 10212 wrong ticket, 10213 stale live
 * token (unknown, or a ticket's hour is over), 10214 the trial is over, 10215 removed from the live,
 * 10230 not a user of this live, 10240 not allowed in this mic state, 10241 locked by the teacher,
 * 10250 nothing open to answer or sign.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SchoolLiveApi {

    private static final long HOUR = 3_600_000L;
    /** Time the teacher's console moved on (action TIME_PASSES), added to the clock of the checks. */
    private static long sClockOffset;

    private SchoolLiveApi() {
    }

    /** Puts the school_live* lists back to the seed's and the clock back, then installs again. */
    static void reset(Backend b, JsonObject seed) {
        for (String list : seed.keySet()) {
            if (list.startsWith("school_live")) {
                b.data.add(list, seed.get(list));
            }
        }
        sClockOffset = 0;
        install(b);
    }

    static void install(Backend b) {
        for (JsonElement element : b.list("school_lives")) {
            JsonObject live = element.getAsJsonObject();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, live.get("day").getAsInt());
            String[] time = School.str(live, "time").split(":");
            day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            day.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            live.addProperty("begin_time", day.getTimeInMillis());
            live.addProperty("end_time", day.getTimeInMillis() + live.get("minutes").getAsLong() * 60_000);
            // The speaker is on the mic from the start, camera and microphone on.
            JsonObject speaker = School.rowOrNew(b.list("school_live_mics"), "livestream_id", School.str(live, "id"),
                    "user_id", School.str(live.getAsJsonObject("speaker"), "id"));
            speaker.addProperty("state", 2);
            speaker.addProperty("mic_status", 1);
            speaker.addProperty("camera_status", 1);
            speaker.add("name", live.getAsJsonObject("speaker").get("name"));
            String id = School.str(live, "id");
            b.schoolRoute("GET", "/api/e/live/livestream-review/" + id + "/record", (request, account) -> replay(b, account, id, request));
        }
        b.schoolRoute("GET", "/api/e/live/pageList", (request, account) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject live : lives(b, account)) {
                if (day(live).equals(request.query("selected_date"))) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"begin_time", "channel", "en_name", "id", "name", "online_status"}) {
                        item.add(key, live.get(key));
                    }
                    item.addProperty("cover_url", School.url(b, School.str(live, "cover_url")));
                    item.add("teacher_name", live.getAsJsonObject("speaker").get("name"));
                    items.add(item);
                }
            }
            return School.page(items, request);
        });
        b.schoolRoute("GET", "/api/e/live/calendarList", (request, account) -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject live : lives(b, account)) {
                if (day(live).startsWith(request.query("selected_date") + "-") && !days.containsKey(day(live))) {
                    JsonObject item = new JsonObject();
                    item.add("time", live.get("begin_time"));
                    days.put(day(live), item);
                }
            }
            return School.all(new ArrayList<>(days.values()));
        });
        b.schoolRoute("POST", "/api/e/live/join", (request, account) -> join(b, account, request.json()));
        b.schoolRoute("GET", "/api/e/live/detail/*", (request, account) -> {
            JsonObject live = live(b, account, last(request));
            return live == null ? Backend.fail(10210, "no such live") : Backend.ok(detail(b, account, live));
        });
        b.schoolRoute("GET", "/api/e/live/activity", (request, account) -> {
            // The live on now, else the next one to begin.
            JsonObject latest = null;
            for (JsonObject live : lives(b, account)) {
                int status = live.get("online_status").getAsInt();
                if (status == 2 && (latest == null || latest.get("online_status").getAsInt() != 2)
                        || status == 1 && latest == null) {
                    latest = live;
                }
            }
            JsonObject result = new JsonObject();
            if (latest != null) {
                result.add("channel", latest.get("channel"));
                result.addProperty("id", School.str(latest, "id"));
            }
            return Backend.ok(result);
        });
        b.schoolRoute("GET", "/api/e/live/user/*", (request, account) -> {
            JsonObject user = School.row(b.list("school_live_users"), "user_id", last(request), "account_id", School.id(account));
            return user == null ? Backend.fail(10230, "not a user of this live") : Backend.ok(userInfo(user));
        });
        b.schoolRoute("PUT", "/api/e/live/user/*", (request, account) -> {
            JsonObject update = request.json();
            JsonObject user = School.row(b.list("school_live_users"), "livestream_id", last(request),
                    "user_id", School.str(update, "user_id"), "account_id", School.id(account));
            if (user == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            if (update.has("name") && School.str(update, "name").trim().isEmpty()) {
                return Backend.fail(10231, "a name is needed");
            }
            for (String key : new String[]{"name", "head_url", "title"}) {
                if (update.has(key) && !update.get(key).isJsonNull()) {
                    user.add(key, update.get(key));
                }
            }
            return Backend.ok(null);
        });
        b.schoolRoute("POST", "/api/e/live/group/member", (request, account) -> {
            JsonObject user = user(b, account, request.json());
            if (user == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            // The live's IM group is named by its channel.
            JsonObject live = b.find("school_lives", "id", School.str(user, "livestream_id"));
            b.im.addGroupMember(School.str(live, "channel"), School.str(user, "user_id"), School.str(user, "name"));
            // The live's welcome line goes to the student who joined.
            JsonObject setting = live.getAsJsonObject("im_setting");
            if (setting.get("welcome_enabled").getAsBoolean()) {
                JsonObject welcome = new JsonObject();
                welcome.add("cnTip", setting.get("welcome_tip"));
                welcome.add("enTip", setting.get("welcome_tip_en"));
                b.im.sendGroupCustomData(School.str(live, "channel"), "WELCOME_MSG", welcome.toString(), School.str(user, "user_id"));
            }
            user.addProperty("in_group", true);
            user.addProperty("o", 1);
            return Backend.ok(null);
        });
        b.schoolRoute("GET", "/api/e/live/im/group/member/info", (request, account) -> {
            JsonObject live = b.find("school_lives", "channel", request.query("channel"));
            JsonObject user = live == null ? null : School.row(b.list("school_live_users"), "livestream_id",
                    School.str(live, "id"), "user_id", request.query("userId"), "account_id", School.id(account));
            if (user == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            JsonObject info = new JsonObject();
            info.add("o", user.get("o"));
            info.add("s", user.get("s"));
            info.add("t", user.get("title"));
            return Backend.ok(info);
        });
        b.schoolRoute("GET", "/api/e/live/history/msg/*", (request, account) -> {
            JsonObject live = b.find("school_lives", "channel", last(request));
            if (live == null || School.row(b.list("school_live_users"), "livestream_id", School.str(live, "id"),
                    "account_id", School.id(account)) == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            List<JsonObject> messages = School.rows(b.list("school_live_chat"), "channel", last(request));
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("time").getAsLong()).reversed());
            return School.all(messages);
        });
        b.schoolRoute("POST", "/api/e/live/im/send/system/customMsg", (request, account) -> {
            JsonObject message = request.json();
            JsonObject live = b.find("school_lives", "channel", School.str(message, "channel_id"));
            if (live == null || School.row(b.list("school_live_users"), "livestream_id", School.str(live, "id"),
                    "account_id", School.id(account), "in_group", true) == null) {
                return Backend.fail(10230, "not in this live's group");
            }
            // Forwarded to the live's IM group as REST custom data.
            b.im.sendGroupCustomData(School.str(live, "channel"), School.str(message, "action"), String.valueOf(message.get("data")));
            message.add("account_id", account.get("id"));
            b.list("school_live_custom_msgs").add(message);
            return Backend.ok(null);
        });
        b.schoolRoute("GET", "/api/e/live/whiteboard/permission/*", (request, account) ->
                School.all(School.rows(b.list("school_live_boards"), "livestream_id", last(request))));
        b.schoolRoute("GET", "/api/e/live/connectMicrophoneList", (request, account) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject mic : School.rows(b.list("school_live_mics"), "livestream_id", request.query("livestream_id"),
                    "state", request.query("type"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"user_id", "mic_status", "camera_status", "name"}) {
                    item.add(key, mic.get(key));
                }
                item.addProperty("online_status", 1);
                items.add(item);
            }
            return School.all(items);
        });
        b.schoolRoute("PATCH", "/api/e/live/changeMicrophoneAction", (request, account) -> {
            JsonObject action = request.json();
            JsonObject user = user(b, account, action);
            if (user == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            JsonObject live = b.find("school_lives", "id", School.str(action, "livestream_id"));
            if (live.get("online_status").getAsInt() != 2) {
                return Backend.fail(10240, "the live is not on");
            }
            String error = mic(b, School.str(live, "id"), School.str(user, "user_id"), School.str(user, "name"),
                    action.get("operate").getAsInt());
            return error == null ? Backend.ok(null) : Backend.fail(10240, error);
        });
        b.schoolRoute("POST", "/api/e/live/updateUserMicCameraStatus", (request, account) -> {
            JsonObject status = request.json();
            JsonObject mic = null;
            for (JsonObject user : School.rows(b.list("school_live_users"), "user_id", School.str(status, "user_id"),
                    "account_id", School.id(account))) {
                mic = mic != null ? mic : School.row(b.list("school_live_mics"), "livestream_id",
                        School.str(user, "livestream_id"), "user_id", School.str(user, "user_id"), "state", 2);
            }
            if (mic == null) {
                return Backend.fail(10240, "not on the mic");
            }
            for (String key : new String[]{"mic_status", "camera_status"}) {
                // 2 is the teacher's lock: only the teacher lifts it (3).
                if (status.has(key) && !status.get(key).isJsonNull() && mic.get(key).getAsInt() == 2) {
                    return Backend.fail(10241, "locked by the teacher");
                }
            }
            for (String key : new String[]{"mic_status", "camera_status"}) {
                if (status.has(key) && !status.get(key).isJsonNull()) {
                    mic.add(key, status.get(key));
                }
            }
            return Backend.ok(null);
        });
        b.schoolRoute("POST", "/api/e/live/videoUserCollect", (request, account) -> {
            JsonObject report = request.json();
            if (user(b, account, report) == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            JsonObject record = report.get("record_id") == null ? null : School.row(b.list("school_live_records"),
                    "id", School.str(report, "record_id"), "user_id", School.str(report, "user_id"));
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", b.list("school_live_records").size() + 1);
                record.add("livestream_id", report.get("livestream_id"));
                record.add("user_id", report.get("user_id"));
                record.addProperty("reports", 0);
                b.list("school_live_records").add(record);
            }
            // Each report stands for a minute watched.
            record.addProperty("reports", record.get("reports").getAsInt() + 1);
            return Backend.ok(School.str(record, "id"));
        });
        b.schoolRoute("POST", "/api/e/live/mobileMixStreamConfig", (request, account) -> {
            JsonObject config = request.json();
            if (b.find("school_lives", "id", School.str(config, "livestream_id")) == null) {
                return Backend.fail(10210, "no such live");
            }
            School.rowOrNew(b.list("school_live_stream_configs"), "livestream_id", School.str(config, "livestream_id"),
                    "stream_id", School.str(config, "stream_id")).add("preset_layout_config", config.get("preset_layout_config"));
            return Backend.ok(null);
        });
        b.schoolRoute("POST", "/api/e/liveUtils/sign/*", (request, account) -> {
            JsonObject sign = request.json();
            sign.addProperty("livestream_id", last(request));
            JsonObject live = b.find("school_lives", "id", last(request));
            if (user(b, account, sign) == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            if (!live.has("sign_end") || now() / 1000 > live.get("sign_end").getAsLong()) {
                return Backend.fail(10250, "no sign-in is open");
            }
            School.rowOrNew(b.list("school_live_signins"), "livestream_id", last(request), "user_id",
                    School.str(sign, "user_id"), "sign_end", School.str(live, "sign_end"));
            return Backend.ok(null);
        });
        b.schoolRoute("POST", "/api/e/liveUtils/question/userUpdateQuestionAnswer", (request, account) -> {
            JsonObject answer = request.json();
            if (user(b, account, answer) == null) {
                return Backend.fail(10230, "not a user of this live");
            }
            if (School.row(b.list("school_live_questions"), "livestream_id", School.str(answer, "livestream_id"),
                    "id", School.str(answer, "id"), "open", true) == null) {
                return Backend.fail(10250, "the question is closed");
            }
            School.rowOrNew(b.list("school_live_answers"), "livestream_id", School.str(answer, "livestream_id"),
                    "question_id", School.str(answer, "id"), "user_id", School.str(answer, "user_id"))
                    .add("answer", answer.get("answer"));
            return Backend.ok(null);
        });
        b.schoolRoute("GET", "/api/e/liveUtils/prizes/ranking/*", (request, account) -> {
            Map<String, JsonObject> ranking = new LinkedHashMap<>();
            for (JsonObject prize : School.rows(b.list("school_live_prizes"), "livestream_id", last(request))) {
                JsonObject user = b.find("school_live_users", "user_id", School.str(prize, "user_id"));
                JsonObject item = ranking.computeIfAbsent(School.str(prize, "user_id"), id -> new JsonObject());
                item.add("user_id", prize.get("user_id"));
                item.add("user_name", user.get("name"));
                item.add("avatar", user.get("head_url"));
                item.add("reward_name", prize.get("name"));
                item.add("reward_icon_url", prize.get("iconUrl"));
                item.add("reward_dynamic_icon_url", prize.get("dynamicIconUrl"));
                item.addProperty("reward_num", String.valueOf(School.num(School.str(item, "reward_num"), 0) + 1));
            }
            List<JsonObject> items = new ArrayList<>(ranking.values());
            items.sort(Comparator.comparingInt((JsonObject i) -> Integer.parseInt(School.str(i, "reward_num"))).reversed());
            return Backend.ok(items);
        });
    }

    /**
     * The teacher's console acts on a live; returns the data of the REST custom message the server
     * then sends to the live's IM group (null for none). Actions: LIVE_BEGIN, LIVE_END,
     * LIVE_RTC_APPLY {type 2 accept, 3 reject, 5 hang up, userInfo{userId,role}}, MIC_CAMERA_CHANGE
     * {userId, micStatus, cameraStatus: 2 locks off, 3 lifts the lock}, LIVE_WHITE_BOARD_APPLY {type 1
     * grant else revoke, userId}, LIVE_QUESTION_ANSWER {questionId, answerType, selectionList, answer},
     * LIVE_QUESTION_EDN {questionId, userId} (returns that user's result), CREATE_SIGN {endTime},
     * LIVE_PRIZE {userId, name, iconUrl, dynamicIconUrl}, MUTE {members, isMute}, KICK {userId},
     * TIME_PASSES {minutes}. A step the state does not allow throws IllegalStateException.
     */
    static String teacher(Backend b, String liveId, String action, String dataJson) {
        JsonObject live = b.find("school_lives", "id", liveId);
        JsonObject data = dataJson == null ? new JsonObject() : JsonParser.parseString(dataJson).getAsJsonObject();
        switch (action) {
            case "LIVE_BEGIN":
                live.addProperty("online_status", 2);
                live.addProperty("real_begin_time", now());
                break;
            case "LIVE_END":
                live.addProperty("online_status", School.str(live, "replay_url").isEmpty() ? 3 : 4);
                break;
            case "LIVE_RTC_APPLY": {
                String userId = School.str(data.getAsJsonObject("userInfo"), "userId");
                String error = mic(b, liveId, userId, "", data.get("type").getAsInt());
                if (error != null) {
                    throw new IllegalStateException(error);
                }
                break;
            }
            case "MIC_CAMERA_CHANGE": {
                JsonObject mic = School.row(b.list("school_live_mics"), "livestream_id", liveId,
                        "user_id", School.str(data, "userId"), "state", 2);
                if (mic == null) {
                    throw new IllegalStateException("not on the mic");
                }
                for (String key : new String[]{"micStatus", "cameraStatus"}) {
                    if (data.has(key) && data.get(key).getAsInt() != -1) {
                        mic.add(key.equals("micStatus") ? "mic_status" : "camera_status", data.get(key));
                    }
                }
                break;
            }
            case "LIVE_WHITE_BOARD_APPLY": {
                JsonObject user = b.find("school_live_users", "user_id", School.str(data, "userId"));
                JsonObject board = School.row(b.list("school_live_boards"), "livestream_id", liveId, "user_id", School.str(data, "userId"));
                if (data.get("type").getAsInt() == 1 && board == null) {
                    board = new JsonObject();
                    board.addProperty("livestream_id", liveId);
                    board.add("user_id", data.get("userId"));
                    board.add("name", user.get("name"));
                    board.add("head_url", user.get("head_url"));
                    b.list("school_live_boards").add(board);
                } else if (data.get("type").getAsInt() != 1) {
                    b.list("school_live_boards").remove(board);
                }
                data.remove("userId");
                break;
            }
            case "LIVE_QUESTION_ANSWER": {
                JsonObject question = School.rowOrNew(b.list("school_live_questions"), "livestream_id", liveId,
                        "id", School.str(data, "questionId"));
                question.add("answer", data.remove("answer"));
                question.addProperty("open", true);
                break;
            }
            case "LIVE_QUESTION_EDN": {
                JsonObject question = School.row(b.list("school_live_questions"), "livestream_id", liveId,
                        "id", School.str(data, "questionId"));
                question.addProperty("open", false);
                JsonObject answer = School.row(b.list("school_live_answers"), "livestream_id", liveId,
                        "question_id", School.str(data, "questionId"), "user_id", School.str(data, "userId"));
                JsonArray userAnswer = new JsonArray();
                if (answer != null && !School.str(answer, "answer").isEmpty()) {
                    for (String option : School.str(answer, "answer").split(",")) {
                        userAnswer.add(option);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("answer", question.get("answer"));
                result.add("userAnswer", userAnswer);
                return result.toString();
            }
            case "CREATE_SIGN":
                live.add("sign_end", data.get("endTime"));
                break;
            case "LIVE_PRIZE": {
                JsonObject prize = data.deepCopy();
                prize.addProperty("livestream_id", liveId);
                prize.add("user_id", prize.remove("userId"));
                b.list("school_live_prizes").add(prize);
                data.remove("userId");
                break;
            }
            case "MUTE":
                for (JsonElement member : data.getAsJsonArray("members")) {
                    // The member info's "s" is what the app reads: 0 while muted, absent otherwise.
                    JsonObject user = b.find("school_live_users", "user_id", member.getAsString());
                    user.add("s", data.get("isMute").getAsBoolean() ? new JsonPrimitive(0) : JsonNull.INSTANCE);
                }
                return null;
            case "KICK":
                b.find("school_live_users", "user_id", School.str(data, "userId")).addProperty("kicked", true);
                return null;
            case "TIME_PASSES":
                sClockOffset += data.get("minutes").getAsLong() * 60_000;
                return null;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        return dataJson == null ? null : data.toString();
    }

    /**
     * Sign-in ends, ticket hours, trial times and token issue times all read this clock: the
     * server's time plus whatever the console's TIME_PASSES has added. A real server simply reads
     * its own clock. The begin_time and end_time set in install come from the plain clock and do
     * not move with TIME_PASSES.
     */
    private static long now() {
        return System.currentTimeMillis() + sClockOffset;
    }

    /** The last segment of the request's path. */
    private static String last(Backend.Request request) {
        return request.path().substring(request.path().lastIndexOf('/') + 1);
    }

    private static List<JsonObject> lives(Backend b, JsonObject account) {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonElement live : b.list("school_lives")) {
            if (School.assigned(live.getAsJsonObject(), account)) {
                lives.add(live.getAsJsonObject());
            }
        }
        lives.sort(Comparator.comparingLong(live -> live.get("begin_time").getAsLong()));
        return lives;
    }

    private static JsonObject live(Backend b, JsonObject account, String id) {
        JsonObject live = b.find("school_lives", "id", id);
        return live != null && School.assigned(live, account) ? live : null;
    }

    private static String day(JsonObject live) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(live.get("begin_time").getAsLong()));
    }

    /** The account's live user named by the body's livestream_id and user_id, or null. */
    private static JsonObject user(Backend b, JsonObject account, JsonObject body) {
        return School.row(b.list("school_live_users"), "livestream_id", School.str(body, "livestream_id"),
                "user_id", School.str(body, "user_id"), "account_id", School.id(account));
    }

    private static String join(Backend b, JsonObject account, JsonObject request) {
        JsonObject live = live(b, account, School.str(request, "livestream_id"));
        if (live == null) {
            return Backend.fail(10210, "no such live");
        }
        JsonObject user = School.row(b.list("school_live_users"), "livestream_id", School.str(live, "id"),
                "account_id", School.id(account));
        if (user != null && user.has("kicked") && user.get("kicked").getAsBoolean()) {
            return Backend.fail(10215, "removed from this live");
        }
        JsonObject auth = live.has("auth") && live.getAsJsonObject("auth").get("enabled").getAsBoolean()
                ? live.getAsJsonObject("auth") : null;
        String kind = "open";
        JsonObject token = null;
        if (auth != null) {
            String ticket = request.has("ticket") ? School.str(request, "ticket") : null;
            String authToken = request.has("auth_token") ? School.str(request, "auth_token") : null;
            if (ticket != null) {
                if (!live.getAsJsonArray("tickets").contains(new JsonPrimitive(ticket))) {
                    return Backend.fail(10212, "wrong ticket");
                }
                kind = "ticket";
            } else if (authToken != null) {
                token = School.row(b.list("school_live_tokens"), "token", authToken, "livestream_id", School.str(live, "id"),
                        "account_id", School.id(account));
                if (token == null || School.str(token, "kind").equals("ticket")
                        && now() > token.get("issued").getAsLong() + HOUR) {
                    return Backend.fail(10213, "the live token is no longer valid");
                }
                if (School.str(token, "kind").equals("trial")
                        && now() > token.get("issued").getAsLong() + auth.get("trial_watch_time").getAsLong() * 60_000) {
                    return Backend.fail(10214, "the trial is over");
                }
                kind = School.str(token, "kind");
            } else if (auth.get("trial_watch_enabled").getAsBoolean()) {
                // One trial per account and live: a second one goes on with the first one's time.
                token = School.row(b.list("school_live_tokens"), "livestream_id", School.str(live, "id"),
                        "account_id", School.id(account), "kind", "trial");
                if (token != null
                        && now() > token.get("issued").getAsLong() + auth.get("trial_watch_time").getAsLong() * 60_000) {
                    return Backend.fail(10214, "the trial is over");
                }
                kind = "trial";
            } else {
                return Backend.fail(10211, "a ticket is needed");
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.add("livestream_id", live.get("id"));
            user.add("account_id", account.get("id"));
            user.addProperty("user_id", String.valueOf(600001 + b.list("school_live_users").size()));
            user.add("name", account.get("name"));
            user.addProperty("head_url", School.url(b, School.str(account, "headUrl")));
            user.addProperty("title", "");
            user.addProperty("o", 0);
            user.addProperty("in_group", false);
            b.list("school_live_users").add(user);
            String userId = School.str(user, "user_id");
            b.schoolRoute("GET", "/api/e/liveUtils/prizes/user/" + userId + "/*", (r, a) -> {
                if (School.row(b.list("school_live_users"), "user_id", userId, "account_id", School.id(a)) == null) {
                    return Backend.fail(10230, "not a user of this live");
                }
                JsonObject num = new JsonObject();
                num.addProperty("reward_num", School.rows(b.list("school_live_prizes"), "livestream_id", last(r),
                        "user_id", userId).size());
                return Backend.ok(num);
            });
        }
        if (token == null) {
            token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString());
            token.add("livestream_id", live.get("id"));
            token.add("account_id", account.get("id"));
            token.addProperty("kind", kind);
            token.addProperty("issued", now());
            b.list("school_live_tokens").add(token);
        }
        String channel = School.str(live, "channel");
        JsonObject join = new JsonObject();
        join.addProperty("channel", channel);
        for (String screen : new String[]{"main_screen", "secondary", "share_screen"}) {
            String stream = channel + "_" + screen.replace("_screen", "");
            join.addProperty(screen.equals("secondary") ? "secondary_screen_pull_url" : screen + "_pull_url",
                    b.host() + "live/" + stream + ".flv");
            join.addProperty(screen.equals("secondary") ? "secondary_stream_id" : screen + "_stream_id", stream);
        }
        // im_user_sig and white_user_sig are random UUIDs, new at each join, and both app ids are
        // one fixed number. A real server gives the app's own ids, and signatures computed for the
        // user that the IM and whiteboard services check.
        join.addProperty("im_user_sig", UUID.randomUUID().toString());
        join.addProperty("language_type", "1");
        join.add("livestream_id", live.get("id"));
        join.add("livestream_title", live.get("name"));
        join.add("name", user.get("name"));
        join.addProperty("sdk_app_id", 1400000001);
        join.add("sign", token.get("token"));
        join.addProperty("try_look", kind.equals("trial") ? 1 : 0);
        join.add("user_id", user.get("user_id"));
        join.addProperty("white_sdk_app_id", 1400000001);
        join.addProperty("white_user_sig", UUID.randomUUID().toString());
        join.addProperty("share_screen_user_id", "share_" + channel);
        join.addProperty("white_board_user_id", "board_" + channel);
        return Backend.ok(join);
    }

    private static JsonObject detail(Backend b, JsonObject account, JsonObject live) {
        JsonObject user = School.row(b.list("school_live_users"), "livestream_id", School.str(live, "id"),
                "account_id", School.id(account));
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"begin_time", "end_time", "online_status", "en_name", "en_introduction", "name",
                "introduction", "scene", "templet", "channel", "real_begin_time"}) {
            detail.add(key, live.get(key));
        }
        detail.addProperty("id", School.str(live, "id"));
        detail.addProperty("tag_id", "");
        detail.addProperty("link_mic_limit", 1);
        detail.addProperty("cover_url", School.url(b, School.str(live, "cover_url")));
        detail.addProperty("tenant_id", 1);
        detail.addProperty("status", 1);
        detail.add("school_name", account.get("schoolName"));
        detail.add("user_name", user == null ? account.get("name") : user.get("name"));
        JsonArray auths = new JsonArray();
        if (live.has("auth")) {
            JsonObject auth = live.getAsJsonObject("auth").deepCopy();
            auth.add("livestream_id", live.get("id"));
            auth.add("id", live.get("id"));
            auth.addProperty("delay_watch_enabled", false);
            auth.addProperty("delay_watch_time", 0);
            for (String key : new String[]{"custom_key", "custom_uri", "external_key", "external_uri", "external_redirect_uri"}) {
                auth.addProperty(key, "");
            }
            auth.addProperty("tenant_id", 1);
            auth.addProperty("rank", "1");
            auth.addProperty("status", "1");
            auths.add(auth);
        }
        detail.add("auth_settings", auths);
        JsonObject im = live.getAsJsonObject("im_setting").deepCopy();
        im.addProperty("livestream_id", School.str(live, "id"));
        im.addProperty("tenant_id", "1");
        im.addProperty("id", School.str(live, "id"));
        im.addProperty("status", "1");
        detail.add("im_setting", im);
        JsonObject speaker = live.getAsJsonObject("speaker").deepCopy();
        speaker.addProperty("livestream_id", School.str(live, "id"));
        speaker.addProperty("head_url", School.url(b, School.str(speaker, "head_url")));
        speaker.addProperty("role", 2);
        speaker.addProperty("ticket", "");
        speaker.addProperty("status", "1");
        speaker.addProperty("permission", "");
        speaker.addProperty("ip", "");
        detail.add("speaker", speaker);
        detail.add("managers", new JsonArray());
        return detail;
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("livestream_id", user.get("livestream_id"));
        info.add("id", user.get("user_id"));
        info.add("name", user.get("name"));
        info.add("head_url", user.get("head_url"));
        info.add("title", user.get("title"));
        info.addProperty("kick_status", user.has("kicked") && user.get("kicked").getAsBoolean() ? 1 : 0);
        info.addProperty("speak_status", user.has("s") && !user.get("s").isJsonNull() ? 1 : 0);
        info.addProperty("role", 3);
        info.addProperty("microphone_status", "0");
        for (String key : new String[]{"ticket", "status", "permission", "ip", "source", "number"}) {
            info.addProperty(key, "");
        }
        return info;
    }

    /**
     * Moves a user's mic row by an operation: 1 apply (a student, when not applying or on), 4 cancel
     * and 2 accept or 3 reject (only while applying), 5 hang up (only while on). Null when done, else
     * why not.
     */
    private static String mic(Backend b, String liveId, String userId, String name, int operate) {
        JsonObject mic = School.row(b.list("school_live_mics"), "livestream_id", liveId, "user_id", userId);
        int state = mic == null ? 0 : mic.get("state").getAsInt();
        boolean allowed = operate == 1 ? state != 1 && state != 2 : operate == 5 ? state == 2 : state == 1;
        if (!allowed || operate < 1 || operate > 5) {
            return "mic operation " + operate + " is not allowed in state " + state;
        }
        if (mic == null) {
            mic = School.rowOrNew(b.list("school_live_mics"), "livestream_id", liveId, "user_id", userId);
            mic.addProperty("name", name);
        }
        mic.addProperty("state", operate);
        mic.addProperty("mic_status", 1);
        mic.addProperty("camera_status", 1);
        return null;
    }

    private static String replay(Backend b, JsonObject account, String liveId, Backend.Request request) {
        JsonObject live = live(b, account, liveId);
        if (live == null) {
            return Backend.fail(10210, "no such live");
        }
        if (School.row(b.list("school_live_tokens"), "token", String.valueOf(request.header("auth-token")),
                "livestream_id", liveId, "account_id", School.id(account)) == null) {
            return Backend.fail(10213, "the live token is no longer valid");
        }
        if (live.get("online_status").getAsInt() != 4) {
            return Backend.fail(10210, "this live has no replay");
        }
        JsonObject replay = new JsonObject();
        replay.addProperty("url", School.url(b, School.str(live, "replay_url")));
        return Backend.ok(replay);
    }
}
