/*
 * Signs in a test user, opens the main screen on its user tab and checks the profile, counters,
 * level, experience and study figures the user home shows. It then checks that the scan entry
 * starts the scanner. The figures load after the tab opens, so the test first waits for the rank,
 * gold and name. home finds the user home's view among the child fragments of the main screen's
 * fragments.
 */
package com.syrorio.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.other.SimpleCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class UserHomeTest {

    @Test
    public void userTabShowsTheProfileCountersAndStudyAndOpensTheScanner() {
        UserSession.signIn("13800000030");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.item_user);
        View home = home(main);
        TextView rank = home.findViewById(R.id.tv_rank);
        // The name is checked along with a non-empty rank and gold, so the wait ends only once
        // this user's profile is in, not merely any text.
        Wait.until(() -> rank.getText().length() > 0 && ((TextView) home.findViewById(R.id.tv_gold)).getText().length() > 0
                && "Chen Jie".contentEquals(((TextView) home.findViewById(R.id.tv_user_name)).getText()));

        assertEquals(main.getString(R.string.user_rank, "1"), rank.getText().toString());
        assertEquals("128", text(home, R.id.tv_gold));
        assertEquals(main.getString(R.string.user_unit_2, 2), text(home, R.id.tv_coupon));
        assertEquals(main.getString(R.string.user_attention_num, 2), text(home, R.id.tv_user_attention));
        assertEquals("Lv.3", text(home, R.id.tv_level));
        assertEquals("225", text(home, R.id.tv_current_experience));
        assertEquals("300", text(home, R.id.tv_total_experience));
        // The bar's 81 is the same figure the answer score line carries.
        assertEquals(81, ((ProgressBar) home.findViewById(R.id.pb_progress)).getProgress());
        assertTrue(text(home, R.id.tv_score).endsWith(main.getString(R.string.user_answer_score, 22, "81")));
        assertTrue("the grade of the study profile", text(home, R.id.tv_total_score).endsWith("初一"));
        assertTrue(text(home, R.id.tv_length_of_study).endsWith(main.getString(R.string.user_learn_total_time, 3L, 45L)));
        // While a user is signed in, the login button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btn_login).getVisibility());

        home.findViewById(R.id.tv_user_scan_code).performClick();
        // started passes over other started activities and gives null when none of them is the
        // scanner.
        assertNotNull(Screen.started(main, SimpleCaptureActivity.class));
    }

    static View home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // UserHomeFragment sits in a child fragment manager, so the search goes one level down
            // from each top fragment.
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof UserHomeFragment) {
                    // requireView fails if the page has no view yet.
                    return page.requireView();
                }
            }
        }
        // Reached only when no child fragment at that level is a UserHomeFragment.
        throw new AssertionError("no user home");
    }

    private static String text(View home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
