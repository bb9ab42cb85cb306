/*
 * Drives the large-class screen through its live features, with RtcTestPeer and RongTestPeer on
 * the other side of the RTC and IM connections and the backend holding server state. Each test
 * signs in, calls enter to join lesson L100 and pass the name dialog, then acts through views or
 * by pushing IM messages and chat room entries from the teacher or the system account. Assertions
 * read what the peers recorded, the backend's stored state and the views. Fixed waits give the
 * activity's handlers time to run.
 */
package com.calritor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.calritor.data.HybridPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calritor.live.classroom.LargeClassActivity;
import com.calritor.live.classroom.bean.msg.PeerMsg;
import com.calritor.live.classroom.fragment.CourseWareDetailsFragment;
import com.calritor.live.classroom.fragment.CourseWareListFragment;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.valrelia.core.widget.preview.ImagePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import io.agora.rtc.RtcTestPeer;
import io.rong.imlib.RongTestPeer;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(AppRunner.class)
public class LargeClassTest {

    /**
     * Set only by enter, so every test must call enter first or leave fails on a null activity.
     */
    private ActivityController<LargeClassActivity> controller;
    private LargeClassActivity activity;

    @Before
    public void setUp() {
        Classroom.signIn();
    }

    @After
    public void leave() {
        // classEndOpensTheRating already destroys the activity itself, so the controller is not
        // asked to destroy it twice.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    /** Joins lesson L100 and enters the class under the given name; the teacher is there. */
    private void enter(String name) {
        Intent intent = Classroom.join("L100", 1);
        controller = Robolectric.buildActivity(LargeClassActivity.class, intent).setup();
        activity = controller.get();
        // The name dialog is found by the tag the activity gives it. Entering a name and clicking
        // enter starts joining the RTC channel.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LargeClassActivity");
        ((EditText) dialog.requireView().findViewById(R.id.et_fill_in)).setText(name);
        dialog.requireView().findViewById(R.id.btn_enter).performClick();
        // The channel name studio-L100 comes from the room the server returned for L100.
        Wait.until(() -> "studio-L100".equals(RtcTestPeer.channel()));
        Wait.forMillis(600);
        // After the wait, uid 9001 is reported as joined, so the screen sees the teacher present.
        RtcTestPeer.userJoined("studio-L100", 9001);
        Wait.forMillis(100);
    }

    /**
     * Text of the last private IM message sent to the teacher. It throws an index error if none
     * was sent.
     */
    private String lastPeerCommandToTeacher() {
        List<Message> sent = RongTestPeer.privateMessagesTo(Classroom.TEACHER);
        return ((TextMessage) sent.get(sent.size() - 1).getContent()).getContent();
    }

    /**
     * Builds a peer command in the shape the teacher sends. For example, peer(2, "{}") gives
     * {"cmd":2,"lessonId":"L100","data":{}}.
     */
    private static String peer(int cmd, String data) {
        return "{\"cmd\":" + cmd + ",\"lessonId\":\"L100\",\"data\":" + data + "}";
    }

    @Test
    public void raiseHandGoOnStageAndSeeTheOnlineCount() {
        enter("Ann");
        // Entering stores the chosen nick name on the server's user record.
        assertTrue(Backend.get().state("users").contains("\"nick_name\":\"Ann\""));
        assertEquals("Ann", activity.getUserName());

        View hand = activity.findViewById(R.id.iv_hand);
        // The hand button toggles. The first click sends a command with type 1, and the second
        // sends one with type 3.
        hand.performClick();
        assertTrue(lastPeerCommandToTeacher(), lastPeerCommandToTeacher().contains("\"type\":1"));
        hand.performClick();
        assertTrue(lastPeerCommandToTeacher().contains("\"type\":3"));

        // CO_VIDEO with type 4 puts the student on stage: the client role becomes 1 and a publish
        // URL under the local RTMP server is set.
        RongTestPeer.sendPrivateText(Classroom.TEACHER, Classroom.STUDENT, peer(PeerMsg.Cmd.CO_VIDEO, "{\"type\":4}"));
        Wait.until(() -> RtcTestPeer.clientRole() == 1 && !RtcTestPeer.publishUrls().isEmpty());
        assertTrue(RtcTestPeer.publishUrls().get(0).startsWith("rtmp://localhost/live/"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_video_student).getVisibility());

        // The online count is refreshed asynchronously, so it is polled.
        Wait.until(() -> ((TextView) activity.findViewById(R.id.tv_online_num)).getText().toString().contains("1"));
    }

    @Test
    public void chatSendsReceivesAndLoadsOlderHistory() {
        // Fourteen older messages from another user are put in the chat room before joining, so
        // there is history to page through.
        for (int i = 1; i <= 14; i++) {
            RongTestPeer.sendChatRoomText("chat-L100", "2002", "old " + i, "{\"userName\":\"Bo\",\"headUrl\":\"\"}");
        }
        enter("Ann");
        RongTestPeer.sendChatRoomText("chat-L100", Classroom.TEACHER, "Welcome", "{\"userName\":\"Ms Li\",\"headUrl\":\"\"}");
        EditText input = activity.findViewById(R.id.et_input_box);
        input.setText("Hello teacher");
        activity.findViewById(R.id.btn_send).performClick();
        // The input clears once the send goes through, so this waits for the send.
        Wait.until(() -> input.getText().length() == 0);

        List<Message> history = RongTestPeer.chatRoomHistory("chat-L100");
        assertEquals("Hello teacher", ((TextMessage) history.get(history.size() - 1).getContent()).getContent());
        RecyclerView messages = activity.findViewById(R.id.rv_msg);
        // There are 14 old messages, the welcome and the student's own, 16 in all, but only 12
        // show at first. Scrolling to position 0 loads the older ones until all 16 show.
        Wait.until(() -> messages.getAdapter().getItemCount() == 12);
        messages.scrollToPosition(0);
        Wait.until(() -> messages.getAdapter().getItemCount() == 16);
    }

    @Test
    public void aMessageShowsInTheChatRoomTheServerMadeOnJoining() {
        // no one made chat-L100 before: the lesson's join makes it, with the student in it
        enter("Ann");
        EditText input = activity.findViewById(R.id.et_input_box);
        input.setText("Hello");
        activity.findViewById(R.id.btn_send).performClick();
        RecyclerView messages = activity.findViewById(R.id.rv_msg);
        Wait.until(() -> messages.getAdapter().getItemCount() == 1);
        // The adapter's data items are the IM Message objects themselves.
        Message shown = (Message) ((BaseQuickAdapter<?, ?>) messages.getAdapter()).getData().get(0);
        assertEquals("Hello", ((TextMessage) shown.getContent()).getContent());
    }

    @Test
    public void noticeAndExerciseFromTheTeacher() {
        enter("Ann");
        // The notice comes from the chat room's NOTICE entry, not from a message. The 600 ms wait
        // lets the screen read it.
        RongTestPeer.setChatRoomEntry("chat-L100", "NOTICE", "Bring a ruler");
        Wait.forMillis(600);
        assertEquals("Bring a ruler", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        RongTestPeer.sendPrivateText(Classroom.TEACHER, Classroom.STUDENT, peer(PeerMsg.Cmd.PUSH_TOPIC, "{\"uuid\":\"q1\"}"));
        Wait.forMillis(100);
        // PUSH_TOPIC opens a popup whose web view loads livePractice for the given uuid, with 0 as
        // the second argument.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebView page = popup.getContentView().findViewById(R.id.web_view);
        assertEquals(HybridPage.INSTANCE.livePractice("q1", 0), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void coursewareListPagesAndZoom() {
        enter("Ann");
        ((TabLayout) activity.findViewById(R.id.layout_tab)).getTabAt(1).select();
        Wait.forMillis(100);
        RecyclerView list = activity.findViewById(R.id.recycler);
        Wait.until(() -> list.getAdapter().getItemCount() == 3);

        // Items 1 and 2 show the course_ware_convert and course_ware_error toasts, and item 0
        // opens its pages.
        clickItem(list, 1);
        assertEquals(activity.getString(R.string.course_ware_convert), Toasts.latest());
        clickItem(list, 2);
        assertEquals(activity.getString(R.string.course_ware_error), Toasts.latest());

        clickItem(list, 0);
        Wait.forMillis(500);
        // The details fragment is a child of the list fragment, and pagesOf returns null until its
        // view exists.
        Wait.until(() -> pagesOf(activity) != null && pagesOf(activity).getAdapter().getItemCount() == 2);
        clickItem(pagesOf(activity), 1);
        // Clicking page 1 opens the image preview with CURRENT_ITEM 1.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("CURRENT_ITEM", -1));
    }

    /** Clicks the row of the list's item at this data index, below any header. */
    private static void clickItem(RecyclerView list, int index) {
        // Adapter positions count header rows, so the data index is shifted by the header count.
        // For example, index 1 with one header is position 2.
        int position = index + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // The row is scrolled into view and given 50 ms to bind, since
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        list.scrollToPosition(position);
        Wait.forMillis(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The page list of the open courseware. */
    private static RecyclerView pagesOf(LargeClassActivity activity) {
        // Walks the activity's fragments down to the list fragment's children. The first details
        // fragment with a view is used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseWareListFragment) {
                for (Fragment details : fragment.getChildFragmentManager().getFragments()) {
                    if (details instanceof CourseWareDetailsFragment && details.getView() != null) {
                        return details.getView().findViewById(R.id.recycler);
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void warningCutOffAndMultiLoginNotices() {
        enter("Ann");
        // on stage, the student's stream is published under a moderation task
        RongTestPeer.sendPrivateText(Classroom.TEACHER, Classroom.STUDENT, peer(PeerMsg.Cmd.CO_VIDEO, "{\"type\":4}"));
        Wait.until(() -> !RtcTestPeer.publishUrls().isEmpty());
        // The system message must carry the id and uuid of the last moderation task the backend
        // stored for the published stream.
        JsonObject task = lastModerationTask();
        RongTestPeer.sendPrivateText("system", Classroom.STUDENT, "{\"action\":4,\"id\":\"" + task.get("id").getAsString()
                + "\",\"uuid\":\"" + task.get("uuid").getAsString() + "\",\"cn_result\":\"c\",\"tc_result\":\"t\",\"en_result\":\"Camera covered\"}");
        Wait.forMillis(100);
        // Action 4 shows a dialog, and the screen then sets that task's status to 4 at the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the warning about its stream is acknowledged to the task
        Wait.until(() -> lastModerationTask().get("status").getAsInt() == 4);

        // Action 6 shows a dialog as well.
        RongTestPeer.sendPrivateText("system", Classroom.STUDENT, "{\"action\":6}");
        Wait.forMillis(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Being kicked off the IM connection finishes the classroom.
        RongTestPeer.kickOffline();
        Wait.forMillis(100);
        assertTrue(activity.isFinishing());
    }

    private static JsonObject lastModerationTask() {
        // The backend returns the tasks as a JSON array, and the last element is taken. This needs
        // at least one task.
        JsonArray tasks = JsonParser.parseString(Backend.get().state("moderation_tasks")).getAsJsonArray();
        return tasks.get(tasks.size() - 1).getAsJsonObject();
    }

    @Test
    public void classEndOpensTheRating() {
        enter("Ann");
        // A STOP_CLASS entry starts the rating screen and finishes the classroom.
        RongTestPeer.setChatRoomEntry("chat-L100", "STOP_CLASS", "1");
        Wait.forMillis(100);
        Intent rating = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveCourseEvaluateActivity.class.getName(), rating.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle makes the screen leave the lesson, which removes u1
        // from the lesson's joined list at the server.
        controller.pause().stop().destroy();
        Wait.until(() -> !Backend.get().state("lessons").contains("\"joined\":[\"u1\"]"));
    }

    @Test
    public void roomMutesFollowTheKvAndOtherLessonsCommandsAreIgnored() {
        enter("Ann");
        EditText input = activity.findViewById(R.id.et_input_box);
        // MUTES_MEDIA with mutesChat 1 disables the input and shows the chat_muting hint, and
        // mutesChat 0 enables the input again.
        RongTestPeer.setChatRoomEntry("chat-L100", "MUTES_MEDIA", "{\"mutesChat\":1,\"mutesAudio\":0,\"mutesVideo\":0}");
        Wait.forMillis(100);
        assertFalse(input.isEnabled());
        assertEquals(activity.getString(R.string.chat_muting), input.getHint().toString());
        RongTestPeer.setChatRoomEntry("chat-L100", "MUTES_MEDIA", "{\"mutesChat\":0,\"mutesAudio\":0,\"mutesVideo\":0}");
        Wait.forMillis(100);
        assertTrue(input.isEnabled());

        // Dialog count taken before the two messages below, which must add none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The command is for lesson L999, not L100, so it is ignored and no popup opens. The
        // system action 3 that follows shows no dialog.
        RongTestPeer.sendPrivateText(Classroom.TEACHER, Classroom.STUDENT,
                "{\"cmd\":5,\"lessonId\":\"L999\",\"data\":{\"uuid\":\"q2\"}}");
        RongTestPeer.sendPrivateText("system", Classroom.STUDENT, "{\"action\":3}");
        Wait.forMillis(100);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // No popup has opened in this test, so the latest popup window is null.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
