/*
 * Tests studying a course: video lessons, courseware pages, courseware and end-of-course
 * questions, result pages and lesson row states. Before each test the backend is put back as
 * seeded and S2024001 is signed in; some tests then sign in S2024002 instead. The tests check
 * screens and the rows the backend stored, reading ware and lesson records for account 20001 and
 * other records by the account id they name. The question pages are web views. The test saves
 * answers straight to the backend and then calls the page's JsBridgeHelper methods, in the order
 * the page itself would.
 */
package com.calritor.school.ui.course.study;

import static com.calritor.school.SchoolScreen.nextStarted;
import static com.calritor.school.SchoolScreen.open;
import static com.calritor.school.SchoolScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.calritor.school.Const;
import com.calritor.school.R;
import com.calritor.school.SchoolScreen;
import com.calritor.school.SchoolSession;
import com.calritor.school.ui.course.details.CourseDetailsActivity;
import com.calritor.school.ui.course.details.CourseWareAdapter;
import com.calritor.school.ui.course.details.CourseWareQAWebActivity;
import com.calritor.school.ui.course.details.CourseWholeQAWebActivity;
import com.calritor.school.ui.course.answer.CourseAnswerCompleteActivity;
import com.calritor.school.util.JsBridgeHelperImpl;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.Backend;
import com.google.gson.JsonObject;

/** Jobs 11-15: videos, courseware pages, exercises, the end-of-course questions and the result pages. */
@RunWith(AppRunner.class)
public class CourseStudyTest {

    @Before
    public void signedIn() {
        SchoolScreen.restoreState();
        SchoolSession.signIn("S2024001", "Abc12345");
    }

    /** The study screen plays without asking on Wi-Fi. */
    public static void onWifi() {
        // The active network becomes a connected Wi-Fi one; the method is public so other tests
        // can use it too.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void videosResumePostProgressGoOnAndTheLastCompletesTheCourse() {
        // Wi-Fi is set before the study screen opens, so playback starts without a prompt.
        onWifi();
        RecyclerView rows = details("c4", "ct4");
        row(rows, 3).findViewById(R.id.btn_study).performClick();
        CourseStudyActivity study = open(nextStarted());
        Wait.until(() -> GSYVideoManager.instance().isPlaying());
        // Playback resumes from the seeded position of 90 000 ms.
        assertEquals(90_000, GSYVideoManager.instance().getCurrentPosition());

        // After five more seconds of play, l41's stored study duration must be above the seeded
        // 90.
        Wait.forMillis(5_000);
        Wait.until(() -> lesson("l41", "study_duration") > 90);
        // After 55 more seconds, l41 must be stored at progress 100, and playback must have moved
        // on to l42.
        Wait.forMillis(55_000);
        Wait.until(() -> lesson("l41", "progress") == 100);
        Wait.until(() -> GSYVideoManager.instance().isPlaying());
        assertEquals("l42", study.getMViewModel().getLessonId());

        // After 210 more seconds the completion dialog shows and a course_completions row exists
        // for account 20001 and ct4.
        Wait.forMillis(210_000);
        Wait.until(() -> study.getSupportFragmentManager().findFragmentByTag(AllVideosCompleteDialog.class.getName()) != null);
        assertNotNull(SchoolScreen.stored("course_completions", "account_id", "20001", "task_id", "ct4"));
    }

    @Test
    public void coursewarePagesReadToTheEndMarkTheWareDone() {
        // Row 8 opens ware w2, whose three pages must be read to the end before its record becomes
        // 2.
        RecyclerView rows = details("c1", "ct1");
        row(rows, 8).findViewById(R.id.tv_see_details).performClick();
        CourseWareDetailsActivity ware = open(nextStarted());
        RecyclerView pages = ware.findViewById(R.id.recycler);
        Wait.until(() -> ((CourseWareAdapter) pages.getAdapter()).getData().size() == 3);
        readToTheEnd(ware);
        assertEquals("返回", ((TextView) ware.findViewById(R.id.confirm_button)).getText().toString());
        Wait.until(() -> "2".equals(ware("ct1", "w2")));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aWareWithoutQuestionsThatFitsOnTheScreenIsDoneOnceOpened() {
        RecyclerView rows = details("c1", "ct1");
        row(rows, 4).findViewById(R.id.btn_study).performClick();
        CourseStudyActivity study = open(nextStarted());
        ((TabLayout) study.findViewById(R.id.tab)).getTabAt(1).view.performClick();
        Wait.forMillis(300);
        RecyclerView wares = SchoolScreen.find(study.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseStudyCourseWareFragment).findFirst().get().requireView(), RecyclerView.class);
        row(wares, 1).findViewById(R.id.body_ll).performClick();
        Wait.until(() -> study.findViewById(R.id.confirm_button).isShown());
        // Going back from the opened ware must store w2 as done and show the done status on its
        // row.
        study.onBackPressed();
        Wait.until(() -> "2".equals(ware("ct1", "w2")));
        Wait.until(() -> "已完成".equals(((TextView) row(wares, 1).findViewById(R.id.status_tv)).getText().toString()));
    }

