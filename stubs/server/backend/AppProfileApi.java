/*
 * Backend stand-in: the app user's profile (com.syrorio.app UserService) beside AppUserApi's
 * profile, codes and phone/e-mail change: the e-mail code (sent to the outbox) and checking the old
 * phone before a new one is set.
 */
package backend;


final class AppProfileApi {

    private AppProfileApi() {
    }

    static void install(Backend b) {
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
            return Backend.ok(null);
        });
    }
}
