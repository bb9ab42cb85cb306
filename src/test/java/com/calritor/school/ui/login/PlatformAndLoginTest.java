/*
 * Covers the way into the school side: choosing the platform from a stored mode, the school login
 * form's local and server checks, the forced new password on a first login, and the two agreement
 * links. It also covers the older mode screen's path to the school login. Each test starts logged
 * out and ends with SchoolScreen.restoreState, so stored accounts and mode changes don't leak into
 * the next test. The login helper fills the form fragment inside LoginRadioGroupActivity and taps
 * its button. Started activities are read in order from nextStarted, and many checks wait because
 * the server answers asynchronously.
 */
package com.calritor.school.ui.login;

import static com.calritor.school.SchoolScreen.nextStarted;
import static com.calritor.school.SchoolScreen.open;
import static com.calritor.school.SchoolScreen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calritor.school.Const;
import com.calritor.school.R;
import com.calritor.school.SchoolLoginManager;
import com.calritor.school.SchoolScreen;
import com.calritor.school.SchoolUserManager;
import com.calritor.school.SystemManager;
import com.calritor.school.ui.LoginModelActivity;
import com.calritor.school.ui.SchoolLoginActivity;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.user.WebviewActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.main.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.google.gson.JsonObject;

/** Jobs 1-4: the platform choice, the school login, the first-login password and the agreements. */
@RunWith(AppRunner.class)
public class PlatformAndLoginTest {

    @Before
    public void loggedOut() {
        // Logging out first means no earlier session decides which screen opens.
        SchoolLoginManager.INSTANCE.logout();
    }

    @After
    public void restore() {
        SchoolScreen.restoreState();
    }

    @Test
    public void storedSchoolModeOpensTheSchoolLoginAndItsSwitchGoesToTheApp() {
        // With the school mode stored, the welcome screen starts LoginRadioGroupActivity with the
        // school radio button already checked.
        SystemManager.INSTANCE.toSchool();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent login = nextStarted();
        assertEquals(LoginRadioGroupActivity.class.getName(), login.getComponent().getClassName());
        LoginRadioGroupActivity activity = open(login);
        assertEquals(R.id.school_rb, ((android.widget.RadioGroup) activity.findViewById(R.id.model_rg)).getCheckedRadioButtonId());

        // The switch link changes the stored mode to SYSTEM_SYNC_CLASS and starts the app's
        // MainActivity.
        activity.findViewById(R.id.to_personal_tv).performClick();
        assertEquals(SystemManager.SYSTEM_SYNC_CLASS, SystemManager.INSTANCE.getMode());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void schoolLoginChecksTheFormAndOpensTheSchoolHome() {
        // The "School" extra set to true shows the school form, whose fragment the login helper
        // looks up by tag.
        LoginRadioGroupActivity activity = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                LoginRadioGroupActivity.class).putExtra("School", true));
        // The unchecked agreement is caught with a toast even though the password is filled in;
        // the empty password is caught on its own once the agreement is checked. Neither reaches
        // the server.
        login(activity, "S2024001", "Abc12345", false);
        assertEquals("请先阅读并勾选同意协议", toast());
        login(activity, "S2024001", "", true);
        assertEquals("请输入密码", toast());
        // A wrong password does reach the server, so its toast arrives later and has to be waited
        // for; the session stays logged out.
        login(activity, "S2024001", "wrong1", true);
        Wait.until(() -> "wrong account or password".equals(toast()));
        assertFalse(SchoolLoginManager.INSTANCE.isLogin());

        // A correct login starts SchoolMainActivity, stores SYSTEM_SCHOOL as the mode, loads the
        // user's info and finishes the login screen.
        login(activity, "S2024001", "Abc12345", true);
        Wait.until(SchoolLoginManager.INSTANCE::isLogin);
        assertEquals(SchoolMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(SystemManager.SYSTEM_SCHOOL, SystemManager.INSTANCE.getMode());
        assertEquals("Li Hua", SchoolUserManager.INSTANCE.getUserInfo().getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLoginAsksForANewPassword() {
        LoginRadioGroupActivity activity = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                LoginRadioGroupActivity.class).putExtra("School", true));
        // This account's first login starts two activities in order: ResetPasswordActivity first,
        // then SchoolMainActivity. That is why the reset screen is opened from the first
        // nextStarted.
        login(activity, "S2024002", "Start123", true);
        Wait.until(SchoolLoginManager.INSTANCE::isLogin);
        ResetPasswordActivity reset = open(nextStarted());
        assertEquals(SchoolMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((TextView) reset.findViewById(R.id.et_new_pwd)).setText("Fresh456");
        ((TextView) reset.findViewById(R.id.et_new_pwd_confirm)).setText("Fresh456");
        reset.findViewById(R.id.btn_confirm).performClick();
        Wait.until(reset::isFinishing);
        // The stored account row proves the new password was saved and the first-login flag
        // cleared.
        JsonObject account = SchoolScreen.stored("school_accounts", "account_number", "S2024002");
        assertEquals("Fresh456", account.get("password").getAsString());
        assertFalse(account.get("firstFlag").getAsBoolean());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginRadioGroupActivity activity = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                LoginRadioGroupActivity.class).putExtra("School", true));
        TextView protocol = activity.findViewById(R.id.tv_protocol);
        // The spans come in text order, privacy first and then service, which is the order of the
        // pages and titles arrays; the loop relies on that pairing.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        String[] pages = {Const.Companion.getPROTOCOL_PRIVACY(), Const.Companion.getPROTOCOL_SERVE()};
        String[] titles = {"《隐私政策》", "《用户服务协议》"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(protocol);
            WebviewActivity page = open(nextStarted());
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // Each page loads its protocol address followed by a languageType query parameter.
            String url = shadowOf(SchoolScreen.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(pages[i] + "?languageType="));
        }
    }

    @Test
    public void legacyModeScreenLeadsToTheLegacySchoolLogin() {
        // The older path picks the option, then the school, then confirms; this stores
        // SYSTEM_SCHOOL and starts SchoolLoginActivity, where the teacher tab is chosen before
        // signing in.
        LoginModelActivity mode = Robolectric.buildActivity(LoginModelActivity.class).setup().get();
        mode.findViewById(R.id.tv_login_move).performClick();
        mode.findViewById(R.id.tv_login_school).performClick();
        mode.findViewById(R.id.btn_confirm).performClick();
        assertEquals(SystemManager.SYSTEM_SCHOOL, SystemManager.INSTANCE.getMode());
        SchoolLoginActivity login = open(nextStarted());
        login.findViewById(R.id.tv_login_teacher).performClick();
        ((TextView) login.findViewById(R.id.et_account)).setText("T1001");
        ((TextView) login.findViewById(R.id.et_password)).setText("Teach2024");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Wait.until(SchoolLoginManager.INSTANCE::isLogin);
        assertEquals(SchoolMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Zhao Min", SchoolUserManager.INSTANCE.getUserInfo().getName());
    }

    private static void login(LoginRadioGroupActivity activity, String account, String password, boolean agreed) {
        // The form is the view of the fragment tagged with SchoolRadioLoginFragment's TAG;
        // requireView throws if that fragment has no view yet.
        View form = activity.getSupportFragmentManager().findFragmentByTag(SchoolRadioLoginFragment.Companion.getTAG()).requireView();
        ((TextView) form.findViewById(R.id.et_account)).setText(account);
        ((TextView) form.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) form.findViewById(R.id.cb_protocol)).setChecked(agreed);
        form.findViewById(R.id.btn_login).performClick();
    }
}
