/*
 * The backend stand-in: one HTTP + WebSocket server on a free localhost port, shared by every test
 * in the JVM (AppRunner loads this package outside Robolectric's sandbox). Starting it points the app
 * at it through the app.host setting.
 */
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {

    /** Answers one request with the body of a 200 response. */
    public interface Handler {
        String handle(Request request);
    }

    /** A request as the handlers see it: only JDK types cross into the tests' class loader. */
    public static final class Request {
        private final RecordedRequest mRecorded;

        Request(RecordedRequest recorded) {
            mRecorded = recorded;
        }

        public String method() {
            return mRecorded.getMethod();
        }

        public String query(String name) {
            return mRecorded.getRequestUrl().queryParameter(name);
        }

        public String header(String name) {
            return mRecorded.getHeader(name);
        }

        public String body() {
            return mRecorded.getBody().clone().readUtf8();
        }
    }

    private static Backend sInstance;

    private final MockWebServer mServer = new MockWebServer();
    private final Map<String, Handler> mRoutes = new ConcurrentHashMap<>();
    /** The open watch-heartbeat sockets and the messages they sent, in order. */
    private final List<WebSocket> mWatchers = new CopyOnWriteArrayList<>();
    private final List<String> mWatchMessages = new CopyOnWriteArrayList<>();

    public static synchronized Backend get() {
        if (sInstance == null) {
            sInstance = new Backend();
        }
        return sInstance;
    }

    private Backend() {
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/socket".equals(request.getRequestUrl().encodedPath())) {
                    return new MockResponse().withWebSocketUpgrade(mWatchListener);
                }
                Handler handler = mRoutes.get(request.getMethod() + " " + request.getRequestUrl().encodedPath());
                return handler != null ? new MockResponse().setBody(handler.handle(new Request(request)))
                        : new MockResponse().setResponseCode(404);
            }
        });
        try {
            mServer.start(InetAddress.getByName("localhost"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("app.host", "http://localhost:" + mServer.getPort() + "/");
    }

    /**
     * Serves method + path (without the query) with the handler.
     */
    public void route(String method, String path, Handler handler) {
        mRoutes.put(method + " " + path, handler);
    }

    public List<String> watchMessages() {
        return mWatchMessages;
    }

    /** Sends a server event to every open watch socket. */
    public void sendToWatchers(String event) {
        for (WebSocket socket : mWatchers) {
            socket.send(event);
        }
    }

    private final WebSocketListener mWatchListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            mWatchers.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            mWatchMessages.add(text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            mWatchers.remove(webSocket);
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            mWatchers.remove(webSocket);
        }
    };
}
