/*
 * Wraps one SDK group message receipt and reads its group id, message id, and read and unread
 * counts from it. Each getter returns null or 0 while no receipt has been set.
 */
package com.calritor.school.ui.live.sdk.im.bean;

import com.tencent.imsdk.v2.V2TIMMessageReceipt;

public class GroupMessageReceiptInfo {
    private V2TIMMessageReceipt messageReceipt;

    public void setMessageReceipt(V2TIMMessageReceipt messageReceipt) {
        this.messageReceipt = messageReceipt;
    }

    public String getGroupID() {
        if (messageReceipt != null) {
            return messageReceipt.getGroupID();
        }
        return null;
    }


    /**
     * Returns 0 rather than a count when setMessageReceipt has not been called or was given null.
     */
    public long getReadCount() {
        if (messageReceipt != null) {
            return messageReceipt.getReadCount();
        }
        return 0;
    }

    public long getUnreadCount() {
        if (messageReceipt != null) {
            return messageReceipt.getUnreadCount();
        }
        return 0;
    }

    public String getMsgID() {
        if (messageReceipt != null) {
            return messageReceipt.getMsgID();
        }
        return null;
    }
}
