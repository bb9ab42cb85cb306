/*
 * Checks the socket engine against the backend. A second OkHttp socket for the same user, course
 * and goods connects first and waits for the server's flag-1 event. The engine then connects with
 * the same headers. The messages the engine sends are compared with what the backend recorded
 * after a count taken at the start. The listener must then report only the multi-device limit. The
 * engine is released after each test, so the next create starts fresh.
 */
package com.calritor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calritor.data.socket.OnWsEngineEventListener;
import com.calritor.data.socket.SocketEngine;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(AppRunner.class)
public class SocketEngineTest {

    /**
     * Written by the listener callbacks. The final assertion expects exactly one entry, so any
     * extra callback fails the test.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void release() {
        SocketEngine.Companion.release();
    }

    @Test
    public void heartbeatReachesServerAndServerEventsReachListener() {
        Backend backend = Backend.get();
        // Baseline count. The backend keeps messages from earlier work, so only those recorded
        // after this index are compared.
        int before = backend.watchMessages().size();
        // another device of the seed user who bought g100 for one device is watching already
        Map<String, String> headers = Map.of("userId", "u101", "courseId", "C100", "goodsId", "g100");
        Request.Builder other = new Request.Builder().url(Configuration.INSTANCE.getHOST_SOCKET_URL());
        headers.forEach(other::addHeader);
        // Copy-on-write because OkHttp delivers messages on its own thread while Wait.until polls
        // from the test thread.
        List<String> otherEvents = new CopyOnWriteArrayList<>();
        WebSocket otherDevice = new OkHttpClient().newWebSocket(other.build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                otherEvents.add(text);
            }
        });
        // The other device must be registered before the engine connects, or the server would see
        // one device and send no limit event.
        Wait.until(() -> otherEvents.contains("{\"type\":1010,\"flag\":1}"));

        SocketEngine engine = SocketEngine.Companion.create();
        engine.setOnWsEngineEventListener(new OnWsEngineEventListener() {
            @Override
            public void onTimesWatchedEnd() {
                events.add("timesWatchedEnd");
            }

            @Override
            public void onMultiLimit() {
                events.add("multiLimit");
            }

            @Override
            public void onExpired() {
                events.add("expired");
            }
        });
        assertTrue(engine.connect(headers));
        // The no-argument connect reuses the socket already open and returns false.
        assertFalse("a second connect opens no second socket", engine.connect());

        // Maps are sent as JSON, so this one arrives as {"type":2002}, while strings are sent as
        // given.
        engine.send(Map.of("type", 2002));
        engine.send("{\"type\":2000}");
        // The blank message must not reach the server. If it did, it would be the third recorded
        // message and the ordered comparison below would fail.
        engine.send(" ");
        engine.send(Map.of("type", 2001));
        Wait.until(() -> backend.watchMessages().size() >= before + 3);
        assertEquals(List.of("{\"type\":2002}", "{\"type\":2000}", "{\"type\":2001}"),
                backend.watchMessages().subList(before, before + 3));

        Wait.until(() -> !events.isEmpty());
        assertEquals("the server's 1010 flag 0 (too many devices)", List.of("multiLimit"), events);
        // Closed with the normal closure code 1000.
        otherDevice.close(1000, null);
    }
}
