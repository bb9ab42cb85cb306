/*
 * Tests the course details screen, its courseware downloads and the single-courseware list screen
 * as the seed student S2024001, with the backend put back as seeded before each test. The helper
 * details() starts CourseDetailsActivity from a plain launcher activity, opens the intent it sent
 * and waits for rows. Rows are then read by their fixed adapter positions through
 * SchoolScreen.row(), which scrolls each one into view. Storage permission is granted in one
 * download test and refused in the other, so the two cover both branches of the download button.
 */
package com.calritor.school.ui.course.details;

import static com.calritor.school.SchoolScreen.nextStarted;
import static com.calritor.school.SchoolScreen.open;
import static com.calritor.school.SchoolScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.R;
import com.calritor.school.SchoolScreen;
import com.calritor.school.SchoolSession;
import com.calritor.school.ui.course.study.CourseWareDetailsActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Backend;

/** Jobs 9-10: a course task's details and its courseware downloads; the courseware list screen. */
@RunWith(AppRunner.class)
public class CourseDetailsTest {

    @Before
    public void signedIn() {
        SchoolScreen.restoreState();
        SchoolSession.signIn("S2024001", "Abc12345");
    }

    @Test
    public void detailsShowTheTaskAndReloadWhenTheCourseChanges() {
        // Rows sit at fixed positions: 0 is the task name, 3 to 5 are lessons, 7 and 8 are wares
        // and 9 is the exercise entry.
        RecyclerView rows = details("c1", "ct1");
        assertEquals("Week 2: linear equations", text(row(rows, 0), R.id.tv_task_name));
        assertEquals("What is an equation", text(row(rows, 3), R.id.tv_content_name));
        // Lesson row 4 can be studied but row 5 cannot, so the study button's enabled state
        // follows each lesson's state.
        assertTrue(row(rows, 4).findViewById(R.id.btn_study).isEnabled());
        assertFalse(row(rows, 5).findViewById(R.id.btn_study).isEnabled());
        assertEquals("Equations slides", text(row(rows, 7), R.id.tv_course_ware_name));
        assertEquals("练习题(0/4)", text(row(rows, 9), R.id.tv_classwork_name));

        // Four answers are saved for store qs3, then a reload notice for c1 must refresh the open
        // screen to show 4/4 with a score of 75.0.
        Backend.get().answer("S2024001", "ct1", "qs3", "A", "C", "B", "B");
        CourseNotifyManager.getInstance().sendCourseReloadNotify("c1");
        Wait.forMillis(1500);
        Wait.until(() -> "练习题(4/4)".equals(text(row(rows, 9), R.id.tv_classwork_name)));
        assertEquals("75.0", text(row(rows, 9), R.id.tvScore));
    }

    @Test
    public void coursewareFileDownloadsToStorage() throws Exception {
        // Both storage permissions are granted up front, so the download starts without the
        // permission screen the next test goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView rows = details("c1", "ct1");
        row(rows, 7).findViewById(R.id.button_download).performClick();
        // String.valueOf turns a missing toast into "null", so the check can run before any toast
        // has been shown.
        Wait.until(() -> String.valueOf(SchoolScreen.toast()).startsWith("下载完成, "));
        // The toast text after its fixed prefix is the saved file's path.
        File file = new File(SchoolScreen.toast().substring("下载完成, ".length()));
        assertEquals("equations.pdf", file.getName());
        assertEquals("%PDF-1.4\n% Equations slides\n%%EOF\n", new String(Files.readAllBytes(file.toPath())));
        assertFalse(row(rows, 8).findViewById(R.id.button_download).isShown());

        // downloaded again: the file already on the device is named at once
        int shown = ShadowToast.shownToastCount();
        row(rows, 7).findViewById(R.id.button_download).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("下载完成, " + file.getPath(), SchoolScreen.toast());
    }

    @Test
    public void refusedStorageShowsTheStorageMessage() {
        // No storage permission is granted here, so tapping download starts a screen that asks for
        // it.
        RecyclerView rows = details("c1", "ct1");
        int shown = ShadowToast.shownToastCount();
        row(rows, 7).findViewById(R.id.button_download).performClick();
        // the system asks for storage and the user refuses
        Activity ask = open(nextStarted());
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // A denial is given for each requested permission, so the result array matches the
        // request's length.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        // The toast at index shown is the first one after the tap.
        assertEquals("请检查存储权限", Toasts.text(shadowOf(ask.getApplication()).getShownToasts().get(shown)));
        // After the refusal, ware row 7's download button is still shown.
        assertTrue(row(rows, 7).findViewById(R.id.button_download).isShown());
    }

    @Test
    public void coursewareListScreenListsTheTasksWaresAndOpensThem() {
        // The list screen is started from a plain launcher, and the intent it sends is opened.
        CourseSingleWareListActivity.start(SchoolScreen.launcher(), "c2", "ct2");
        CourseSingleWareListActivity list = open(nextStarted());
        RecyclerView rows = list.findViewById(R.id.recycler);
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Unit 3 word list", text(row(rows, 0), R.id.tv_course_ware_name));
        row(rows, 0).findViewById(R.id.tv_see_details).performClick();
        Intent ware = nextStarted();
        assertEquals(CourseWareDetailsActivity.class.getName(), ware.getComponent().getClassName());
        // Opening the ware must pass on its lesson id, whether it holds questions, and the task
        // id.
        assertEquals("w3", ware.getStringExtra("lessonId"));
        assertTrue(ware.getBooleanExtra("wareContainsQA", false));
        assertEquals("ct2", ware.getStringExtra("taskId"));
    }

    /**
     * The helper returns as soon as the adapter has rows; unlike the one in CourseStudyTest, it
     * does not wait for the list to be shown.
     */
    static RecyclerView details(String courseId, String taskId) {
        CourseDetailsActivity.start(SchoolScreen.launcher(), courseId, taskId, false);
        CourseDetailsActivity details = open(nextStarted());
        RecyclerView rows = details.findViewById(R.id.recycler);
        Wait.until(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /**
     * This throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
