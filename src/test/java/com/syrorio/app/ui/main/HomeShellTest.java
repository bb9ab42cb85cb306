/*
 * Checks the order of dialogs the home screen shows on a first launch, plus its location lookup
 * and a scheduled maintenance notice. The backend is seeded with a non-forced update and a notice
 * whose tip window has begun. Location permissions are granted and both providers report a
 * position. The test then dismisses the update, the notice and the agreement in turn. After server
 * time is advanced past the maintenance start, it expects a dialog that cannot be closed. The
 * finally block undoes the seeded rows, the clock shift, the system property and the location
 * value so later tests see the shared state unchanged.
 */
package com.syrorio.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import backend.Backend;

import com.mob.MobSDK;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Screen;
import com.syrorio.app.Wait;
import com.syrorio.app.component.UserConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class HomeShellTest {

    @Test
    public void homeOffersTheUpdateThenTheNoticeThenTheAgreementAndLocates() {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = Backend.get();
        long now = backend.now();
        backend.add("app_versions", "{\"version_number\":\"1.1.0\",\"forced\":false,\"description\":\"Study reports\","
                + "\"android_url\":\"/files/app-1.1.0.apk\"}");
        // Times are relative to the backend clock: the tip began a second ago, maintenance starts
        // in 60 s and ends an hour from now.
        backend.add("update_notices", "{\"id\":\"n-test\",\"content\":\"Upgrade tonight\",\"tip_start_time\":" + (now - 1000)
                + ",\"update_start_time\":" + (now + 60_000) + ",\"update_end_time\":" + (now + 3_600_000) + ",\"tip_flag\":0}");
        // The user lets the app locate the device, which has a fix; the system runs the service bound.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Set as a system property for this run only and cleared in finally.
        System.setProperty("robolectric.bindRealServices", "true");
        LocationManager locations = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.3);
        here.setLongitude(114.2);
        // Both providers get the same position, so whichever one the app asks returns a location.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).setLastKnownLocation(provider, here);
        }
        LocationHelper.Companion.setLocation(0);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> "Study reports".equals(Screen.text(R.id.tv_update_content)));
            Screen.click(R.id.btn_update_later);
            Wait.until(() -> "Upgrade tonight".equals(Screen.text(R.id.tv_content)));
            Screen.click(R.id.tv_confirm);
            Wait.until(() -> Screen.find(R.id.tvConfirm) != null);
            Screen.click(R.id.tvConfirm);
            assertFalse(UserConfigManager.isFirst());
            assertTrue("the push SDK has the consent", MobSDK.isPolicyGranted());
            // no place name is found for the fix: not Hong Kong
            Wait.until(() -> LocationHelper.Companion.getLocation() == 1);

            // The notice's countdown ends as the maintenance begins: the app blocks.
            backend.passTime(61_000);
            // The backend clock jumps 61 s, one past the 60 s start; the 62 s wait gives the app's
            // countdown time to run out as well.
            Wait.forMillis(62_000);
            Wait.until(() -> app.getString(R.string.update_hint).equals(Screen.text(R.id.tv_title)));
            assertNull("nothing closes it", Screen.find(R.id.tv_confirm));
        } finally {
            // Moves the clock back by the same amount so later tests see the original time.
            backend.passTime(-61_000);
            backend.remove("app_versions", "version_number", "1.1.0");
            backend.remove("update_notices", "id", "n-test");
            System.clearProperty("robolectric.bindRealServices");
            LocationHelper.Companion.setLocation(0);
        }
    }
}
