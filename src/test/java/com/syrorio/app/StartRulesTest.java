/*
 * Checks how the app starts and how its login token travels, against the in-process Backend.
 * launch() builds the welcome screen and returns the intent it queues, so each test reads the
 * start path from that intent. Tests that change shared backend data (the start_ads list, slowed
 * files) undo it in finally blocks, so later tests see the seed data again. The token-check test
 * advances the main looper's clock in set steps around the moment the ad answers. This shows the
 * check has not run before its delay and does run after it.
 */
package com.syrorio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.calritor.data.HybridPage;
import com.calritor.data.NetworkClient;
import com.calritor.school.SchoolSession;
import com.calritor.school.SystemManager;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syrorio.app.component.LaunchHelper;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.main.GuideActivity;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.main.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The rules the start, the home shell and the login rest on. */
@RunWith(AppRunner.class)
public class StartRulesTest {

    /** What the launch screen opens next. */
    private static Intent launch() {
        // setup() drives create, start and resume, but the welcome screen picks its target later,
        // so Wait.until polls until an intent is queued; peek leaves it there for
        // getNextStartedActivity to take.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Wait.until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void theStoredModeChoosesThePath() {
        Backend backend = Backend.get();
        // ad keeps the seed ad "ad1" as JSON text so the finally block can put it back after it is
        // removed for the no-ad start.
        String ad = null;
        for (JsonElement item : JsonParser.parseString(backend.state("start_ads")).getAsJsonArray()) {
            if (item.getAsJsonObject().get("id").getAsString().equals("ad1")) ad = item.toString();
        }
        backend.remove("start_ads", "id", "ad1");
        try {
            assertEquals("mode 0, no ad: home", MainActivity.class.getName(), launch().getComponent().getClassName());
            // A type "2" ad that opened 1 s ago and closes in 3,600,000 ms (an hour), so it is
            // live at launch; the guide screen must then show the video player and hide the image.
            backend.add("start_ads", "{\"id\":\"ad-video\",\"type\":\"2\",\"advertising_url\":\"/files/clip.mp4\",\"url\":\"\","
                    + "\"start_time\":" + (backend.now() - 1000) + ",\"end_time\":" + (backend.now() + 3_600_000) + "}");
            SystemManager.INSTANCE.toSyncClass();
            Intent video = launch();
            assertEquals("mode 1, a video ad", GuideActivity.class.getName(), video.getComponent().getClassName());
            Activity guide = Robolectric.buildActivity(GuideActivity.class, video).setup().get();
            assertEquals(View.VISIBLE, guide.findViewById(R.id.video_player).getVisibility());
            assertEquals(View.GONE, guide.findViewById(R.id.image).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the video ad never leaks into later tests and
            // the seed ad is back.
            backend.remove("start_ads", "id", "ad-video");
            backend.add("start_ads", ad);
        }
        // Switched only after the ads are restored; in this mode a signed-out start goes to the
        // school login with the "School" extra set, and a signed-in one to the school home.
        SystemManager.INSTANCE.toSchool();
        Intent login = launch();
        assertEquals("mode 2, signed out: the school login", LoginRadioGroupActivity.class.getName(),
                login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("School", false));
        SchoolSession.signIn("S2024001", "Abc12345");
        assertEquals("mode 2, signed in: the school home", SchoolMainActivity.class.getName(),
                launch().getComponent().getClassName());
    }

    @Test
    public void theTokenIsCheckedTwoSecondsAfterTheStartAndAtLeastOneSecondAfterTheAd() {
        Backend backend = Backend.get();
        // the ad picture comes slowly, so the launch screen is still up when the token is checked
        backend.slowDown("/files/banner.png", 2000);
        try {
            // started just now (the launch time is on the machine's clock, which runs on as the test
            // does): the check comes about 2 s after the ad answers, and logs a known token in
            SPUtils.getInstance().put("token", backend.signIn("13800000000"));
            // Stores now as the launch time, and the header makes the check's call carry the
            // stored token.
            LaunchHelper.getInstance().recordTime(RuntimeEnvironment.getApplication());
            NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", SPUtils.getInstance().getString("token"));
            assertCheckedAfter(2000, () -> LoginContextImpl.getInstance().isLogin());
            // started 2.5 s before: 1 s after the ad answers; an expired token logs out
            SPUtils.getInstance("launch").put(LaunchHelper.APP_ATTACH_TIME, LaunchHelper.getInstance().fetchRecordTime() - 2500);
            SPUtils.getInstance().put("token", "expired");
            NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", "expired");
            assertCheckedAfter(1000, () -> !LoginContextImpl.getInstance().isLogin());
        } finally {
            // Restores the normal banner speed for the tests that follow.
            backend.slowDown("/files/banner.png", 0);
        }
    }

    /** Launches with a new ad (a picture no cache holds) and sees the check come after the delay. */
    private static void assertCheckedAfter(long delay, BooleanSupplier checked) {
        Backend backend = Backend.get();
        // A random id in the banner's query makes a URL no cache holds, so the picture is really
        // fetched and served counts up.
        String id = "ad-" + UUID.randomUUID();
        backend.add("start_ads", "{\"id\":\"" + id + "\",\"type\":\"1\",\"advertising_url\":\"/files/banner.png?" + id
                + "\",\"url\":\"\",\"start_time\":" + (backend.now() - 1000) + ",\"end_time\":" + (backend.now() + 3_600_000) + "}");
        try {
            int before = backend.served("/files/banner.png");
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            // The ad has answered once its picture is asked for; the app's clock has not moved since.
            for (int i = 0; i < 500 && backend.served("/files/banner.png") == before; i++) {
                sleep(20);
            }
            // Records the state before the check. For delay 2000 the clock then moves 1500 ms, the
            // state must be unchanged, then 600 ms more (2100 in all) passes the delay before the
            // change is awaited.
            boolean was = checked.getAsBoolean();
            Wait.forMillis(delay - 500);
            // Real time lets network threads answer any call the looper posted, so an early check
            // would have shown its effect by the assertion.
            sleep(300);
            assertEquals("not checked yet", was, checked.getAsBoolean());
            Wait.forMillis(600);
            Wait.until(checked);
        } finally {
            backend.remove("start_ads", "id", id);
        }
    }

    /**
     * Sleeps in real time, then runs only the looper tasks already due, without moving its clock.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAgreementShowsOnlyOnce() {
        // The first start shows the agreement; its confirm button clears the first-run flag.
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> Screen.find(R.id.tvConfirm) != null);
        Screen.click(R.id.tvConfirm);
        assertFalse(UserConfigManager.isFirst());
        // The notices call from the second start shows its start-up work has run. The extra 500 ms
        // gives a dialog time to appear before its absence is checked.
        int notices = Backend.get().served("/api/n/update_notices");
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> Backend.get().served("/api/n/update_notices") > notices);
        Wait.forMillis(500);
        assertNull(Screen.find(R.id.tvConfirm));
    }

    @Test
    public void callsCarryTheTokenFromLoginToLogout() throws Exception {
        // A code of 1 means the call was accepted with the new token, and the web pages get the
        // same token.
        String token = AppSession.signIn("13800000000").getToken();
        assertEquals(1, new DataManager().fetchUserData().execute().body().getCode());
        assertEquals(token, HybridPage.INSTANCE.getToken());
        // the next start of the app reads the stored token into the headers
        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", "");
        LaunchHelper.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals(1, new DataManager().fetchUserData().execute().body().getCode());
        // After logout the same call answers 10013 instead of 1.
        SyncClassLoginManager.INSTANCE.logout();
        assertEquals(10013, new DataManager().fetchUserData().execute().body().getCode());
    }
}
