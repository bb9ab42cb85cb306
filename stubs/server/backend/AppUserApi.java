/*
 * Backend stand-in: the app's account endpoints (com.syrorio.app.data.network.api.UserService) that
 * the launch, home shell and login use: the start ad, the version check, maintenance notices, SMS
 * codes (to the outbox), code and fingerprint login, the profile with its study profile (grades,
 * subjects, interest tags) and the phone/e-mail change.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class AppUserApi {

    /** The login key issued to each device (its imei header) for fingerprint login. */
    private static final Map<String, String> sDeviceKeys = new ConcurrentHashMap<>();

    private AppUserApi() {
    }

    static void install(Backend b) {
        // The latest ad whose showing time has come and not passed; none is data null.
        b.route("GET", "/api/m/start_advertising", request -> {
            synchronized (b) {
                JsonObject shown = null;
                for (JsonElement item : b.list("start_ads")) {
                    JsonObject ad = item.getAsJsonObject();
                    if (within(b, ad, "start_time", "end_time") && (shown == null
                            || ad.get("start_time").getAsLong() > shown.get("start_time").getAsLong())) {
                        shown = ad;
                    }
                }
                if (shown == null) {
                    return Backend.ok(null);
                }
                JsonObject result = new JsonObject();
                result.add("type", shown.get("type"));
                result.addProperty("advertising_url", School.url(b, School.str(shown, "advertising_url")));
                result.addProperty("url", School.url(b, School.str(shown, "url")));
                return Backend.ok(result);
            }
        });
        // The versions released after the caller's: the newest one's text and address, forced (2)
        // when any of them is forced, else 1; 0 when the caller is up to date.
        b.route("GET", "/api/m/versions", request -> {
            String current = String.valueOf(request.query("version_number"));
            JsonObject result = new JsonObject();
            result.addProperty("update_action", 0);
            synchronized (b) {
                for (JsonElement item : b.list("app_versions")) {
                    JsonObject version = item.getAsJsonObject();
                    if (compare(School.str(version, "version_number"), current) <= 0) {
                        continue;
                    }
                    int action = Math.max(result.get("update_action").getAsInt(),
                            version.get("forced").getAsBoolean() ? 2 : 1);
                    if (!result.has("description") || compare(School.str(version, "version_number"),
                            School.str(result, "version_number")) > 0) {
                        result.add("version_number", version.get("version_number"));
                        result.add("description", version.get("description"));
                        result.add("android_url", version.get("android_url"));
                    }
                    result.addProperty("update_action", action);
                }
            }
            return Backend.ok(result);
        });
        // The notice of a maintenance announced now (status 1, seconds until it begins) or under
        // way (status 3, seconds until it ends); none is data null.
        b.route("GET", "/api/n/update_notices", request -> {
            synchronized (b) {
                for (JsonElement item : b.list("update_notices")) {
                    JsonObject notice = item.getAsJsonObject();
                    boolean updating = within(b, notice, "update_start_time", "update_end_time");
                    if (updating || within(b, notice, "tip_start_time", "update_start_time")) {
                        JsonObject result = notice.deepCopy();
                        result.addProperty("status", updating ? 3 : 1);
                        long until = notice.get(updating ? "update_end_time" : "update_start_time").getAsLong();
                        result.addProperty("update_second", (until - b.now() + 999) / 1000);
                        return Backend.ok(result);
                    }
                }
                return Backend.ok(null);
            }
        });
        // 0 while the maintenance is under way (the app then blocks), 1 otherwise.
        b.route("GET", "/api/n/update_notices/confirm/*", request -> {
            synchronized (b) {
                JsonObject notice = b.find("update_notices", "id", last(request.path()));
                return notice == null ? Backend.fail(10404, "no such notice")
                        : Backend.ok(within(b, notice, "update_start_time", "update_end_time") ? 0 : 1);
            }
        });
        b.route("POST", "/api/u/requisitions/captcha/phone", request -> {
            String phone = School.str(request.json(), "phone");
            if (phone.isEmpty()) {
                return Backend.fail(10100, "phone number required");
            }
            b.sendCode(phone);
            return Backend.ok("");
        });
        b.route("POST", "/api/u/oauth/user/login/phone", request -> {
            JsonObject login = request.json();
            String phone = School.str(login, "phone");
            if (!b.useCode(phone, School.str(login, "verify_code"))) {
                return Backend.fail(10101, "wrong verification code");
            }
            synchronized (b) {
                String token = b.signIn(phone);
                JsonObject user = b.find("users", "phone", phone);
                user.add("zone", login.get("zone"));
                if (School.num(School.str(login, "location"), 0) != 0) {
                    user.add("location", login.get("location"));
                }
                return Backend.ok(session(b, user, token));
            }
        });
        b.route("GET", "/api/u/oauth/user/login/device/key", request -> {
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sDeviceKeys.put(String.valueOf(request.header("imei")), key);
            return Backend.ok(key);
        });
        // The code is "deviceId_userId" encrypted with the key issued to this device; the key is
        // used up.
        b.route("POST", "/api/u/oauth/user/login/device", request -> {
            String device = String.valueOf(request.header("imei"));
            String key = sDeviceKeys.remove(device);
            String plain = key == null ? "" : decrypt(School.str(request.json(), "code"), key);
            synchronized (b) {
                JsonObject user = plain.startsWith(device + "_")
                        ? b.find("users", "id", plain.substring(device.length() + 1)) : null;
                return user == null ? Backend.fail(10103, "fingerprint login failed")
                        : Backend.ok(session(b, user, b.signIn(user)));
            }
        });
        b.userRoute("GET", "/api/u/users", (request, user) -> {
            synchronized (b) {
                JsonObject result = new JsonObject();
                for (String key : new String[]{"nick_name", "head_url", "number", "phone", "zone", "email",
                        "contact_name", "contact_phone", "contact_zone"}) {
                    result.addProperty(key, School.str(user, key));
                }
                for (String key : new String[]{"sex", "sms_flag", "login_type"}) {
                    result.add(key, user.get(key));
                }
                profile(b, user, result, "tag_");
                return Backend.ok(result);
            }
        });
        b.route("GET", "/api/m/grades", request -> {
            int position = School.num(request.query("position"), 0);
            JsonArray grades = new JsonArray();
            synchronized (b) {
                for (JsonElement grade : b.list("grades")) {
                    if (position == 0 || grade.getAsJsonObject().get("position").getAsInt() == position) {
                        grades.add(grade);
                    }
                }
            }
            return Backend.ok(grades);
        });
        for (JsonElement grade : b.list("grades")) {
            String id = School.str(grade.getAsJsonObject(), "id");
            b.route("GET", "/api/m/grades/" + id + "/subjects", request -> Backend.ok(having(b, "subjects", "grade_ids", id)));
        }
        b.route("GET", "/api/m/tags", request -> Backend.ok(having(b, "interest_tags", "key", request.query("key"))));
        // Each list given replaces the stored one; an empty list keeps it (the edit pages send only
        // the list they change).
        b.userRoute("PUT", "/api/u/users/study_configs", (request, user) -> {
            JsonObject config = request.json();
            synchronized (b) {
                for (String[] pair : new String[][]{{"grade", "grades", "id", "grade_ids"},
                        {"subjects", "subjects", "id", "subject_ids"}, {"interests", "interest_tags", "value", "interest_values"}}) {
                    JsonArray given = config.has(pair[0]) ? config.getAsJsonArray(pair[0]) : new JsonArray();
                    for (JsonElement id : given) {
                        if (b.find(pair[1], pair[2], id.getAsString()) == null) {
                            return Backend.fail(10104, "unknown " + pair[1] + " " + id.getAsString());
                        }
                    }
                    if (!given.isEmpty()) {
                        user.add(pair[3], given);
                    }
                }
            }
            return Backend.ok(null);
        });
        // status 1 the account's phone, 2 the contact (parent) phone, 0 the e-mail; the code must be
        // the one sent to the new number or address.
        b.userRoute("PATCH", "/api/u/users/phone_email", (request, user) -> {
            JsonObject update = request.json();
            int status = update.get("status").getAsInt();
            String[] fields = status == 1 ? new String[]{"phone", "zone"}
                    : status == 2 ? new String[]{"contact_phone", "contact_zone"} : new String[]{"email"};
            String to = School.str(update, fields[0]);
            if (to.isEmpty() || !b.useCode(to, School.str(update, "verification_code"))) {
                return Backend.fail(10101, "wrong verification code");
            }
            synchronized (b) {
                JsonObject owner = status == 1 ? b.find("users", "phone", to) : null;
                if (owner != null && owner != user) {
                    return Backend.fail(10102, "the phone number belongs to another account");
                }
                for (String field : fields) {
                    user.add(field, update.get(field));
                }
            }
            return Backend.ok(null);
        });
    }

    /** The login answer (LoginEntity): the new token, the account and its study profile. */
    private static JsonObject session(Backend b, JsonObject user, String token) {
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        for (String key : new String[]{"id", "phone", "zone", "location", "head_url", "nick_name", "number"}) {
            result.addProperty(key, School.str(user, key));
        }
        profile(b, user, result, "");
        return result;
    }

    /** The grades, subjects and interest tags of the user's study profile, as the beans name them. */
    private static void profile(Backend b, JsonObject user, JsonObject result, String tagPrefix) {
        String[][] lists = {{"grade_ids", "grades", "id", "grade_infos"}, {"subject_ids", "subjects", "id", "subject_infos"}};
        for (String[] list : lists) {
            JsonArray infos = new JsonArray();
            for (JsonElement id : user.has(list[0]) ? user.getAsJsonArray(list[0]) : new JsonArray()) {
                JsonObject row = b.find(list[1], list[2], id.getAsString());
                JsonObject info = new JsonObject();
                for (String key : new String[]{"id", "name", "traditional_name", "en_name"}) {
                    info.add(key, row.get(key));
                }
                infos.add(info);
            }
            result.add(list[3], infos);
        }
        JsonArray interests = new JsonArray();
        for (JsonElement value : user.has("interest_values") ? user.getAsJsonArray("interest_values") : new JsonArray()) {
            JsonObject tag = b.find("interest_tags", "value", value.getAsString());
            JsonObject interest = new JsonObject();
            interest.add("tag_value", tag.get("value"));
            if (!tagPrefix.isEmpty()) {
                for (String key : new String[]{"name", "traditional_name", "en_name"}) {
                    interest.add(tagPrefix + key, tag.get(key));
                }
            }
            interests.add(interest);
        }
        result.add("interests", interests);
    }

    /** The items of the list whose field has this value, or holds it when it is a list. */
    private static JsonArray having(Backend b, String list, String field, String value) {
        JsonArray items = new JsonArray();
        synchronized (b) {
            for (JsonElement item : b.list(list)) {
                JsonElement v = item.getAsJsonObject().get(field);
                if (v != null && (v.isJsonArray() ? v.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(value))
                        : v.getAsString().equals(value))) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static boolean within(Backend b, JsonObject item, String start, String end) {
        return item.get(start).getAsLong() <= b.now() && b.now() < item.get(end).getAsLong();
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Compares dotted version numbers part by part, e.g. 1.0.10 after 1.0.9. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = School.num(i < x.length ? x[i] : "0", 0) - School.num(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String decrypt(String code, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(code)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
