/*
 * Drives the settings screen through switching to the school edition and back. After each tap it
 * checks the mode held by the SystemManager singleton, that the screen tapped is finishing, and
 * which activity it started.
 */
package com.syrorio.app.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.calritor.school.SystemManager;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class SwitchSchoolTest {

    @Test
    public void theSettingsSwitchToTheSchoolEditionAndItsLoginSwitchesBack() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and can take clicks.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        Screen.click(R.id.tv_toggle_school);
        Screen.click(R.id.tv_confirm);
        // The mode lives on the shared SystemManager.INSTANCE, so the switch shows here without
        // going through the activity.
        assertEquals(SystemManager.SYSTEM_SCHOOL, SystemManager.INSTANCE.getMode());
        assertTrue(settings.isFinishing());
        // no school account is signed in: its login
        Intent school = Screen.started(LoginRadioGroupActivity.class);

        // The login is built from the intent the settings screen started, so that intent's
        // contents decide which radio button comes up checked: here the school one.
        LoginRadioGroupActivity login = Robolectric.buildActivity(LoginRadioGroupActivity.class, school).setup().get();
        assertTrue(((RadioButton) login.findViewById(R.id.school_rb)).isChecked());
        // Tapping to_personal_tv must set the mode back to SYSTEM_SYNC_CLASS, finish the login and
        // start MainActivity.
        Screen.click(R.id.to_personal_tv);
        assertEquals(SystemManager.SYSTEM_SYNC_CLASS, SystemManager.INSTANCE.getMode());
        assertTrue(login.isFinishing());
        Screen.started(MainActivity.class);
    }
}
