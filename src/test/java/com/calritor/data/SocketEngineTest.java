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

import backend.Backend;

@RunWith(AppRunner.class)
public class SocketEngineTest {

    private final List<String> events = new ArrayList<>();

    @After
    public void release() {
        SocketEngine.Companion.release();
    }

    @Test
    public void heartbeatReachesServerAndServerEventsReachListener() {
        Backend backend = Backend.get();
        int before = backend.watchMessages().size();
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
        assertTrue(engine.connect(Map.of("userId", "7", "courseId", "3")));
        assertFalse("a second connect opens no second socket", engine.connect());

        engine.send(Map.of("type", 2002));
        engine.send("{\"type\":2000}");
        engine.send(" ");
        engine.send(Map.of("type", 2001));
        Wait.until(() -> backend.watchMessages().size() >= before + 3);
        assertEquals(List.of("{\"type\":2002}", "{\"type\":2000}", "{\"type\":2001}"),
                backend.watchMessages().subList(before, before + 3));

        backend.sendToWatchers("{\"type\":1010,\"flag\":1}");
        backend.sendToWatchers("{\"type\":1010,\"flag\":0}");
        backend.sendToWatchers("{\"type\":4000,\"flag\":0}");
        backend.sendToWatchers("{\"type\":3000,\"flag\":0}");
        backend.sendToWatchers("{\"type\":3001,\"flag\":0}");
        Wait.until(() -> events.size() >= 3);
        assertEquals(List.of("multiLimit", "timesWatchedEnd", "expired"), events);
    }
}
