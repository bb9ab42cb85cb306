/*
 * Drives the signed-in student's homework screens through the UI and checks what they show against
 * the test backend's homework named Algebra, Reading and Grammar. The @Before method opens the
 * main screen on its third tab and keeps the homework fragment in mHomework, which the status-tab
 * test then works through; the search, question-set and older-screen tests start their own
 * screens. Each status or search page is found by the tag "f" + page. The helpers names and list
 * read the homework that page's RecyclerView adapter holds, and Wait.until polls until that list
 * matches.
 */
package com.calritor.school.ui.homework;

import static com.calritor.school.SchoolScreen.nextStarted;
import static com.calritor.school.SchoolScreen.open;
import static com.calritor.school.SchoolScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.Const;
import com.calritor.school.R;
import com.calritor.school.SchoolScreen;
import com.calritor.school.SchoolSession;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.homework.answer.HomeworkAnswerActivity;
import com.calritor.school.ui.homework.answer.HomeworkAnswerCompleteActivity;
import com.calritor.school.ui.homework.answer.HomeworkDetailActivity;
import com.calritor.school.ui.homework.answer.HomeworkStartActivity;
import com.calritor.school.ui.homework.answer.QuestionActivity;
import com.calritor.school.ui.homework.bean.HomeworkResponse;
import com.calritor.school.ui.homework.search.HomeworkSearchActivity;
import com.calritor.school.ui.user.WebviewActivity;
import com.calritor.school.util.JsBridgeHelperImpl;
import com.google.android.material.tabs.TabLayout;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** Jobs 16-19: the homework tab, the homework search, the question sets and the older homework screens. */
@RunWith(AppRunner.class)
public class HomeworkTest {

    /**
     * Homework names as the backend serves them; the tests compare list contents and order against
     * these exact strings.
     */
    private static final String ALGEBRA = "Algebra homework 1";
    private static final String READING = "Reading: The lighthouse";
    private static final String GRAMMAR = "Grammar drill";

    /**
     * The homework tab found in homeworkTab; it stays null if no child fragment of the main page
     * is a SchoolHomeworkFragment.
     */
    private SchoolHomeworkFragment mHomework;

