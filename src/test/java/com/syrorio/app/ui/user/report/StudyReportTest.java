/*
 * Checks the study report reached from the user tab and from the main screen's report tab. After
 * loading, the description, the seven chart values and the time totals must match the backend's
 * study data. Sharing must send an image through a chooser. The shared stream must decode to a
 * bitmap with a positive width. Native graphics mode is set on the class so that the shared card
 * is actually drawn.
 */
package com.syrorio.app.ui.user.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserContainerActivity;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyReportTest {

    @Test
    public void reportShowsTheWeekAndItsCurveAndIsSharedAsAnImage() throws Exception {
        UserSession.signIn("13800000030");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.tv_length_of_study).performClick();
        UserContainerActivity page = Screen.open(main, UserContainerActivity.class);
        TextView desc = page.findViewById(R.id.tv_study_desc);
        CurveChart chart = page.findViewById(R.id.line_chart);
        // The chart keeps its points in a private field named "value"; waiting for seven of them,
        // plus both text views, ensures every check below sees loaded data.
        Wait.until(() -> desc.getText().length() > 0 && ((float[]) ReflectionHelpers.getField(chart, "value")).length == 7
                && ((TextView) page.findViewById(R.id.tv_study_count_time)).getText().length() > 0);
        assertEquals(page.getString(R.string.user_action_force_text_3, 43), desc.getText().toString());
        // The week's values sum to 135 minutes, matching the "2 … 15" week total checked next.
        assertArrayEquals(new float[]{0, 0, 0, 60, 0, 30, 45}, ReflectionHelpers.getField(chart, "value"), 0f);
        // \D+ accepts any unit words between the hour and minute numbers, so the check holds in
        // any locale.
        assertTrue(text(page, R.id.tv_study_count_time).matches("3\\D+45\\D+"));
        assertTrue(text(page, R.id.tv_study_week_time).matches("2\\D+15\\D+"));
        assertTrue(text(page, R.id.tv_study_count_classes).contains("2"));

        page.findViewById(R.id.tv_share).performClick();
        Screen.dialog(R.id.iv_share).findViewById(R.id.iv_share).performClick();
        Intent[] chooser = new Intent[1];
        Wait.until(() -> {
            // Drains every activity the page has started and keeps the last chooser, since other
            // launches can come first.
            for (Intent next = shadowOf(page).getNextStartedActivity(); next != null; next = shadowOf(page).getNextStartedActivity()) {
                chooser[0] = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : chooser[0];
            }
            return chooser[0] != null;
        });
        // The chooser wraps the real send intent in EXTRA_INTENT; its type and stream are checked
        // from there.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        try (InputStream image = page.getContentResolver().openInputStream(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM))) {
            Bitmap card = BitmapFactory.decodeStream(image);
            assertNotNull("the shared card is an image", card);
            assertTrue(card.getWidth() > 0);
        }
    }

    @Test
    public void theReportTabShowsTheUsersReportOnceTapped() {
        UserSession.signIn("13800000030");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the report item of the main screen must load the same description without
        // opening the container.
        main.findViewById(R.id.item_one2one).performClick();
        Wait.until(() -> main.getString(R.string.user_action_force_text_3, 43).equals(text(main, R.id.tv_study_desc)));
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
