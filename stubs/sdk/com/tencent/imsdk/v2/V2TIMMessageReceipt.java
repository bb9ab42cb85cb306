/** Stand-in for Tencent IM SDK v2's V2TIMMessageReceipt: a group message's read counts. */
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {

    private final String groupID, msgID;
    private final long readCount, unreadCount;

    V2TIMMessageReceipt(String groupID, String msgID, long readCount, long unreadCount) {
        this.groupID = groupID;
        this.msgID = msgID;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getUnreadCount() {
        return unreadCount;
    }
}
