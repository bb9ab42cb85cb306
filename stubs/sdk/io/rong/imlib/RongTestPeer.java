/**
 * Not part of RongCloud IMLib: the stand-in's hook for the other side of the in-process IM
 * ({@link RongIMClient}), used by tests and the start command to act as the teacher, the other
 * students and the server. Everything reaches the app's listeners on the main looper, exactly as
 * a message or KV change from the real server would. Call it from the main thread.
 * <p>
 * Private text messages carry the classroom's peer commands and notices as their text:
 * {@code {"cmd":1,"lessonId":"<lesson id>","data":{"type":4,"uid":"<studio uid>"}}} (cmd 1 co-video,
 * 2 audio muted {"audioMuted":0|1}, 3 video muted {"videoMuted":0|1}, 5 push topic {"uuid":..}; the
 * lesson id must be the room's) or {@code {"action":4,"user_id":"..","cn_result":".."}} (2/5 cut
 * off, 4 warn, 6 multi-login kick). The app drops private messages older than a minute.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RongTestPeer {

    private RongTestPeer() {
    }

    /**
     * Creates the chat room if needed and adds a member, e.g. {@code addMember("room-1", "teacher-7")}.
     * A chat room exists once a member was added or an entry set; the app only joins existing rooms.
     */
    public static void addMember(String chatRoomId, String userId) {
        room(chatRoomId).members.add(userId);
    }

    /** Another user leaves a chat room, e.g. {@code removeMember("room-1", "student-9")}. */
    public static void removeMember(String chatRoomId, String userId) {
        room(chatRoomId).members.remove(userId);
    }

    /**
     * A chat room text from another user, e.g.
     * {@code sendChatRoomText("room-1", "teacher-7", "hello", "{\"userName\":\"Ms Li\",\"headUrl\":\"\"}")}.
     */
    public static Message sendChatRoomText(String chatRoomId, String fromUserId, String text, String extra) {
        room(chatRoomId);
        TextMessage content = TextMessage.obtain(text);
        content.setExtra(extra);
        Message message = Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, content);
        RongIMClient.route(fromUserId, message);
        return message;
    }

    /**
     * A private text to a user; the app gets it at once when that user is connected, else when it
     * connects. E.g. {@code sendPrivateText("1001", connectedUserId(), "{\"action\":4}")}.
     */
    public static Message sendPrivateText(String fromUserId, String toUserId, String text) {
        Message message = Message.obtain(toUserId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        RongIMClient.route(fromUserId, message);
        return message;
    }

    /** Sets a chat room KV entry, e.g. {@code setChatRoomEntry("room-1", "NOTICE", "Welcome")}. */
    public static void setChatRoomEntry(String chatRoomId, String key, String value) {
        room(chatRoomId).entries.put(key, value);
        if (RongIMClient.joined.contains(chatRoomId)) {
            Map<String, String> entry = Collections.singletonMap(key, value);
            RongIMClient.post(() -> {
                RongIMClient.KVStatusListener listener = RongIMClient.kvListener;
                if (listener != null) listener.onChatRoomKVUpdate(chatRoomId, entry);
            });
        }
    }

    /** Removes a chat room KV entry, e.g. {@code removeChatRoomEntry("room-1", "FULL")}. */
    public static void removeChatRoomEntry(String chatRoomId, String key) {
        String value = room(chatRoomId).entries.remove(key);
        if (value != null && RongIMClient.joined.contains(chatRoomId)) {
            Map<String, String> entry = Collections.singletonMap(key, value);
            RongIMClient.post(() -> {
                RongIMClient.KVStatusListener listener = RongIMClient.kvListener;
                if (listener != null) listener.onChatRoomKVRemove(chatRoomId, entry);
            });
        }
    }

    /** The same user signed in elsewhere: the app is disconnected and told KICKED_OFFLINE_BY_OTHER_CLIENT. */
    public static void kickOffline() {
        RongIMClient.kickedOffline();
    }

    /** The user id the app is connected as, or null. */
    public static String connectedUserId() {
        return RongIMClient.userId;
    }

    /** Every message of a chat room, oldest first, e.g. what the app sent to it. */
    public static List<Message> chatRoomHistory(String chatRoomId) {
        RongIMClient.ChatRoom room = RongIMClient.rooms.get(chatRoomId);
        return room == null ? Collections.emptyList() : new ArrayList<>(room.history);
    }

    /** Private messages a user received, oldest first; each one's target id is its sender. */
    public static List<Message> privateMessagesTo(String userId) {
        return new ArrayList<>(RongIMClient.inboxes.getOrDefault(userId, Collections.emptyList()));
    }

    /** Forgets all chat rooms and messages and disconnects the app (its listeners stay set). */
    public static void reset() {
        RongIMClient.reset();
    }

    private static RongIMClient.ChatRoom room(String chatRoomId) {
        return RongIMClient.rooms.computeIfAbsent(chatRoomId, k -> new RongIMClient.ChatRoom());
    }
}
