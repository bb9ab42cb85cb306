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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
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

        public String path() {
            return mRecorded.getRequestUrl().encodedPath();
        }

        public byte[] bytes() {
            return mRecorded.getBody().clone().readByteArray();
        }

        /** The part of a multipart body sent under this form name, or null. */
        public Part part(String name) {
            List<Part> parts = parts(name);
            return parts.isEmpty() ? null : parts.get(0);
        }

        /** The parts of a multipart body sent under this form name, in order. */
        public List<Part> parts(String name) {
            List<Part> parts = new ArrayList<>();
            MediaType type = MediaType.parse(String.valueOf(header("Content-Type")));
            if (type == null || type.parameter("boundary") == null) {
                return parts;
            }
            try (MultipartReader reader = new MultipartReader(mRecorded.getBody().clone(), type.parameter("boundary"))) {
                for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    if (disposition.contains("name=\"" + name + "\"")) {
                        Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
                        parts.add(new Part(fileName.find() ? fileName.group(1) : null, part.body().readByteArray()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return parts;
        }

        JsonObject json() {
            return JsonParser.parseString(body()).getAsJsonObject();
        }
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Answers a request with a whole response (status, headers, bytes). */
    interface RawHandler {
        MockResponse handle(Request request);
    }

    /** Answers a request of a signed-in user. */
    interface UserHandler {
        String handle(Request request, JsonObject user);
    }

    /**
     * The IM clouds' server side. The IM stand-ins run in the app's class loader, out of this one's
     * reach, so the test runner hands in their server-side members (RongTestPeer, IMTestPeer).
     */
    public interface ImServer {
        /** Makes the RongCloud chat room if needed and adds the user. */
        void addChatRoomMember(String chatRoomId, String userId);

        /** Makes the Tencent IM group if needed and adds the user. */
        void addGroupMember(String groupId, String userId, String nickName);

        /** Sends REST custom data {"action":..,"data":..} to the group's members, or to these members only. */
        void sendGroupCustomData(String groupId, String action, String dataJson, String... toUserIds);
    }

    static final Gson GSON = new Gson();
    /** The state: every list of data.json, changed by the endpoints. */
    final JsonObject data;
    /** The IM server side the endpoints ask, as a real server calls the IM cloud's REST API. */
    volatile ImServer im;
    /** token -> user id, or SCHOOL + school account id. */
    private final Map<String, String> mTokens = new ConcurrentHashMap<>();
    private static final String SCHOOL = "school:";

    private static Backend sInstance;

    private final MockWebServer mServer = new MockWebServer();
    private boolean mHeld;
    private final Map<String, RawHandler> mRoutes = new ConcurrentHashMap<>();
    /** The watch-heartbeat sockets (WatchApi) and the messages they sent, in order. */
    private final WatchApi mWatch = new WatchApi(this);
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
        SchoolUserApi.install(this);
        CourseApi.install(this);
        HomeworkApi.install(this);
        FileApi.install(this);
        AppProfileApi.install(this);
        MsgApi.install(this);
        AttentionApi.install(this);
        WalletApi.install(this);
        StudyApi.install(this);
        SchoolLiveApi.install(this);
        ShopApi.install(this);
        PayApi.install(this);
        ShopUserApi.install(this);
        AppUserApi.install(this);
        AppCourseApi.install(this);
        AppForumApi.install(this);
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/socket".equals(request.getRequestUrl().encodedPath())) {
                    return new MockResponse().withWebSocketUpgrade(mWatchListener);
                }
                String path = request.getRequestUrl().encodedPath();
                awaitRelease();
                RawHandler handler = mRoutes.get(request.getMethod() + " " + path);
                if (handler == null) {
                    handler = mRoutes.get(request.getMethod() + " " + path.substring(0, path.lastIndexOf('/') + 1) + "*");
                }
                if (handler == null) {
                    handler = wildcard(request.getMethod() + " " + path);
                }
                String body = mBodies.get(path);
                if (body != null) {
                    handler = r -> new MockResponse().setBody(body);
                }
                mServed.merge(path, 1, Integer::sum);
                return (handler != null ? handler.handle(new Request(request)) : new MockResponse().setResponseCode(404))
                        .setHeadersDelay(mDelays.getOrDefault(path, 0L), java.util.concurrent.TimeUnit.MILLISECONDS);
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
     * Serves method + path (without the query) with the handler; a path ending in "/*" serves
     * every last segment under it that has no route of its own, and a "*" segment elsewhere
     * stands for any one segment.
     */
    public void route(String method, String path, Handler handler) {
        rawRoute(method, path, request -> new MockResponse().setBody(handler.handle(request)));
    }

    void rawRoute(String method, String path, RawHandler handler) {
        mRoutes.put(method + " " + path, handler);
    }

    /**
     * The route installed so far for method + path, as a user handler: a route that serves two areas
     * hands on to it what is not its own.
     */
    UserHandler earlier(String method, String path) {
        RawHandler before = mRoutes.get(method + " " + path);
        return (request, user) -> before.handle(request).getBody().readUtf8();
    }

    /** The route whose "*" segments match the other segments of method + path, or null. */
    private RawHandler wildcard(String key) {
        String[] segments = key.split("/");
        for (Map.Entry<String, RawHandler> route : mRoutes.entrySet()) {
            String[] pattern = route.getKey().split("/");
            boolean match = pattern.length == segments.length;
            for (int i = 0; match && i < segments.length; i++) {
                match = pattern[i].equals("*") || pattern[i].equals(segments[i]);
            }
            if (match) {
                return route.getValue();
            }
        }
        return null;
    }

    /**
     * Serves the path to signed-in users; any other token is answered with 10013, the app's
     * logged-out status.
     */
    void userRoute(String method, String path, UserHandler handler) {
        route(method, path, request -> {
            synchronized (this) {
                JsonObject user = user(request);
                return user == null ? fail(10013, "login expired") : handler.handle(request, user);
            }
        });
    }

    /** The user the request's token was issued to, or null. */
    JsonObject user(Request request) {
        String userId = mTokens.get(String.valueOf(request.header("X-Csrf-Token")));
        return userId == null ? null : find("users", "id", userId);
    }

    /**
     * Serves the path to signed-in school accounts (school_accounts, apart from the app's users);
     * any other token is answered with 10013.
     */
    void schoolRoute(String method, String path, UserHandler handler) {
        route(method, path, request -> {
            String id = mTokens.get(String.valueOf(request.header("X-Csrf-Token")));
            synchronized (this) {
                JsonObject account = id == null || !id.startsWith(SCHOOL) ? null
                        : find("school_accounts", "id", id.substring(SCHOOL.length()));
                return account == null ? fail(10013, "login expired") : handler.handle(request, account);
            }
        });
    }

    /**
     * Serves the path to signed-in app users and school accounts alike (both hosts call it); any
     * other token is answered with 10013.
     */
    void anyRoute(String method, String path, UserHandler handler) {
        route(method, path, request -> {
            String id = mTokens.get(String.valueOf(request.header("X-Csrf-Token")));
            synchronized (this) {
                JsonObject caller = id == null ? null : id.startsWith(SCHOOL)
                        ? find("school_accounts", "id", id.substring(SCHOOL.length())) : find("users", "id", id);
                return caller == null ? fail(10013, "login expired") : handler.handle(request, caller);
            }
        });
    }

    /** Issues a new token for the school account. */
    String schoolSignIn(JsonObject account) {
        String token = UUID.randomUUID().toString();
        mTokens.put(token, SCHOOL + account.get("id").getAsString());
        return token;
    }

    /** The address of this server, ending in "/". */
    String host() {
        return "http://localhost:" + mServer.getPort() + "/";
    }

    /** Issues a new token for the app's user. */
    String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        mTokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** The SMS and e-mail codes sent, by phone number or address. */
    private final Map<String, String> mOutbox = new ConcurrentHashMap<>();
    /** How many requests each path has had, and how long each slowed path takes to answer. */
    private final Map<String, Integer> mServed = new ConcurrentHashMap<>();
    private final Map<String, Long> mDelays = new ConcurrentHashMap<>();
    /** How far the server's clock is ahead of the machine's. */
    private volatile long mClockOffset;

    /** Sends a new six-digit code to the phone number or address, and returns it. */
    String sendCode(String to) {
        String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        mOutbox.put(to, code);
        return code;
    }

    /** Whether the code is the last one sent to the phone number or address; a matched code is used up. */
    boolean useCode(String to, String code) {
        return code != null && mOutbox.remove(to, code);
    }

    /** Test hook: the runner hands in the IM stand-ins' server side (see ImServer). */
    public void imServer(ImServer server) {
        im = server;
    }

    /** Test hook: the server's clock (the machine's, moved on by passTime). */
    public long now() {
        return System.currentTimeMillis() + mClockOffset;
    }

    /** Test hook: the last code sent to the phone number or e-mail address (the outbox), or null. */
    public String lastCode(String to) {
        return mOutbox.get(to);
    }

    /** Test hook: moves the server's clock on, as if this much time had passed. */
    public void passTime(long millis) {
        mClockOffset += millis;
    }

    /** Test hook: how many requests the path (without the query) has had. */
    public int served(String path) {
        return mServed.getOrDefault(path, 0);
    }

    /** Test hook: answers the path this many ms late from now on, as a slow network would (0 ends it). */
    public void slowDown(String path, long millis) {
        mDelays.put(path, millis);
    }

    /** The bodies that answer a path in place of its route (answerWith). */
    private final Map<String, String> mBodies = new ConcurrentHashMap<>();

    /**
     * Test hook: answers the path (without the query) with this body as it stands, in place of its
     * route, as a broken gateway would; null gives the path back to its route.
     */
    public void answerWith(String path, String body) {
        if (body == null) {
            mBodies.remove(path);
        } else {
            mBodies.put(path, body);
        }
    }

    /** Test hook: adds an item (JSON text) to a list of the state. */
    public synchronized void add(String list, String json) {
        list(list).add(JsonParser.parseString(json));
    }

    /** Test hook: removes the items whose field has this value from a list of the state. */
    public synchronized void remove(String list, String field, String value) {
        JsonObject item;
        while ((item = find(list, field, value)) != null) {
            list(list).remove(item);
        }
    }

    /** Test hook: issues a new token for the existing user with this id. */
    public synchronized String signInUser(String id) {
        return signIn(find("users", "id", id));
    }

    /**
     * Issues a new token for the user with this phone, creating the user when there is none.
     */
    public synchronized String signIn(String phone) {
        JsonObject user = find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            int n = list("users").size() + 1;
            while (find("users", "id", "u" + n) != null) {
                n++;
            }
            user.addProperty("id", "u" + n);
            user.addProperty("phone", phone);
            user.addProperty("nick_name", "");
            user.addProperty("head_url", "");
            user.addProperty("studio_uid", 1000 + list("users").size() + 1);
            list("users").add(user);
        }
        return signIn(user);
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
    public synchronized String state(String list) {
        return list(list).toString();
    }

    /**
     * Test hook: the teacher's console acts on a school live (SchoolLiveApi.teacher); returns the
     * data of the REST custom message the server then sends to the live's IM group, or null.
     */
    public synchronized String schoolLiveTeacher(String liveId, String action, String dataJson) {
        return SchoolLiveApi.teacher(this, liveId, action, dataJson);
    }

    /**
     * Test hook: while held, requests wait unanswered, as on a network slower than the app's first
     * frames; releasing answers them.
     */
    public synchronized void hold(boolean held) {
        mHeld = held;
        notifyAll();
    }

    private synchronized void awaitRelease() {
        while (mHeld) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Test hook: puts these lists of the state back as data.json seeds them. */
    public synchronized void restore(String... lists) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String name : lists) {
            data.add(name, seed.has(name) ? seed.get(name).deepCopy() : new JsonArray());
        }
    }

    /**
     * Test hook: the school lives' lists go back to data.json's (SchoolLiveApi.reset), so each
     * live-class test starts from the seed.
     */
    public synchronized void resetSchoolLives() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        SchoolLiveApi.reset(this, seed);
    }

    /**
     * Test hook: the school's H5 answer page submits a school account's answers, in question order,
     * to a question store of a course task or a homework (answer_records).
     */
    public synchronized void answer(String accountNumber, String taskId, String storeId, String... answers) {
        JsonObject account = find("school_accounts", "account_number", accountNumber);
        JsonArray questions = find("question_stores", "store_id", storeId).getAsJsonArray("questions");
        for (int i = 0; i < answers.length; i++) {
            JsonObject record = School.rowOrNew(list("answer_records"), "account_id", School.id(account), "task_id", taskId,
                    "store_id", storeId, "question_id", questions.get(i).getAsJsonObject().get("id").getAsString());
            record.addProperty("answer", answers[i]);
        }
        CourseApi.answered(this, account, taskId, storeId);
    }

    /** The messages the watch sockets sent, in order (a test hook). */
    public List<String> watchMessages() {
        return mWatchMessages;
    }

    /** How many watch sockets of the user are open and were let in (a test hook). */
    public int watchers(String userId) {
        return mWatch.watchers(userId);
    }

    private final WebSocketListener mWatchListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            mWatch.open(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            mWatchMessages.add(text);
            mWatch.message(webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            mWatch.close(webSocket);
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            mWatch.close(webSocket);
        }
    };
}
