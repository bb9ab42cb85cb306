/*
 * Plays lessons as learner u201, whose server records hit each limit of the watch socket: views
 * used up, an expired purchase, and another device watching. For each case refused() opens the
 * player, waits for the hint, checks that no further watch message goes out, and closes the player
 * from the hint's button. The cases share the Backend's watch state, so the other device's socket
 * is closed at the end.
 */
package com.syrorio.app.ui.course.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.calritor.data.Configuration;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The watch socket's limits, from the server's records of the learner u201, each ending playback with its hint. */
@RunWith(AppRunner.class)
public class WatchRulesTest {

    @Test
    public void viewsUsedUpExpiredPurchaseAndAnotherDeviceStopPlaybackWithTheirHints() {
        CourseSession.signIn("13800000201", "u201");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so the player starts without the mobile-data prompt
        // that play() in WatchVideoTest has to accept.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // R101 was watched the 5 times the purchase allows: its start is refused, nothing is counted
        refused("C100", "g100", "R101", R.string.course_product_consumed);
        // The record still shows 5 views, so the refused start did not add a sixth.
        assertTrue(Backend.get().state("app_lesson_records").contains("\"user_id\":\"u201\",\"lesson_id\":\"R101\",\"video_progress\":1800,\"finished\":1,\"views\":5}"));

        // the English reading goods expired
        refused("C200", "g200", "R201", R.string.course_product_expired);

        // the purchase allows one device and another one is watching
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(Configuration.INSTANCE.getHOST_SOCKET_URL())
                .addHeader("userId", "u201").addHeader("courseId", "C100").addHeader("goodsId", "g100").build(),
                new WebSocketListener() {
                });
        // Waits until the server counts this socket as u201's one watcher before the player opens.
        Wait.until(() -> Backend.get().watchers("u201") == 1);
        refused("C100", "g100", "R102", R.string.course_limit_hint_text);
        // 1000 is the WebSocket normal-closure code; closing it leaves no watcher of u201 behind.
        other.close(1000, null);
    }

    /** Plays the lesson and expects the hint; its button closes the player, which sends nothing more. */
    private static void refused(String course, String goods, String lesson, int hint) {
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Every lesson plays the same video file; only the ids passed in differ.
        Intent intent = VideoPlayerActivity.getStartIntent(list, course, goods, lesson, Configuration.INSTANCE.getHOST_URL() + "files/videos/r101.mp4", lesson, 0);
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        Wait.until(() -> CourseSession.texts(player.get()).contains(player.get().getString(hint)));
        int sent = Backend.get().watchMessages().size();
        // Six seconds is longer than the five-second heartbeat interval, so a heartbeat sent after
        // the refusal would change the count.
        Wait.forMillis(6_000);
        assertEquals(sent, Backend.get().watchMessages().size());
        CourseSession.view(R.id.tv_buy).performClick();
        assertTrue(player.get().isFinishing());
        // Runs the rest of the lifecycle so the next case opens a fresh player.
        player.pause().stop().destroy();
    }
}
