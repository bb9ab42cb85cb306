package com.calritor.live;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.calritor.data.NetworkClient;
import com.calritor.live.sdk.RtmManager;
import com.syrorio.app.Wait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import io.agora.rtc.RtcTestPeer;
import io.rong.imlib.RongTestPeer;

/**
 * The student of the seed data signed in; the teacher is studio uid 9001. A lesson's chat room is
 * the server's, made when the app joins the lesson.
 */
final class Classroom {

    static final String TEACHER = "9001";
    static final String STUDENT = "1001";

    private Classroom() {
    }

    static void signIn() {
        String token = Backend.get().signIn("13800000000");
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("userName", "Xiao Ming");
        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", token);
        RongTestPeer.reset();
        RtcTestPeer.reset();
        if (RtmManager.instance().isInit()) {
            // the IM connection the reset took, as the app would connect again
            RtmManager.instance().connect();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Joins the lesson as the app does and returns the classroom it opens.
     */
    static Intent join(String lessonId, int status) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveManager.getInstance().clear();
        LiveManager.getInstance().startLive(host, lessonId, status);
        ShadowActivity shadow = shadowOf(host);
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }
}
