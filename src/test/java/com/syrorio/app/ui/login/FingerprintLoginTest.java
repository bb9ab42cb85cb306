package com.syrorio.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(AppRunner.class)
public class FingerprintLoginTest {

    @Test
    public void theFingerprintLogsTheLastUserInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a phone with a fingerprint enrolled
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        String before = AppSession.signIn("13800000000").getToken();
        // the user switches fingerprint login on in the settings, then the session ends
        Robolectric.buildActivity(UserSettingActivity.class).setup();
        Screen.click(R.id.biometric);
        SyncClassLoginManager.INSTANCE.logout();
        Wait.until(() -> SyncClassLoginManager.INSTANCE.getToken().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginContextImpl.getInstance().verifyStatus(main, () -> { });
        FingerprintLoginActivity login = Robolectric.buildActivity(FingerprintLoginActivity.class,
                Screen.started(FingerprintLoginActivity.class)).setup().get();
        Screen.click(R.id.fingerprint);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Wait.until(login::isFinishing);

        assertTrue(SyncClassLoginManager.INSTANCE.isLogin());
        Wait.until(() -> !SyncClassLoginManager.INSTANCE.getToken().isEmpty());
        assertNotEquals(before, SyncClassLoginManager.INSTANCE.getToken());
        assertEquals("13800000000", new DataManager().fetchUserData().execute().body().getData().getPhone());
    }
}
