/**
 * Not part of the Tencent IM SDK: the stand-in's hook for the other side of the in-process IM
 * ({@link V2TIMManager}), used by tests and the start command to act as the teacher, the other
 * students and the server's REST API. Everything reaches the app's listeners on the main looper,
 * exactly as the real server's pushes would, and only while the app's user is logged in and a
 * member of the group. Call it from the main thread; unknown groups throw IllegalStateException.
 * <p>
 * Payloads the app understands:
 * <ul>
 * <li>REST custom data ({@link #sendRESTCustomData}): {@code {"action":"<ACTION>","data":{..}}},
 * e.g. LIVE_BEGIN, LIVE_END, LIVE_PUBLISH {"streamId":".."}, MEMBER_COUNT {"activeNum":3,"robotNum":0},
 * CREATE_SIGN, CREATE_TIMER, SWITCH_SCREEN {"type":1}, LIVE_RTC_APPLY {"type":2,"userInfo":{"userId":"..","role":1}},
 * MIC_CAMERA_CHANGE {"userId":"..","micStatus":1,"cameraStatus":1}, LIVE_PRIZE {"name":".."},
 * PRIZE {"userId":"..","nick":"..","fromUser":{"nick":".."}}, WELCOME_MSG {"cnTip":"..","enTip":".."},
 * PRAISE {"userName":"..","praise_tip":"..","praise_tip_en":".."}.</li>
 * <li>chat custom messages ({@link #sendGroupCustomMessage}): {@code {"type":"TEXT","msgId":"c1","self":false,
 * "userType":1,"nick":"Ms Li","avatar":"","text":"hello"}}, IMAGE (imageUrl, width, height),
 * {@code {"action":"DELETE","msgId":"c1"}}, {@code {"action":"MUTE","isMute":true,"members":["u1"]}}.</li>
 * <li>group custom info ({@link #setGroupCustomInfo}) under "extParams":
 * {@code {"mode":1,"openRtc":"1","speakerId":"t1","status":1,"switchScreen":"1","displayMode":"1","rewardStatus":0,"bs":0}};
 * member custom info under "extParams" ({"o","s","t"}) and "microphoneStatus" ({"w","rtc"}).</li>
 * </ul>
 */
