/*
 * Checks binding a phone number to an account through the bind screen, against the test backend.
 * The first test signs in u-google without the login screen, opens the user tab and follows the
 * bind screen it starts. It then asks for a code, types the code the backend recorded and checks
 * the stored phone and zone. Finally it puts the account's record back as it was. The second test
 * makes the captcha endpoint answer with an error page and waits for the send button to become
 * clickable again.
 */
package com.syrorio.app.ui.user;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.calritor.data.NetworkClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.login.BindingPhoneActivity;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class BindPhoneTest {

    @Test
    public void anAccountWithoutAPhoneBindsOne() {
        Backend backend = Backend.get();
        String account = null;
        // Keeps u-google's record as JSON so the finally block can restore it after the bind
        // writes a phone into it.
        for (JsonElement user : JsonParser.parseString(backend.state("users")).getAsJsonArray()) {
            if (user.getAsJsonObject().get("id").getAsString().equals("u-google")) account = user.toString();
        }
        // the session of an account signed up without a phone (a Google account)
        String token = backend.signInUser("u-google");
        // The token goes both into preferences and into the network client's header, so the app
        // and its requests see the same session.
        SPUtils.getInstance().put("token", token);
        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", token);
        LoginContextImpl.getInstance().login();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Screen.click(R.id.item_user);
            BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class,
                    Screen.started(BindingPhoneActivity.class)).setup().get();
            ((Spinner) bind.findViewById(R.id.spinner)).setSelection(1);
            Wait.forMillis(100);
            Screen.type(R.id.et_phone, "13900000002");
            Screen.click(R.id.btn_send_code);
            // Waits for the backend to have issued a code, then types that very code.
            Wait.until(() -> backend.lastCode("13900000002") != null);
            Screen.type(R.id.et_code, backend.lastCode("13900000002"));
            Screen.click(R.id.btn_login);
            Wait.until(bind::isFinishing);
            assertTrue(backend.state("users").contains(
                    "\"id\":\"u-google\",\"phone\":\"13900000002\",\"zone\":\"86\""));
        } finally {
            // Replacing the record undoes the bind, so other tests again see the account without a
            // phone.
            backend.remove("users", "id", "u-google");
            backend.add("users", account);
        }
    }

    @Test
    public void aFailedCodeRequestLetsTheUserAskAgain() {
        Backend.get().answerWith("/api/u/requisitions/captcha/phone", "<html>502 Bad Gateway</html>");
        try {
            BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
            Screen.type(R.id.et_phone, "13900000003");
            Screen.click(R.id.btn_send_code);
            View send = bind.findViewById(R.id.btn_send_code);
            Wait.until(send::isClickable);
        } finally {
            // Passing null drops the canned answer, so later tests reach the endpoint as usual.
            Backend.get().answerWith("/api/u/requisitions/captcha/phone", null);
        }
    }
}
