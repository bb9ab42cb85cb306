/*
 * Checks that after fingerprint login is switched on in settings and the session ends, the
 * login-status check leads to the fingerprint page. A tap there signs the same phone number in
 * again with a fresh token. The first token is kept so the new one can be compared with it.
 */
package com.syrorio.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syrorio.app.AppRunner;
import com.syrorio.app.AppSession;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.Wait;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.setting.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class FingerprintLoginTest {

    @Test
    public void theFingerprintLogsTheLastUserInAgain() throws Exception {
        String before = AppSession.signIn("13800000000").getToken();
        // the user switches fingerprint login on in the settings, then the session ends
        Robolectric.buildActivity(UserSettingActivity.class).setup();
        Screen.click(R.id.biometric);
        SyncClassLoginManager.INSTANCE.logout();
        // Waits for logout to clear the token, since verifyStatus below must see a signed-out
        // state.
        Wait.until(() -> SyncClassLoginManager.INSTANCE.getToken().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty callback is enough: what is checked is the page this call starts, which the
        // next line builds from Screen.started.
        LoginContextImpl.getInstance().verifyStatus(main, () -> { });
        FingerprintLoginActivity login = Robolectric.buildActivity(FingerprintLoginActivity.class,
                Screen.started(FingerprintLoginActivity.class)).setup().get();
        Screen.click(R.id.fingerprint); // the phone's owner has the finger on its sensor
        Wait.until(login::isFinishing);

        assertTrue(SyncClassLoginManager.INSTANCE.isLogin());
        // The token is awaited on its own, apart from the login flag, before it is compared with
        // the one from the first sign-in.
        Wait.until(() -> !SyncClassLoginManager.INSTANCE.getToken().isEmpty());
        assertNotEquals(before, SyncClassLoginManager.INSTANCE.getToken());
        assertEquals("13800000000", new DataManager().fetchUserData().execute().body().getData().getPhone());
    }
}
