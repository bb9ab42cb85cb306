/**
 * Stand-in for RongCloud IMLib's RongIMClient: a small in-process IM, members the app calls only.
 * The server (chat rooms with members, history and KV entries, private inboxes) and the one app
 * client live in this JVM; {@link RongTestPeer} acts for every other user. Callbacks arrive on the
 * main looper, as with the real SDK. Like the app, call it from the main thread.
 * <p>
 * A token names its user: "&lt;userId&gt;:&lt;anything&gt;" connects userId, a token without ':'
 * connects the token itself, an empty token is refused.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {

    /**
     * Only three error codes exist in this stub; RongCloud's ErrorCode has many more, each with
     * its own numeric value.
     */
    public enum ErrorCode {
        NOT_IN_CHATROOM(23406, "not in the chat room"),
        RC_CHATROOM_NOT_EXIST(23410, "the chat room does not exist"),
        RC_NET_CHANNEL_INVALID(30001, "not connected");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    /** Only the DESC order is used: newest first. */
    public enum TimestampOrder {
        RC_TIMESTAMP_DESC
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface KVStatusListener {
        void onChatRoomKVSync(String chatRoomId);

        void onChatRoomKVUpdate(String chatRoomId, Map<String, String> chatRoomKvMap);

        void onChatRoomKVRemove(String chatRoomId, Map<String, String> chatRoomKvMap);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    // ---- the server ----

    static final class ChatRoom {
        final Set<String> members = new LinkedHashSet<>();
        final List<Message> history = new ArrayList<>();
        final Map<String, String> entries = new LinkedHashMap<>();
    }

    static final Map<String, ChatRoom> rooms = new HashMap<>();
    /** Private messages per receiver, as received. */
    static final Map<String, List<Message>> inboxes = new HashMap<>();
    /** Private messages not yet delivered, per receiver; handed over when that user connects. */
    static final Map<String, List<Message>> pending = new HashMap<>();
    private static int lastId;
    private static long lastTime;

    // ---- the app's client ----

    private static final RongIMClient instance = new RongIMClient();
    private static String appKey, naviServer, fileServer;
    /** The connected user, null while not connected. */
    static String userId;
    static final Set<String> joined = new HashSet<>();
    /** This device's message store, per conversation. */
    private static final Map<String, List<Message>> local = new HashMap<>();
    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageWrapperListener receiveListener;
    static KVStatusListener kvListener;

    public static void init(Context context, String appKey) {
        RongIMClient.appKey = appKey;
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * Both servers are only stored here and never used, unlike RongCloud, where they set the
     * navigation and file servers the client connects to.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
        RongIMClient.naviServer = naviServer;
        RongIMClient.fileServer = fileServer;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        int colon = token.indexOf(':');
        String id = colon > 0 ? token.substring(0, colon) : token;
        if (userId != null && !userId.equals(id)) {
            signOut();
        }
        // The connection status listener is not told of this connect in this stub, while
        // RongCloud's SDK reports CONNECTING and then CONNECTED to it.
        userId = id;
        post(() -> callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS));
        post(() -> callback.onSuccess(id));
        List<Message> waiting = pending.remove(id);
        if (waiting != null) {
            for (int i = 0; i < waiting.size(); i++) {
                deliver(waiting.get(i), waiting.size() - 1 - i, true);
            }
        }
    }

    public void logout() {
        signOut();
    }

    /** Joins a chat room that exists; the newest defMessageCount messages of it are delivered. */
    public void joinExistChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        ChatRoom room = rooms.get(chatRoomId);
        ErrorCode error = userId == null ? ErrorCode.RC_NET_CHANNEL_INVALID
                : room == null ? ErrorCode.RC_CHATROOM_NOT_EXIST : null;
        if (error != null) {
            post(() -> callback.onError(error));
            return;
        }
        room.members.add(userId);
        joined.add(chatRoomId);
        post(callback::onSuccess);
        // In this stub a count of 0 or below delivers no messages and nothing caps it; RongCloud
        // pulls 10 messages for 0, none for -1, and at most 50.
        int from = Math.max(0, room.history.size() - Math.max(defMessageCount, 0));
        for (int i = from; i < room.history.size(); i++) {
            deliver(view(room.history.get(i), chatRoomId, userId), room.history.size() - 1 - i, false);
        }
        Map<String, String> entries = new LinkedHashMap<>(room.entries);
        post(() -> {
            KVStatusListener listener = kvListener;
            if (listener == null) return;
            listener.onChatRoomKVSync(chatRoomId);
            if (!entries.isEmpty()) listener.onChatRoomKVUpdate(chatRoomId, entries);
        });
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        if (!joined.contains(chatRoomId)) {
            post(() -> callback.onError(ErrorCode.NOT_IN_CHATROOM));
            return;
        }
        quit(chatRoomId);
        post(callback::onSuccess);
    }

    public void setKVStatusListener(KVStatusListener listener) {
        kvListener = listener;
    }

    public void getAllChatRoomEntries(String chatRoomId, ResultCallback<Map<String, String>> callback) {
        ErrorCode error = checkJoined(chatRoomId);
        if (error != null) {
            post(() -> callback.onError(error));
            return;
        }
        Map<String, String> entries = new LinkedHashMap<>(rooms.get(chatRoomId).entries);
        post(() -> callback.onSuccess(entries));
    }

    /** The member list itself is not returned: only the total count. */
    public void getChatRoomInfo(String chatRoomId, int memberCount, ChatRoomInfo.ChatRoomMemberOrder order,
            ResultCallback<ChatRoomInfo> callback) {
        ErrorCode error = checkJoined(chatRoomId);
        if (error != null) {
            post(() -> callback.onError(error));
            return;
        }
        ChatRoomInfo info = new ChatRoomInfo(rooms.get(chatRoomId).members.size());
        post(() -> callback.onSuccess(info));
    }

    public void sendMessage(Message message, String pushContent, String pushData,
            IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = userId == null ? ErrorCode.RC_NET_CHANNEL_INVALID
                : message.getConversationType() == Conversation.ConversationType.CHATROOM
                ? checkJoined(message.getTargetId()) : null;
        if (error != null) {
            post(() -> callback.onError(message, error));
            return;
        }
        // pushContent and pushData are ignored in this stub; in RongCloud they give the push
        // notification text and extra data for receivers who are offline.
        route(userId, message);
        store(message);
        post(() -> callback.onAttached(message));
        post(() -> callback.onSuccess(message));
    }

    /**
     * This device's stored messages of a conversation older than oldestMessageId (-1: from the
     * newest), newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
            int count, ResultCallback<List<Message>> callback) {
        List<Message> older = new ArrayList<>();
        for (Message m : local.getOrDefault(key(type, targetId), Collections.emptyList())) {
            if (oldestMessageId == -1 || m.getMessageId() < oldestMessageId) older.add(m);
        }
        older.sort((a, b) -> Integer.compare(b.getMessageId(), a.getMessageId()));
        List<Message> result = new ArrayList<>(older.subList(0, Math.min(count, older.size())));
        post(() -> callback.onSuccess(result));
    }

    /** The server's messages of a joined chat room sent before recordTime (0: now), newest first. */
    public void getChatroomHistoryMessages(String chatRoomId, long recordTime, int count, TimestampOrder order,
            IRongCallback.IChatRoomHistoryMessageCallback callback) {
        ErrorCode error = checkJoined(chatRoomId);
        if (error != null) {
            post(() -> callback.onError(error));
            return;
        }
        List<Message> history = rooms.get(chatRoomId).history;
        List<Message> result = new ArrayList<>();
        // The order argument is not read; this stub always walks newest first, whereas RongCloud's
        // TimestampOrder also has an ascending order.
        for (int i = history.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = history.get(i);
            if (recordTime <= 0 || m.getSentTime() < recordTime) result.add(view(m, chatRoomId, userId));
        }
        long syncTime = result.isEmpty() ? 0 : result.get(result.size() - 1).getSentTime();
        post(() -> callback.onSuccess(result, syncTime));
    }

    // ---- shared with RongTestPeer ----

    /** The server side of a send from user {@code from}: stamps, stores and delivers the message. */
    static void route(String from, Message message) {
        message.setMessageId(++lastId);
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        message.setSentTime(lastTime);
        message.setSenderUserId(from);
        message.setMessageDirection(Message.MessageDirection.SEND);
        String target = message.getTargetId();
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            rooms.get(target).history.add(message);
            if (!from.equals(userId) && joined.contains(target)) deliver(view(message, target, userId), 0, false);
        } else {
            Message received = view(message, from, target);
            inboxes.computeIfAbsent(target, k -> new ArrayList<>()).add(received);
            if (target.equals(userId)) {
                deliver(received, 0, false);
            } else {
                pending.computeIfAbsent(target, k -> new ArrayList<>()).add(received);
            }
        }
    }

    static void kickedOffline() {
        if (userId == null) return;
        signOut();
        post(() -> {
            ConnectionStatusListener listener = statusListener;
            if (listener != null) {
                listener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        });
    }

    static void reset() {
        rooms.clear();
        inboxes.clear();
        pending.clear();
        local.clear();
        joined.clear();
        userId = null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- internals ----

    private static ErrorCode checkJoined(String chatRoomId) {
        if (userId == null) return ErrorCode.RC_NET_CHANNEL_INVALID;
        return joined.contains(chatRoomId) ? null : ErrorCode.NOT_IN_CHATROOM;
    }

    /** The message as user {@code viewer} sees it, in the conversation with targetId. */
    private static Message view(Message message, String targetId, String viewer) {
        Message copy = Message.obtain(targetId, message.getConversationType(), message.getContent());
        copy.setMessageId(message.getMessageId());
        copy.setSentTime(message.getSentTime());
        copy.setSenderUserId(message.getSenderUserId());
        copy.setMessageDirection(message.getSenderUserId().equals(viewer)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        return copy;
    }

    private static void deliver(Message message, int left, boolean offline) {
        store(message);
        post(() -> {
            OnReceiveMessageWrapperListener listener = receiveListener;
            // hasPackage is always false in this stub; RongCloud sets it true while further
            // packages of offline messages remain to be received.
            if (listener != null) listener.onReceived(message, left, false, offline);
        });
    }

    private static void store(Message message) {
        local.computeIfAbsent(key(message.getConversationType(), message.getTargetId()), k -> new ArrayList<>()).add(message);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /** Chat room messages are not kept on the device after leaving the room. */
    private static void quit(String chatRoomId) {
        rooms.get(chatRoomId).members.remove(userId);
        joined.remove(chatRoomId);
        local.remove(key(Conversation.ConversationType.CHATROOM, chatRoomId));
    }

    private static void signOut() {
        for (String chatRoomId : new ArrayList<>(joined)) quit(chatRoomId);
        userId = null;
    }
}
