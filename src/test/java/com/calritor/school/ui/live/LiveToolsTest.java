/*
 * Walks the teacher's tools on live 7001. These are the member count, a sign-in confirmed to the
 * server, and a three-choice quiz answered wrongly together with its result. Next come a prize
 * that fills the badge and ranking, a countdown and a count-up timer, and a kick that shows a
 * dialog. The second test sends a short sign-in countdown once while the activity is stopped and
 * once before it is destroyed. It checks that the dialog is gone on return and that nothing
 * throws. find locates the timer view by its class.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calritor.school.R;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.calritor.school.ui.live.dialog.AnswerDialog;
import com.calritor.school.ui.live.dialog.AnswerResultDialog;
import com.calritor.school.ui.live.dialog.AwardListDialog;
import com.calritor.school.ui.live.dialog.SignInDialog;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.imsdk.v2.IMTestPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(AppRunner.class)
public class LiveToolsTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void theTeachersSignInQuizPrizesCountTimerAndKickOutReachTheStudent() {
        LiveClass.signIn();
        // The on-air info with rewardStatus set to 1 instead of 0, used for the prize part below.
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR.replace("\"rewardStatus\":0", "\"rewardStatus\":1"));
        String me = ((JoinResponse) activity.getIntent().getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN)).getUserId();

        IMTestPeer.sendRESTCustomData("7001", "MEMBER_COUNT", "{\"activeNum\":3,\"robotNum\":0}");
        Wait.forMillis(100);
        // activeNum 3 plus robotNum 0 gives the 3 shown.
        assertTrue(((TextView) activity.findViewById(R.id.tv_member_count)).getText().toString().contains("3"));

        // The end time is a minute ahead in epoch seconds, so the sign-in dialog is still open for
        // the confirm below.
        LiveClass.teacher(7001, "CREATE_SIGN", "{\"endTime\":" + (System.currentTimeMillis() / 1000 + 60) + "}");
        LiveClass.dialog(activity, SignInDialog.class.getName()).findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> LiveClass.state("school_live_signins").length() == 1);

        LiveClass.teacher(7001, "LIVE_QUESTION_ANSWER",
                "{\"questionId\":\"31\",\"answerType\":1,\"selectionList\":[\"A\",\"B\",\"C\"],\"answer\":[\"B\"]}");
        View quiz = LiveClass.dialog(activity, AnswerDialog.class.getName());
        // Of the choices A, B and C, item 2 is C, the wrong answer. The result dialog shows B as
        // correct and C as the student's answer.
        LiveClass.clickItem(quiz.findViewById(R.id.rv_answer), 2);
        quiz.findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> LiveClass.state("school_live_answers").length() == 1);
        LiveClass.teacher(7001, "LIVE_QUESTION_EDN", "{\"questionId\":\"31\",\"userId\":\"" + me + "\"}");
        View result = LiveClass.dialog(activity, AnswerResultDialog.class.getName());
        assertTrue(((TextView) result.findViewById(R.id.tv_correct_answer)).getText().toString().contains("B"));
        assertTrue(((TextView) result.findViewById(R.id.tv_user_answer)).getText().toString().contains("C"));

        LiveClass.teacher(7001, "LIVE_PRIZE", "{\"userId\":\"" + me + "\",\"name\":\"Star pupil\",\"iconUrl\":\"\",\"dynamicIconUrl\":\"\"}");
        TextView award = activity.findViewById(R.id.tv_my_award);
        // One prize shows as x1 on the student's badge.
        Wait.until(() -> "x1".contentEquals(award.getText()));
        award.performClick();
        Wait.forMillis(100);
        RecyclerView ranking = LiveClass.dialog(activity, AwardListDialog.class.getName()).findViewById(R.id.rv_award);
        Wait.until(() -> ranking.getAdapter().getItemCount() == 1);
        assertTrue(LiveClass.texts(ranking).toString(), LiveClass.texts(ranking).contains("Li Hua"));

        // the timer: 30 s counted down (a second added) until it hides itself; then counted up from 59:50 past the hour until the teacher hides it
        IMTestPeer.sendRESTCustomData("7001", "CREATE_TIMER", "{\"type\":2,\"time\":30,\"status\":1}");
        Wait.forMillis(100);
        View timer = find(activity.findViewById(android.R.id.content), com.calritor.school.weiget.LiveTimerView.class);
        // The countdown starts at 31 seconds, one more than the 30 sent. 10.5 s later it reads 20,
        // and after 21 s more (31.5 s in all) it reads 00 and hides itself.
        assertEquals(List.of(activity.getString(R.string.live_util_countdown_timer), "00", ":", "31"), LiveClass.texts(timer));
        Wait.forMillis(10_500);
        assertEquals("20", LiveClass.texts(timer).get(3));
        Wait.forMillis(21_000);
        assertEquals(List.of("00", ":", "00"), LiveClass.texts(timer).subList(1, 4));
        assertEquals(View.INVISIBLE, timer.getVisibility());
        IMTestPeer.sendRESTCustomData("7001", "CREATE_TIMER", "{\"type\":1,\"time\":3590,\"status\":1}");
        Wait.forMillis(100);
        // 3590 seconds is 59 minutes 50 seconds, shown without an hour field.
        assertEquals(List.of(activity.getString(R.string.live_util_timer), "59", ":", "50"), LiveClass.texts(timer));
        Wait.forMillis(15_400);
        // 3590 + 15 = 3605 s, which is 1 h 0 min 5 s. The hour field appears, so the digits span
        // five texts.
        assertEquals(List.of("01", ":", "00", ":", "05"), LiveClass.texts(timer).subList(1, 6));
        IMTestPeer.sendRESTCustomData("7001", "CREATE_TIMER", "{\"type\":1,\"time\":0,\"status\":0}");
        Wait.forMillis(3000);
        assertEquals(View.INVISIBLE, timer.getVisibility());
        // Hiding the timer with status 0 keeps the last value, 05.
        assertEquals("05", LiveClass.texts(timer).get(5));

        // The kick is recorded on the server, and the IM removal is delivered separately on the
        // next line.
        LiveClass.console(7001, "KICK", "{\"userId\":\"" + me + "\"}");
        IMTestPeer.kickMembers("7001", LiveClass.TEACHER, me);
        Wait.forMillis(100);
        // This dialog is looked up under its own tag, not its class name.
        assertNotNull(LiveClass.dialog(activity, "DialogDelegate"));
    }

    @Test
    public void aSignInCountdownEndingInTheBackgroundOrAfterTheClassClosedDoesNotCrash() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        // The end time is three seconds ahead, shorter than each 4000 ms wait below.
        LiveClass.teacher(7001, "CREATE_SIGN", "{\"endTime\":" + (System.currentTimeMillis() / 1000 + 3) + "}");
        assertNotNull(LiveClass.dialog(activity, SignInDialog.class.getName()));
        // the app goes to the background while the countdown runs, and comes back after it ended
        app.callActivityOnPause(activity);
        app.callActivityOnStop(activity);
        // The countdown ends while the activity is stopped.
        Wait.forMillis(4000);
        app.callActivityOnRestart(activity);
        app.callActivityOnStart(activity);
        app.callActivityOnResume(activity);
        Wait.forMillis(100);
        // On return, the expired sign-in dialog is gone.
        assertNull(LiveClass.dialog(activity, SignInDialog.class.getName()));

        LiveClass.teacher(7001, "CREATE_SIGN", "{\"endTime\":" + (System.currentTimeMillis() / 1000 + 3) + "}");
        assertNotNull(LiveClass.dialog(activity, SignInDialog.class.getName()));
        // the class closes while the countdown runs
        app.callActivityOnPause(activity);
        app.callActivityOnStop(activity);
        app.callActivityOnDestroy(activity);
        // There is no assert after destroy: the test passes if the countdown's end does not throw.
        Wait.forMillis(4000);
    }

    /**
     * Depth first, this returns the first view of the type, or null if the tree has none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