    @Test
    public void coursewareExercisesOpenTheirAnswerPageWhichReportsBack() {
        RecyclerView rows = details("c1", "ct1");
        // Row 7 is ware w1; its answer page address below names ware_id=w1 and store qs1.
        row(rows, 7).findViewById(R.id.tv_see_details).performClick();
        Intent opened = nextStarted();
        CourseWareDetailsActivity ware = open(opened);
        Wait.until(() -> ware.findViewById(R.id.recourse_tv).isShown());
        readToTheEnd(ware);
        ware.findViewById(R.id.confirm_button).performClick();
        Wait.until(() -> ware.getSupportFragmentManager().findFragmentByTag("CourseAnswerBottomDialog") != null);
        View sheet = ware.getSupportFragmentManager().findFragmentByTag("CourseAnswerBottomDialog").requireView();
        View store = row(SchoolScreen.find(sheet, RecyclerView.class), 0);
        assertEquals("(2/3)Linear equations practice", ((TextView) store.findViewById(R.id.tvTitle)).getText().toString());
        store.findViewById(R.id.btn_confirm).performClick();

        Intent answer = nextStarted();
        CourseWareQAWebActivity page = open(answer);
        String url = shadowOf(SchoolScreen.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The address must start with these query fields; the token after them is left unchecked.
        assertTrue(url, url.startsWith(Const.Companion.getQUESTION_ANSWER()
                + "?task_type=courseware&task_id=ct1&course_id=c1&ware_id=w1&store_id=qs1&token="));
        // the page takes the last answer, then calls the app through its bridge
        Backend.get().answer("S2024001", "ct1", "qs1", "B", "A", "C");
        JsBridgeHelperImpl bridge = (JsBridgeHelperImpl) shadowOf(SchoolScreen.find(page.getWindow().getDecorView(),
                WebView.class)).getJavascriptInterface("JsBridgeHelper");
        bridge.lastQuestionToAnswer("{\"course_id\":\"c1\",\"task_id\":\"ct1\"}");
        bridge.finishWareAnswer("{}");
        assertTrue(page.isFinishing());
        // Robolectric does not pass the finished page's result back on its own, so the test hands
        // the answer page's result to the ware screen.
        shadowOf(ware).receiveResult(answer, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("w1", shadowOf(page).getResultIntent().getStringExtra("wareId"));
        assertTrue(ware.isFinishing());
        Wait.forMillis(1500);
        Wait.until(() -> "已完成".equals(((TextView) row(rows, 7).findViewById(R.id.status_tv)).getText().toString()));
    }

    @Test
    public void endOfCourseQuestionsCompleteTheCourseWithAMedal() {
        // This signs in the second seed account, replacing the @Before sign-in for this test.
        SchoolSession.signIn("S2024002", "Start123");
        RecyclerView rows = details("c2", "ct2");
        View questions = row(rows, 7).findViewById(R.id.btn_answer);
        assertEquals("去答题", ((TextView) questions).getText().toString());
        questions.performClick();
        CourseWholeQAWebActivity page = open(nextStarted());
        WebView web = SchoolScreen.find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Const.Companion.getQUESTION_ANSWER() + "?task_type=course&id=c2&task_id=ct2&token="));

        Backend.get().answer("S2024002", "ct2", "qs4", "B", "A", "C");
        JsBridgeHelperImpl bridge = (JsBridgeHelperImpl) shadowOf(web).getJavascriptInterface("JsBridgeHelper");
        bridge.lastQuestionToAnswer("{\"course_id\":\"c2\",\"task_id\":\"ct2\"}");
        bridge.lastCourseAnswerSubmited("{\"course_id\":\"c2\",\"task_id\":\"ct2\"}");
        // The medal dialog is looked up by the page's own TAG and must name the Word Explorer
        // medal; award 502 must be stored for account 20002.
        Wait.until(() -> page.getSupportFragmentManager().findFragmentByTag(CourseWholeQAWebActivity.Companion.getTAG()) != null);
        View medal = ((MedalShowDialog) page.getSupportFragmentManager().findFragmentByTag(CourseWholeQAWebActivity.Companion.getTAG())).requireView();
        assertNotNull(SchoolScreen.withText(medal, "恭喜你获得「Word Explorer」勋章"));
        assertNotNull(SchoolScreen.stored("medal_awards", "account_id", "20002", "medal_id", "502"));
    }

