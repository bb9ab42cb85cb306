/**
 * Stand-in for Tencent IM SDK v2's V2TIMMessageManager: members the app calls only. Group messages
 * are stored in the group's history (what {@link IMTestPeer} reads back) and one-to-one messages
 * in the receiver's inbox; the sender does not get its own message as a new one.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!V2TIMManager.msgListeners.contains(listener)) V2TIMManager.msgListeners.add(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data), null);
    }

    /**
     * Sends to groupID, else to receiver; returns the message id at once. A group message needs
     * membership (10007) and no mute on the sender (10017; a group-wide mute spares the owner and
     * admins).
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        message.status = V2TIMMessage.STATUS_SENDING;
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (!toGroup && (receiver == null || receiver.isEmpty())) {
            return failed(message, callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver or group");
        }
        if (!V2TIMManager.checkLogin(callback)) {
            message.status = V2TIMMessage.STATUS_SEND_FAIL;
            return message.getMsgID();
        }
        if (toGroup) {
            V2TIMManager.Group group = V2TIMManager.groups.get(groupID);
            if (group == null) return failed(message, callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            V2TIMManager.Member me = group.members.get(V2TIMManager.loginUser);
            if (me == null) return failed(message, callback, V2TIMManager.ERR_NO_PERMISSION, "not a group member");
            if (me.muteSecondsLeft() > 0 || group.allMuted && me.role == V2TIMManager.ROLE_MEMBER) {
                return failed(message, callback, V2TIMManager.ERR_MUTED, "muted in the group");
            }
            stamp(message, V2TIMManager.loginUser);
            message.groupID = groupID;
            group.history.add(message);
        } else {
            stamp(message, V2TIMManager.loginUser);
            V2TIMManager.inboxes.computeIfAbsent(receiver, k -> new ArrayList<>()).add(message);
        }
        message.status = V2TIMMessage.STATUS_SEND_SUCC;
        V2TIMManager.succeed(callback, message);
        return message.getMsgID();
    }

    /** count messages older than lastMsg (null: the newest), newest first; members only. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.Group group = V2TIMManager.checkGroup(groupID, callback);
        if (group == null) return;
        if (!group.members.containsKey(V2TIMManager.loginUser)) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "not a group member");
            return;
        }
        if (count <= 0) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "count must be above 0");
            return;
        }
        List<V2TIMMessage> history = group.history;
        int end = history.size();
        if (lastMsg != null) {
            end = 0;
            while (end < history.size() && !history.get(end).getMsgID().equals(lastMsg.getMsgID())
                    && history.get(end).timestamp <= lastMsg.timestamp) {
                end++;
            }
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(history.get(i));
        V2TIMManager.succeed(callback, page);
    }

    static void stamp(V2TIMMessage message, String sender) {
        message.sender = sender;
        message.timestamp = System.currentTimeMillis() / 1000;
    }

    private static String failed(V2TIMMessage message, V2TIMSendCallback<V2TIMMessage> callback, int code, String desc) {
        message.status = V2TIMMessage.STATUS_SEND_FAIL;
        V2TIMManager.fail(callback, code, desc);
        return message.getMsgID();
    }
}
