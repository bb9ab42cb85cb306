/*
 * Follows a cold launch with a stored session token the server rejects and a new launch ad that
 * loads slowly. The token is put in preferences, the login context and the request headers, so the
 * app starts out believing it is signed in. The ad image is delayed by 2 s so the token check ends
 * while the launch screen still shows. The test then checks that the session was dropped, the
 * launch screen moved on to the guide, and skipping the guide opens home.
 */
package com.syrorio.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.calritor.data.NetworkClient;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.login.state.LoginContextImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.UUID;

@RunWith(AppRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheAdThenHomeAndEndsAnExpiredSession() {
        // A session kept from an earlier run, whose token the server no longer knows.
        SPUtils.getInstance().put("token", "expired");
        LoginContextImpl.getInstance().login();
        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", "expired");
        // A new ad, whose picture no cache holds, comes slowly: the launch screen is still up when
        // the token is checked.
        Backend backend = Backend.get();
        // A random query string makes the picture URL new each run, so no cache can serve it and
        // the delay applies.
        backend.add("start_ads", "{\"id\":\"ad-launch\",\"type\":\"1\",\"advertising_url\":\"/files/banner.png?"
                + UUID.randomUUID() + "\",\"url\":\"\",\"start_time\":" + (backend.now() - 1000) + ",\"end_time\":"
                + (backend.now() + 3_600_000) + "}");
        backend.slowDown("/files/banner.png", 2000);
        WelcomeActivity welcome;
        try {
            welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Wait.until(() -> !LoginContextImpl.getInstance().isLogin());
            // Peeks without consuming, so the intent is still there to read after cleanup.
            Wait.until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        } finally {
            // Cleanup runs even if a wait fails, so neither the delay nor the ad reaches other
            // tests.
            backend.slowDown("/files/banner.png", 0);
            backend.remove("start_ads", "id", "ad-launch");
        }
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.image).getVisibility());
        Wait.until(() -> guide.findViewById(R.id.skip_button).getVisibility() == View.VISIBLE);
        guide.findViewById(R.id.skip_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
