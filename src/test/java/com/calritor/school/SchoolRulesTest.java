/*
 * Checks school rules through the app's own code against the backend. It covers homework paging
 * and filters through HomeworkRepository, the study player's progress reports and seek limit, and
 * logout when the token is unknown or an answer cannot be parsed. Each test starts from restored
 * school screen state and a fresh sign-in. Results are read back from the backend's stored records
 * and from the screens the app started.
 */
package com.calritor.school;

import static com.calritor.school.SchoolScreen.nextStarted;
import static com.calritor.school.SchoolScreen.open;
import static com.calritor.school.SchoolScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.data.NetworkClient;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.course.study.CourseStudyActivity;
import com.calritor.school.ui.course.study.CourseStudyTest;
import com.calritor.school.ui.homework.HomeworkRepository;
import com.calritor.school.ui.homework.bean.HomeworkResponse;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import backend.Backend;

/** The rules the school jobs rest on: paging and filters, the watched point, decryption, logout on a dead token. */
@RunWith(AppRunner.class)
public class SchoolRulesTest {

    @Before
    public void signedIn() {
        // State is restored before signing in, so the sign-in writes onto a known starting point.
        SchoolScreen.restoreState();
        SchoolSession.signIn("S2024001", "Abc12345");
    }

    @Test
    public void listsPageAndFilterByStatusCategoryKeywordAndTime() throws Exception {
        // The homework arguments are status, page, size, keyword, column, sort and tag. With three
        // items and a size of 2, page 1 returns two items with true, and page 2 returns the last
        // item with false.
        Pair<Boolean, List<HomeworkResponse>> first = homework(0, 1, 2, null, null, null, null);
        assertTrue(first.getFirst());
        assertEquals(Arrays.asList("Grammar drill", "Reading: The lighthouse"), names(first));
        Pair<Boolean, List<HomeworkResponse>> second = homework(0, 2, 2, null, null, null, null);
        assertFalse(second.getFirst());
        assertEquals(Arrays.asList("Algebra homework 1"), names(second));

        // Status 1 and status 2 split the three items two and one.
        assertEquals(Arrays.asList("Grammar drill", "Reading: The lighthouse"), names(homework(1, 1, 10, null, null, null, null)));
        assertEquals(Arrays.asList("Algebra homework 1"), names(homework(2, 1, 10, null, null, null, null)));
        // Tag 201 keeps only the algebra item, and keyword READ keeps only the reading item.
        assertEquals(Arrays.asList("Algebra homework 1"), names(homework(0, 1, 10, null, null, null, "201")));
        assertEquals(Arrays.asList("Reading: The lighthouse"), names(homework(0, 1, 10, "READ", null, null, null)));
        // Sorting by end_time ascending gives an order different from the default one above.
        assertEquals(Arrays.asList("Algebra homework 1", "Reading: The lighthouse", "Grammar drill"),
                names(homework(0, 1, 10, null, "end_time", "asc", null)));
    }

