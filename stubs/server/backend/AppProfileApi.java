/*
 * Backend stand-in: the app user's profile (com.syrorio.app UserService): the user's fields, the
 * SMS and e-mail codes (sent to the outbox), checking the old phone before a new one is set, and
 * changing the phone, the contact phone or the e-mail with the code sent there.
 */
package backend;

import com.google.gson.JsonObject;

final class AppProfileApi {

    /** The fields of a user the app reads (UserInfoEntity). */
    private static final String[] FIELDS = {"id", "nick_name", "head_url", "number", "phone", "zone", "email", "sex",
            "contact_name", "contact_phone", "contact_zone", "sms_flag", "login_type", "grade_infos", "subject_infos",
            "interests"};

    private AppProfileApi() {
    }

    static void install(Backend b) {
        b.userRoute("GET", "/api/u/users", (request, user) -> {
            JsonObject info = new JsonObject();
            for (String field : FIELDS) {
                if (user.has(field)) {
                    info.add(field, user.get(field));
                }
            }
            return Backend.ok(info);
        });
        b.route("POST", "/api/u/requisitions/captcha/phone", request -> {
            String phone = School.str(request.json(), "phone");
            if (!phone.matches("\\d{6,15}")) {
                return Backend.fail(20001, "invalid phone number");
            }
            b.sendCode(phone);
            return Backend.ok(null);
        });
        b.userRoute("POST", "/api/u/requisitions/captcha/email", (request, user) -> {
            String email = School.str(request.json(), "mail_number");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Backend.fail(20002, "invalid e-mail address");
            }
            b.sendCode(email);
            return Backend.ok(null);
        });
        // type 0 checks the user's own phone, 2 the contact phone, before it is changed
        b.userRoute("POST", "/api/u/users/verify_phone/*", (request, user) -> {
            String code = request.path().substring(request.path().lastIndexOf('/') + 1);
            String phone = School.str(user, request.json().get("type").getAsInt() == 2 ? "contact_phone" : "phone");
            if (phone.isEmpty() || !b.useCode(phone, code)) {
                return Backend.fail(20003, "wrong verification code");
            }
            user.addProperty("verified_phone", phone);
            return Backend.ok(null);
        });
        // status 0 the e-mail, 1 the phone, 2 the contact phone; an old phone must be verified first
        b.userRoute("PATCH", "/api/u/users/phone_email", (request, user) -> {
            JsonObject change = request.json();
            int status = change.get("status").getAsInt();
            String field = status == 0 ? "email" : status == 1 ? "phone" : "contact_phone";
            String value = School.str(change, field);
            String old = School.str(user, field);
            if (status != 0 && !old.isEmpty() && !old.equals(School.str(user, "verified_phone"))) {
                return Backend.fail(20004, "verify the old phone first");
            }
            if (status == 1 && b.find("users", "phone", value) != null) {
                return Backend.fail(20005, "the phone is bound to another account");
            }
            if (value.isEmpty() || !b.useCode(value, School.str(change, "verification_code"))) {
                return Backend.fail(20003, "wrong verification code");
            }
            user.addProperty(field, value);
            if (status != 0) {
                user.add(status == 1 ? "zone" : "contact_zone", change.get(status == 1 ? "zone" : "contact_zone"));
                user.remove("verified_phone");
            }
            return Backend.ok(null);
        });
    }
}
