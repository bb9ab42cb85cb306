/*
 * Runs through the settings screen reached from the user tab. Eye protection must dim this window
 * and the main screen below it to a set brightness. The biometric switch must turn the helper's
 * state on. Clearing the cache must delete a file written into the cache dir and show the
 * empty-cache label. Choosing English must update the language label and the applied locale, and
 * restart the app at the welcome screen.
 */
package com.syrorio.app.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.LanguageUtils;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.main.WelcomeActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

@RunWith(AppRunner.class)
public class SettingsTest {

    @Test
    public void eyeProtectionFingerprintCacheAndLanguage() throws Exception {
        UserSession.signIn("13800003901");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.tv_user_set).performClick();
        UserSettingActivity settings = Screen.open(main, UserSettingActivity.class);

        settings.findViewById(R.id.sm_protection).performClick();
        Wait.forMillis(100);
        // 10/255 is about 0.039, and the 0.01 tolerance allows for rounding in the stored float.
        assertEquals(10 / 255f, settings.getWindow().getAttributes().screenBrightness, 0.01f);
        // MainActivity is still open under settings, so its window must change as well.
        assertEquals("the open screens dim too", 10 / 255f, main.getWindow().getAttributes().screenBrightness, 0.01f);
        settings.findViewById(R.id.biometric).performClick();
        assertTrue(BiometricHelper.INSTANCE.getState());

        // A 4096-byte file in a subfolder makes the cache non-empty and checks that clearing
        // reaches nested files.
        File cached = new File(settings.getCacheDir(), "pictures/cover.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        settings.findViewById(R.id.bfl_clear_cache).performClick();
        // Clearing only happens after the confirm button in the dialog is clicked.
        Screen.dialog(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        TextView cache = settings.findViewById(R.id.tv_clear_cache);
        Wait.until(() -> settings.getString(R.string.user_setting_empty_cache).contentEquals(cache.getText()));
        assertFalse(cached.exists());

        settings.findViewById(R.id.bfl_language_set).performClick();
        Screen.tap(Screen.dialog(), "English");
        // The fixed wait lets the language change apply before the label and locale are read.
        Wait.forMillis(300);
        assertEquals("English", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        assertEquals(Locale.ENGLISH.getLanguage(), LanguageUtils.getAppliedLanguage().getLanguage());
        // Changing the language starts the welcome screen again instead of only refreshing this
        // one.
        assertNotNull("the app starts again in English", Screen.started(settings, WelcomeActivity.class));
    }
}
