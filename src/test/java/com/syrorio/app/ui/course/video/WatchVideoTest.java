/*
 * The first test plays a recorded lesson of C100 as learner u201 and follows the watch messages
 * the Backend keeps: a start message, heartbeats, the hand-over to the floating player when the
 * player closes, reopening from the float at its position, and the finish record after seeking to
 * the end. The second test builds a floating window alone and checks where it comes to rest after
 * a drag. play() opens a player and waits for its start message, last() picks the newest message
 * of a type, and find() locates the floating player in the view tree.
 */
package com.syrorio.app.ui.course.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.valrelia.core.compoent.floatutils.FloatWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.Backend;

@RunWith(AppRunner.class)
public class WatchVideoTest {

    @Test
    public void recordedLessonBeatsFloatsAndComesBackWhereItWas() {
        CourseSession.signIn("13800000201", "u201");
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseDetailsActivity.start(list, "g100", "C100");
        CourseDetailsActivity details = CourseSession.follow(list);
        Wait.until(() -> CourseSession.texts(details).contains("Solving equations"));

        // the lesson starts: a start message, then a heartbeat every 5 s
        CourseSession.tap(details, "Solving equations");
        Intent started = shadowOf(details).getNextStartedActivity();
        ActivityController<VideoPlayerActivity> first = play(started);
        // Type 2002 is the start message; begun from the outline, its progress is 0.
        JsonObject start = last(2002);
        assertEquals("R102", start.get("lesson_id").getAsString());
        assertEquals(0, start.get("video_progress").getAsInt());
        // 10.5 s spans two 5 s heartbeats with a margin, so the last 2000 message must report at
        // least 5 s played.
        Wait.forMillis(10_500);
        assertTrue(last(2000).get("video_progress").getAsInt() >= 5);

        // leaving hands the lesson to the floating player, which goes on from there
        first.get().finish();
        // The result intent is read after destroy, so it holds what the player set while closing.
        first.pause().stop().destroy();
        // Delivering the player's result to the details page is what brings up the float checked
        // next.
        shadowOf(details).receiveResult(started, Activity.RESULT_OK, shadowOf(first.get()).getResultIntent());
        // This seek is in milliseconds: after about 10 s of play it must be at least 5000.
        long left = shadowOf(first.get()).getResultIntent().getLongExtra(VideoPlayerActivity.EXTRA_SEEK, 0);
        assertTrue(left >= 5_000);
        assertNotNull(FloatWindow.get());
        FloatPlayerView floating = find(details.getWindow().getDecorView());
        // The float must reach the handed-over position, which shows it went on from there rather
        // than restarting.
        Wait.until(() -> floating.getCurrentPositionWhenPlaying() >= left);
        long position = floating.getCurrentPositionWhenPlaying();

        // a tap on it opens the player again at its position, and playing to the end finishes the lesson
        floating.performClick();
        Intent back = shadowOf(details).getNextStartedActivity();
        assertEquals("R102", back.getStringExtra(VideoPlayerActivity.EXTRA_LESSON_ID));
        // The float's position is in milliseconds, but the reopened player's seek is in seconds:
        // 12_345 ms gives 12.
        assertEquals(position / 1000, back.getLongExtra(VideoPlayerActivity.EXTRA_SEEK, 0));
        // Waits until the first player's socket is gone before the second connects, so only one
        // watcher of u201 is open.
        Wait.until(() -> Backend.get().watchers("u201") == 0);
        ActivityController<VideoPlayerActivity> second = play(back);
        // The second start message reports that seek, in seconds, as its progress.
        assertEquals(position / 1000, last(2002).get("video_progress").getAsLong());
        // 2_398_000 ms is 2398 s, two seconds before the 2400 s the finish message must report.
        GSYVideoManager.instance().seekTo(2_398_000);
        // Waits until the newest message sent contains 2001, the type expected once playback
        // reaches the end.
        Wait.until(() -> Backend.get().watchMessages().get(Backend.get().watchMessages().size() - 1).contains("2001"));
        assertEquals(2400, last(2001).get("video_progress").getAsInt());
        // The server's record must show R102 finished at 2400 s.
        Wait.until(() -> Backend.get().state("app_lesson_records")
                .contains("\"lesson_id\":\"R102\",\"video_progress\":2400,\"finished\":1"));
        second.pause().stop().destroy();
    }

    @Test
    public void aFloatOfItsOwnWidthSlidesToTheRightEdgeAndStaysOnScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        // The float's content is at least 200 px wide, which fixes the width asserted below.
        view.setMinimumWidth(200);
        view.setMinimumHeight(100);
        FloatWindow.with(activity).setView(view).build();
        FloatWindow.get().show();
        Wait.forMillis(100);
        View floating = (View) view.getParent();
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // A drag from (10, 10) to 100 px left of the screen's right edge, released there; on a 320
        // px screen the finger ends at 220.
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, screen - 100, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, screen - 100, 10, 0));
        // Leaves time for the float to slide after the release.
        Wait.forMillis(1000);
        assertEquals(200, floating.getWidth());
        // After the slide its left edge sits at screen width minus 200, putting its right edge on
        // the screen's: on a 320 px screen, x is 120.
        assertEquals("its right edge at the screen's", screen - 200, (int) floating.getX());
        FloatWindow.destroy();
    }

    /** Opens the player with the intent and waits for its start message. */
    private static ActivityController<VideoPlayerActivity> play(Intent intent) {
        // Counted before building, so the wait below sees a new start message, not older ones.
        int sent = Backend.get().watchMessages().size();
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // on mobile data the learner agrees to play first
        String agree = player.get().getString(R.string.tips_not_wifi_confirm);
        // The mobile-data prompt must be on screen before its confirm text can be tapped.
        Wait.until(() -> CourseSession.texts(player.get()).contains(agree));
        CourseSession.tap(player.get(), agree);
        Wait.until(() -> Backend.get().watchMessages().size() > sent);
        return player;
    }

    /** The last message of this type the app sent on the watch socket. */
    static JsonObject last(int type) {
        List<String> messages = Backend.get().watchMessages();
        // Scans from newest to oldest, so the latest message of the type wins; each entry is
        // parsed as a JSON object with a numeric type.
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject message = JsonParser.parseString(messages.get(i)).getAsJsonObject();
            if (message.get("type").getAsInt() == type) {
                return message;
            }
        }
        // The failure text lists every message seen, to show which types did arrive.
        throw new AssertionError("no " + type + " in " + messages);
    }

    /**
     * Depth-first search of the view tree that returns the first FloatPlayerView found, or null
     * when there is none.
     */
    private static FloatPlayerView find(View view) {
        if (view instanceof FloatPlayerView) {
            return (FloatPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FloatPlayerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
