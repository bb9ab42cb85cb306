/*
 * Drives a signed-in user through the first grade picker and then three edit pages for grade,
 * subject and interest. It then checks that the server's user record and the locally stored grade
 * and interest lists hold the last choices. Each edit page is built from the intent that the
 * preceding start call launched, so each start must come before its buildActivity. The pick helper
 * is the shared step: wait for a tag, tap it, press next, and block until the page finishes.
 */
package com.syrorio.app.ui.init;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syrorio.app.AppRunner;
import com.syrorio.app.AppSession;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.Wait;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.main.LocationHelper;
import com.syrorio.app.ui.user.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(AppRunner.class)
public class StudyProfileTest {

    @Test
    public void aNewUserPicksAGradeThenEditsGradeSubjectsAndInterests() throws Exception {
        // Set before the first page is built so every page loads under this value; it is put back
        // to 0 at the end.
        LocationHelper.Companion.setLocation(1);
        AppSession.signIn("13900000003");
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        pick(init, "Junior 1");
        assertEquals(Collections.singletonList("g7"), UserConfigManager.fetchGradeId());

        UpdateInitActivity.startGrade(init, new ArrayList<>(UserConfigManager.fetchGradeId()));
        Activity grade = Robolectric.buildActivity(UpdateInitActivity.class, Screen.started(UpdateInitActivity.class)).setup().get();
        // the first page stays on screen behind this one: this page's own list is waited for
        com.syrorio.app.ui.user.Screen.waitFor(grade.getWindow().getDecorView(), "Junior 1");
        // Tapping the already chosen Junior 1 first means the later pick leaves only Junior 2,
        // which the checks read back as the single id g8.
        Screen.clickText("Junior 1");
        pick(grade, "Junior 2");
        UpdateInitActivity.startCourse(init, "g8", new ArrayList<>());
        pick(Robolectric.buildActivity(UpdateInitActivity.class, Screen.started(UpdateInitActivity.class)).setup().get(), "Physics");
        UpdateInitActivity.startInterest(init, new ArrayList<>());
        pick(Robolectric.buildActivity(UpdateInitActivity.class, Screen.started(UpdateInitActivity.class)).setup().get(), "Coding");

        // Reads the profile back through the app's own network layer, so the checks see what the
        // server stored rather than what the pages showed.
        UserInfoEntity me = new DataManager().fetchUserData().execute().body().getData();
        assertEquals("g8", me.getGrade_infos().get(0).getId());
        assertEquals("Physics", me.getSubject_infos().get(0).getEn_name());
        assertEquals(2, me.getInterests().get(0).getTag_value());
        assertEquals(Collections.singletonList("g8"), UserConfigManager.fetchGradeId());
        assertEquals(Collections.singletonList(2), UserConfigManager.fetchInterestValueList());
        LocationHelper.Companion.setLocation(0);
    }

    /** Picks the tag on the page, goes on, and waits for the page to close. */
    private static void pick(Activity page, String tag) {
        com.syrorio.app.ui.user.Screen.waitFor(page.getWindow().getDecorView(), tag);
        Screen.clickText(tag);
        Screen.click(R.id.tvNext);
        // Returns only once the page is finishing, so callers can chain picks one page after
        // another.
        Wait.until(page::isFinishing);
    }
}
