/*
 * The backend stand-in: one HTTP + WebSocket server on a free localhost port, shared by every test
 * in the JVM (AppRunner loads this package outside Robolectric's sandbox). Starting it points the app
 * at it through the app.host setting. Its state lives in memory, seeded from data.json beside it;
 * each *Api class serves the endpoints of one of the app's services from that state.
 */
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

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

    /** A request as the handlers see it; tests see only its JDK-typed members (Gson types do not cross into their class loader). */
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

        JsonObject json() {
            return JsonParser.parseString(body()).getAsJsonObject();
        }
    }

    /** Answers a request of a signed-in user. */
    interface UserHandler {
        String handle(Request request, JsonObject user);
    }

    static final Gson GSON = new Gson();
    /** The state: every list of data.json, changed by the endpoints. */
    final JsonObject data;
    private final Map<String, String> mTokens = new ConcurrentHashMap<>();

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
        data = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        LiveApi.install(this);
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

    /**
     * Serves the path to signed-in users; any other token is answered with 10013, the app's
     * logged-out status.
     */
    void userRoute(String method, String path, UserHandler handler) {
        route(method, path, request -> {
            String userId = mTokens.get(String.valueOf(request.header("X-Csrf-Token")));
            JsonObject user = userId == null ? null : find("users", "id", userId);
            return user == null ? fail(10013, "login expired") : handler.handle(request, user);
        });
    }

    /**
     * Issues a new token for the user with this phone, creating the user when there is none.
     */
    public synchronized String signIn(String phone) {
        JsonObject user = find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", "u" + (list("users").size() + 1));
            user.addProperty("phone", phone);
            user.addProperty("nick_name", "");
            user.addProperty("head_url", "");
            user.addProperty("studio_uid", 1000 + list("users").size() + 1);
            list("users").add(user);
        }
        String token = UUID.randomUUID().toString();
        mTokens.put(token, user.get("id").getAsString());
        return token;
    }

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first item of the list whose field has this value, or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static String ok(Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("tip", "");
        result.add("data", GSON.toJsonTree(data));
        return result.toString();
    }

    static String fail(int code, String tip) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("tip", tip);
        return result.toString();
    }

    /** One list of the state as JSON text, for tests to read what the app stored. */
    public String state(String list) {
        return list(list).toString();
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