    @Test
    public void studyPostsProgressEveryFiveSecondsKeepsToTheWatchedPartAndDecryptsAddresses() {
        CourseStudyTest.onWifi();
        RecyclerView rows = CourseStudyTest.details("c1", "ct1");
        // Row 4's study button opens lesson l12, which starts at 170,000 ms, its stored watched
        // point.
        row(rows, 4).findViewById(R.id.btn_study).performClick();
        CourseStudyActivity study = open(nextStarted());
        Wait.until(() -> GSYVideoManager.instance().isPlaying());
        assertEquals("l12", study.getMViewModel().getLessonId());
        assertEquals(170_000, GSYVideoManager.instance().getCurrentPosition());
        // the progress goes to the server every 5 s of playing, and at once on a pause
        Wait.forMillis(3_500);
        assertEquals(170, watched("l12"));
        Wait.forMillis(1_500);
        Wait.until(() -> watched("l12") >= 175);
        Wait.forMillis(2_000);
        // The pause reports at once. With about 7 s played, the stored value reaches at least 177.
        study.findViewById(R.id.start).performClick();
        assertFalse(GSYVideoManager.instance().isPlaying());
        Wait.until(() -> watched("l12") >= 177);
        study.findViewById(R.id.start).performClick();
        Wait.until(() -> GSYVideoManager.instance().isPlaying());

        // The third entry's address for l13 is decrypted into a local http URL ending in its
        // index.m3u8.
        String l13 = study.getUrlList().get(2).getUrl();
        assertTrue(l13, l13.startsWith("http://localhost:") && l13.endsWith("/files/videos/l13/index.m3u8"));

        SeekBar seek = study.findViewById(R.id.progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        // Dragging to 90 goes past the watched part, so a toast is shown and playback stays under
        // 200,000 ms.
        seek.setProgress(90);
        drag.onStopTrackingTouch(seek);
        assertEquals("未看完的视频不能快进", SchoolScreen.toast());
        assertTrue(GSYVideoManager.instance().getCurrentPosition() < 200_000);
        // back to a watched part is fine
        drag.onStartTrackingTouch(seek);
        // Dragging back to 10 stays inside the watched part and takes effect, putting playback
        // under 50,000 ms.
        seek.setProgress(10);
        drag.onStopTrackingTouch(seek);
        assertTrue(GSYVideoManager.instance().getCurrentPosition() < 50_000);
    }

    @Test
    public void anUnknownTokenOrAnUnreadableAnswerLogsOutToTheSchoolLogin() {
        // the server no longer knows the session
        NetworkClient.getInstance().addSchoolHeader(Const.KEY_TOKEN, "expired");
        Robolectric.buildActivity(SchoolMainActivity.class).setup();
        Wait.until(() -> !SchoolLoginManager.INSTANCE.isLogin());
        assertEquals("", SchoolUserManager.INSTANCE.getToken());
        Intent login = schoolLogin();
        assertTrue(login.getBooleanExtra("School", false));
        // The login screen is started with the School extra set to true, in a new task that clears
        // the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());

        // a gateway's page where the course list belongs cannot be read: status 507 (unknown) logs out too
        SchoolSession.signIn("S2024001", "Abc12345");
        // An HTML page where JSON is expected gives the unknown-error toast and logs out too. The
        // finally block removes the override so later requests get normal answers.
        Backend.get().answerWith("/api/e/task/courses", "<html>502 Bad Gateway</html>");
        try {
            Robolectric.buildActivity(SchoolMainActivity.class).setup();
            Wait.until(() -> !SchoolLoginManager.INSTANCE.isLogin());
        } finally {
            Backend.get().answerWith("/api/e/task/courses", null);
        }
        assertEquals("未知錯誤", SchoolScreen.toast());
        assertEquals("", SchoolUserManager.INSTANCE.getToken());
        assertNotNull(schoolLogin());
    }

    /** The next school login screen the app started, or null. */
    private static Intent schoolLogin() {
        // Skips other started screens until the login one, and returns null once the queue is
        // empty.
        Intent login = nextStarted();
        while (login != null && !LoginRadioGroupActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = nextStarted();
        }
        return login;
    }

    /** A page of homework, as the app's repository asks for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Pair<Boolean, List<HomeworkResponse>> homework(int status, int page, int size, String keyword,
            String column, String sort, String tag) throws InterruptedException {
        // Calls the suspending repository method from Java through runBlocking, passing the
        // block's second argument through as the raw continuation.
        return (Pair<Boolean, List<HomeworkResponse>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) ->
                new HomeworkRepository().fetchHomeworkList(status, page, size, keyword, column, sort, tag, (Continuation) next));
    }

    private static long watched(String lesson) {
        // Reads study_duration, compared in seconds above, from the lesson record of account 20001
        // for this lesson.
        return SchoolScreen.stored("lesson_records", "account_id", "20001", "lesson_id", lesson).get("study_duration").getAsLong();
    }

    /**
     * Keeps the names in the order the page returned them.
     */
    private static List<String> names(Pair<Boolean, List<HomeworkResponse>> page) {
        List<String> names = new ArrayList<>();
        for (HomeworkResponse homework : page.getSecond()) {
            names.add(homework.getName());
        }
        return names;
    }
}