    @Test
    public void resultPagesShowTheCorrectRateAndTheCompletion() {
        SchoolSession.signIn("S2024002", "Start123");
        // Answers B, A, B differ from the B, A, C of the other ct2 tests in one place; one of
        // three wrong gives 2/3, shown as 67% with one error.
        Backend.get().answer("S2024002", "ct2", "qs4", "B", "A", "B");
        CourseAnswerCompleteActivity.start(SchoolScreen.launcher(), "c2", "ct2", "English Vocabulary");
        CourseAnswerCompleteActivity result = open(nextStarted());
        Wait.until(() -> ((TextView) result.findViewById(R.id.tv_correct_rate)).getText().toString().startsWith("67%"));
        assertTrue(((TextView) result.findViewById(R.id.tv_error_count)).getText().toString().startsWith("1"));
        assertEquals(null, result.getSupportFragmentManager().findFragmentByTag(MedalShowDialog.class.getName()));
        assertNotNull(SchoolScreen.stored("course_completions", "account_id", "20002", "task_id", "ct2"));

        // The completion screen is built without an intent and must still show its fixed hint.
        CourseCompleteActivity done = org.robolectric.Robolectric.buildActivity(CourseCompleteActivity.class).setup().get();
        assertEquals("恭喜你完成了本节课", ((TextView) done.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void lessonRowsInOneStateEachHaveABackgroundOfTheirOwn() {
        // the second lesson is done too, so both lessons after the one studied are available
        Backend.get().remove("lesson_records", "lesson_id", "l12");
        Backend.get().add("lesson_records", "{\"account_id\":\"20001\",\"task_id\":\"ct1\",\"lesson_id\":\"l12\",\"progress\":100,\"study_duration\":0,\"watched\":420}");
        RecyclerView rows = details("c1", "ct1");
        row(rows, 3).findViewById(R.id.btn_study).performClick();
        CourseStudyActivity study = open(nextStarted());
        RecyclerView lessons = SchoolScreen.find(study.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseStudyContentListFragment).findFirst().get().requireView(), RecyclerView.class);
        Wait.until(() -> lessons.getAdapter().getItemCount() == 3);
        // The set compares drawables by identity, so the three buttons must each hold a distinct
        // background object.
        java.util.Set<Object> backgrounds = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (int i = 0; i < 3; i++) {
            backgrounds.add(row(lessons, i).findViewById(R.id.btn_study).getBackground());
        }
        assertEquals(3, backgrounds.size());
    }

    @Test
    public void theLastAnswerOfACourseWhoseWaresWereDoneBeforeOffersNoReport() {
        SchoolSession.signIn("S2024002", "Start123");
        // Ware w3 is recorded as done for account 20002 before the details screen loads.
        Backend.get().add("ware_records", "{\"account_id\":\"20002\",\"task_id\":\"ct2\",\"ware_id\":\"w3\",\"record\":2}");
        RecyclerView rows = details("c2", "ct2");
        row(rows, 7).findViewById(R.id.btn_answer).performClick();
        CourseWholeQAWebActivity page = open(nextStarted());
        Wait.forMillis(1_000);
        Backend.get().answer("S2024002", "ct2", "qs4", "B", "A", "C");
        JsBridgeHelperImpl bridge = (JsBridgeHelperImpl) shadowOf(SchoolScreen.find(page.getWindow().getDecorView(),
                WebView.class)).getJavascriptInterface("JsBridgeHelper");
        bridge.lastQuestionToAnswer("{\"course_id\":\"c2\",\"task_id\":\"ct2\"}");
        Wait.forMillis(1_000);
        // The lookup is by the class's toString() as the tag, and no fragment with that tag may be
        // shown.
        assertNull(page.getSupportFragmentManager().findFragmentByTag(CourseWareDetailsActivity.class.toString()));
    }

    /** Drags the pages up until the last one shows, as a reader does. */
    private static void readToTheEnd(CourseWareDetailsActivity ware) {
        // At most ten drags are made; the assertion below fails if the confirm button is still
        // hidden after them.
        for (int i = 0; i < 10 && !ware.findViewById(R.id.confirm_button).isShown(); i++) {
            SchoolScreen.dragUp(ware.findViewById(R.id.recycler));
        }
        assertTrue(ware.findViewById(R.id.confirm_button).isShown());
    }

    /**
     * An empty string stands for no record yet, so a waiting check on "2" keeps failing until the
     * row is stored.
     */
    private static String ware(String taskId, String wareId) {
        JsonObject record = SchoolScreen.stored("ware_records", "account_id", "20001", "task_id", taskId, "ware_id", wareId);
        return record == null ? "" : record.get("record").getAsString();
    }

    /**
     * -1 stands for no record, which fails both the "> 90" and "== 100" checks until the row
     * exists.
     */
    private static long lesson(String id, String field) {
        JsonObject record = SchoolScreen.stored("lesson_records", "account_id", "20001", "lesson_id", id);
        return record == null ? -1 : record.get(field).getAsLong();
    }

    /**
     * Besides waiting for rows, this waits until the list is shown, so row() can lay rows out at
     * once.
     */
    public static RecyclerView details(String courseId, String taskId) {
        CourseDetailsActivity.start(SchoolScreen.launcher(), courseId, taskId, false);
        CourseDetailsActivity details = open(nextStarted());
        RecyclerView rows = details.findViewById(R.id.recycler);
        Wait.until(() -> rows.getAdapter().getItemCount() > 0 && rows.isShown());
        return rows;
    }
}