package com.tencent.imsdk.v2;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class IMTestPeer {

    private IMTestPeer() {
    }

    /** Creates a group owned by a user, e.g. {@code createGroup("2001", "teacher-7", "Ms Li")}. */
    public static void createGroup(String groupId, String ownerId, String ownerNick) {
        V2TIMManager.Group group = V2TIMManager.groups.computeIfAbsent(groupId, V2TIMManager.Group::new);
        V2TIMManager.Member owner = new V2TIMManager.Member(ownerId, ownerNick);
        owner.role = V2TIMManager.ROLE_OWNER;
        group.members.put(ownerId, owner);
    }

    /** The server adds a member (creating the group if needed), e.g. {@code addMember("2001", "1001", "Tom")}. */
    public static void addMember(String groupId, String userId, String nickName) {
        V2TIMManager.groups.computeIfAbsent(groupId, V2TIMManager.Group::new).members
                .computeIfAbsent(userId, id -> new V2TIMManager.Member(id, nickName));
    }

    /** A member leaves quietly, e.g. {@code removeMember("2001", "1002")}. */
    public static void removeMember(String groupId, String userId) {
        group(groupId).members.remove(userId);
    }

    /** Sets a member's role: 200 member, 300 admin, 400 owner, e.g. {@code setRole("2001", "t2", 300)}. */
    public static void setRole(String groupId, String userId, int role) {
        member(groupId, userId).role = role;
    }

    /** An operator kicks members out: onMemberKicked, e.g. {@code kickMembers("2001", "teacher-7", "1001")}. */
    public static void kickMembers(String groupId, String opUserId, String... userIds) {
        V2TIMManager.Group group = group(groupId);
        boolean appWasMember = group.appIsMember();
        V2TIMManager.Member op = group.members.get(opUserId);
        V2TIMGroupMemberInfo opUser = new V2TIMGroupMemberInfo(opUserId, op == null ? opUserId : op.nickName);
        List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
        for (String id : userIds) {
            V2TIMManager.Member member = group.members.remove(id);
            if (member != null) kicked.add(new V2TIMGroupMemberInfo(id, member.nickName));
        }
        if (appWasMember && !kicked.isEmpty()) {
            V2TIMManager.toGroupListeners(l -> l.onMemberKicked(groupId, opUser, kicked));
        }
    }

    /** Mutes a member for seconds (0 lifts it): onMemberInfoChanged, e.g. {@code muteMember("2001", "1001", 600)}. */
    public static void muteMember(String groupId, String userId, int seconds) {
        V2TIMManager.mute(group(groupId), member(groupId, userId), seconds);
    }

    /** Mutes everyone but the owner and admins: onGroupInfoChanged with a null value. */
    public static void setAllMuted(String groupId, boolean allMuted) {
        V2TIMManager.Group group = group(groupId);
        group.allMuted = allMuted;
        V2TIMManager.groupInfoChanged(group, null);
    }

    /**
     * Sets one group custom info entry: onGroupInfoChanged with the value, e.g.
     * {@code setGroupCustomInfo("2001", "extParams", "{\"speakerId\":\"teacher-7\",\"bs\":1}")}.
     */
    public static void setGroupCustomInfo(String groupId, String key, String value) {
        V2TIMManager.Group group = group(groupId);
        group.customInfo.put(key, value.getBytes(StandardCharsets.UTF_8));
        V2TIMManager.groupInfoChanged(group, value);
    }

    /** Changes the notification: onGroupInfoChanged with the text. */
    public static void setNotification(String groupId, String notification) {
        V2TIMManager.Group group = group(groupId);
        group.notification = notification;
        V2TIMManager.groupInfoChanged(group, notification);
    }

    /** Changes the introduction: onGroupInfoChanged with the text. */
    public static void setIntroduction(String groupId, String introduction) {
        V2TIMManager.Group group = group(groupId);
        group.introduction = introduction;
        V2TIMManager.groupInfoChanged(group, introduction);
    }

    /**
     * Sets a member's custom info entry: onMemberInfoChanged, e.g.
     * {@code setMemberCustomInfo("2001", "1001", "microphoneStatus", "{\"w\":1,\"rtc\":1}")}.
     */
    public static void setMemberCustomInfo(String groupId, String userId, String key, String value) {
        V2TIMManager.Member member = member(groupId, userId);
        member.customInfo.put(key, value.getBytes(StandardCharsets.UTF_8));
        V2TIMManager.memberInfoChanged(group(groupId),
                Collections.singletonList(new V2TIMGroupMemberChangeInfo(userId, member.muteSecondsLeft())));
    }

    /**
     * The server's REST API sends custom data to the group: onReceiveRESTCustomData with
     * {"action":..,"data":..} (no "data" when dataJson is null); to the given members only when
     * some are named, e.g.
     * {@code sendRESTCustomData("2001", "MEMBER_COUNT", "{\"activeNum\":3,\"robotNum\":1}")}.
     */
    public static void sendRESTCustomData(String groupId, String action, String dataJson, String... toUserIds) {
        V2TIMManager.Group group = group(groupId);
        String json = "{\"action\":" + JSONObject.quote(action) + (dataJson == null ? "" : ",\"data\":" + dataJson) + "}";
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        boolean toApp = toUserIds.length == 0 || Arrays.asList(toUserIds).contains(V2TIMManager.loginUser);
        if (group.appIsMember() && toApp) V2TIMManager.toGroupListeners(l -> l.onReceiveRESTCustomData(groupId, data));
    }

    /**
     * A custom group message from another user (stored in the history): onRecvNewMessage, e.g.
     * {@code sendGroupCustomMessage("2001", "teacher-7", "{\"type\":\"TEXT\",\"nick\":\"Ms Li\",\"text\":\"hi\"}")}.
     */
    public static V2TIMMessage sendGroupCustomMessage(String groupId, String fromUserId, String json) {
        return deliver(group(groupId), fromUserId, new V2TIMMessage(new V2TIMCustomElem(json.getBytes(StandardCharsets.UTF_8)), null));
    }

    /** A text group message from another user: onRecvNewMessage, e.g. {@code sendGroupTextMessage("2001", "1002", "hi")}. */
    public static V2TIMMessage sendGroupTextMessage(String groupId, String fromUserId, String text) {
        return deliver(group(groupId), fromUserId, new V2TIMMessage(null, new V2TIMTextElem(text)));
    }

    /**
     * A member reads a group message that asked for read receipts; its sender, when it is the
     * app's user, gets onRecvMessageReadReceipts. False when the message asked for none or is
     * unknown, e.g. {@code readMessage("2001", msg.getMsgID(), "teacher-7")}.
     */
    public static boolean readMessage(String groupId, String msgId, String readerId) {
        V2TIMManager.Group group = group(groupId);
        V2TIMMessage message = find(group, msgId);
        if (message == null || !message.isNeedReadReceipt() || readerId.equals(message.sender)) return false;
        message.readers.add(readerId);
        long read = message.readers.size();
        long unread = Math.max(0, group.members.size() - 1 - read);
        if (V2TIMManager.loginUser != null && V2TIMManager.loginUser.equals(message.sender)) {
            List<V2TIMMessageReceipt> receipts = Collections.singletonList(new V2TIMMessageReceipt(groupId, msgId, read, unread));
            V2TIMManager.toMsgListeners(l -> l.onRecvMessageReadReceipts(receipts));
        }
        return true;
    }

    /** Revokes a group message: onRecvMessageRevoked; false when unknown. */
    public static boolean revokeMessage(String groupId, String msgId) {
        V2TIMManager.Group group = group(groupId);
        V2TIMMessage message = find(group, msgId);
        if (message == null) return false;
        message.status = V2TIMMessage.STATUS_REVOKED;
        if (group.appIsMember()) V2TIMManager.toMsgListeners(l -> l.onRecvMessageRevoked(msgId));
        return true;
    }

    /** Replaces a custom group message's data: onRecvMessageModified; false when unknown or not custom. */
    public static boolean modifyCustomMessage(String groupId, String msgId, String json) {
        V2TIMManager.Group group = group(groupId);
        V2TIMMessage message = find(group, msgId);
        if (message == null || message.customElem == null) return false;
        message.customElem.data = json.getBytes(StandardCharsets.UTF_8);
        if (group.appIsMember()) V2TIMManager.toMsgListeners(l -> l.onRecvMessageModified(message));
        return true;
    }

    /** The same user logged in elsewhere: the app is logged out and gets onKickedOffline. */
    public static void kickOffline() {
        V2TIMManager.loginUser = null;
        V2TIMManager.toSdkListeners(V2TIMSDKListener::onKickedOffline);
    }

    /** The userSig ran out: the app is logged out and gets onUserSigExpired. */
    public static void userSigExpired() {
        V2TIMManager.loginUser = null;
        V2TIMManager.toSdkListeners(V2TIMSDKListener::onUserSigExpired);
    }

    /** The user id the app is logged in as, or null. */
    public static String loginUser() {
        return V2TIMManager.loginUser;
    }

    /** Member user ids of a group, in the order they were added. */
    public static List<String> members(String groupId) {
        return new ArrayList<>(group(groupId).members.keySet());
    }

    public static String notification(String groupId) {
        return group(groupId).notification;
    }

    /** Every message of a group, oldest first, e.g. what the app sent to it. */
    public static List<V2TIMMessage> groupHistory(String groupId) {
        return new ArrayList<>(group(groupId).history);
    }

    /** One-to-one messages a user received, oldest first. */
    public static List<V2TIMMessage> messagesTo(String userId) {
        return new ArrayList<>(V2TIMManager.inboxes.getOrDefault(userId, Collections.emptyList()));
    }

    /** The text of a message: a custom message's data as UTF-8, or a text message's text. */
    public static String content(V2TIMMessage message) {
        V2TIMCustomElem custom = message.getCustomElem();
        return custom != null ? new String(custom.getData(), StandardCharsets.UTF_8) : message.getTextElem().getText();
    }

    /**
     * Forgets groups, messages, the login, the init and every listener. Call it after each test:
     * the app registers its listeners again when it starts.
     */
    public static void reset() {
        V2TIMManager.reset();
    }

    private static V2TIMMessage deliver(V2TIMManager.Group group, String fromUserId, V2TIMMessage message) {
        V2TIMMessageManager.stamp(message, fromUserId);
        message.groupID = group.id;
        message.status = V2TIMMessage.STATUS_SEND_SUCC;
        group.history.add(message);
        if (group.appIsMember() && !fromUserId.equals(V2TIMManager.loginUser)) {
            V2TIMManager.toMsgListeners(l -> l.onRecvNewMessage(message));
        }
        return message;
    }

    private static V2TIMMessage find(V2TIMManager.Group group, String msgId) {
        for (V2TIMMessage message : group.history) {
            if (message.getMsgID().equals(msgId)) return message;
        }
        return null;
    }

    private static V2TIMManager.Group group(String groupId) {
        V2TIMManager.Group group = V2TIMManager.groups.get(groupId);
        if (group == null) throw new IllegalStateException("no IM group " + groupId);
        return group;
    }

    private static V2TIMManager.Member member(String groupId, String userId) {
        V2TIMManager.Member member = group(groupId).members.get(userId);
        if (member == null) throw new IllegalStateException(userId + " is not in IM group " + groupId);
        return member;
    }
}
