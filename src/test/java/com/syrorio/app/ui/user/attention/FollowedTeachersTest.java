/*
 * Follows the user 13800000033 from the user tab into the followed teachers screen. It checks that
 * the screen lists the followed teachers and only their news, and that a news item and a teacher
 * each open their own page. It also checks that unfollowing a teacher from the full list removes
 * both the row and the follow in the backend. Screen.open waits for each screen the previous one
 * starts and builds it from that intent.
 */
package com.syrorio.app.ui.user.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.calritor.data.HybridPage;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.other.TeacherDetailsActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

@RunWith(AppRunner.class)
public class FollowedTeachersTest {

    @Test
    public void teachersAndTheirNewsOpenTheirPagesAndOneIsUnfollowed() {
        UserSession.signIn("13800000033");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.tv_user_attention).performClick();
        AttentionActivity attention = Screen.open(main, AttentionActivity.class);
        View root = attention.findViewById(android.R.id.content);
        Screen.waitFor(root, "A reading list for the holidays is in my course.");
        String shown = Screen.text(root);
        // The newline after each name makes it match a whole text view, not just the start of a
        // longer text.
        assertTrue(shown, shown.contains("Ms Li\n") && shown.contains("Mr Chan\n"));
        assertTrue(shown.contains("New live class: Mathematics S1 with lessons every week."));
        assertFalse("no news of an unfollowed teacher", shown.contains("Fresh exercises"));

        Screen.tap(root, "New live class: Mathematics S1 with lessons every week.");
        // This takes the news tap's started intent, so the following open looks only at what comes
        // after it.
        assertEquals("SKU100", Screen.started(attention, ShopProductDetailsActivity.class).getStringExtra("sku_code"));
        Screen.tap(root, "Ms Li");
        TeacherDetailsActivity teacher = Screen.open(attention, TeacherDetailsActivity.class);
        // The teacher page is the hybrid page for t1, loaded into the screen's WebView.
        assertEquals(HybridPage.INSTANCE.teacherDetails("t1"),
                shadowOf((WebView) teacher.findViewById(R.id.webView)).getLastLoadedUrl());

        attention.findViewById(R.id.tv_more).performClick();
        AttentionTeacherActivity all = Screen.open(attention, AttentionTeacherActivity.class);
        View list = all.findViewById(android.R.id.content);
        Screen.waitFor(list, "Read a page a day.");
        Screen.row(list, "Mr Chan").findViewById(R.id.tv_remove).performClick();
        // Screen.dialog waits for a showing dialog that holds a confirm button and returns its
        // window.
        Screen.dialog(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        // Waits for the row to leave the list before checking the backend.
        Wait.until(() -> !Screen.text(list).contains("Mr Chan"));
        assertTrue(Screen.text(list).contains("Ms Li"));
        assertFalse(Backend.get().state("teacher_follows").contains("\"user_id\":\"u33\",\"teacher_id\":\"t2\""));
    }
}
