/*
 * Covers two ways to be logged out: the settings logout button and a server reply that no longer
 * accepts the token. The first part checks that every token holder is cleared and that a direct
 * API call then goes out without the token. The second part signs in again, sets an expired CSRF
 * header and saves interests from the interest screen. The failing call must log the user out,
 * start the login screen and close the screens above home.
 */
package com.syrorio.app.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calritor.data.HybridPage;
import com.calritor.data.NetworkClient;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.AppSession;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.Wait;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.init.UpdateInitActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;

@RunWith(AppRunner.class)
public class LogoutTest {

    @Test
    public void theUserLogsOutAndAnExpiredTokenLogsOutFromAnyCall() throws Exception {
        AppSession.signIn("13800000000");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // This Screen is the app-level helper, which clicks views by id in whichever window is
        // showing, so the confirm button in the dialog is reached the same way.
        Screen.click(R.id.tv_logout);
        Screen.click(R.id.btn_confirm);
        assertTrue(settings.isFinishing());
        assertFalse(SyncClassLoginManager.INSTANCE.isLogin());
        assertEquals("", HybridPage.INSTANCE.getToken());
        // The login manager's token is cleared later than the login flag, so it is polled rather
        // than asserted.
        Wait.until(() -> SyncClassLoginManager.INSTANCE.getToken().isEmpty());
        // execute() runs the request on this thread, and the server's code in the body shows it
        // arrived without a token.
        assertEquals("calls go without the token", 10013, new DataManager().fetchUserData().execute().body().getCode());

        // Signed in again; the server no longer knows the token when the user edits the interests.
        AppSession.signIn("13800000000");
        // setFirstMemory is called before MainActivity is built, which comes next.
        UserConfigManager.setFirstMemory();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Overriding the header makes the next request carry a token the server rejects, so the
        // save below must fail.
        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", "expired");
        UpdateInitActivity.startInterest(main, new ArrayList<>());
        // The interest screen is built from the intent startInterest tried to launch, and the test
        // keeps it to check that it finishes.
        Activity updateInit = Robolectric.buildActivity(UpdateInitActivity.class, Screen.started(UpdateInitActivity.class)).setup().get();
        Wait.until(() -> Screen.withText("Coding") != null);
        Screen.clickText("Coding");
        Screen.click(R.id.tvNext);
        Wait.until(() -> !SyncClassLoginManager.INSTANCE.isLogin());
        // Screen.started looks up the login screen's launch; the assertion is that this lookup
        // succeeds.
        Screen.started(LoginRadioGroupActivity.class);
        assertTrue("the screens above home close", updateInit.isFinishing());
    }
}
