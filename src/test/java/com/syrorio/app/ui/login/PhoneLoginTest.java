/*
 * Exercises the phone-and-code login screen against the in-process Backend. One test completes a
 * first login and checks that the login manager and hybrid pages share the token, that the push
 * alias matches the stored user id, and that both the study profile and home were started. The
 * other presses login at each incomplete stage and checks the toast for that stage. The @Before
 * method opens the login screen fresh for each test, with location reset to 0.
 */
package com.syrorio.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.Backend;

import com.calritor.data.HybridPage;
import com.calritor.school.SystemManager;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.mob.pushsdk.MobPush;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.init.InitActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.main.LocationHelper;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
public class PhoneLoginTest {

    /**
     * Used to drain started activities and to read the expected toast strings.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void openLogin() {
        LocationHelper.Companion.setLocation(0);
        // what LoginActivity.start opens: the personal login inside the school's login screen
        Robolectric.buildActivity(LoginRadioGroupActivity.class).setup();
        Wait.forMillis(100);
    }

    @Test
    public void aNewUserLogsInWithTheSmsCode() throws Exception {
        Screen.click(R.id.tv_area_code);
        Screen.click(R.id.tv_cn);
        assertEquals("+86", Screen.text(R.id.tv_area_code));
        Screen.type(R.id.et_phone, "13900000001");
        Screen.click(R.id.btn_send_code);
        // The code is read from the backend instead of being guessed, and the wait covers the send
        // request still being in flight.
        Wait.until(() -> Backend.get().lastCode("13900000001") != null);
        Screen.type(R.id.et_code, Backend.get().lastCode("13900000001"));
        Screen.click(R.id.cb_agree);
        Screen.click(R.id.btn_login);
        // The alias is waited on together with the token because the user-record check below needs
        // it.
        Wait.until(() -> !SyncClassLoginManager.INSTANCE.getToken().isEmpty() && MobPush.getAlias() != null);

        String token = SyncClassLoginManager.INSTANCE.getToken();
        assertTrue(SyncClassLoginManager.INSTANCE.isLogin());
        assertEquals(1, SystemManager.INSTANCE.getMode());
        assertEquals(token, HybridPage.INSTANCE.getToken());
        UserInfoEntity me = new DataManager().fetchUserData().execute().body().getData();
        assertEquals("the calls carry the new token", "13900000001", me.getPhone());
        assertEquals("86", me.getZone());
        // Matches the stored user JSON, so the alias must equal the user id and be followed
        // directly by the phone field.
        assertTrue(Backend.get().state("users").contains("\"id\":\"" + MobPush.getAlias() + "\",\"phone\":\"13900000001\""));
        List<String> started = new ArrayList<>();
        // Drains every started intent, so the order in which profile and home were opened does not
        // matter.
        for (Intent intent = shadowOf(mApp).getNextStartedActivity(); intent != null; intent = shadowOf(mApp).getNextStartedActivity()) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue("no grade yet: the study profile opens " + started, started.contains(InitActivity.class.getName()));
        assertTrue(started.contains(MainActivity.class.getName()));
    }

    @Test
    public void eachMissingStepShowsItsMessage() {
        Screen.click(R.id.btn_login);
        // With nothing entered the phone prompt comes first; each later click fills one more gap
        // so the next message appears.
        assertEquals(mApp.getString(R.string.login_input_phone_code), Toasts.latest());
        Screen.type(R.id.et_phone, "13900000009");
        Screen.click(R.id.btn_login);
        assertEquals(mApp.getString(R.string.login_input_sms_code), Toasts.latest());
        Screen.click(R.id.btn_send_code);
        Wait.until(() -> Backend.get().lastCode("13900000009") != null);
        String code = Backend.get().lastCode("13900000009");
        // Picks a code that surely differs from the one sent: if the backend sent 000000 the test
        // types 000001, otherwise 000000.
        Screen.type(R.id.et_code, code.equals("000000") ? "000001" : "000000");
        Screen.click(R.id.btn_login);
        // The agreement box is still unticked, so this message comes before any server check of
        // the wrong code.
        assertEquals(mApp.getString(R.string.login_check_the), Toasts.latest());
        Screen.click(R.id.cb_agree);
        Screen.click(R.id.btn_login);
        // Only now does the request reach the server, so the reply's toast is waited for rather
        // than read at once.
        Wait.until(() -> "wrong verification code".equals(Toasts.latest()));
        assertTrue(SyncClassLoginManager.INSTANCE.getToken().isEmpty());
        // A rejected attempt must neither use up nor replace the code.
        assertEquals("the code sent still holds", code, Backend.get().lastCode("13900000009"));
    }
}
