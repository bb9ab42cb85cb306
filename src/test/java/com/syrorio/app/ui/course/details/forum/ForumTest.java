/*
 * Drives the forum tab of course C100 and checks what the Backend stores. The first test asks a
 * question with a lesson and a picture, waits for it to be stored and listed, then opens its page
 * to answer, like and report it. The second fills the course's first page of questions exactly and
 * checks that an empty next page ends paging without losing rows. openForum brings each test to
 * the loaded tab; asked, forum and forumDetails find the stored question and the tab's fragments.
 * Both tests share the Backend's question table, so the paging test removes its rows in a finally
 * block.
 */
package com.syrorio.app.ui.course.details.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.course.details.widget.NineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import backend.Backend;

/* tall enough for a question's page to show its answers */
@Config(qualifiers = "h1000dp")
@RunWith(AppRunner.class)
public class ForumTest {

    /**
     * Typed as the new question's text and matched by asked() against each stored topic, so the
     * first stored question with this exact topic is the one checked.
     */
    private static final String TOPIC = "How do I check my answer?";

    @Test
    public void askWithAPictureThenAnswerLikeAndReportInItsDetails() throws Exception {
        CourseDetailsActivity details = openForum("Why can a letter stand for a number?");

        // ask: the text, the lesson, a picture picked in the system's picker
        CourseSession.view(R.id.iv_release_comment).performClick();
        Wait.forMillis(500);
        ((EditText) CourseSession.view(R.id.et_input_content)).setText(TOPIC);
        // Publishing before a lesson is picked must be refused with a toast, and nothing is
        // stored.
        CourseSession.view(R.id.tv_release).performClick();
        assertEquals("no lesson picked yet", details.getString(R.string.course_please_lesson_selected), Toasts.latest());
        CourseSession.view(R.id.selected_lesson).performClick();
        Wait.forMillis(300);
        CourseSession.tap(details, "Solving equations");
        ((NineView) CourseSession.view(R.id.nine)).getChildAt(0).performClick();
        // The first cell of the picture grid started the system picker for a result; its request
        // intent is kept so the reply below is tied to that request.
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        File picture = new File(details.getCacheDir(), "working.png");
        // Writes the embedded Base64 image bytes to a file in the cache, so the picker's reply
        // points at a real file for the upload.
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Wait.forMillis(300);
        CourseSession.view(R.id.tv_release).performClick();
        Wait.until(() -> asked() != null);
        // instanceof binds tighter than ==, so the view holding the topic must not be an EditText
        // (or there is none), meaning the input was closed or cleared, while the topic shows in
        // the list.
        Wait.until(() -> CourseSession.withText(details.getWindow().getDecorView(), TOPIC) instanceof EditText == false
                && CourseSession.texts(details).contains(TOPIC));
        JsonObject asked = asked();
        assertEquals("R102", asked.get("lesson_id").getAsString());
        // A URL under /files/ shows the picture was uploaded and its served address, not the local
        // file, went into the question.
        assertTrue(asked.get("urls").getAsJsonArray().get(0).getAsString().contains("/files/"));

        // its details: answer, like, report
        CourseSession.tap(details, TOPIC);
        Wait.forMillis(500);
        View page = forumDetails(details).getView();
        Wait.until(() -> CourseSession.texts(page).contains(TOPIC));
        page.findViewById(R.id.tv_comment_num).performClick();
        Wait.forMillis(300);
        ((EditText) CourseSession.view(R.id.et_input)).setText("Put the number back into the equation.");
        CourseSession.view(R.id.tv_send).performClick();
        Wait.until(() -> CourseSession.texts(page).contains("Put the number back into the equation."));
        // Taking the report button's parent scopes the lookups to that row, so the like tapped is
        // the one beside the report button.
        View header = (View) page.findViewById(R.id.tv_inform).getParent();
        header.findViewById(R.id.tv_give_like_num).performClick();
        // The likes array must hold exactly one entry, u1, so a doubled or missing like fails.
        Wait.until(() -> asked().get("likes").toString().equals("[\"u1\"]"));
        header.findViewById(R.id.tv_inform).performClick();
        String id = asked().get("id").getAsString();
        Wait.until(() -> Backend.get().state("app_forum_reports").contains("\"question_id\":\"" + id + "\""));
    }

    @Test
    public void anEmptyLaterPageEndsPagingAndKeepsTheQuestionsAndTheAskButton() {
        // the course's questions fill one page of eleven exactly, so the second page is empty
        int seeded = Backend.get().state("app_forum_questions").split("\"course_id\":\"C100\"").length - 1;
        // Adds questions until C100 has eleven; with three seeded it adds qp3 to qp10, and with
        // eleven or more it adds none.
        for (int i = seeded; i < 11; i++) {
            Backend.get().add("app_forum_questions", "{\"id\":\"qp" + i + "\",\"course_id\":\"C100\",\"lesson_id\":\"R101\","
                    + "\"user_id\":\"u101\",\"topic\":\"Paging question " + i + "\",\"urls\":[],\"create_time\":1765000000000,\"likes\":[]}");
        }
        try {
            CourseDetailsActivity details = openForum("Paging question 10");
            View forum = forum(details).getView();
            RecyclerView questions = forum.findViewById(R.id.recycler);
            int served = Backend.get().served("/api/b/discussion_questions");
            questions.scrollToPosition(questions.getAdapter().getItemCount() - 1);
            Wait.until(() -> Backend.get().served("/api/b/discussion_questions") > served);
            Wait.forMillis(300);

            assertEquals("the eleven questions stay", 11, ((BaseQuickAdapter<?, ?>) questions.getAdapter()).getData().size());
            assertTrue("paging ends", CourseSession.texts(questions).contains("没有更多了"));
            assertTrue("the ask button stays", forum.findViewById(R.id.iv_release_comment).isShown());
        } finally {
            // Removes every id the loop could have added, so the shared table is back to its
            // seeded rows for later tests.
            for (int i = 0; i < 11; i++) {
                Backend.get().remove("app_forum_questions", "id", "qp" + i);
            }
        }
    }

    /** Signs in, opens course C100 and its forum tab, and waits until it shows this text. */
    private static CourseDetailsActivity openForum(String shown) {
        CourseSession.signIn();
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseDetailsActivity.start(list, "g100", "C100");
        CourseDetailsActivity details = CourseSession.follow(list);
        Wait.until(() -> CourseSession.texts(details).contains("Numbers and letters"));
        CourseSession.tap(details, details.getString(R.string.course_forum));
        Wait.until(() -> CourseSession.texts(details).contains(shown));
        return details;
    }

    private static CourseForumFragment forum(CourseDetailsActivity details) {
        for (Fragment tab : details.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CourseForumFragment) {
                return (CourseForumFragment) tab;
            }
        }
        throw new AssertionError("no forum tab");
    }

    /** The stored question asked here, or null. */
    private static JsonObject asked() {
        // Parses the whole stored table on each call and returns null until the question is
        // stored, which the polling in the first test waits on.
        for (JsonElement question : JsonParser.parseString(Backend.get().state("app_forum_questions")).getAsJsonArray()) {
            if (TOPIC.equals(question.getAsJsonObject().get("topic").getAsString())) {
                return question.getAsJsonObject();
            }
        }
        return null;
    }

    /** The question's page the forum tab opened over its list. */
    private static Fragment forumDetails(CourseDetailsActivity details) {
        for (Fragment page : forum(details).getChildFragmentManager().getFragments()) {
            if (page instanceof CourseForumDetailsFragment) {
                return page;
            }
        }
        throw new AssertionError("no question page");
    }
}
