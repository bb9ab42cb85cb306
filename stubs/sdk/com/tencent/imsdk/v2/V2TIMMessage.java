/**
 * Stand-in for Tencent IM SDK v2's V2TIMMessage: a custom or text message with the getters the app
 * reads. A message keeps its id from creation; sending fills in the group, sender, time and status.
 */
package com.tencent.imsdk.v2;

import java.util.HashSet;
import java.util.Set;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    /** Status values: 1 sending, 2 sent, 3 failed, 6 revoked (4, deleted, never occurs here). */
    static final int STATUS_SENDING = 1, STATUS_SEND_SUCC = 2, STATUS_SEND_FAIL = 3, STATUS_REVOKED = 6;

    private static long lastId;

    private final String msgID;
    private final int elemType;
    V2TIMCustomElem customElem;
    private final V2TIMTextElem textElem;
    String groupID, sender;
    long timestamp = System.currentTimeMillis() / 1000;
    int status = STATUS_SENDING;
    private boolean needReadReceipt;
    /** Users who reported reading this group message. */
    final Set<String> readers = new HashSet<>();

    V2TIMMessage(V2TIMCustomElem customElem, V2TIMTextElem textElem) {
        synchronized (V2TIMMessage.class) {
            msgID = "msg-" + (++lastId);
        }
        this.customElem = customElem;
        this.textElem = textElem;
        elemType = customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_NONE;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The group a group message went to, null for a one-to-one message. */
    public String getGroupID() {
        return groupID;
    }

    /** The sender's user id; null until a message created here is sent. */
    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch: creation, then the moment it was sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    /** True for messages the logged-in user created or sent. */
    public boolean isSelf() {
        return sender == null || sender.equals(V2TIMManager.loginUser);
    }

    public int getElemType() {
        return elemType;
    }

    /** The custom element, null unless the element type is custom. */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** The text element, null unless the element type is text. */
    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** Group messages report reads back to their sender only when this is set before sending. */
    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }
}