    /**
     * Resets the shared screen state and signs in before each test, so every test starts from the
     * same homework data.
     */
    @Before
    public void homeworkTab() {
        SchoolScreen.restoreState();
        SchoolSession.signIn("S2024001", "Abc12345");
        SchoolMainActivity home = Robolectric.buildActivity(SchoolMainActivity.class).setup().get();
        Wait.forMillis(500);
        // The first fragment of the main activity hosts the page navigation and the tab pages as
        // its child fragments.
        Fragment main = home.getSupportFragmentManager().getFragments().get(0);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.requireView().findViewById(R.id.page_navigation)).getChildAt(0);
        // Child 2 of the navigation bar's first child is the third tab; clicking it brings the
        // homework tab into the child fragment manager.
        tabs.getChildAt(2).performClick();
        Wait.forMillis(500);
        // When several child fragments are homework tabs, the last one in the list wins.
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page instanceof SchoolHomeworkFragment) {
                mHomework = (SchoolHomeworkFragment) page;
            }
        }
    }

    @Test
    public void homeworkTabListsByStatusTimeAndCategory() {
        // Page 0 lists all three by default, newest status order first: Grammar, Reading, Algebra.
        assertShows(0, GRAMMAR, READING, ALGEBRA);
        // the tab sets its title bar as it shows, so its list has room on the screen
        Wait.until(() -> SchoolScreen.withText(mHomework.requireView(), GRAMMAR) != null);
        // Sorting by start time reverses that order to Algebra, Reading, Grammar.
        mHomework.requireView().findViewById(R.id.start_time_rb).performClick();
        assertShows(0, ALGEBRA, READING, GRAMMAR);
        TabLayout tabs = mHomework.requireView().findViewById(R.id.tab);
        // Each status tab's list lives on the page of the same index, so tab 1 is checked with
        // assertShows(1, …).
        tabs.getTabAt(1).select();
        assertShows(1, READING, GRAMMAR);
        tabs.getTabAt(2).select();
        assertShows(2, ALGEBRA);

        tabs.getTabAt(0).select();
        // Choosing the English category on page 0 drops Algebra and keeps Reading before Grammar.
        com.calritor.school.ui.course.CourseBrowseTest.pick(mHomework.requireView().findViewById(R.id.category_title_tv),
                mHomework.getChildFragmentManager(), "English");
        assertShows(0, READING, GRAMMAR);
    }

    @Test
    public void searchFindsHomeworkByKeyword() {
        mHomework.requireView().findViewById(R.id.iv_search).performClick();
        HomeworkSearchActivity search = open(nextStarted());
        ((EditText) search.findViewById(R.id.search_view)).setText("drill");
        // Only "Grammar drill" contains "drill", so the search page lists exactly that one.
        Wait.until(() -> names(search.getSupportFragmentManager(), 0).equals(Arrays.asList(GRAMMAR)));
        ((EditText) search.findViewById(R.id.search_view)).setText("a");
        // All three names contain a lowercase "a" ("Algebra", "Reading", "Grammar"), so the search
        // for "a" lists three.
        Wait.until(() -> names(search.getSupportFragmentManager(), 0).size() == 3);
    }

    @Test
    public void questionSetsOpenTheirAnswerPageAndTheAnswersCompleteTheHomework() {
        // The search screen is started directly, with an empty keyword and 0, rather than from the
        // tab.
        HomeworkSearchActivity.start(SchoolScreen.launcher(), "", 0);
        HomeworkSearchActivity search = open(nextStarted());
        ((EditText) search.findViewById(R.id.search_view)).setText("light");
        Wait.until(() -> names(search.getSupportFragmentManager(), 0).equals(Arrays.asList(READING)));
        View item = row(list(search.getSupportFragmentManager(), 0), 0);
        // Before any answers the row shows the unfinished status text.
        assertEquals("未完成", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        item.performClick();
        HomeworkDetailActivity detail = open(nextStarted());
        assertEquals(READING, ((TextView) detail.findViewById(R.id.tv_homework_name)).getText().toString());
        RecyclerView sets = detail.findViewById(R.id.recycler);
        Wait.until(() -> sets.getAdapter() != null && sets.getAdapter().getItemCount() == 1);
        // The detail screen has one question set, titled with a "(1/3)" prefix before the homework
        // name.
        assertEquals("(1/3)Reading: The lighthouse", ((TextView) row(sets, 0).findViewById(R.id.tvTitle)).getText().toString());
        row(sets, 0).findViewById(R.id.btn_confirm).performClick();
        // Confirming a set closes the detail screen and starts the web answer page.
        assertTrue(detail.isFinishing());

        WebviewActivity page = open(nextStarted());
        WebView web = SchoolScreen.find(page.getWindow().getDecorView(), WebView.class);
        // The answer page loads the question-answer address with the homework id 302 and the set
        // id qs7, followed by the sign-in token.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Const.Companion.getQUESTION_ANSWER()
                + "?task_type=homework&id=302&store_id=qs7&token="));
        // The answers are stored in the backend before the bridge call, so the reload that follows
        // already sees the homework as answered.
        Backend.get().answer("S2024001", "302", "qs7", "A", "C", "A");
        ((JsBridgeHelperImpl) shadowOf(web).getJavascriptInterface("JsBridgeHelper")).finishTaskAnswer("{}");
        assertTrue(page.isFinishing());
        // the search list reloads after the answers
        Wait.until(() -> "已完成".equals(((TextView) row(list(search.getSupportFragmentManager(), 0), 0)
                .findViewById(R.id.tv_status)).getText().toString()));
    }

    @Test
    public void olderHomeworkScreensShowTheResultAndTheQuestions() {
        HomeworkStartActivity.start(SchoolScreen.launcher(), "301", ALGEBRA);
        HomeworkStartActivity start = open(nextStarted());
        // The start screen fills in after loading; its correct rate begins with 80% and its
        // progress with 100%.
        Wait.until(() -> ((TextView) start.findViewById(R.id.tv_correct_rate)).getText().toString().startsWith("80%"));
        assertTrue(((TextView) start.findViewById(R.id.tv_complete_progress)).getText().toString().startsWith("100%"));
        // Start opens the answer page, which loads the homework-answer address for task 301.
        start.findViewById(R.id.btn_start).performClick();
        HomeworkAnswerActivity answer = open(nextStarted());
        WebView web = SchoolScreen.find(answer.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Const.Companion.getHOMEWORK_ANSWER() + "?task_id=301&token="));
        ((JsBridgeHelperImpl) shadowOf(web).getJavascriptInterface("JsBridgeHelper")).finishTaskAnswer("{}");
        assertTrue(answer.isFinishing());

        HomeworkAnswerCompleteActivity.start(SchoolScreen.launcher(), "301", ALGEBRA);
        HomeworkAnswerCompleteActivity complete = open(nextStarted());
        // The result screen's error count begins with "1"; startsWith also accepts a longer number
        // such as "10".
        Wait.until(() -> ((TextView) complete.findViewById(R.id.tv_error_count)).getText().toString().startsWith("1"));
        assertTrue(((TextView) complete.findViewById(R.id.tv_correct_rate)).getText().toString().startsWith("80%"));

        QuestionActivity.start(SchoolScreen.launcher(), ALGEBRA, "301");
        QuestionActivity questions = open(nextStarted());
        ViewGroup options = questions.findViewById(R.id.option_ll);
        Wait.until(() -> options.getChildCount() > 0);
        // The first question's text begins with its bracketed question-type tag.
        assertTrue(((TextView) questions.findViewById(R.id.question_tv)).getText().toString().startsWith("[单选]"));
        // Choosing the second option colours only that option's text blue_400.
        options.getChildAt(1).performClick();
        assertEquals(questions.getResources().getColor(R.color.blue_400),
                ((TextView) options.getChildAt(1).findViewById(R.id.option_tv)).getCurrentTextColor());
    }

    /**
     * Waits until the names on the given status page equal the given names in the same order.
     */
    private void assertShows(int page, String... homework) {
        List<String> expected = Arrays.asList(homework);
        Wait.until(() -> names(mHomework.getChildFragmentManager(), page).equals(expected));
    }

    private static RecyclerView list(FragmentManager fragments, int page) {
        // requireView throws when the page has no view yet, so this is only called once names has
        // seen the page.
        return fragments.findFragmentByTag("f" + page).requireView().findViewById(R.id.recycler);
    }

    /** The homework names the status page lists. */
    private static List<String> names(FragmentManager fragments, int page) {
        // Returns an empty list when the page fragment or its view is missing, so a waiting check
        // keeps polling instead of throwing.
        List<String> names = new ArrayList<>();
        Fragment list = fragments.findFragmentByTag("f" + page);
        if (list != null && list.getView() != null) {
            RecyclerView recycler = list.requireView().findViewById(R.id.recycler);
            // Reads the adapter's data rather than the views on screen, so rows that have not been
            // laid out still count.
            for (HomeworkResponse homework : ((HomeworkAdapter) recycler.getAdapter()).getData()) {
                names.add(homework.getName());
            }
        }
        return names;
    }
}
